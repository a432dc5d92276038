/*
 * Callback told about a cart item that has changed, receiving that item.
 */
package app.listener;

import app.cart.model.CartItem;

public interface ItemCallback {
    void onItemUpdated(CartItem item);
}
