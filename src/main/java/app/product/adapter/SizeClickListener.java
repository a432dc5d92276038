/*
 * Forwards a size tap to SizeAdapter's sizeListener with the ProductSize at the captured position
 * and that position. The highlight is not changed here.
 */
package app.product.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SizeClickListener implements View.OnClickListener {
    public final SizeAdapter adapter;
    public final int position;

    public SizeClickListener(SizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public final void onClick(View view) {
        SizeAdapter outer = adapter;
        int p = position;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        // The item is looked up at click time from the adapter's current list.
        outer.sizeListener.onVariantSelected(outer.items.get(p), p);
    }
}
