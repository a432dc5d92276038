/*
 * Opens the product detail screen for a tapped search result row, using the adapter's context and
 * the product at the row's stored position.
 */
package app.search.ui;

import android.content.Intent;
import android.view.View;

import com.pelrerio.shoppingapp.product.ProductDetailActivity;

public final class ProductClickListener implements View.OnClickListener {
    
    public final int position;
    public final SearchResultAdapter adapter;

    @Override
    public final void onClick(View view) {
        SearchResultAdapter adapter = this.adapter;
        int position = this.position;

        // The product is fetched at click time, so position must still be in range of
        // adapter.products when the click arrives; its int key goes into the Intent under skuKey.
        adapter.context.startActivity(
                new Intent(adapter.context, ProductDetailActivity.class)
                        .putExtra("skuKey", adapter.products.get(position).getProductKey())
        );
    }

    public ProductClickListener(
            SearchResultAdapter adapter,
            int position
    ) {
        this.adapter = adapter;
        this.position = position;
    }
}
