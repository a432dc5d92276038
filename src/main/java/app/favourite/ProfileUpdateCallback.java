/*
 * Network callback for saving the edited profile; it hides the loader in every case. On success,
 * it shows the server message and stores the first returned user record through PrefsManager, so
 * the locally saved profile matches the one just saved. On failure or a status change, it shows
 * the message as a warning instead.
 */
package app.favourite;

import app.model.SignUpResponse;
import app.model.UserData;

import app.network.ItemCallback;

import app.util.PrefsManager;

import com.pelrerio.shoppingapp.dashboard.EditProfileActivity;

public final class ProfileUpdateCallback implements ItemCallback {
    public final EditProfileActivity activity;

    public void onItemAction(Object response, int value) {
        SignUpResponse data = (SignUpResponse)response;
        this.activity.setLoaderVisible(false);
        if (data.isSuccess()) {
            this.activity.showInfoToast(data.getMessage());
            PrefsManager.getInstance().saveUserProfile((UserData)data.getData().get(0));

        } else {
            this.activity.showWarningToast(data.getMessage());
        }

    }

    public void onStatusChange(String message, int value, int value2) {
        this.activity.setLoaderVisible(false);
        this.activity.showWarningToast(message);
    }

    public ProfileUpdateCallback(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }


}
