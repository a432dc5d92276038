package app.favourite;

import com.pelrerio.shoppingapp.dashboard.EditProfileActivity;

import app.camera.CameraCapture;
import app.camera.config.ImagePickerConfig;

import java.util.List;

/**
 * Handles the permission result for the camera option; a() runs on grant and starts a capture.
 */
public final class PickImagePermissionHandler implements f.f.a.b {
    public final EditProfileActivity activity;

    @Override
    public void b(List<String> deniedPermissions) {
    }

    // Builds the capture configuration and starts the camera once permissions are granted.
    @Override
    public void a() {
        EditProfileActivity this_ = this.activity;
        ImagePickerConfig imagePickerConfig = new ImagePickerConfig();
        imagePickerConfig.allowCamera = true;
        imagePickerConfig.mode = 0;
        imagePickerConfig.folderName = "pics";
        long time = System.currentTimeMillis();
        // The time-based name keeps each capture distinct, unless two captures start in the same
        // millisecond.
        String fname = "ali_" + time;
        ImagePickerConfig config = imagePickerConfig;
        if (fname != null) {
            config.fileName = fname;
        }

        config.setFormat("jpeg");
        // Quality 60 and a 1000-pixel width limit the size of the saved image.
        config.quality = 60;
        config.maxWidth = 1000;
        config.activity = this.activity;
        config.context = imagePickerConfig.activity.getApplicationContext();
        config.maxCount = 1;

        // Kept on the activity, and read back from there just below.
        this_.camera = new CameraCapture(config, null);

        try {
            CameraCapture camera = this.activity.camera;
            camera.takePicture();

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public PickImagePermissionHandler(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }


}
