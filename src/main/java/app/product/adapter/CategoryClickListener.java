/*
 * On a category tap, records the tapped index and sets subId on the hosting
 * ProductByCategoryActivity. It then calls filterProducts and rebinds every row so the highlight
 * moves. The adapter's context must be that activity, or the casts throw ClassCastException.
 */
package app.product.adapter;

import android.view.View;

import com.pelrerio.shoppingapp.product.ProductByCategoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public final void onClick(View view) {
        CategoryAdapter outer = adapter;
        int p = position;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        outer.selectedPosition = p;
        // Only a row titled exactly "All" maps to subId 0. Every other row passes its own
        // sub-category key.
        if (outer.categories.get(p).getSubCategoryName().equals("All")) {
            ((ProductByCategoryActivity) outer.context).subId = 0;
        } else {
            ((ProductByCategoryActivity) outer.context).subId = outer.categories.get(p).getSubCategoryKey();
        }
        ((ProductByCategoryActivity) outer.context).filterProducts();
        // A full refresh is needed because both the old and the new highlighted rows change
        // colour.
        outer.notifyDataSetChanged();
    }
}
