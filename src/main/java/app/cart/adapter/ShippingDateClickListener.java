/*
 * Reports a tapped slot row to the adapter's listener, using the entry and position captured at
 * bind time, but only if the title lacks the strike-through flag. The cast to DateViewHolder holds
 * because ShippingDateAdapter attaches this listener only in its slot-row branch.
 */
package app.cart.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

public final class ShippingDateClickListener implements View.OnClickListener
{
    public final RecyclerView.ViewHolder holder;
    public final ShippingDateAdapter adapter;
    public final int position;


    @Override
    public final void onClick(View view)
    {
        // Struck-through slots have already passed and can't be picked
        if ((((TextView) ((ShippingDateAdapter.DateViewHolder) holder).itemView.findViewById(R.id.txtTitle)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) <= 0)
        {
            adapter.listener.onShippingSelected(adapter.dates.get(position), position);
        }

    }

    public ShippingDateClickListener(RecyclerView.ViewHolder holder, ShippingDateAdapter adapter, int position)
    {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }
}
