package app.util;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public class LocationHelper {
    public Context context;
    public f.e.a.b.h.h_2 settingsClient;
    public f.e.a.b.h.d_2 settingsRequest;
    public LocationManager locationManager;
    public LocationRequest locationRequest;

    /**
     * context must be an Activity, because LocationFailureListener casts it before showing a toast
     * or starting the resolution intent.
     */
    public LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        f.e.a.b.d.k.a<f.e.a.b.d.k.a.c.c_2> locationApi = f.e.a.b.h.c.a;
        settingsClient = new f.e.a.b.h.h_2(context);

        locationRequest = new LocationRequest();
        locationRequest.m = true;
        locationRequest.b(100);
        // 10 s interval; the fastest interval follows at a sixth of it unless set explicitly
        LocationRequest.c(10000L);
        locationRequest.f_4 = 10000L;
        // h is false on a new request, so g first becomes (long) (10000 / 6.0) = 1666 ms. It is
        // then overwritten with 5000 below.
        if (!locationRequest.h) {
            locationRequest.g = (long) (10000L / 6.0);
        }
        // explicit fastest interval of 5 s
        LocationRequest.c(5000L);
        locationRequest.h = true;
        locationRequest.g = 5000L;
        ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
        if (locationRequest != null) {
            locationRequestList.add(locationRequest);
        }

        // The list holds exactly one request, the one built above.
        settingsRequest = new f.e.a.b.h.d_2(locationRequestList, false, false, null);
    }

    public interface SettingsCallback {
        void onSettingsResult(boolean isSettingOn);
    }

}
