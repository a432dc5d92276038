package app.prelogin.callbacks;

import android.view.View;

import com.pelrerio.shoppingapp.prelogin.FullSignupOption;

import e.b.c.q;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final f.e.a.c.g.b bottomSheetDialog;
    public final FullSignupOption signupOption;

    public CameraPermissionClickListener(f.e.a.c.g.b bottomSheetDialog, FullSignupOption signupOption) {
        this.bottomSheetDialog = bottomSheetDialog;
        this.signupOption = signupOption;
    }

    /**
     * The sheet closes first, then storage and camera permissions are requested. A grant calls
     * ImagePickerPermission.a(), and a denial calls its empty b().
     */
    @Override public final void onClick(View view) {
        q bottomSheetDialog = this.bottomSheetDialog;
        FullSignupOption signupOption = this.signupOption;
        bottomSheetDialog.dismiss();
        f.f.a.b imagePickerPermission = new ImagePickerPermission(signupOption);
        f.f.a.c.b permissionRequestBuilder = f.f.a.c.b(signupOption);
        permissionRequestBuilder.a_3 = imagePickerPermission;
        // Shown when permission is refused. It points the user to the system permission settings.
        String denyMessage = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
        permissionRequestBuilder.c = denyMessage;
        permissionRequestBuilder.b =
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        permissionRequestBuilder.a();
    }
}
