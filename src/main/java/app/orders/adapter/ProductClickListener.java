/*
 * Image click handler for PlacedItemsAdapter rows: at click time it reads the item at the stored
 * position from the adapter's list and starts ProductDetailActivity with that item's SKU key under
 * skuKey.
 */
package app.orders.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrerio.shoppingapp.product.ProductDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProductClickListener implements View.OnClickListener {
    public final PlacedItemsAdapter adapter;
    public final int position;

    public ProductClickListener(PlacedItemsAdapter placedItemsAdapter, int i) {
        this.adapter = placedItemsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PlacedItemsAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // A position past the current end of items throws IndexOutOfBoundsException, for example
        // after the list shrinks and the row is not rebound.
        adapter.context.startActivity(new Intent(adapter.context, ProductDetailActivity.class).putExtra("skuKey", adapter.items.get(position).getSkuKey()));
    }
}
