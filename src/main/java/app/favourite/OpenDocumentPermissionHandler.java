/*
 * Permission handler for the gallery option. On a grant, it fires an OPEN_DOCUMENT intent limited
 * to image types, and the chosen image returns to EditProfileActivity's onActivityResult with
 * request code 3000. A denial does nothing here.
 */
package app.favourite;

import android.content.Intent;

import com.pelrerio.shoppingapp.dashboard.EditProfileActivity;

import app.permission.PermissionListener;

import java.util.List;

public final class OpenDocumentPermissionHandler implements PermissionListener {
    public final EditProfileActivity activity;

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
    }

    @Override
    public void onPermissionGranted() {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.setType("image/*");
        this.activity.startActivityForResult(intent, 3000);
    }

    public OpenDocumentPermissionHandler(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }


}
