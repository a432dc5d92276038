/*
 * ProductAdapter creates one of these per row. On click it passes the product at the stored
 * position, and that position, to the adapter listener's onDecrement.
 */
package app.product.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CartClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final int position;

    public CartClickListener(ProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public final void onClick(View view) {
        ProductAdapter outer = adapter;
        int p = position;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        // The product is looked up when the click happens, using the position captured when the
        // listener was built.
        outer.listener.onDecrement(outer.products.get(p), p);
    }
}
