/*
 * Click handler that jumps the map back to the activity's default latitude, longitude and zoom,
 * not to the last picked place.
 */
package app.placepicker;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

public final class RecenterClickListener implements View.OnClickListener {
    public final PlacePickerActivity activity;

    public RecenterClickListener(PlacePickerActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        PlacePickerActivity activity = this.activity;
        GoogleMap map = activity.map;
        // If there is no map yet, the click does nothing, because moveCamera below would otherwise
        // be called on a null reference.
        if (map == null) {
            return;
        }
        // Move the camera back to the stored position and zoom
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.defaultLatitude, activity.defaultLongitude), activity.defaultZoom));
    }
}
