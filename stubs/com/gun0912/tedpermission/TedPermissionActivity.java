// Stand-in for TedPermission's com.gun0912.tedpermission.TedPermissionActivity, the screen that the app's own
// builder (app.permission.PermissionRequest) starts. It reads the builder's extras, checks the permissions for
// real, asks the system for the missing ones (request code 10), shows the rationale and denied dialogs with
// the app's click listeners in app.permission (overlay 30/31, app settings 2000), and reports once to the
// listener it pops from permissionListenerStack, then finishes.
package com.gun0912.tedpermission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import app.permission.ActivityStartClickListener;
import app.permission.DeniedPermissionClickListener;
import app.permission.DismissLoaderClickListener;
import app.permission.OverlaySettingsClickListener;
import app.permission.PermissionListener;
import app.permission.PermissionRequestClickListener;
import app.permission.PermissionUtils;
import app.permission.SettingsClickListener;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class TedPermissionActivity extends Activity {
    private static final String OVERLAY = Manifest.permission.SYSTEM_ALERT_WINDOW;

    /** Listeners waiting for an answer; PermissionRequest pushes one before it starts this activity. */
    public static Deque<PermissionListener> permissionListenerStack;

    public String packageName;
    private String[] permissions;
    private CharSequence rationaleTitle;
    private CharSequence rationaleMessage;
    private CharSequence denyTitle;
    private CharSequence denyMessage;
    private CharSequence deniedCloseButtonText;
    private CharSequence rationaleConfirmText;
    private CharSequence settingButtonText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        permissions = intent.getStringArrayExtra("permissions");
        rationaleTitle = intent.getCharSequenceExtra("rationale_title");
        rationaleMessage = intent.getCharSequenceExtra("rationale_message");
        denyTitle = intent.getCharSequenceExtra("deny_title");
        denyMessage = intent.getCharSequenceExtra("deny_message");
        packageName = intent.getStringExtra("package_name");
        deniedCloseButtonText = textOr(intent.getCharSequenceExtra("denied_dialog_close_text"), "Close");
        rationaleConfirmText = textOr(intent.getCharSequenceExtra("rationale_confirm_text"), "Confirm");
        settingButtonText = textOr(intent.getCharSequenceExtra("setting_button_text"), "Settings");
        setRequestedOrientation(intent.getIntExtra("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));

        if (overlayDenied()) {
            // Drawing over other apps is granted on a settings screen, not through the system's request.
            Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.fromParts("package", packageName, null));
            if (TextUtils.isEmpty(rationaleMessage)) {
                startActivityForResult(overlayIntent, 30);
            } else {
                dialog(rationaleTitle, rationaleMessage)
                        .setPositiveButton(rationaleConfirmText, new ActivityStartClickListener(this, overlayIntent))
                        .show();
            }
        } else {
            checkPermissions(false);
        }
    }

    /**
     * Reports a grant when nothing is missing. Otherwise asks the system for the missing permissions (after
     * the rationale, when there is one), or, coming back from a settings screen, reports them as denied.
     */
    public void checkPermissions(boolean fromOnActivityResult) {
        List<String> denied = deniedPermissions();
        List<String> toRequest = new ArrayList<>(denied);
        toRequest.remove(OVERLAY);
        if (denied.isEmpty()) {
            permissionResult(null);
        } else if (fromOnActivityResult || toRequest.isEmpty()) {
            permissionResult(denied);
        } else if (TextUtils.isEmpty(rationaleMessage)) {
            requestPermissions(toRequest.toArray(new String[0]), 10);
        } else {
            dialog(rationaleTitle, rationaleMessage)
                    .setPositiveButton(rationaleConfirmText, new PermissionRequestClickListener(this, toRequest))
                    .show();
        }
    }

    /** Tells the listener on top of the stack, once, and closes this screen. Null or empty means granted. */
    public void permissionResult(List<String> deniedPermissions) {
        finish();
        PermissionListener listener = permissionListenerStack.poll();
        if (listener == null) {
            return;
        }
        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(deniedPermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        if (requestCode != 10) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < requested.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(requested[i]);
            }
        }
        if (overlayDenied()) {
            denied.add(OVERLAY);
        }
        if (denied.isEmpty()) {
            permissionResult(null);
        } else if (TextUtils.isEmpty(denyMessage)) {
            permissionResult(denied);
        } else {
            dialog(denyTitle, denyMessage)
                    .setNegativeButton(deniedCloseButtonText, new DeniedPermissionClickListener(this, denied))
                    .setPositiveButton(settingButtonText, new SettingsClickListener(this))
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30) {
            // Back from the overlay screen: while it is still refused, offer that screen again.
            if (overlayDenied() && !TextUtils.isEmpty(denyMessage)) {
                dialog(denyTitle, denyMessage)
                        .setNegativeButton(deniedCloseButtonText, new DismissLoaderClickListener(this))
                        .setPositiveButton(settingButtonText, new OverlaySettingsClickListener(this))
                        .show();
            } else {
                checkPermissions(false);
            }
        } else if (requestCode == 31) {
            checkPermissions(false);
        } else if (requestCode == 2000) {
            checkPermissions(true);
        }
    }

    private List<String> deniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionUtils.isDenied(this, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private boolean overlayDenied() {
        for (String permission : permissions) {
            if (permission.equals(OVERLAY)) {
                return PermissionUtils.isDenied(this, OVERLAY);
            }
        }
        return false;
    }

    private AlertDialog.Builder dialog(CharSequence title, CharSequence message) {
        return new AlertDialog.Builder(this).setCancelable(false).setTitle(title).setMessage(message);
    }

    private static CharSequence textOr(CharSequence text, CharSequence fallback) {
        return TextUtils.isEmpty(text) ? fallback : text;
    }
}
