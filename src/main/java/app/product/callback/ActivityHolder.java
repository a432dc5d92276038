/*
 * Immutable holder that keeps one product-by-category screen in a final field.
 */
package app.product.callback;

import com.pelrerio.shoppingapp.product.ProductByCategoryActivity;

public final class ActivityHolder {
    public final ProductByCategoryActivity activity;

    public ActivityHolder(ProductByCategoryActivity activity) {
        this.activity = activity;
    }
}
