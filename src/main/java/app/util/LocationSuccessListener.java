package app.util;

/**
 * Reports the settings as on. If no callback was given, the result is dropped.
 */
public final class LocationSuccessListener implements f.e.a.b.l.h_2 {
    public final LocationHelper.SettingsCallback callback;

    @Override
    public final void c(Object result) {
        LocationHelper.SettingsCallback settingsCallback = this.callback;
        if (settingsCallback != null) {
            settingsCallback.onSettingsResult(true);
        }
    }

    public LocationSuccessListener(LocationHelper.SettingsCallback settingsCallback) {
        this.callback = settingsCallback;
    }
}
