/*
 * Builds a package URI from the activity's packageName field and starts the overlay settings
 * screen for a result under request code 31.
 */
package app.permission;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.gun0912.tedpermission.TedPermissionActivity;

/**
 * Dialog button that opens the draw-over-other-apps settings screen for the package named by
 * activity.packageName.
 */
public class OverlaySettingsClickListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;

    /**
     * The overlay settings action exists from API 23 on; the annotation only quiets the lint check
     * and adds no runtime version guard.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        TedPermissionActivity activity = this.activity;
        // Uses the packageName field filled from the launching intent, not getPackageName().
        Uri packageUri = Uri.fromParts("package", activity.packageName, null);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);

        activity.startActivityForResult(intent, 31);
    }

    public OverlaySettingsClickListener(TedPermissionActivity activity) {
        this.activity = activity;
    }
}
