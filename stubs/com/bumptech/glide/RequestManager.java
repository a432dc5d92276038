// Stand-in for Glide's com.bumptech.glide.RequestManager: starts a load of a model (see RequestBuilder).
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

public class RequestManager {
    public RequestBuilder<Drawable> load(String string) {
        return new RequestBuilder<>(string);
    }
}
