/*
 * Handles the reply to a cart quantity change made from one row of the product-by-category list.
 * Either outcome hides the progress bar and hiddenView, and a status change also shows its message
 * as a warning toast. On a reply whose success is true, it writes value into the row's product or
 * its selected size, refreshes that row, adjusts cartItemIds by whether value is 0, and updates
 * the badge. Otherwise it toasts the reply's message.
 */
package app.product.callback;

import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonElement;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.product.ProductByCategoryActivity;

import app.network.ItemCallback;
import app.placepicker.FeatureFlags;
import app.product.adapter.ProductAdapter;

public final class WishlistToggleCallback implements ItemCallback {
    public final ProductByCategoryActivity activity;
    /**
     * Adapter index of the row, captured when the request was made.
     */
    public final int position;
    public final int type;
    /**
     * New quantity for the product; 0 takes productId out of cartItemIds.
     */
    public final int value;
    public final int productId;

    @Override
    public void onStatusChange(String message, int code, int extra) {
        ProgressBar prgWishListImage = activity.findViewById(R.id.my_progressBar);
        prgWishListImage.setVisibility(View.GONE);
        activity.showWarningToast(message);
        activity.findViewById(R.id.hiddenView).setVisibility(View.GONE);
    }

    @Override
    public void onItemAction(Object result, int code) {
        JsonElement successResponse = (JsonElement) result;
        ProgressBar prgWishListImage = activity.findViewById(R.id.my_progressBar);
        prgWishListImage.setVisibility(View.GONE);
        activity.findViewById(R.id.hiddenView).setVisibility(View.GONE);
        // Set before the success check, so even a rejected reply marks the home cart for reload.
        FeatureFlags.reloadHomeCart = true;
        // The reply must be a JSON object holding a boolean success key, or this line throws.
        boolean success = successResponse.getAsJsonObject().get("success").getAsBoolean();
        if (success) {
            ProductAdapter adapter = activity.getProductAdapter();
            // position must still point at the same product; if the list changed since the
            // request, another row is updated or the lookup throws.
            // type 1 updates the selected size of the product, otherwise the product itself
            if (type == 1) {
                adapter.products.get(position).getSizes().get(adapter.products.get(position).selectedIndex).quantity = value;
            } else {
                adapter.products.get(position).quantity = value;
            }
            adapter.notifyItemChanged(position);
            // Example with cartItemIds [5, 8]: productId 8 with value 0 removes 8; productId 3
            // with value 2 adds 3; productId 8 with value 2 leaves the list unchanged.
            boolean exists = false;
            for (Integer item : activity.cartItemIds) {
                // Comparing with == unboxes item, which is why the null check comes first.
                if (item != null && item == productId) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                if (value != 0) {
                    activity.cartItemIds.add(productId);
                } else {
                    // Integer.valueOf makes this call List.remove(Object), which drops the id
                    // rather than the element at index productId.
                    activity.cartItemIds.remove(Integer.valueOf(productId));
                }
            } else if (value == 0) {
                activity.cartItemIds.remove(Integer.valueOf(productId));
            }
            ProductByCategoryActivity.updateCartBadge(activity, 0);
        } else {
            // A failed reply must carry a string message key for the toast.
            activity.showWarningToast(successResponse.getAsJsonObject().get("message").getAsString());
        }
    }

    public WishlistToggleCallback(ProductByCategoryActivity activity, int position, int type, int value, int productId) {
        this.activity = activity;
        this.position = position;
        this.type = type;
        this.value = value;
        this.productId = productId;
    }
}
