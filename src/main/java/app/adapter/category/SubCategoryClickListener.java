/*
 * Opens the product list for the tapped sub-category by starting ProductByCategoryActivity with
 * three extras taken from that entry: "catid" holds the parent category key, "cattitle" the
 * sub-category name and "subid" the sub-category key.
 */
package app.adapter.category;

import android.content.Intent;
import android.view.View;

import com.pelrerio.shoppingapp.product.ProductByCategoryActivity;

public final class SubCategoryClickListener implements View.OnClickListener {
    public final SubCategoryAdapter adapter;
    public final int position;

    public final void openProducts() {
        SubCategoryAdapter this_ = this.adapter;
        int index = this.position;
        // The entry is looked up again at click time, so the extras reflect the adapter's list as
        // it is then.
        this_.context.startActivity((new Intent(this_.context, ProductByCategoryActivity.class)).putExtra("catid", this_.subCategories.get(index).getCategoryKey()).putExtra("cattitle", this_.subCategories.get(index).getSubCategoryName()).putExtra("subid", this_.subCategories.get(index).getSubCategoryKey()));
    }

    public SubCategoryClickListener(SubCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        this.openProducts();
    }
}
