/*
 * Opens ProductDetailActivity from the adapter's context for the entry at the bind-time position,
 * passing that entry's SKU under the "skuKey" extra.
 */
package app.cart.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrerio.shoppingapp.product.ProductDetailActivity;

public final class ProductImageClickListener implements View.OnClickListener
{
    public final CartItemsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view)
    {
        adapter.context.startActivity(new Intent(adapter.context, ProductDetailActivity.class).putExtra("skuKey", adapter.items.get(position).getSku()));
    }

    public ProductImageClickListener(CartItemsAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
}
