/*
 * Opens ProductDetailActivity for a product in a ProductAdapter row, passing its sku key as the
 * "skuKey" extra. The product is read from products at click time, using the position captured at
 * construction.
 */
package app.product.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrerio.shoppingapp.product.ProductDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenFavouriteClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final int position;

    public OpenFavouriteClickListener(ProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public final void onClick(View view) {
        ProductAdapter outer = adapter;
        int p = position;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        // Uses the adapter's context both to build the Intent and to start it.
        outer.context.startActivity(new Intent(outer.context, ProductDetailActivity.class).putExtra("skuKey", outer.products.get(p).getSkuKey()));
    }
}
