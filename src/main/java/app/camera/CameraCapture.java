/*
 * Points the system camera at an output file under the app's pictures folder, named from config,
 * and later replaces that file with a smaller copy. capture() must run first: it fixes the file
 * path and clears any earlier result. Once the camera returns, getCameraBitmapPath() decodes,
 * scales and re-encodes the file a single time, then keeps returning the cached path.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the system camera into a file of the app, then scales it down and
 * re-compresses it in place. The photo comes back to config.activity's onActivityResult with
 * config.requestCode; getCameraBitmapPath() then gives the file's path.
 */
public class CameraCapture {

    /** What to capture and where to keep it. */
    public static class ImagePickerConfig {
        public boolean isSaveImage;
        /**
         * Handed to startActivityForResult, so the camera's result comes back to the activity
         * under this code.
         */
        public int requestCode;
        /** Folder under the app's pictures folder. */
        public String storageName;
        /** File name without extension. */
        public String imageName;
        /**
         * Used both as the file extension and, through compressFormat(), as the encoding. The name
         * keeps its case, but the choice of encoding ignores case.
         */
        public String imageFormat = "jpeg";
        /**
         * Quality passed to Bitmap.compress, from 0 to 100; PNG is lossless and ignores it.
         */
        public int compressLevel = 100;
        /** Longest side in pixels after scaling. */
        public int imageSize;
        public Activity activity;
        public Context context;
        public int imageQuality;

        public void setImageFormat(String imageFormat) {
            this.imageFormat = imageFormat;
        }
    }

    public final ImagePickerConfig config;
    private String filePath;
    /**
     * Caches the finished result, so the file, which is overwritten in place, is scaled at most
     * once per capture.
     */
    private String bitmapPath;

    /** The second argument is unused (always null). */
    public CameraCapture(ImagePickerConfig config, Object unused) {
        this.config = config;
    }

    public void capture() {
        File root = config.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, and the photo then
        // goes under the internal files folder.
        File dir = new File(root != null ? root : config.context.getFilesDir(), config.storageName);
        dir.mkdirs();
        File file = new File(dir, config.imageName + "." + config.imageFormat);
        filePath = file.getAbsolutePath();
        bitmapPath = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        config.activity.startActivityForResult(intent, config.requestCode);
    }

    /** Path of the scaled photo, or null when nothing was captured. */
    public String getCameraBitmapPath() {
        if (bitmapPath != null || filePath == null) {
            return bitmapPath;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // Null when the file is missing or is not an image, as after a cancelled capture;
        // bitmapPath stays null, so a later call tries again.
        if (bitmap == null) {
            return null;
        }
        // The scale makes the longer side equal imageSize but never exceeds 1. A 4000x3000 photo
        // with imageSize 1024 gives 1024/4000 = 0.256, about 1024x768. An 800x600 photo gives
        // 1.28, which is capped to 1, so it keeps its size.
        float scale = Math.min(1f, (float) config.imageSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Writes the scaled copy over the camera's original file.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            result.compress(compressFormat(), config.compressLevel, out);
        } catch (IOException e) {
            return null;
        }
        bitmapPath = filePath;
        return bitmapPath;
    }

    private Bitmap.CompressFormat compressFormat() {
        switch (config.imageFormat.toLowerCase()) {
            case "png": return Bitmap.CompressFormat.PNG;
            case "webp": return Bitmap.CompressFormat.WEBP;
            default: return Bitmap.CompressFormat.JPEG;
        }
    }
}
