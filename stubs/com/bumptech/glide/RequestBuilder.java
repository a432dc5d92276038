// Stand-in for Glide's com.bumptech.glide.RequestBuilder. It fetches nothing: into() shows the placeholder, then
// the decoded bitmap when the model is a readable local file path (or a file:// URI), else the error drawable.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class RequestBuilder<TranscodeType> {
    private final String model;
    private int placeholderId;
    private int errorId;

    RequestBuilder(String model) {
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
        // This stub decodes on the calling thread, so the bitmap is set before into returns. Glide
        // loads in the background and sets the image later.
        Bitmap bitmap = decode();
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        }
    }

    private Bitmap decode() {
        if (model == null) {
            return null;
        }
        String path = model;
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
