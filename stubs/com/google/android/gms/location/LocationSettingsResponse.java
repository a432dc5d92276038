// Stand-in for Play services' com.google.android.gms.location.LocationSettingsResponse: the answer of a
// settings check that passed. Plain stand-in: it reaches no Google service.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
