/*
 * Reports whether a single permission is denied. The overlay permission is judged by
 * canDrawOverlays and counts as granted below M, while every other permission goes through
 * checkSelfPermission.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public abstract class PermissionUtils {

    public static boolean isDenied(Context context, String permission) {
        boolean granted;
        // The overlay permission is granted in settings, not by a runtime grant, so
        // checkSelfPermission does not reflect it.
        if (permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
                granted = Settings.canDrawOverlays(context);
            } else {
                granted = true;
            }
        } else {
            granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }

        return !granted;
    }
}
