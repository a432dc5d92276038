/*
 * Handles the cart reply for the product detail screen. It searches the returned cart items for
 * the screen's sku and sets the basket button to that item's quantity, or to 0 when the sku is
 * missing or the cart is empty. A failed reply or a status change leaves the button untouched.
 */
package app.product.callback;

import com.pelrerio.shoppingapp.product.ProductDetailActivity;

import app.network.ItemCallback;
import app.cart.model.CartItem;
import app.product.callback.model.cart.CartItemsResponse;

public final class ProductDetailCallback implements ItemCallback {
    public final ProductDetailActivity activity;

    @Override
    public void onStatusChange(String message, int code, int extra) {
    }

    @Override
    public void onItemAction(Object result, int code) {
        CartItemsResponse cartResponse = (CartItemsResponse) result;
        if (cartResponse.isSuccess()) {
            // Null or empty cart data resets the button to 0.
            if (cartResponse.getData() != null && cartResponse.getData().size() > 0) {
                int quantity = 0;
                boolean found = false;
                // Stops at the first item whose product id equals sku. For example, with items for
                // ids 4 and 9 and sku 9, the second item's quantity is used.
                for (final CartItem cartItem : cartResponse.getData()) {
                    if (cartItem.getProductId() == activity.sku) {
                        quantity = cartItem.getQuantity();
                        found = true;
                        break;
                    }
                }
                // last argument is 1 when the product is already in the cart
                if (found) {
                    ProductDetailActivity.updateBasketButton(activity, quantity, 1);
                } else {
                    ProductDetailActivity.updateBasketButton(activity, 0, 0);

                }

            } else {
                ProductDetailActivity.updateBasketButton(activity, 0, 0);
            }

        }
    }

    public ProductDetailCallback(final ProductDetailActivity activity) {
        this.activity = activity;
    }
}
