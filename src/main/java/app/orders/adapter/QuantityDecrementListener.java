/*
 * Minus-button handler for a return row: it lowers the item's valid return quantity by one and
 * redraws the list, never going below one.
 */
package app.orders.adapter;

import android.view.View;

import app.orders.model.OrderItem;

import kotlin.jvm.internal.Intrinsics;

public final class QuantityDecrementListener implements View.OnClickListener {
    public final OrderItem item;
    public final ReturnItemsAdapter adapter;
    public final int position;

    public QuantityDecrementListener(OrderItem orderItem, ReturnItemsAdapter returnItemsAdapter, int i) {
        this.item = orderItem;
        this.adapter = returnItemsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {

        OrderItem orderItem = this.item;
        ReturnItemsAdapter returnItemsAdapter = this.adapter;
        int i = this.position;

        Intrinsics.checkNotNullParameter(orderItem, "$item");
        Intrinsics.checkNotNullParameter(returnItemsAdapter, "this$0");

        // The floor is one: 3 becomes 2, 2 becomes 1, and at 1 the tap does nothing.
        if (orderItem.getValidReturnQty() > 1) {
            int validReturnQty = orderItem.getValidReturnQty() - 1;
            // The count is read from the captured item but written through the list at position i;
            // these are the same object when the row was bound from that index.
            returnItemsAdapter.items.get(i).setValidReturnQty(validReturnQty);
            returnItemsAdapter.notifyDataSetChanged();
        }
    }
}
