/*
 * Click handler for an order list row that opens one of two screens, chosen by the order's
 * pageType. A Return entry opens ReturnOrderDetailActivity with only the invoice key under
 * invoicekey. Any other value opens OrderInfoActivity with the order key under orderId and the
 * invoice key under invoicekey.
 */
package app.orders.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.orders.model.OrderSummary;

import com.pelrerio.shoppingapp.orders.OrderInfoActivity;
import com.pelrerio.shoppingapp.orders.ReturnOrderDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OrderItemClickListener implements View.OnClickListener {
    public final OrderSummary item;
    public final OrderListAdapter adapter;

    public OrderItemClickListener(OrderSummary orderSummary, OrderListAdapter orderSummaryListAdapter) {
        this.item = orderSummary;
        this.adapter = orderSummaryListAdapter;
    }

    @Override
    public final void onClick(View view) {

        OrderSummary orderSummary =  this.item;

        OrderListAdapter orderSummaryListAdapter = this.adapter;

        Intrinsics.checkNotNullParameter(orderSummary, "$item");
        Intrinsics.checkNotNullParameter(orderSummaryListAdapter, "this$0");

       Context context;
       Intent intent;

        // The match is exact and case-sensitive, so "return" or "RETURN" goes to the order info
        // screen; a null pageType throws here.
        if (orderSummary.pageType.equals("Return")) {
            context = orderSummaryListAdapter.context;
            intent = new Intent(orderSummaryListAdapter.context, ReturnOrderDetailActivity.class).putExtra("invoicekey", orderSummary.getInvoiceKey());
        } else {
            context = orderSummaryListAdapter.context;
            intent = new Intent(orderSummaryListAdapter.context, OrderInfoActivity.class).putExtra("orderId", orderSummary.getOrderKey()).putExtra("invoicekey", orderSummary.getInvoiceKey());
        }

        // The activity is started from the adapter's stored context, which is the context the
        // adapter was constructed with.
        context.startActivity(intent);

    }
}
