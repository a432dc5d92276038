/*
 * Handles the category product reply for the product-by-category screen, using only the first data
 * entry. When that entry has sub-categories, it rebuilds the tab list with an "All" entry in
 * front, selects the tab whose key equals the screen's subId, and refreshes the category adapter.
 * When the entry has products, it stores them on the screen and chains a cart fetch handled by
 * ProductListCallback. Otherwise it shows a "no products" title. A status change hides the loader
 * and clears the category list.
 */
package app.product.callback;

import android.view.View;
import android.widget.TextView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.product.ProductByCategoryActivity;

import app.model.category.SubCategoryModel;
import app.network.ApiClient;
import app.network.ItemCallback;
import app.product.adapter.CategoryAdapter;
import app.product.callback.model.ProductByCategoryResponse;
import app.util.PrefsManager;

public final class CategoryCallback implements ItemCallback {
    public final ProductByCategoryActivity activity;

    @Override
    public void onStatusChange(String message, int code, int extra) {
        activity.setLoaderVisible(false);
        activity.getCategoryList().clear();
    }

    @Override
    public void onItemAction(Object result, int code) {
        ProductByCategoryResponse response = (ProductByCategoryResponse) result;
        activity.setLoaderVisible(false);
        // A failed or empty reply only hides the loader: tabs, products and title stay as they
        // were.
        if (response.isSuccess() && response.getData().size() > 0) {
            if (response.getData().get(0).getSubCategories() != null && response.getData().get(0).getSubCategories().size() > 0) {
              // Synthetic "All" entry with key 0, so a subId of 0 selects it.
              final SubCategoryModel allCategoryModel = new SubCategoryModel();
                allCategoryModel.setCategoryKey(0);
                allCategoryModel.setObjectId("0");
                allCategoryModel
                        .setSubCategoryName("All");
                allCategoryModel
                        .setSubCategoryKey(0);

                // The screen's list is appended to here, not cleared, because clearing happens
                // only in onStatusChange.
                activity.getCategoryList().add(allCategoryModel);
                activity.getCategoryList().addAll(response.getData().get(0).getSubCategories());
                int selectedIndex = 0;
                boolean isSelected = false;
                // First match wins; if subId matches nothing, selectedPosition keeps its
                // previous value.
                for(int i = 0; i < activity.getCategoryList().size(); i++){
                    if (activity.getCategoryList().get(i).getSubCategoryKey() == activity.subId){
                        selectedIndex = i;
                        isSelected = true;
                        break;
                    }
                }
                if (isSelected){
                    activity.getCatAdapter().selectedPosition = selectedIndex;
                }
                // The adapter holds its own list, so it is emptied and refilled from the screen's
                // list before it is notified.
                CategoryAdapter categoryAdapter = activity.getCatAdapter();
                categoryAdapter.categories.clear();
                categoryAdapter.categories.addAll(activity.getCategoryList());
                categoryAdapter.notifyDataSetChanged();
            }
            if (response.getData().get(0).getProducts() != null && response.getData().get(0).getProducts().size() > 0) {
                // The screen now holds the reply's product list, and the chained cart reply writes
                // quantities into these objects.
                activity.productList = response.getData().get(0).getProducts();
                final TextView tvTitle = activity.findViewById(R.id.txtTitle);
                tvTitle.setVisibility(View.GONE);

                // With no stored USERID, the cart is still requested using an empty string.
                String userId = PrefsManager.getInstance().prefs.getString("USERID", "");
                // The loader stays on across the chained cart request; ProductListCallback hides
                // it when that request fails or returns no cart items.
                activity.setLoaderVisible(true);
                ApiClient.fetchCart(userId, new ProductListCallback(activity));

            } else {
                // Reached when the first entry has no products, even if sub-category tabs were
                // just filled.
                final TextView tvTitle = activity.findViewById(R.id.txtTitle);
                tvTitle.setText("No Product Items Found");
                tvTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    public CategoryCallback(ProductByCategoryActivity activity) {
        this.activity = activity;
    }
}
