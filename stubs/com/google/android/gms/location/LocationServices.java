// Stand-in for Play services' com.google.android.gms.location.LocationServices: hands out the location
// clients. Plain stand-in: it reaches no Google service; the clients answer from the framework LocationManager.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public final class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
