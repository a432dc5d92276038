package app.placepicker;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

import f.e.a.b.i.l_2;

public final class PlaceSelectionHandler implements PlaceSelectionListener {
    public final PlacePickerActivity activity;

    public PlaceSelectionHandler(PlacePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaceSelected(Place place) {
        // Coordinates are stored on the activity first, so the address lookup uses the newly
        // picked place.
        activity.latitude = place.getLatLng().e;
        activity.longitude = place.getLatLng().f_4;
        activity.fetchAddress(activity.latitude, activity.longitude);
        f.e.a.b.i.b map = activity.map;
        // Requires activity.map to be set by the time a place is picked. A null map throws here.
        try {
            map.a.clear();
        } catch (RemoteException e) {
            throw new f.e.a.b.i.g.b(e);
        }
        // Existing map contents are cleared before a new MapLoadListener is registered for the
        // activity.
        PlacePickerActivity placePickerActivity = activity;
        f.e.a.b.i.b map2 = placePickerActivity.map;
        MapLoadListener mapLoadListener = new MapLoadListener(placePickerActivity);
        try {
            map2.a.P(new l_2(mapLoadListener));
        } catch (RemoteException e) {
            throw new f.e.a.b.i.g.b(e);
        }
    }

    /**
     * Errors are only logged, and the stored location stays unchanged.
     */
    @Override
    public void onError(Status status) {
        Log.d("PlacePickerActivity", status.toString());
    }
}
