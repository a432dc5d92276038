/*
 * Shows a static customer service page: it inflates the activity_faq layout, titles the header
 * "Customer Service", hides the header's cart icon and closes on the back arrow.
 */
package com.pelrerio.shoppingapp.contactus;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import com.pelrerio.shopperzIndia.R;

import kotlin.jvm.internal.Intrinsics;

public final class ContactusActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ((TextView) findViewById(R.id.txtHeader)).setText("Customer Service");
        ((ImageView) findViewById(R.id.imgCart)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNull(v);
        // Only the back arrow has this listener, so it is the only id handled.
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }


}
