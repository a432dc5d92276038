package app.product.adapter;

import android.view.View;

import app.util.DialogUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Quantity tap handler for one product row.
 */
public final class QuantityDecreaseListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final int position;

    public QuantityDecreaseListener(ProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public final void onClick(View view) {
        ProductAdapter outer = adapter;
        int p = position;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        // Same guard as the other handler: onIncrement runs only while the shown quantity is below
        // minQty. Otherwise a toast reports minQty.
        if (outer.products.get(p).getShownQuantity() < outer.products.get(p).minQty) {
        outer.listener.onIncrement(outer.products.get(p), p);
    } else {
        DialogUtils.showMaxItemsToast(outer.context, outer.products.get(p).minQty);
    }
    }
}
