package app.placepicker;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

public final class MapCameraListener implements GoogleMap.OnCameraIdleListener {
    /**
     * Keeps the place picker activity that this map callback acts on.
     */
    public final PlacePickerActivity activity;

    public MapCameraListener(PlacePickerActivity activity) {
        this.activity = activity;
    }

    /**
     * The point under the camera's centre becomes the picked place; its address is looked up off
     * the UI thread.
     */
    @Override
    public void onCameraIdle() {
        LatLng target = activity.map.getCameraPosition().target;
        activity.latitude = target.latitude;
        activity.longitude = target.longitude;
        new Thread(new LocationUpdateTask(activity)).start();
    }
}
