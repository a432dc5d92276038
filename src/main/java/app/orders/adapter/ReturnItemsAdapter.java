/*
 * RecyclerView adapter for choosing which items to return. Each row shows a checkbox, image, name,
 * Rs.-prefixed rate and the valid return quantity, and the quantity controls are visible only
 * while the item is selected. The selection flag and the quantity live on the OrderItem objects in
 * items. ReturnQuantityCheckListener and QuantityDecrementListener change them, and each bind
 * reads them back.
 */
package app.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.orders.model.OrderItem;

import com.pelrerio.shopperzIndia.R;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnItemsAdapter extends RecyclerView.Adapter<ReturnItemsAdapter.ReturnItemViewHolder> {
    public Context context;
    public ArrayList<OrderItem> items;

    public ReturnItemsAdapter(Context context, ArrayList<OrderItem> orderItemArrayList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderItemArrayList, "arrayList");
        this.context = context;
        this.items = orderItemArrayList;
    }

    public static final class ReturnItemViewHolder extends RecyclerView.ViewHolder {
        public ReturnItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ReturnItemsAdapter.ReturnItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_return_order_items, viewGroup, false);

        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new ReturnItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReturnItemViewHolder holder, int i) {
        // The old checked listener is removed before setChecked, so restoring this row's state on
        // a recycled view cannot fire the previous row's listener. The new listener is attached
        // only as the last step.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((CheckBox) holder.itemView.findViewById(R.id.chkSelected)).setOnCheckedChangeListener(null);
        ((CheckBox) holder.itemView.findViewById(R.id.chkSelected)).setChecked(this.items.get(i).selected);
        // Selection and quantity are read from the item on each bind, so they survive scrolling
        // because they live in the data, not in the recycled view.
        OrderItem orderItem = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(orderItem, "arrayList.get(position)");
        // The decrement listener gets both the item and its index, and the quantity text shows the
        // value it lowers: for example, 3 reads 2 after one tap.
        Glide.with(this.context).load(orderItem.getSkuImage()).into((ImageView) holder.itemView.findViewById(R.id.imgProduct));
        ((TextView) holder.itemView.findViewById(R.id.txtProductName)).setText(orderItem.getSkuName());
        ((TextView) holder.itemView.findViewById(R.id.txtDisplayPrice)).setText(Intrinsics.stringPlus("Rs.", Double.valueOf(orderItem.getRate())));
        ((TextView) holder.itemView.findViewById(R.id.txtTotalQuantity)).setText(String.valueOf(orderItem.getValidReturnQty()));
        ((TextView) holder.itemView.findViewById(R.id.txtDecrement)).setOnClickListener(new QuantityDecrementListener(orderItem, this, i));
        ((LinearLayout) holder.itemView.findViewById(R.id.raw_ll_manage_qty)).setVisibility(this.items.get(i).selected ? View.VISIBLE : View.GONE);
        ((CheckBox) holder.itemView.findViewById(R.id.chkSelected)).setOnCheckedChangeListener(new ReturnQuantityCheckListener(this, i));
    }
}
