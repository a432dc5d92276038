/*
 * Opens a page inside the app: the header shows the intent's "title" extra, the WebView loads the
 * "url" extra appended to a fixed base address, and the back image closes the screen.
 */
package com.pelrerio.shoppingapp.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrerio.shopperzIndia.R;

public final class WebviewActivity extends AppCompatActivity implements View.OnClickListener {

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.txtHeader)).setText(this.getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.webview)).loadUrl("https://catalog.example/" + this.getIntent().getStringExtra("url"));
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(this);
    }

    @Override 
    public void onClick(View v) {
        // Only the back image is registered with this listener.
        if (v.getId() == R.id.imgBack) {
            this.onBackPressed();
        }
    }
}
