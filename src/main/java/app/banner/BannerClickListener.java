/*
 * Opens the category product list when a banner is tapped, passing the banner's category key, name
 * and subcategory key as the catid, cattitle and subid extras.
 */
package app.banner;

import android.content.Intent;
import android.view.View;

import com.pelrerio.shoppingapp.product.ProductByCategoryActivity;

public final class BannerClickListener implements View.OnClickListener {

    public final BannerAdapter adapter;
    /**
     * Fixed when the row is bound; onClick reads the adapter's items at this index only when
     * tapped, so the list must still hold it then.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        BannerAdapter adapter = this.adapter;
        int position = this.position;

        adapter.context
                .startActivity(new Intent(adapter.context, ProductByCategoryActivity.class).putExtra("catid", adapter.items.get(position).getProductCategoryKey())
                        .putExtra("cattitle", adapter.items.get(position).getBannerName())
                        .putExtra("subid", adapter.items.get(position).getProductSubCategoryKey()));
    }

    public BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
