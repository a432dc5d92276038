/*
 * Dialog button that starts its stored intent from the permission activity for a result under
 * request code 30. The result comes back to that activity's onActivityResult with that code.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;

import com.gun0912.tedpermission.TedPermissionActivity;

public class ActivityStartClickListener implements DialogInterface.OnClickListener {

    public final TedPermissionActivity activity;
    public final Intent intent;

    public ActivityStartClickListener(TedPermissionActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TedPermissionActivity activity = this.activity;
        activity.startActivityForResult(intent, 30);
    }
}
