package app.favourite;

import android.view.View;

import com.pelrerio.shoppingapp.dashboard.EditProfileActivity;

import e.b.c.q;

/**
 * Bottom-sheet option for picking an existing image. It asks for storage permissions, then hands
 * off to OpenDocumentPermissionHandler.
 */
public final class StoragePermissionClickListener implements View.OnClickListener {
    public final f.e.a.c.g.b bottomSheet;
    public final EditProfileActivity activity;

    public final void requestStoragePermissions(View view) {
        q mBottomSheetDialog = bottomSheet;
        EditProfileActivity this_ = this.activity;
        int defaultCode = EditProfileActivity.defaultCode;
        // Dismissed before the request, so the sheet is closed whatever the outcome.
        mBottomSheetDialog.dismiss();
        f.f.a.b permissionListener = new OpenDocumentPermissionHandler(this_);
        f.f.a.c.b builder = f.f.a.c.b(this_);
        f.f.a.c.b permissionRequestBuilder = builder;
        permissionRequestBuilder.a_3 = permissionListener;
        permissionRequestBuilder.c = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
        // No camera permission here, unlike the capture option.
        permissionRequestBuilder.b = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        permissionRequestBuilder.a();
    }

    public StoragePermissionClickListener(f.e.a.c.g.b bottomSheet, EditProfileActivity activity) {
        this.bottomSheet = bottomSheet;
        this.activity = activity;
    }

    public void onClick(View view) {
        this.requestStoragePermissions(view);
    }
}
