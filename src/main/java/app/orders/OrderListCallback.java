/*
 * Fills the order list screen from a network reply, hiding the loader first on every path.
 * Failures and empty replies put a message into the txtNoData view and make it visible. A reply
 * with orders replaces the contents of the activity's adapter in place and refreshes it.
 */
package app.orders;

import android.view.View;
import android.widget.TextView;

import app.network.ItemCallback;
import app.orders.adapter.OrderListAdapter;
import app.orders.model.OrderSummary;
import app.orders.model.OrderSummaryResponse;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.orders.OrderListActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OrderListCallback implements ItemCallback {
    public final OrderListActivity activity;

    public OrderListCallback(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChange(String message, int code, int requestCode) {
        this.activity.setLoaderVisible(false);
        ((TextView) this.activity.findViewById(R.id.txtNoData)).setText(message);
        ((TextView) this.activity.findViewById(R.id.txtNoData)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemAction(Object response, int requestCode) {
        OrderSummaryResponse ApiResult = (OrderSummaryResponse)response;
        this.activity.setLoaderVisible(false);
        Intrinsics.checkNotNull(ApiResult);
        // A failed reply, a null list and a list of zero orders all end with the same fixed
        // empty-list text, not a server message.
        if (!ApiResult.isSuccess() || ApiResult.getOrders() == null || ApiResult.getOrders().size() <= 0) {
            ((TextView) this.activity.findViewById(R.id.txtNoData)).setText("Your order list is empty");
            ((TextView) this.activity.findViewById(R.id.txtNoData)).setVisibility(View.VISIBLE);
            return;
        }

       // The activity's adapter must be set before any reply arrives; if it is still null, the
       // call on the next path throws an uninitialized-property error naming adapter.
       OrderListAdapter orderListAdapter = this.activity.adapter;
        if (orderListAdapter != null) {
            ArrayList<OrderSummary> orders = ApiResult.getOrders();
            Intrinsics.checkNotNullExpressionValue(orders, "clsGson.data");
            Intrinsics.checkNotNullParameter(orders, "arrayList");
            // Clearing and refilling the adapter's own list, rather than swapping the reference,
            // keeps the list the adapter was built with; notifyDataSetChanged then redraws every
            // row.
            orderListAdapter.items.clear();
            orderListAdapter.items.addAll(orders);
            orderListAdapter.notifyDataSetChanged();
            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
