/*
 * Activity that does nothing but inflate the activity_main layout as its content view.
 */
package com.pelrerio.shoppingapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrerio.shopperzIndia.R;

public final class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
