/*
 * On a variant tap, stores the variant's key as the adapter's selectedId and rebinds every row. It
 * then asks the hosting ProductDetailActivity to loadProduct with that key. The adapter's context
 * must be that activity, or the cast throws ClassCastException.
 */
package app.product.adapter;

import android.view.View;

import com.pelrerio.shoppingapp.product.ProductDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VariantClickListener implements View.OnClickListener {
    public final VariantAdapter adapter;
    public final int position;

    public VariantClickListener(VariantAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public final void onClick(View view) {
        VariantAdapter outer = adapter;
        int pos = position;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        // selectedId is set before notifyDataSetChanged so that the rebinding rows see the new
        // key.
        outer.selectedId = outer.variants.get(pos).getKey();
        outer.notifyDataSetChanged();
        ((ProductDetailActivity) outer.context).loadProduct(outer.variants.get(pos).getKey());
    }
}
