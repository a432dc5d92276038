/*
 * Callbacks for a product row's add, increment and decrement actions, each given the CartItem and
 * its list position.
 */
package app.product.listener;

import app.product.model.CartItem;

public interface ProductActionListener {

        void onIncrement(CartItem productItem, int position);
        void onAddItem(CartItem productItem, int position);
        void onDecrement(CartItem productItem, int position);

}
