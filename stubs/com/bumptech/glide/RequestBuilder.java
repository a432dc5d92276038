// Stand-in for Glide's com.bumptech.glide.RequestBuilder. It fetches nothing: into() shows the placeholder, then
// the decoded bitmap when the model is a readable local file path (or a file:// URI), or the drawable when it is
// an existing resource id, else the error drawable.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class RequestBuilder<TranscodeType> {
    private final Object model;
    private int placeholderId;
    private int errorId;

    RequestBuilder(Object model) {
        this.model = model;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        if (options.getPlaceholderId() != 0) {
            placeholderId = options.getPlaceholderId();
        }
        if (options.getErrorId() != 0) {
            errorId = options.getErrorId();
        }
        return this;
    }

    public void into(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        Drawable resource = model instanceof Integer ? resourceDrawable(view.getContext(), (Integer) model) : null;
        Bitmap bitmap = decode();
        if (resource != null) {
            view.setImageDrawable(resource);
        } else if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        }
    }

    private static Drawable resourceDrawable(Context context, int id) {
        try {
            return context.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private Bitmap decode() {
        if (!(model instanceof String) || ((String) model).isEmpty()) {
            return null;
        }
        String path = (String) model;
        if (path.startsWith("file:")) {
            path = Uri.parse(path).getPath();
        }
        if (path == null || !path.startsWith("/")) {
            return null;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
