// Stand-in for Glide's com.bumptech.glide.Glide. Plain stand-in: it fetches nothing; a request shows a readable
// local file's bitmap, else its placeholder or error drawable (see RequestBuilder).
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
