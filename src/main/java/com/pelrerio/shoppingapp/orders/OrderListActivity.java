/*
 * Shows the signed-in user's orders in a vertical list. onCreate binds an OrderListAdapter that
 * starts empty. When online, it reads the stored user id, shows the loader and enqueues the
 * order-list request with an OrderListCallback that is given this activity. The back icon leaves
 * the screen and the cart icon opens the cart.
 */
package com.pelrerio.shoppingapp.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.FragmentCart;

import app.base.BaseActivity;
import app.network.ApiCallbackWrapper;
import app.network.ApiClient;
import app.orders.OrderListCallback;
import app.orders.adapter.OrderListAdapter;
import app.util.DialogUtils;
import app.util.PrefsManager;

import java.util.ArrayList;

public final class OrderListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts with an empty list and is public, so it can be reached from code holding this
     * activity, which the callback receives.
     */
    public OrderListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_with_back);
        ((TextView) findViewById(R.id.txtHeader)).setText("My Orders");
        ((RecyclerView) findViewById(R.id.listRecyclerview)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        OrderListAdapter orderListAdapter = new OrderListAdapter(this, new ArrayList<>());
        this.adapter = orderListAdapter;
        ((RecyclerView) findViewById(R.id.listRecyclerview)).setAdapter(this.adapter);
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imgCart)).setOnClickListener(this);
        if(DialogUtils.isNetworkAvailable(this)) {
            // Falls back to an empty string when no USERID is stored, and the request is still
            // sent.
            String userId = PrefsManager.getInstance().preferences.getString("USERID", "");
            setLoaderVisible(true);
            OrderListCallback serviceCallback = new OrderListCallback(this);
            ApiClient.createApi().getOrderList(userId).enqueue(new ApiCallbackWrapper<>(serviceCallback, 0));
        } else {
            // When offline, the list stays empty and only a toast is shown.
            showWarningToast(getResources().getString(R.string.no_internet));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.imgCart) {
            Intent intent = new Intent(this, FragmentCart.class);
            startActivity(intent);
        }
    }

}
