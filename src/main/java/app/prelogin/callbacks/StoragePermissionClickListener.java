/*
 * Click handler for a bottom-sheet option. It asks for external-storage access and, through
 * DocumentPickerPermission, opens the image document picker when access is granted.
 */
package app.prelogin.callbacks;

import android.view.View;

import com.pelrerio.shoppingapp.prelogin.FullSignupOption;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.permission.PermissionRequest;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;
    public final FullSignupOption signupOption;

    public StoragePermissionClickListener(BottomSheetDialog bottomSheetDialog, FullSignupOption signupOption) {
        this.bottomSheetDialog = bottomSheetDialog;
        this.signupOption = signupOption;
    }

    /**
     * The sheet closes first, then both storage permissions are requested. A grant calls
     * DocumentPickerPermission.onPermissionGranted(); a denial calls its empty onPermissionDenied().
     */
    @Override public final void onClick(View view) {
        bottomSheetDialog.dismiss();
        // The signup activity hosts the request and later receives the picker result.
        PermissionRequest.PermissionRequestBuilder permissionRequestBuilder = PermissionRequest.create(signupOption);
        permissionRequestBuilder.permissionListener = new DocumentPickerPermission(signupOption);
        // This is the same deny message as the camera option uses; it is stored in the builder for
        // the permission flow.
        String denyMessage = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
        permissionRequestBuilder.denyMessage = denyMessage;
        // Only the two storage permissions are asked for here; CameraPermissionClickListener adds
        // CAMERA for the capture path.
        permissionRequestBuilder.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        permissionRequestBuilder.request();
    }
}
