/*
 * Shows the products of one category in a vertical list under a horizontal strip of subcategories,
 * both filled from a single category request whose callback is handed this activity. Every product
 * row action arrives through ProductActionListener and goes to changeQuantity, which sends a new
 * absolute quantity to the cart service. filterProducts narrows the full productList to the chosen
 * subId for display, and updateCartBadge redraws the cart count from cartItemIds.
 */
package com.pelrerio.shoppingapp.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.FragmentCart;

import app.base.BaseActivity;
import app.model.category.SubCategoryModel;
import app.network.ApiCallbackWrapper;
import app.network.ApiClient;
import app.placepicker.FeatureFlags;
import app.product.callback.ActivityHolder;
import app.product.callback.CategoryCallback;
import app.product.callback.WishlistToggleCallback;
import app.product.adapter.CategoryAdapter;
import app.product.adapter.ProductAdapter;
import app.product.listener.ProductActionListener;
import app.product.model.CartItem;
import app.util.DialogUtils;
import app.util.PrefsManager;

import java.util.ArrayList;

public final class ProductByCategoryActivity extends BaseActivity implements View.OnClickListener, ProductActionListener {
    public CategoryAdapter catAdapter;
    public LinearLayoutManager layoutManager;
    public ProductAdapter productAdapter;
    /**
     * Full, unfiltered product list; filterProducts reads it and gives the adapter a separate
     * list, so changing the subcategory never drops items from here.
     */
    public ArrayList<CartItem> productList;
    public ArrayList<SubCategoryModel> categoryList;
    /**
     * catId picks what loadProducts requests; subId filters the products, with 0 meaning no
     * filter; pendingSubId starts equal to subId.
     */
    public int catId,pendingSubId,subId;
    /**
     * Ids counted by the cart badge: any entries show their count, and an empty list hides the
     * badge.
     */
    public ArrayList<Integer> cartItemIds =new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Lowered here so the onResume that follows onCreate does not start a second load; only a
        // raised flag triggers a reload there.
        FeatureFlags.reloadProducts=false;
        catId = getIntent().getIntExtra("catid", 0);
        subId = pendingSubId = getIntent().getIntExtra("subid", 0);
        productList = new ArrayList<>();
        categoryList = new ArrayList<>();
        ((TextView) findViewById(R.id.txtHeader)).setText(getIntent().getStringExtra("cattitle"));

        ((RecyclerView) findViewById(R.id.recyclerview)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters start empty and are filled only after the asynchronous request answers.
        catAdapter = new CategoryAdapter(this, new ArrayList<>());
        ((RecyclerView) findViewById(R.id.recyclerview)).setAdapter(catAdapter);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) findViewById(R.id.recyclerviewProduct)).setLayoutManager(layoutManager);
        productAdapter = new ProductAdapter(this, new ArrayList<>(), this);
        ((RecyclerView) findViewById(R.id.recyclerviewProduct)).setAdapter(productAdapter);
        loadProducts();
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imgCart)).setOnClickListener(this);
    }

    public final void loadProducts() {

        // Offline, only a warning is shown, and both lists keep their current contents.
        if (!DialogUtils.isNetworkAvailable(this)) {
            showWarningToast(getResources().getString(R.string.no_internet));
        } else {
            setLoaderVisible(true);
            // Subcategories are emptied before each request, while productList is left as it is.
            categoryList.clear();
            ApiClient.getService().getProductsByCategory(catId).enqueue(new ApiCallbackWrapper<>(new CategoryCallback(this), 0));
        }
    }

    // Sends the changed quantity of the selected size (or of the product itself) to the server.
    public final void changeQuantity(CartItem item, int pos, String mode) {
        // hiddenView stays visible for the whole update and is hidden again only on the offline
        // path.
        findViewById(R.id.hiddenView).setVisibility(View.VISIBLE);
        String userId;
        int quantity;
        // The selected size's quantity is used when sizes exist, otherwise the product's own; for
        // example, a selected size holding 3 becomes 2 for "SUB" and 4 for any other mode, so a
        // first add from 0 gives 1.
        if(item.getSizes()!=null&&item.getSizes().size()>0){
            quantity=item.getSizes().get(item.selectedIndex).quantity;
        }
        else
            quantity=item.quantity;
        if(mode.equals("SUB")){
            quantity=quantity-1;
        }
        else
            quantity=quantity+1;
        boolean hasSize;
        if(item.getSizes()!=null&&item.getSizes().size()>0){
            hasSize=true;
        }
        else{
            hasSize=false;
        }

        userId = PrefsManager.getInstance().preferences.getString("USERID", "");
        if (!DialogUtils.isNetworkAvailable(this)) {
            ((ProgressBar) findViewById(R.id.my_progressBar)).setVisibility(View.GONE);
            findViewById(R.id.hiddenView).setVisibility(View.GONE);
            showWarningToast(getResources().getString(R.string.no_internet));

        } else {
            ((ProgressBar) findViewById(R.id.my_progressBar)).setVisibility(View.VISIBLE);
            // The server key is the selected size's product id when sizes exist. The absolute
            // quantity is always sent with "ADD", since the mode only chose the minus or plus one.
            // The callback gets the position, a 1 or 0 size flag, the quantity and the key.
            int skuKey = hasSize ? item.getSizes().get(item.selectedIndex).getProductId() : item.getProductId();
            ApiClient.updateCart(userId, quantity, skuKey, "ADD", new WishlistToggleCallback(this, pos, hasSize ? 1 : 0, quantity, skuKey));
        }
    }

    public final void filterProducts() {
        ArrayList<CartItem> filtered = new ArrayList<>();
        // subId 0 keeps every product; otherwise, for subId 5, only items whose subcategory id is
        // 5 are kept, comparing against subId read through the holder.
        if (subId != 0) {
            ActivityHolder predicate = new ActivityHolder(this);
            for (CartItem item : getProductList()) {
                if (item.getSubCategoryId() == predicate.activity.subId) {
                    filtered.add(item);
                }
            }
        } else {
            filtered.addAll(getProductList());
        }
        getProductAdapter().setItems(filtered);
    }

    // A refreshSize of 1 drops the cached cart ids before the badge is redrawn.
    public static final void updateCartBadge(ProductByCategoryActivity activity,int refreshSize) {
        // Clearing first makes the count 0, so refreshSize 1 always ends with the badge set to "0"
        // and hidden.
        if(refreshSize==1){
            activity.cartItemIds.clear();
        }
        if(activity.cartItemIds!=null&&
                activity.cartItemIds.size()>0){
            activity.findViewById(R.id.txtCartCount).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.txtCartCount)).setText(String.valueOf(activity.cartItemIds.size()));
        }
        else{
            ((TextView) activity.findViewById(R.id.txtCartCount)).setText("0");
            activity.findViewById(R.id.txtCartCount).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack: {
                onBackPressed();
                break;
            }
            case R.id.imgCart: {
                // loggedIn comes from BaseActivity; a guest gets the auth dialog instead of the
                // cart screen.
                if (!loggedIn) {
                    showAuthDialog();
                    break;
                } else {
                    startActivity(new Intent(ProductByCategoryActivity.this,FragmentCart.class));

                }
                break;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the shared flag is true on return, then lowers it so later resumes do
        // not repeat the request.
        if (FeatureFlags.reloadProducts) {
            loadProducts();
            FeatureFlags.reloadProducts = false;
        }
    }
    @Override
    public void onDecrement(CartItem data, int position) {
        changeQuantity(data, position, "SUB");
    }
    @Override
    public void onIncrement(CartItem data, int position) {
        changeQuantity(data, position, "ADD");
    }
    /**
     * Adding a new item takes the same path as incrementing, raising the current quantity by one.
     */
    @Override
    public void onAddItem(CartItem data, int position) {
        changeQuantity(data, position, "ADD");
    }

    public final CategoryAdapter getCatAdapter() {
        return catAdapter;
    }

    public final ArrayList<SubCategoryModel> getCategoryList() {
        return categoryList;
    }

    public final ProductAdapter getProductAdapter() {
        return productAdapter;
    }

    public final ArrayList<CartItem> getProductList() {
        return productList;
    }
}
