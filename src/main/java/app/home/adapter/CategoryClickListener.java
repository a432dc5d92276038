/*
 * Opens ProductByCategoryActivity for a category tile. It passes the item's category key as
 * "catid", its name as "cattitle" and its sub-category key as "subid".
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrerio.shoppingapp.product.ProductByCategoryActivity;

public final class CategoryClickListener implements View.OnClickListener {
    public final int position;
    public final CategoryAdapter categoryAdapter;

    public CategoryClickListener(CategoryAdapter categoryAdapter, int i) {
        this.categoryAdapter = categoryAdapter;
        this.position = i;

    }

    @Override
    public final void onClick(View view) {
        // The entry is read from the adapter when tapped, so the index must still be valid then.
        categoryAdapter.context.startActivity(new Intent(this.categoryAdapter.context, ProductByCategoryActivity.class).putExtra("catid", this.categoryAdapter.items.get(this.position).getProductCategoryKey()).putExtra("cattitle", this.categoryAdapter.items.get(this.position).getBannerName()).putExtra("subid", this.categoryAdapter.items.get(this.position).getProductSubCategoryKey()));
    }
}
