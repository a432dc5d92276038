/*
 * Handles the cart reply chained after CategoryCallback's product fetch on the product-by-category
 * screen. With a non-empty cart, it copies each cart quantity onto the matching listed product, or
 * onto the matching size for sized products. It then launches CartRefreshCoroutine, rebuilds
 * cartItemIds and updates the badge with 0. Otherwise, and on a status change, it hides the
 * loader, gives the product list to the adapter and updates the badge with 1. Every path ends by
 * calling filterProducts.
 */
package app.product.callback;

import com.pelrerio.shoppingapp.product.ProductByCategoryActivity;

import app.network.CoroutineUtils;
import app.network.ItemCallback;
import app.product.model.CartItem;
import app.product.model.ProductSize;
import app.product.callback.model.cart.CartItemsResponse;

import java.util.ArrayList;
import java.util.List;

public final class ProductListCallback implements ItemCallback {
    public final ProductByCategoryActivity activity;

    @Override
    public void onStatusChange(String message, int code, int extra) {
        activity.setLoaderVisible(false);
        activity.getProductAdapter().setItems(activity.getProductList());
        activity.filterProducts();
        ProductByCategoryActivity.updateCartBadge(activity, 1);
    }

    @Override
    public void onItemAction(Object result, int code) {
        CartItemsResponse cartResponse = (CartItemsResponse) result;

        if (cartResponse.isSuccess() && cartResponse.getData() != null && cartResponse.getData().size() > 0) {
            // copy the cart quantities onto the listed products and their sizes
            for (app.cart.model.CartItem cartItem : cartResponse.getData()) {
                // A product with sizes is matched only through its sizes, so its own quantity
                // field is never set here.
                for (final CartItem productData : activity.getProductList()) {
                    if (productData.getSizes() != null && productData.getSizes().size() > 0) {
                        List<ProductSize> productSizes = productData.getSizes();
                        for (final ProductSize size : productSizes) {

                            // Quantities are only ever set, never reset, so a product already
                            // dropped from the cart keeps the quantity it had.
                            if (size.getProductId() == cartItem.getProductId()) {
                                size.quantity = cartItem.getQuantity();
                            }
                        }
                    } else {
                        if (cartItem.getProductId() == productData.getProductId()) {
                            productData.quantity = cartItem.getQuantity();
                        }
                    }
                }
            }
            // Unlike the other paths, this branch neither hides the loader nor calls setItems
            // itself.
            CoroutineUtils.launch(CoroutineUtils.getScope(), null, null, new CartRefreshCoroutine(activity), 3, null);

            // Replaced with a new list on every reply, holding one product id per cart item in
            // reply order; WishlistToggleCallback later adds ids to this list and removes them.
            activity.cartItemIds = new ArrayList<>();
            for (final app.cart.model.CartItem cartEntry : cartResponse.getData())
                activity.cartItemIds.add(cartEntry.getProductId());
            ProductByCategoryActivity.updateCartBadge(activity, 0);
        } else {
            activity.setLoaderVisible(false);
            activity.getProductAdapter().setItems(activity.getProductList());
            ProductByCategoryActivity.updateCartBadge(activity, 1);
        }

        activity.filterProducts();
    }

    public ProductListCallback(final ProductByCategoryActivity activity) {
        this.activity = activity;
    }
}
