/*
 * Binds one read-only summary row per cart entry, showing its name, quantity, image and a price.
 * The price is the display price times the quantity when the quantity is above zero. Each row's
 * remove control gets a RemoveClickListener holding this adapter and the bound position, which
 * passes the entry on to the ItemCallback given at construction.
 */
package app.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrerio.shopperzIndia.R;

import app.listener.ItemCallback;
import app.cart.model.CartItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class CartSummaryAdapter extends RecyclerView.Adapter
{
    /**
     * CartItemRemoveListener clears and refills this list in place, then calls
     * notifyDataSetChanged.
     */
    public ArrayList<CartItem> items;
    public Context context;
    public final ItemCallback listener;

    public static final class SummaryItemViewHolder extends RecyclerView.ViewHolder
    {
        public SummaryItemViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_cart_items, parent, false);
        return new SummaryItemViewHolder(view);
    }


    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        View itemView = holder.itemView;
        CartItem item = items.get(position);
        ((TextView) itemView.findViewById(R.id.txtProductName)).setText(item.getName());
        ((TextView) itemView.findViewById(R.id.txtDisplayPrice)).setText("Rs." + item.getDisplayPrice());
        // This overwrites the price set just above. With a nonzero quantity it becomes the product
        // formatted with "#.##", so 12.25 times 4 shows "Rs.49".
        if (item.getQuantity() == 0)
        {
            ((TextView) itemView.findViewById(R.id.txtDisplayPrice)).setText("Rs." + item.getDisplayPrice());
        }
        else
        {
            ((TextView) itemView.findViewById(R.id.txtDisplayPrice)).setText("Rs." + (new DecimalFormat("#.##")).format(item.getDisplayPrice() * item.getQuantity()));
        }

        ((TextView) itemView.findViewById(R.id.txtQuantity)).setText("Quantity: " + item.getQuantity());
        Glide.with(context).load(item.getImage()).into((ImageView) itemView.findViewById(R.id.imgProduct));
        ((TextView) itemView.findViewById(R.id.txtRemove)).setOnClickListener(new RemoveClickListener(this, position));
    }

    public CartSummaryAdapter(Context context, ArrayList<CartItem> arrayList, ItemCallback removeClockListener)
    {
        this.context = context;
        this.items = arrayList;
        this.listener = removeClockListener;
    }
}
