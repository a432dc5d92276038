/*
 * Read-only RecyclerView adapter for the items inside a return record. It reuses the
 * row_placed_items layout and binds each ReturnItem's name, Rs.-prefixed rate, quantity and image,
 * with no click handling. ReturnOrderDetailCallback clears and refills its items list in place.
 */
package app.orders.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.model.ReturnItem;

import com.pelrerio.shopperzIndia.R;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnDetailItemsAdapter extends RecyclerView.Adapter<ReturnDetailItemsAdapter.ReturnDetailViewHolder> {
    public ArrayList<ReturnItem> items;

    public static final class ReturnDetailViewHolder extends RecyclerView.ViewHolder {
        public ReturnDetailViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * Keeps the given list by reference and has no context field, so image loading has to take the
     * context from the row view.
     */
    public ReturnDetailItemsAdapter(ArrayList<ReturnItem> returnItemArrayList) {
        Intrinsics.checkNotNullParameter(returnItemArrayList, "arrayList");
        this.items = returnItemArrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ReturnDetailItemsAdapter.ReturnDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_placed_items, viewGroup, false);

        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new ReturnDetailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReturnDetailViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The quantity label reads getQuantity here, where PlacedItemsAdapter reads getQty for the
        // same layout.
        ReturnItem returnItem = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(returnItem, "arrayList.get(position)");
        ((TextView) holder.itemView.findViewById(R.id.txtProductName)).setText(returnItem.getSkuName());
        ((TextView) holder.itemView.findViewById(R.id.txtDisplayPrice)).setText(Intrinsics.stringPlus("Rs.", Double.valueOf(returnItem.getRate())));
        ((TextView) holder.itemView.findViewById(R.id.txtQuantity)).setText(Intrinsics.stringPlus("Quantity: ", Integer.valueOf(returnItem.getQuantity())));
        // Glide is given the ImageView's own context; the rate above is rendered from a double, so
        // 99 shows as "Rs.99.0".
        Glide.with(((ImageView) holder.itemView.findViewById(R.id.imgProduct)).getContext()).load(returnItem.getSkuImage()).into((ImageView) holder.itemView.findViewById(R.id.imgProduct));
    }
}
