/*
 * Click handler for the gallery option of the photo bottom sheet: it closes the sheet and asks
 * through PermissionRequest for external-storage read and write permissions.
 * OpenDocumentPermissionHandler is the listener, so a grant opens the image document picker. It
 * follows the same steps as CameraPermissionClickListener, except that camera permission is not
 * requested and the picker takes the place of the capture.
 */
package app.favourite;

import android.view.View;

import com.pelrerio.shoppingapp.dashboard.EditProfileActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.permission.PermissionListener;
import app.permission.PermissionRequest;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    public final EditProfileActivity activity;

    public final void requestStoragePermissions(View view) {
        EditProfileActivity this_ = this.activity;
        // The sheet is dismissed before the request, so it is already closed whatever the
        // permission outcome.
        bottomSheet.dismiss();
        PermissionListener permissionListener = new OpenDocumentPermissionHandler(this_);
        PermissionRequest.PermissionRequestBuilder permissionRequestBuilder = PermissionRequest.create(this_);
        permissionRequestBuilder.permissionListener = permissionListener;
        permissionRequestBuilder.denyMessage = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
        permissionRequestBuilder.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        permissionRequestBuilder.request();
    }

    public StoragePermissionClickListener(BottomSheetDialog bottomSheet, EditProfileActivity activity) {
        this.bottomSheet = bottomSheet;
        this.activity = activity;
    }

    public void onClick(View view) {
        this.requestStoragePermissions(view);
    }
}
