/*
 * Permission callback that, when permission is granted, configures a CameraCapture for the signup
 * activity, stores it in the activity's camera field and starts a capture. A denial does nothing.
 */
package app.prelogin.callbacks;

import com.pelrerio.shoppingapp.prelogin.FullSignupOption;

import app.camera.CameraCapture;
import app.permission.PermissionListener;

import java.util.List;

public final class ImagePickerPermission implements PermissionListener {
    public final FullSignupOption signupOption;

    public ImagePickerPermission(FullSignupOption signupOption) {
        this.signupOption = signupOption;
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        // Nothing to do when the permissions are denied
    }

    @Override
    public void onPermissionGranted() {
        FullSignupOption fullSignupOption = this.signupOption;
        // A fresh config is built for each grant, so no settings carry over from earlier captures.
        final CameraCapture.ImagePickerConfig cameraConfig = new CameraCapture.ImagePickerConfig();
        cameraConfig.isSaveImage = true;
        cameraConfig.requestCode = 0;
        cameraConfig.storageName = "pics";
        // The current millisecond count is appended, which gives each capture a distinct name
        // unless two captures run within the same millisecond.
        String imageName = "photo_" + System.currentTimeMillis();
        if (imageName != null) {
            cameraConfig.imageName = imageName;
        }
        final String imageFormat = "jpeg";
        cameraConfig.setImageFormat(imageFormat);
        cameraConfig.compressLevel = 60;
        cameraConfig.imageSize = 1000;
        cameraConfig.activity = fullSignupOption;
        cameraConfig.context = fullSignupOption.getApplicationContext();
        cameraConfig.imageQuality = 1;
        // The new capture replaces any earlier one held by the activity, and it is stored before
        // capture() runs.
        fullSignupOption.camera = new CameraCapture(cameraConfig, null);
        try {
            CameraCapture cameraCapture = fullSignupOption.camera;
            // A capture failure is printed and reported to the user.
            cameraCapture.capture();
        } catch (Exception e) {
            e.printStackTrace();
            fullSignupOption.showWarningToast("Could not open the camera");
        }
    }
}
