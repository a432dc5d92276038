/*
 * Set up as the listener by CameraPermissionClickListener for the storage and camera request. The
 * new CameraCapture is stored in the activity's camera field before capture() runs, so the
 * activity holds the same instance that started the capture. Any exception while starting is
 * printed and turned into a warning toast instead of reaching the caller.
 */
package app.favourite;

import com.pelrerio.shoppingapp.dashboard.EditProfileActivity;

import app.camera.CameraCapture;
import app.camera.CameraCapture.ImagePickerConfig;
import app.permission.PermissionListener;

import java.util.List;

/**
 * Handles the permission result for the camera option; onPermissionGranted() runs on grant and starts a capture.
 */
public final class PickImagePermissionHandler implements PermissionListener {
    public final EditProfileActivity activity;

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
    }

    // Builds the capture configuration and starts the camera once permissions are granted.
    @Override
    public void onPermissionGranted() {
        EditProfileActivity this_ = this.activity;
        ImagePickerConfig imagePickerConfig = new ImagePickerConfig();
        imagePickerConfig.isSaveImage = true;
        imagePickerConfig.requestCode = EditProfileActivity.defaultCode;
        imagePickerConfig.storageName = "pics";
        long time = System.currentTimeMillis();
        // The current time in milliseconds is appended to the fixed prefix, so captures made at
        // different moments get different image names.
        String fname = "ali_" + time;
        ImagePickerConfig config = imagePickerConfig;
        if (fname != null) {
            config.imageName = fname;
        }

        config.setImageFormat("jpeg");
        config.compressLevel = 60;
        config.imageSize = 1000;
        config.activity = this.activity;
        // The context comes from the activity assigned just above, so that assignment must come
        // first.
        config.context = imagePickerConfig.activity.getApplicationContext();
        config.imageQuality = 1;

        this_.camera = new CameraCapture(config, null);

        try {
            CameraCapture camera = this.activity.camera;
            camera.capture();

        } catch (Exception exception) {
            exception.printStackTrace();
            this.activity.showWarningToast("Could not open the camera");
        }

    }

    public PickImagePermissionHandler(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }


}
