/*
 * Lists the user's saved items and lets them be removed. On create an empty FavouriteAdapter is
 * attached and, when online, the favourites for the stored USERID are requested, with
 * FavouriteListCallback receiving the reply. The adapter calls onResult for a row to delete, which
 * drops it from the list at once and then sends a DELETE request. The header cart icon opens
 * FragmentCart.
 */
package com.pelrerio.shoppingapp.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.favourite.EmptyProfileCallback;
import app.favourite.FavouriteListCallback;
import app.listener2.ResultCallback;
import app.network.ApiCallbackWrapper;
import app.network.ApiClient;
import app.product.adapter.FavouriteAdapter;
import app.product.callback.result.ApiResult;
import app.util.DialogUtils;
import app.util.PrefsManager;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.FragmentCart;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FavouriteItemActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

    public FavouriteAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_with_back);


        ((TextView) findViewById( R.id.txtHeader)).setText("Saved Items");
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imgCart)).setOnClickListener( this);

        // The list starts empty and stays so when offline, since no request is made then.
        adapter = new FavouriteAdapter(FavouriteItemActivity.this, new ArrayList<ApiResult>(), this);
        ((RecyclerView) findViewById(R.id.listRecyclerview)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((RecyclerView) findViewById(R.id.listRecyclerview)).setAdapter(getAdapter());


        if (DialogUtils.isNetworkAvailable(this)) {
            String userId = PrefsManager.getInstance().preferences.getString("USERID", "");

            setLoaderVisible(true);
            FavouriteListCallback callback = new FavouriteListCallback(this);
            ApiClient.getApiService().getFavourites(userId).enqueue(new ApiCallbackWrapper<>(callback, 0));
        } else {
            showWarningToast(getResources().getString(R.string.no_internet));
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);

        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
               break;
            case R.id.imgCart:
                startActivity(new Intent(FavouriteItemActivity.this, FragmentCart.class));
                break;

            default:
                break;
        }
    }
    @Override
    public void onResult(ApiResult data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String userId = PrefsManager.getInstance().preferences.getString("USERID", "");

        // Offline, the row is kept and nothing is sent, so the list and the server stay in
        // agreement.
        if (!DialogUtils.isNetworkAvailable(this)) {
            showWarningToast(getResources().getString(R.string.no_internet));
        } else {
            FavouriteAdapter favouriteAdapter = getAdapter();
            // Removal is local first: remove(Object) drops the first element equal to data, or
            // nothing if none matches, and the DELETE is sent either way.
            favouriteAdapter.items.remove(data);
            favouriteAdapter.notifyDataSetChanged();
            int itemId = data.getItemId();
            int productId = data.getProductId();
            EmptyProfileCallback callback = new EmptyProfileCallback();
            // The DELETE goes through saveFavourite with the item id, user id and product id taken
            // from the removed row.
            ApiClient.getApiService().saveFavourite(itemId, userId, productId, "DELETE").enqueue(new ApiCallbackWrapper<>(callback, 0));
        }
    }

    /**
     * Returns the adapter set in onCreate; called earlier it throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final FavouriteAdapter getAdapter() {
        FavouriteAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
