/*
 * Permission callback that, once storage access is granted, opens the system document picker
 * filtered to images.
 */
package app.prelogin.callbacks;

import android.content.Intent;

import com.pelrerio.shoppingapp.prelogin.FullSignupOption;

import java.util.List;

import app.permission.PermissionListener;

public final class DocumentPickerPermission implements PermissionListener {
    public final FullSignupOption signupOption;

    public DocumentPickerPermission(FullSignupOption signupOption) {
        this.signupOption = signupOption;
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        // Nothing to do when the permissions are denied
    }

    @Override
    public void onPermissionGranted() {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.setType("image/*");
        // The picked image comes back to the activity's onActivityResult with request code 3000. A
        // denial leaves the screen as it is.
        this.signupOption.startActivityForResult(intent, 3000);
    }
}
