/*
 * Dialog button that asks the system for the stored permissions under request code 10. The answer
 * reaches the activity's onRequestPermissionsResult with that code.
 */
package app.permission;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.List;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;
    public final List permissions;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TedPermissionActivity activity = this.activity;
        List permissions = this.permissions;

        // The list is raw, so toArray needs a cast, and any non-String element would fail when
        // copied into the String array.
        ActivityCompat.requestPermissions(activity, (String[]) permissions.toArray(new String[permissions.size()]), 10);
    }

    public PermissionRequestClickListener(TedPermissionActivity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }
}
