/*
 * Shows each cart entry in a RecyclerView row with its name, rating, quantity, image and prices.
 * Once the quantity is above zero, both prices are multiplied by it. Each bind attaches new click
 * listeners that carry this adapter, the holder and the bound position. Increment and decrement
 * taps are passed back through the ItemClickListener, and an image tap opens product details, so
 * the list itself is changed by the listener's owner.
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

import com.bumptech.glide.Glide;
import com.pelrerio.shopperzIndia.R;

import app.listener.ItemClickListener;
import app.cart.model.CartItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class CartItemsAdapter extends RecyclerView.Adapter
{
    /**
     * Read by index here and by the click listeners, so whoever edits it must also call this
     * adapter's notify methods, as CartUpdateCallback does.
     */
    public ArrayList<CartItem> items;
    public Context context;
    public final ItemClickListener listener;

    public static final class CartItemViewHolder extends RecyclerView.ViewHolder
    {
        public CartItemViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_item, parent, false);
        return new CartItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        CartItemViewHolder holder = (CartItemViewHolder) viewHolder;
        View itemView = holder.itemView;
        CartItem item = items.get(position);
        ((TextView) itemView.findViewById(R.id.txtProductName)).setText(item.getName());
        ((TextView) itemView.findViewById(R.id.txtRating)).setText(String.valueOf(item.getRating()));
        // With a quantity of zero, the unit prices are shown as they are. Otherwise each price is
        // multiplied by the quantity and formatted with "#.##", so 49.5 times 3 shows "Rs.148.5"
        // and 20 times 2 shows "Rs.40".
        if (item.getQuantity() == 0)
        {
            ((TextView) itemView.findViewById(R.id.txtDisplayPrice)).setText("Rs." + item.getDisplayPrice());
            ((TextView) itemView.findViewById(R.id.txtMrp)).setText(String.valueOf(item.getMrp()));
        }
        else
        {
            ((TextView) itemView.findViewById(R.id.txtDisplayPrice)).setText("Rs." + (new DecimalFormat("#.##")).format(item.getDisplayPrice() * item.getQuantity()));
            ((TextView) itemView.findViewById(R.id.txtMrp)).setText((new DecimalFormat("#.##")).format(item.getMrp() * item.getQuantity()));
        }

        // Strike through the MRP
        TextView mrpText = (TextView) itemView.findViewById(R.id.txtMrp);
        // ORing keeps the view's other paint flags and sets strike-through again on every bind.
        mrpText.setPaintFlags(mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) itemView.findViewById(R.id.txtTotalQuantity)).setText(String.valueOf(item.getQuantity()));
        // The image is loaded through the adapter's stored context, not the parent's.
        Glide.with(context).load(item.getImage()).into((ImageView) itemView.findViewById(R.id.imgProduct));
        ((TextView) itemView.findViewById(R.id.txtIncrement)).setOnClickListener(new IncrementClickListener(item, this, holder, position));
        ((TextView) itemView.findViewById(R.id.txtDecrement)).setOnClickListener(new DecrementClickListener(this, holder, position));
        ((ImageView) itemView.findViewById(R.id.imgProduct)).setOnClickListener(new ProductImageClickListener(this, position));
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    public CartItemsAdapter(Context context, ArrayList<CartItem> arrayList, ItemClickListener itemClickListener)
    {
        this.context = context;
        this.items = arrayList;
        this.listener = itemClickListener;
    }
}
