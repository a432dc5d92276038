/*
 * Handles a size picked in a dialog for one product row. It closes the dialog, records the size on
 * the CartItem at the stored position and rebinds that row.
 */
package app.product.adapter;

import android.app.Dialog;

import app.product.listener.VariantSelectedListener;
import app.product.model.ProductSize;

public final class VariantSelectionHandler implements VariantSelectedListener {
    public final Dialog dialog;
    public final ProductAdapter adapter;
    public final int position;

    public VariantSelectionHandler(Dialog dialog, ProductAdapter adapter, int position) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onVariantSelected(ProductSize data, int index) {
        dialog.dismiss();
        int itemPosition = position;
        ProductAdapter productAdapter = adapter;
        productAdapter.products.get(itemPosition).setSizeName(data.getSizeName());
        productAdapter.products.get(itemPosition).setImageId(data.getId());
        productAdapter.products.get(itemPosition).selectedIndex = index;
        // ProductAdapter.onBindViewHolder then redraws the row from the new selectedIndex, which
        // must be a valid index into that item's sizes.
        productAdapter.notifyItemChanged(itemPosition);
    }
}
