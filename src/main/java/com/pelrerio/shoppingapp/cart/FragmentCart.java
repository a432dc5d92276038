/*
 * Shows the signed-in user's cart as a vertical list, keeps it in step with the server and totals
 * its price. loadCart fetches the cart for the stored USERID, copies the reply into arrayList and
 * the adapter's own list, then calls updatePrice. It runs on create when online, and again on
 * resume whenever the shared FeatureFlags.reloadCart flag is set. Row taps and long presses go
 * through changeQuantity, which sends the new quantity and hands the reply to CartUpdateCallback.
 * The bottom button opens DeliveryOptionActivity for a logged-in user with a non-empty list.
 */
package com.pelrerio.shoppingapp.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.cart.delivery.CartUpdateCallback;
import app.cart.adapter.CartItemsAdapter;
import app.listener.ItemClickListener;
import app.network.ApiClient;
import app.network.ItemCallback;
import app.placepicker.FeatureFlags;
import app.cart.model.CartItem;
import app.product.callback.model.cart.CartItemsResponse;
import app.util.DialogUtils;
import app.util.PrefsManager;

import com.pelrerio.shopperzIndia.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class FragmentCart extends BaseActivity implements ItemClickListener,  View.OnClickListener {
    /**
     * Holds the last cart fetched from the server; it starts empty and is replaced, not appended
     * to, on each successful non-empty load.
     */
    public ArrayList<CartItem> arrayList;
    public CartItemsAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cart);

        arrayList = new ArrayList<>();

        ((TextView) findViewById( R.id.txtHeader)).setText("My Cart");
        ((ImageView) findViewById(R.id.imgCart)).setVisibility(View.GONE);
        ((RecyclerView) findViewById(R.id.recyclerview)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        Intrinsics.checkNotNull(this);
        adapter = new CartItemsAdapter(this, getCartItems(), this);
        ((RecyclerView) findViewById(R.id.recyclerview)).setAdapter(getAdapter());
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener( this);
        ((AppCompatButton) findViewById(R.id.txtAdditem)).setOnClickListener( this);

        if (DialogUtils.isNetworkAvailable(this)) {
            loadCart();
        } else {
            showWarningToast(getResources().getString(R.string.no_internet));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one request to refresh triggers only one fetch,
        // even across later resumes.
        if (FeatureFlags.reloadCart) {
            FeatureFlags.reloadCart = false;
            loadCart();
        }
    }

    /**
     * Sends the row's quantity plus or minus one: type "SUB" decrements and any other value
     * increments, so a quantity of 1 with "SUB" sends 0. The request uses the "ADD" action with
     * the absolute new quantity, and the row position travels with it to the callback.
     */
    public final void changeQuantity(CartItem cartItem, int position, String type) {
        // The hidden view is shown for the duration of the update; this method hides it again only
        // on the offline path.
        findViewById(R.id.hiddenView).setVisibility(View.VISIBLE);
        int quantity = cartItem.getQuantity();
        if (type.equals("SUB")) {
            quantity--;
        } else {
            quantity++;
        }

        String userId = PrefsManager.getInstance().preferences.getString("USERID", "");
        int productId = cartItem.getProductId();
        if (!DialogUtils.isNetworkAvailable(this)) {
            findViewById(R.id.hiddenView).setVisibility(View.GONE);
            showWarningToast(getResources().getString(R.string.no_internet));
        } else {
            setLoaderVisible(true);
            ApiClient.updateCart(userId, quantity, productId, "ADD", new CartUpdateCallback(this, position, quantity));
        }
    }


    public final void loadCart() {
        setLoaderVisible(true);
        ApiClient.fetchCart(PrefsManager.getInstance().preferences.getString("USERID", ""), new ItemCallback() {
            @Override
            public void onItemAction(Object responseData, int requestId) {
                CartItemsResponse cartResponse = (CartItemsResponse)responseData;
                setLoaderVisible(false);
                Intrinsics.checkNotNull(cartResponse);
                // A failed response only hides the loader, and an empty cart only shows the
                // no-data text, so in both cases the list and total keep what they showed before.
                if (cartResponse.isSuccess()) {
                    if (cartResponse.getData() != null && cartResponse.getData().size() > 0) {
                        ((TextView)findViewById(R.id.txtNoData)).setVisibility(View.GONE);
                        FragmentCart.this.arrayList = cartResponse.getData();
                        CartItemsAdapter cartItemsAdapter = getAdapter();
                        // The adapter's own list object is cleared and refilled from the new data
                        // rather than replaced.
                        cartItemsAdapter.items.clear();
                        cartItemsAdapter.items.addAll(getCartItems());
                        cartItemsAdapter.notifyDataSetChanged();
                        updatePrice(getCartItems());
                    } else {
                        ((TextView)findViewById(R.id.txtNoData)).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStatusChange(String message, int responseCode, int requestId) {
                setLoaderVisible(false);
                showWarningToast(message);
            }
        });
    }

    @Override
    public void onItemClick(CartItem data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        changeQuantity(data, position, "ADD");
    }

    @Override
    public void onItemLongClick(CartItem data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        changeQuantity(data, position, "SUB");
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.txtAdditem:
                if(!loggedIn) {
                    showAuthDialog();
                } else {
                    // With no rows there is nothing to deliver, so the tap is ignored.
                    if (getAdapter().getItemCount() == 0) return;
                    startActivity(new Intent(FragmentCart.this, DeliveryOptionActivity.class));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sums price times quantity over the list and shows it with at most two decimals, dropping
     * trailing zeros: two items at 49.5 plus one at 10 gives 109.0, shown as "Rs 109". A zero
     * total, including an empty list, hides the bottom bar.
     */
    public final void updatePrice(ArrayList<CartItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        double price = 0.0D;
        if (arrayList.size() > 0) {
            Iterator<CartItem> iterator = arrayList.iterator();

            while (iterator.hasNext()) {
                CartItem cartItem = iterator.next();
                double result = cartItem.getPrice() * cartItem.getQuantity();
                price = price + result;
            }
        }

        ((TextView)findViewById(R.id.txtPrice)).setText(Intrinsics.stringPlus("Rs ", (new DecimalFormat("#.##")).format(price)));
        ((RelativeLayout) findViewById(R.id.rlBottom)).setVisibility((price == 0.0D || price == 0.0D) ? View.GONE: View.VISIBLE);
    }

    public final CartItemsAdapter getAdapter() {
        CartItemsAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        } else {
            // The call throws an UninitializedPropertyAccessException naming the field, so the
            // following throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }


    public final ArrayList<CartItem> getCartItems() {
        ArrayList<CartItem> arrayList = this.arrayList;
        if (arrayList != null) {
            return arrayList;
        } else {
            // As in getAdapter, a null list throws rather than returning null, which is why
            // arrayList is assigned at the top of onCreate.
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }
    }
}
