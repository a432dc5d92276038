/*
 * Handles a place chosen in the Places widget. It copies the place's coordinates into the
 * activity, looks up the address and clears the map, then lets MapLoadListener move the camera
 * there once the map has loaded.
 */
package app.placepicker;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

public final class PlaceSelectionHandler implements PlaceSelectionListener {
    public final PlacePickerActivity activity;

    public PlaceSelectionHandler(PlacePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaceSelected(Place place) {
        activity.latitude = place.getLatLng().latitude;
        activity.longitude = place.getLatLng().longitude;
        // The lookup runs synchronously on the thread that delivers this callback.
        activity.fetchAddress(activity.latitude, activity.longitude);
        activity.map.clear();
        activity.map.setOnMapLoadedCallback(new MapLoadListener(activity));
    }

    @Override
    public void onError(Status status) {
        Log.d("PlacePickerActivity", status.toString());
    }
}
