package app.product.adapter;

import android.view.View;

import app.util.DialogUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Quantity tap handler for one product row.
 */
public final class QuantityIncreaseListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final int position;

    public QuantityIncreaseListener(ProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public final void onClick(View view) {
        ProductAdapter outer = adapter;
        int p = position;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        // The listener runs only while the shown quantity is below maxQty. At or above it,
        // a toast reports maxQty as the limit.
        if (outer.products.get(p).getShownQuantity() < outer.products.get(p).maxQty) {
            outer.listener.onIncrement(outer.products.get(p), p);
        } else {
            DialogUtils.showMaxItemsToast(outer.context, outer.products.get(p).maxQty);
        }
    }
}
