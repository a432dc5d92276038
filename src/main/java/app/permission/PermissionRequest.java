/*
 * Entry point for runtime permission requests. create returns a builder, and request checks that a
 * listener and permissions are set. Below Android M it reports success at once. Otherwise it puts
 * the settings into an intent for TedPermissionActivity, pushes the listener onto that activity's
 * shared static stack and starts it. It then marks each permission as already asked in the
 * PREFS_NAME_PERMISSION preferences.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.gun0912.tedpermission.TedPermissionActivity;

import app.common.ArrayUtils;

import java.util.ArrayDeque;

public class PermissionRequest extends PermissionUtils {

    public static final String TAG = "c";

    public static PermissionRequestBuilder create(Context context) {
        return new PermissionRequestBuilder(context);
    }

    public static class PermissionRequestBuilder extends PermissionBuilderBase<PermissionRequestBuilder> {

        public PermissionRequestBuilder(Context context) {
            super(context);
        }

        /**
         * Same as request.
         */
        public void check() {
            request();
        }

        public void request() {

            // The listener is checked before the permissions, so a builder missing both reports
            // the listener.
            if (permissionListener == null) {
                throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
            }

            if (ArrayUtils.isEmpty(permissions)) {
                throw new IllegalArgumentException("You must setPermissions() on TedPermission");
            }

            // Before M, permissions are granted at install, so the listener hears success without
            // any check, including for SYSTEM_ALERT_WINDOW.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                permissionListener.onPermissionGranted();
            } else {
                Intent intent = new Intent(context, TedPermissionActivity.class);
                intent.putExtra("permissions", permissions);
                // The rationale title and message, deny title and settings button text are always
                // sent as null; only the deny message comes from the builder.
                intent.putExtra("rationale_title", (CharSequence) null);
                intent.putExtra("rationale_message", (CharSequence) null);
                intent.putExtra("deny_title", (CharSequence) null);
                intent.putExtra("deny_message", denyMessage);
                intent.putExtra("package_name", context.getPackageName());
                intent.putExtra("setting_button", true);
                intent.putExtra("denied_dialog_close_text", closeText);
                intent.putExtra("rationale_confirm_text", confirmText);
                intent.putExtra("setting_button_text", (CharSequence) null);
                intent.putExtra("screen_orientation", screenOrientation);

                // NEW_TASK lets a non-Activity context start the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

                // The permission activity picks up the listener from this shared stack
                if (TedPermissionActivity.permissionListenerStack == null) {
                    TedPermissionActivity.permissionListenerStack = new ArrayDeque<>();
                }
                // The activity has no other path to the listener, so it must be pushed before
                // startActivity; each request pushes one more entry.
                TedPermissionActivity.permissionListenerStack.push(permissionListener);

                context.startActivity(intent);

                // Written right after starting the activity, whatever the user later answers. For
                // CAMERA, the key IS_FIRST_REQUEST_android.permission.CAMERA is set to false.
                for (String permission : permissions) {
                    context.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE).edit()
                            .putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
                }
            }
        }
    }
}
