/*
 * Shows a static FAQ screen from its layout, titles the shared header bar, hides the cart icon and
 * wires the back icon to return to the previous screen.
 */
package com.pelrerio.shoppingapp.faq;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrerio.shopperzIndia.R;

import app.base.BaseActivity;

public final class FAQActivity extends BaseActivity implements View.OnClickListener{
    @Override
    public void onClick(View view) {
        // The back icon is the only view registered with this listener, so any other id is
        // ignored.
        if(view.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ((TextView) findViewById(R.id.txtHeader)).setText("FAQs");
        ((ImageView) findViewById(R.id.imgCart)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(this);
    }
}
