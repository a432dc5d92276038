/*
 * Lists shipping slots under section headers, keeping both kinds in one list. An entry with a
 * non-null tag is a header row showing the tag; any other entry is a slot row showing its shipping
 * name. The entry at selectedPosition is drawn in the accent color with a red clock and a check
 * mark. A slot whose note is "Today" is struck through once its end time has passed.
 * ShippingDateClickListener checks that strike-through before reporting a selection to the
 * ShippingSelectionListener.
 */
package app.cart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import app.listener.ShippingSelectionListener;
import app.model.shipping.ShippingDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class ShippingDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public ArrayList<ShippingDetail> dates;
    public Context context;
    public final ShippingSelectionListener listener;
    /**
     * View type for slot rows, set to 1 by the constructor. Header rows use 0, and
     * onCreateViewHolder builds a slot holder for every type other than 0.
     */
    public final int dateViewType;
    /**
     * Starts at -1, so no row is highlighted at first. The field is public and only read in this
     * class.
     */
    public int selectedPosition;

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder
    {

        public HeaderViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public static final class DateViewHolder extends RecyclerView.ViewHolder
    {

        public DateViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view;
        RecyclerView.ViewHolder holder;
        if (viewType == 0)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_header, parent, false);
            holder = new HeaderViewHolder(view);
        }
        else
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shiping_date, parent, false);
            holder = new DateViewHolder(view);
        }
        return holder;
    }


    @Override
    public int getItemCount()
    {
        return this.dates.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        int viewType;
        // Entries with a tag are section headers
        if (dates.get(position).tag != null)
        {
            viewType = 0;
        }
        else
        {
            viewType = dateViewType;
        }

        return viewType;
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are the positions themselves, so an id follows the position, not the entry, when
        // entries are inserted, removed or moved.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Branching on the holder's own view type keeps each cast below matched to the holder
        // built in onCreateViewHolder.
        int viewType = holder.getItemViewType();
        if (viewType == 0)
        {
            ((TextView) ((HeaderViewHolder) holder).itemView.findViewById(R.id.txtTitle)).setText(dates.get(position).tag);
        }
        else if (viewType == dateViewType)
        {
            // Both branches set the color, the clock and the check mark, because a recycled holder
            // keeps whatever its previous position left there.
            if (selectedPosition == position)
            {
                ((TextView) ((DateViewHolder) holder).itemView.findViewById(R.id.txtTitle)).setTextColor(context.getResources().getColor(R.color.colorAccent));
                ((ImageView) ((DateViewHolder) holder).itemView.findViewById(R.id.imgClock)).setImageResource(R.drawable.ic_red_clock);
                ((ImageView) holder.itemView.findViewById(R.id.imgCheck)).setVisibility(View.VISIBLE);
            }
            else
            {
                ((TextView) ((DateViewHolder) holder).itemView.findViewById(R.id.txtTitle)).setTextColor(context.getResources().getColor(R.color.black));
                ((ImageView) ((DateViewHolder) holder).itemView.findViewById(R.id.imgClock)).setImageResource(R.drawable.ic_clock);
                ((ImageView) holder.itemView.findViewById(R.id.imgCheck)).setVisibility(View.GONE);
            }

            // Only slots noted "Today" are checked against the clock; every other slot gets its
            // paint flags cleared.
            if (dates.get(position).note.equals("Today"))
            {
                // Compare the current time with today's end time of the slot
                String currentTime = (new SimpleDateFormat("dd:mm:yyyy HH:mm:ss")).format(Calendar.getInstance().getTime());
                // The end timestamp joins today's formatted date with the slot's getTimeTo(). That
                // value has to be hours:minutes:seconds for the parse below to succeed.
                String endTime = (new SimpleDateFormat("dd:mm:yyyy")).format(Calendar.getInstance().getTime()) + " " + dates.get(position).getTimeTo();
                SimpleDateFormat timestampFormat = new SimpleDateFormat("dd:mm:yyyy HH:mm:ss");
                int beforeEnd;
                try
                {
                    // A slot ending at 18:00:00, checked at 17:30:00, is still ahead, so beforeEnd
                    // is 1 and the title stays plain. Checked at 18:00:00 or later, beforeEnd is
                    // 0.
                    if (timestampFormat.parse(currentTime).before(timestampFormat.parse(endTime)))
                    {
                        beforeEnd = 1;
                    }
                    else
                    {
                        beforeEnd = 0;
                    }
                }
                catch (ParseException e)
                {
                    // If either timestamp fails to parse, the slot is treated as passed, so it is
                    // struck through and cannot be picked.
                    e.printStackTrace();
                    beforeEnd = 0;
                }

                // Slots that have passed are struck through
                if (beforeEnd == 0)
                {
                    ((TextView) ((DateViewHolder) holder).itemView.findViewById(R.id.txtTitle)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                else
                {
                    ((TextView) ((DateViewHolder) holder).itemView.findViewById(R.id.txtTitle)).setPaintFlags(0);
                }
            }
            else
            {
                ((TextView) ((DateViewHolder) holder).itemView.findViewById(R.id.txtTitle)).setPaintFlags(0);
            }

            ((TextView) ((DateViewHolder) holder).itemView.findViewById(R.id.txtTitle)).setText(dates.get(position).getShippingName());
            // Paint flags are replaced outright with the strike-through flag or 0, not combined.
            // ShippingDateClickListener relies on that when it reads the flag back.
            holder.itemView.setOnClickListener(new ShippingDateClickListener(holder, this, position));
        }

    }

    public ShippingDateAdapter(Context context, ArrayList<ShippingDetail> arrayList, ShippingSelectionListener shippingDateItemClickListener)
    {
        this.context = context;
        this.dates = arrayList;
        this.listener = shippingDateItemClickListener;
        this.dateViewType = 1;
        this.selectedPosition = -1;
    }
}
