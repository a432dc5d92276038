/*
 * RecyclerView adapter that lists the items of a placed order using the row_placed_items layout.
 * Each row shows the SKU name, the rate with an Rs. prefix, a Quantity label and a product image
 * loaded with Glide. Tapping the image opens the product detail screen for that item's SKU key,
 * looked up by position at click time.
 */
package app.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.orders.model.OrderItem;

import com.pelrerio.shopperzIndia.R;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;

public final class PlacedItemsAdapter extends RecyclerView.Adapter<PlacedItemsAdapter.PlacedItemViewHolder> {
    public Context context;
    public ArrayList<OrderItem> items;

    public PlacedItemsAdapter(Context context, ArrayList<OrderItem> items) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "arrayList");
        this.context = context;
        this.items = items;
    }

    /**
     * Caches no views; each row's widgets are found with findViewById when it is bound.
     */
    public static final class PlacedItemViewHolder extends RecyclerView.ViewHolder {
        public PlacedItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public PlacedItemsAdapter.PlacedItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_placed_items, viewGroup, false);

        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new PlacedItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PlacedItemViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The image listener stores position i rather than the item, so a tap opens whatever item
        // sits at that index in items when it is clicked.
        OrderItem orderItem = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(orderItem, "arrayList.get(position)");
        ((TextView) holder.itemView.findViewById(R.id.txtProductName)).setText(orderItem.getSkuName());
        ((TextView) holder.itemView.findViewById(R.id.txtDisplayPrice)).setText(Intrinsics.stringPlus("Rs.", Double.valueOf(orderItem.getRate())));
        ((TextView) holder.itemView.findViewById(R.id.txtQuantity)).setText(Intrinsics.stringPlus("Quantity: ", Integer.valueOf(orderItem.getQty())));
        // The price above is built from the double rate, so a rate of 250 shows as "Rs.250.0";
        // Glide loads the SKU image through the adapter's stored context.
        Glide.with(this.context).load(orderItem.getSkuImage()).into((ImageView) holder.itemView.findViewById(R.id.imgProduct));
        ((ImageView) holder.itemView.findViewById(R.id.imgProduct)).setOnClickListener(new ProductClickListener(this, i));
    }
}
