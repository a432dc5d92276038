/*
 * Shows a return's details as one scrolling list whose rows come first from ReturnInfoAdapter and
 * then from ReturnDetailItemsAdapter, joined by a ConcatAdapter. Both adapters start with empty
 * lists held in public fields. When online, onCreate reads the invoicekey extra, shows the loader
 * and enqueues the return-display request with a ReturnOrderDetailCallback that is given this
 * activity.
 */
package com.pelrerio.shoppingapp.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import app.base.BaseActivity;
import app.network.ApiCallbackWrapper;
import app.network.ApiClient;
import app.orders.ReturnOrderDetailCallback;
import app.orders.adapter.ReturnDetailItemsAdapter;
import app.orders.adapter.ReturnInfoAdapter;
import app.network.model.ReturnItem;
import app.network.model.ReturnRecord;
import app.util.DialogUtils;

import java.util.ArrayList;

public final class ReturnOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public so the list contents can be reached through this activity after the request is sent.
     */
    public ReturnInfoAdapter infoAdapter;
    public ReturnDetailItemsAdapter itemsAdapter;
    public ConcatAdapter concatAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_order);
        ArrayList<ReturnRecord> records = new ArrayList<>();
        ReturnInfoAdapter returnInfoAdapter = new ReturnInfoAdapter(records);
        this.infoAdapter = returnInfoAdapter;
        ArrayList<ReturnItem> itemDetails =  new ArrayList<>();
        ReturnDetailItemsAdapter returnDetailItemsAdapter = new ReturnDetailItemsAdapter(itemDetails);
        this.itemsAdapter = returnDetailItemsAdapter;
        // Argument order sets row order, so all info rows are laid out above all item rows.
        ConcatAdapter concat = new ConcatAdapter(this.infoAdapter, this.itemsAdapter);
        this.concatAdapter = concat;

        ((RecyclerView)this.findViewById(R.id.returnRecyclerview)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((RecyclerView)this.findViewById(R.id.returnRecyclerview)).setAdapter(concatAdapter);

        ((TextView) findViewById(R.id.txtHeader)).setText("Return Order");
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(this);
        // When offline, no request is made and no message is shown, so the list stays empty.
        if(DialogUtils.isNetworkAvailable(this)) {
            // A missing extra reads as 0 and is still sent.
            int invoiceKey = this.getIntent().getIntExtra("invoicekey", 0);
            setLoaderVisible(true);
            ReturnOrderDetailCallback serviceCallback = new ReturnOrderDetailCallback(this);
            ApiClient.createApi().getReturnDisplay(invoiceKey).enqueue(new ApiCallbackWrapper<>(serviceCallback, 0));
        }
    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view registered with this listener.
        if (view.getId() == R.id.imgBack) {
            this.onBackPressed();
        }
    }
}
