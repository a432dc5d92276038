package app.favourite;

import android.view.View;

import com.pelrerio.shoppingapp.dashboard.EditProfileActivity;

import e.b.c.q;

/**
 * Bottom-sheet option that asks for camera and storage permissions, then hands off to
 * PickImagePermissionHandler.
 */
public final class CameraPermissionClickListener implements View.OnClickListener {
    public final f.e.a.c.g.b bottomSheet;
    public final EditProfileActivity activity;

    public final void requestCameraPermissions(View view) {
        q mBottomSheetDialog2 = bottomSheet;
        EditProfileActivity this_ = this.activity;
        int VIEW_PROFILE = EditProfileActivity.defaultCode;
        // Dismissed before the request, so the sheet is closed whatever the outcome.
        mBottomSheetDialog2.dismiss();
        f.f.a.b permissionListener = new PickImagePermissionHandler(this_);
        f.f.a.c.b builder = f.f.a.c.b(this_);
        f.f.a.c.b permissionRequestBuilder = builder;
        permissionRequestBuilder.a_3 = permissionListener;
        permissionRequestBuilder.c = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
        // CAMERA is added here; the gallery option asks only for the two storage permissions.
        permissionRequestBuilder.b = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        permissionRequestBuilder.a();
    }

    public CameraPermissionClickListener(f.e.a.c.g.b bottomSheetDialog, EditProfileActivity editProfileActivity) {
        this.bottomSheet = bottomSheetDialog;
        this.activity = editProfileActivity;
    }

    public void onClick(View view) {
        this.requestCameraPermissions(view);
    }
}
