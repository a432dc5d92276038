/*
 * Dialog button that opens this app's system details screen for a result under request code 2000.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gun0912.tedpermission.TedPermissionActivity;

public class SettingsClickListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        TedPermissionActivity activity = this.activity;
        // The package URI is built from getPackageName(), so it always names the running app.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + activity.getPackageName()));

        activity.startActivityForResult(intent, 2000);
    }

    public SettingsClickListener(TedPermissionActivity activity) {
        this.activity = activity;
    }
}
