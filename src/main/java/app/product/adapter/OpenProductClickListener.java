/*
 * Opens ProductDetailActivity for an item in a FavouriteAdapter row, passing its sku key as the
 * "skuKey" extra. The item is read from items at click time, using the position captured when the
 * row was bound.
 */
package app.product.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrerio.shoppingapp.product.ProductDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenProductClickListener implements View.OnClickListener {
    public final FavouriteAdapter adapter;
    public final int position;

    public OpenProductClickListener(FavouriteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public final void onClick(View view) {
        FavouriteAdapter outer = adapter;
        int p = position;
        Intrinsics.checkNotNullParameter(outer, "this$0");
        // Uses the same extra name as OpenFavouriteClickListener, so both lists open the detail
        // screen the same way.
        outer.context.startActivity(new Intent(outer.context, ProductDetailActivity.class).putExtra("skuKey", outer.items.get(p).getSkuKey()));
    }
}
