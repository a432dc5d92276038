package app.permission;

import android.content.DialogInterface;

import com.gun0912.tedpermission.TedPermissionActivity;


/**
 * Dialog button whose only effect is activity.checkPermissions(false). It holds no state apart from the activity.
 */
public class DismissLoaderClickListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;


    @Override
    public void onClick(DialogInterface dialog, int which) {
        TedPermissionActivity activity = this.activity;
        activity.checkPermissions(false);
    }


    public DismissLoaderClickListener(TedPermissionActivity activity) {
        this.activity = activity;
    }
}
