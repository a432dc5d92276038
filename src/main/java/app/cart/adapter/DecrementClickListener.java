/*
 * Reports a decrement tap by calling the adapter listener's onItemLongClick. The item is taken
 * from the holder's current adapter position, while the position passed along is the one captured
 * at bind time.
 */
package app.cart.adapter;

import android.view.View;

import app.cart.model.CartItem;

public final class DecrementClickListener implements View.OnClickListener
{

    public final CartItemsAdapter adapter;
    public final CartItemsAdapter.CartItemViewHolder holder;
    public final int position;


    @Override
    public final void onClick(View view)
    {
        CartItem clickedItem = adapter.items.get(holder.getAdapterPosition());
        adapter.listener.onItemLongClick(clickedItem, position);
    }

    public DecrementClickListener(CartItemsAdapter adapter, CartItemsAdapter.CartItemViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
