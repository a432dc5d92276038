package app.placepicker;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

public final class MapLoadListener implements GoogleMap.OnMapLoadedCallback {
    /**
     * Keeps the place picker activity that this map callback acts on.
     */
    public final PlacePickerActivity activity;

    public MapLoadListener(PlacePickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Brings the camera to the picked place; the camera-idle listener then shows its address.
     */
    @Override
    public void onMapLoaded() {
        activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.latitude, activity.longitude), activity.defaultZoom));
    }
}
