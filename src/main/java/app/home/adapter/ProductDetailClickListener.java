/*
 * Opens ProductDetailActivity for the tapped product row. It passes the row item's target key as
 * "skuKey", reading the item from the adapter at click time.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrerio.shoppingapp.product.ProductDetailActivity;

public final class ProductDetailClickListener implements View.OnClickListener {
    public final HorizontalProductAdapter adapter;
    public final int position;

    public ProductDetailClickListener(HorizontalProductAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View it) {
        adapter.context.startActivity(new Intent(adapter.context, ProductDetailActivity.class).putExtra("skuKey", adapter.items.get(position).getTargetKey()));
    }
}
