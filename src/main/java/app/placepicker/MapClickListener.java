package app.placepicker;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

public final class MapClickListener implements GoogleMap.OnMapClickListener {
    /**
     * Keeps the place picker activity that this map callback acts on.
     */
    public final PlacePickerActivity activity;

    public MapClickListener(PlacePickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Centres the map on the tapped point, which picks it once the camera settles.
     */
    @Override
    public void onMapClick(LatLng point) {
        activity.map.moveCamera(CameraUpdateFactory.newLatLng(point));
    }
}
