package app.placepicker;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

public final class RecenterClickListener implements View.OnClickListener {
    public final PlacePickerActivity activity;

    public RecenterClickListener(PlacePickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the camera to the stored default coordinates and zoom, not to the last picked place.
     */
    @Override public final void onClick(View view) {
        PlacePickerActivity activity = this.activity;
        f.e.a.b.i.b map = activity.map;
        // A click before the map is set does nothing.
        if (map == null) {
            return;
        }
        // Move the camera back to the stored position and zoom
        f.e.a.b.i.a cameraUpdate = f.e.a.b.b.a.A(new LatLng(activity.defaultLatitude, activity.defaultLongitude), activity.defaultZoom);
        try {
            f.e.a.b.b.a.j(cameraUpdate, "CameraUpdate must not be null.");
            map.a.m(cameraUpdate.a);
        } catch (RemoteException e) {
            // onClick declares no checked exceptions, so the remote failure is rethrown wrapped in
            // an unchecked one.
            throw new f.e.a.b.i.g.b(e);
        }
    }
}
