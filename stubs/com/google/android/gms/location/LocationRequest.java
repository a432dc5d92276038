// Stand-in for Play services' com.google.android.gms.location.LocationRequest: the accuracy and intervals
// asked for. Plain stand-in: it reaches no Google service, and the settings check answers from whether GPS is
// on, so the values are not kept.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        // This stub accepts any priority, while Play services rejects unknown ones with
        // IllegalArgumentException.
        return this;
    }

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
