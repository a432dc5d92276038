/*
 * Shows one order or invoice as two swipeable tabs, a summary and its item list. onCreate sets up
 * the header and, when online, picks an id from the intent extras and passes it to
 * loadOrderDetails, which shows the loader and enqueues one of two API requests. The response
 * callback hides the loader and checks the result. When the first detail has items, it builds both
 * fragments from that detail and binds them to the ViewPager and TabLayout through
 * OrderPagerAdapter. Failures and unsuccessful responses end in a warning toast.
 */
package com.pelrerio.shoppingapp.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.FragmentCart;

import androidx.fragment.app.FragmentPagerAdapter;

import app.base.BaseActivity;
import app.network.ApiCallbackWrapper;
import app.network.ApiClient;
import app.network.ItemCallback;
import app.orderinfo.OrderInfoFragment;
import app.orderinfo.OrderedItemsFragment;
import app.orders.model.OrderDetailsResponse;
import app.util.DialogUtils;

import java.util.ArrayList;

public final class OrderInfoActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Assigned only inside the response callback, so both stay null until a successful response
     * with items arrives.
     */
    public OrderInfoFragment orderStatusFragment;
    public OrderedItemsFragment orderItemsFragment;

    /**
     * orderId is an order id or an invoice key depending on the invoicekey extra, so the request
     * chosen at the end must match the id chosen in onCreate.
     */
    public final void loadOrderDetails(int orderId) {
        setLoaderVisible(true);
        ItemCallback orderDetailCallback = new ItemCallback() {
            @Override
            public void onItemAction(Object item, int flag) {
                OrderDetailsResponse details = (OrderDetailsResponse) item;
                setLoaderVisible(false);
                // Only the first entry of the details list is used; a successful response with a
                // null or empty list falls through to the warning toast.
                if (details.isSuccess() && details.getDetails()!=null && details.getDetails().size() > 0) {
                    // With no items the method returns after the loader is hidden, leaving the
                    // pager empty and showing no message.
                    if (details.getDetails().get(0).getItems()==null || details.getDetails().get(0).getItems().size() <= 0) {
                        return;
                    }
                    Bundle args = new Bundle();
                    // Both fragments read their data under the same "data" key, one as a single
                    // parcelable and the other as a list.
                    args.putParcelable("data", details.getDetails().get(0));
                    orderStatusFragment = new OrderInfoFragment();
                    orderStatusFragment.setArguments(args);

                    Bundle args1 = new Bundle();
                    args1.putParcelableArrayList("data", details.getDetails().get(0).getItems());
                    orderItemsFragment = new OrderedItemsFragment();
                    orderItemsFragment.setArguments(args1);

                    ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
                    fragmentArrayList.add(orderStatusFragment);
                    fragmentArrayList.add(orderItemsFragment);

                    // List order sets tab order and must match the titles array in
                    // OrderPagerAdapter, with the summary first and the items second.
                    OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(OrderInfoActivity.this, getSupportFragmentManager(), fragmentArrayList);
                    ViewPager viewpager = (ViewPager) findViewById(R.id.viewPager);
                    viewpager.setAdapter(pagerAdapter);
                    TabLayout tabLayout = (TabLayout)findViewById(R.id.tabLayout);
                    tabLayout.setupWithViewPager(viewpager);
                } else {
                    showWarningToast(details.getMessage());
                }
            }

            @Override
            public void onStatusChange(String errorMsg, int flag, int flag2) {
                setLoaderVisible(false);
                showWarningToast(errorMsg);
            }
        };
        (getIntent().getIntExtra("invoicekey", 0) < 0 ? ApiClient.createApi().getOrderDisplay(orderId) : ApiClient.createApi().getInvoiceDisplay(orderId)).enqueue(new ApiCallbackWrapper<>(orderDetailCallback, 0));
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        ((TextView) findViewById(R.id.txtHeader)).setText("Order Details");
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imgCart)).setOnClickListener(this);
        if(DialogUtils.isNetworkAvailable(this)){
            // A negative invoice key means the order id extra is used instead
            loadOrderDetails(
                    getIntent().getIntExtra("invoicekey", 0) < 0 ? this.getIntent().getIntExtra("orderId", 0)
                            : this.getIntent().getIntExtra("invoicekey", 0)

            );
        }
        else {
            showWarningToast(getResources().getString(R.string.no_internet));
        }

    }

    public static final class OrderPagerAdapter extends FragmentPagerAdapter {

        /**
         * Indexed by position in getPageTitle, so the fragment list must hold no more than two
         * entries or a title lookup runs past the array.
         */
        public final String[] titles = new String[] { "SUMMARY", "ITEMS" };
        public ArrayList<Fragment> fragments;

        public OrderPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            fragments = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
