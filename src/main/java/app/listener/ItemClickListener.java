/*
 * Receives taps and long presses on a cart item, with its list position.
 */
package app.listener;

import app.cart.model.CartItem;

public interface ItemClickListener {
    void onItemClick(CartItem item, int position);
    void onItemLongClick(CartItem item, int position);
}
