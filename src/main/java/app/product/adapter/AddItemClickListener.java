/*
 * Handles the add tap of one product row. It looks up the row's product in the adapter when
 * tapped, then either passes it to the adapter's listener or shows the limit toast.
 */
package app.product.adapter;

import android.view.View;

import app.util.DialogUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Quantity tap handler for one product row.
 */
public final class AddItemClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    /**
     * Fixed when the listener is made; each tap reads the product at this index.
     */
    public final int position;

    public AddItemClickListener(ProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public final void onClick(View view) {
        ProductAdapter outer = adapter;
        int p = position;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        // Same guard as the other handler: onAddItem runs only while the shown quantity is below
        // maxQty. Otherwise a toast reports maxQty.
        if (outer.products.get(p).getShownQuantity() < outer.products.get(p).maxQty) {
        // With maxQty 5, a row showing 4 calls onAddItem and a row showing 5 gets the toast. With
        // maxQty 0, every tap gets the toast.
        outer.listener.onAddItem(outer.products.get(p), p);
    } else {
        DialogUtils.showMaxItemsToast(outer.context, outer.products.get(p).maxQty);
    }
    }
}
