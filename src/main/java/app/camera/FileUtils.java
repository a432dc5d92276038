/*
 * Gives a local path for a picked Uri. A file Uri yields its own path; any other Uri is copied
 * into the app's cache folder. The copy takes the provider's display name when one can be read, or
 * else a time-based name, and any failure to read yields null.
 */
package app.camera;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked document's Uri into a readable local file path.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies the content behind uri into the app's cache folder under its display name and
     * returns that file's path; a file Uri gives its own path. Null when it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "picked_" + System.currentTimeMillis();
        // try-with-resources accepts a null cursor and simply skips closing it.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                // getName drops any folder parts of the display name, so "a/b/photo.jpg" becomes
                // "photo.jpg" and the copy stays inside the cache folder. A later pick with the
                // same name overwrites the earlier copy.
                name = new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException ignored) {
            // No display name: the generated name stays.
        }
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
