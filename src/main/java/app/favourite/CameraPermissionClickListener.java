/*
 * Click handler for the camera option of the photo bottom sheet: it closes the sheet, then asks
 * through PermissionRequest for external-storage read and write permissions plus camera
 * permission. On a grant, PickImagePermissionHandler starts a camera capture for the edit-profile
 * screen. The builder also gets a deny message telling the user to turn the permissions on in
 * settings.
 */
package app.favourite;

import android.view.View;

import com.pelrerio.shoppingapp.dashboard.EditProfileActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.permission.PermissionListener;
import app.permission.PermissionRequest;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    public final EditProfileActivity activity;

    public final void requestCameraPermissions(View view) {
        EditProfileActivity this_ = this.activity;
        // The sheet is dismissed before the request, so it is already closed whatever the
        // permission outcome.
        bottomSheet.dismiss();
        PermissionListener permissionListener = new PickImagePermissionHandler(this_);
        PermissionRequest.PermissionRequestBuilder permissionRequestBuilder = PermissionRequest.create(this_);
        permissionRequestBuilder.permissionListener = permissionListener;
        permissionRequestBuilder.denyMessage = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
        permissionRequestBuilder.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        permissionRequestBuilder.request();
    }

    public CameraPermissionClickListener(BottomSheetDialog bottomSheetDialog, EditProfileActivity editProfileActivity) {
        this.bottomSheet = bottomSheetDialog;
        this.activity = editProfileActivity;
    }

    public void onClick(View view) {
        this.requestCameraPermissions(view);
    }
}
