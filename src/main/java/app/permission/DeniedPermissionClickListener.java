package app.permission;

import android.content.DialogInterface;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.List;

/**
 * Dialog button that passes the denied permissions to activity.permissionResult. The list is fixed when the
 * listener is built and is not re-read at click time.
 */
public class DeniedPermissionClickListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;
    public final List deniedPermissions;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TedPermissionActivity activity = this.activity;
        List deniedPermissions = this.deniedPermissions;
        activity.permissionResult(deniedPermissions);
    }

    public DeniedPermissionClickListener(TedPermissionActivity activity, List deniedPermissions) {
        this.activity = activity;
        this.deniedPermissions = deniedPermissions;
    }
}
