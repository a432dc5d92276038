/*
 * Reports a passed location settings check by calling the callback with true, and does nothing
 * when the callback is null; the result object is ignored.
 */
package app.util;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationSuccessListener implements OnSuccessListener<Object> {
    public final LocationHelper.SettingsCallback callback;

    @Override
    public final void onSuccess(Object result) {
        LocationHelper.SettingsCallback settingsCallback = this.callback;
        if (settingsCallback != null) {
            settingsCallback.onSettingsResult(true);
        }
    }

    public LocationSuccessListener(LocationHelper.SettingsCallback settingsCallback) {
        this.callback = settingsCallback;
    }
}
