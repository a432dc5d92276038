/*
 * Shows the splash layout, initialises Firebase and enables messaging auto-init. When online, it
 * requests the Firebase instance id and hands completion to a SplashTokenListener built with this
 * activity. When offline, it shows a no-internet alert instead and starts no request.
 */
package com.pelrerio.shoppingapp.prelogin;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelrerio.shopperzIndia.R;

import app.prelogin.callbacks.SplashTokenListener;
import app.util.DialogUtils;

public final class SplashActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        Log.e("build : ", "storefront com.example.storefront");
        if(DialogUtils.isNetworkAvailable(this)) {
            // What follows the splash depends on the listener, since this class starts no further
            // screen itself.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new SplashTokenListener(this));
        } else {
            DialogUtils.showAlert(SplashActivity.this, "No Internet!", "No internet connection available");
        }
    }
}
