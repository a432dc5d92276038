/*
 * Confirmation screen after payment that shows the order number from the launching intent; both
 * the back key and the home button send the user to the dashboard.
 */
package com.pelrerio.shoppingapp.cart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.base.BaseActivity;
import app.util.DialogUtils;

import com.pelrerio.shopperzIndia.R;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never returns to the previous screen.
        DialogUtils.navigateToDashboard(this);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNull(v);
        if (v.getId() == R.id.btnGoToHome) {
            DialogUtils.navigateToDashboard(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.payment_success_activity);
        // A missing extra reads as 0 and is shown as "ORDER ID : #0".
        int orderId = getIntent().getIntExtra("orderId", 0);
        ((TextView) findViewById(R.id.txtPaymentOrder)).setText(Intrinsics.stringPlus("ORDER ID : #", Integer.valueOf(orderId)));
        ((AppCompatButton) findViewById(R.id.btnGoToHome)).setOnClickListener(this);
    }
}
