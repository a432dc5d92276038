/*
 * Reports an increment tap through the adapter listener's onItemClick, but only while the bound
 * item's quantity is below its maxQuantity. At the limit it shows a toast with that maximum
 * instead.
 */
package app.cart.adapter;

import android.view.View;

import app.cart.model.CartItem;
import app.util.DialogUtils;

public final class IncrementClickListener implements View.OnClickListener
{
    public final CartItem item;
    public final CartItemsAdapter adapter;
    public final CartItemsAdapter.CartItemViewHolder holder;
    public final int position;


    @Override
    public final void onClick(View view)
    {
        // The limit is checked on the item captured at bind time. With maxQuantity 5, a quantity
        // of 4 is reported and a quantity of 5 gives the toast.
        int maxQuantity = item.maxQuantity;
        if (item.getQuantity() < maxQuantity)
        {
            CartItem clickedItem = adapter.items.get(holder.getAdapterPosition());
            adapter.listener.onItemClick(clickedItem, position);
        }
        else
        {
            DialogUtils.showMaxItemsToast(adapter.context, maxQuantity);
        }

    }

    public IncrementClickListener(CartItem item, CartItemsAdapter adapter, CartItemsAdapter.CartItemViewHolder holder, int position)
    {
        this.item = item;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
