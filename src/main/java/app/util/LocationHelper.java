/*
 * Prepares, per instance, what a location settings check needs: a settings client for the context
 * and a high-accuracy update request wrapped in a LocationSettingsRequest. LocationFailureListener
 * reads context from this helper to show its dialog or toast. SettingsCallback is the hook through
 * which LocationSuccessListener reports a passed check.
 */
package app.util;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import java.util.ArrayList;

public class LocationHelper {
    public Context context;
    public SettingsClient settingsClient;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationManager locationManager;
    public LocationRequest locationRequest;

    public LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        settingsClient = LocationServices.getSettingsClient(context);

        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 10 s interval
        locationRequest.setInterval(10000L);
        // explicit fastest interval of 5 s
        locationRequest.setFastestInterval(5000L);
        ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
        if (locationRequest != null) {
            locationRequestList.add(locationRequest);
        }

        locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestList).build();
    }

    /**
     * Receives the settings outcome; LocationSuccessListener only ever passes true, and a true
     * outcome is the only one reported through this callback.
     */
    public interface SettingsCallback {
        void onSettingsResult(boolean isSettingOn);
    }

}
