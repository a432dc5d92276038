// Stand-in for Play services' com.google.android.gms.location.LocationSettingsRequest: the location requests
// whose settings are checked. Plain stand-in: it reaches no Google service; the check answers from whether GPS
// is on, so the requests are not kept.
package com.google.android.gms.location;

import java.util.Collection;

public final class LocationSettingsRequest {

    public static final class Builder {
        public Builder addAllLocationRequests(Collection<LocationRequest> requests) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
