/*
 * RecyclerView adapter for the order list. It inflates row_ordered_items for each row and binds an
 * OrderSummary's date, order number, net amount, item count and status. It also attaches a click
 * listener that opens the order's screen. The items list is kept by reference from the
 * constructor, and OrderListCallback clears and refills it in place before calling
 * notifyDataSetChanged.
 */
package app.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.orders.model.OrderSummary;

import com.pelrerio.shopperzIndia.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {
    public Context context;
    public ArrayList<OrderSummary> items;

    /**
     * Caches no child views, so every bind looks up each TextView again with findViewById.
     */
    public static final class OrderListViewHolder extends RecyclerView.ViewHolder {
        public OrderListViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public OrderListAdapter(Context context, ArrayList<OrderSummary> orderSummaryArrayList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderSummaryArrayList, "arrayList");
        this.context = context;
        this.items = orderSummaryArrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public OrderListAdapter.OrderListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ordered_items, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new OrderListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.OrderListViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The quantity label uses the plural only above one: a count of 3 gives "3 Items", while 1
        // gives "1 Item" and 0 gives "0 Item".
        OrderSummary order = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(order, "arrayList.get(position)");
        ((TextView) holder.itemView.findViewById(R.id.txtDate)).setText(order.getOrderDate());
        ((TextView) holder.itemView.findViewById(R.id.txtOrderId)).setText(order.getOrderNo());
        ((TextView) holder.itemView.findViewById(R.id.txtDisplayPrice)).setText(order.getNetAmount());
        ((TextView) holder.itemView.findViewById(R.id.txtItemQuantity)).setText(order.getOrderItemCount() > 1 ? order.getOrderItemCount() + " Items" : order.getOrderItemCount() + " Item");
        ((TextView) holder.itemView.findViewById(R.id.txtStatus)).setText(order.getOrderStatus());
        // A new listener is made on each bind and captures this row's order object, so a recycled
        // view opens the order now bound to it.
        holder.itemView.setOnClickListener(new OrderItemClickListener(order, this));
    }
}
