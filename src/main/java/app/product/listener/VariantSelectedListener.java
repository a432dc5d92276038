/*
 * Callback for a picked size, given the ProductSize and its index.
 */
package app.product.listener;

import app.product.model.ProductSize;

public interface VariantSelectedListener {

    void onVariantSelected(ProductSize item, int position);
}
