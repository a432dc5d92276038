/*
 * Stores a location fix on the address list activity. A null result leaves the activity's latitude
 * and longitude unchanged, so OpenPlacePickerListener keeps using its fallback position while both
 * are 0.0.
 */
package app.address.listeners;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.pelrerio.shoppingapp.addaddress.AddressListActivity;

public final class LocationListener implements OnSuccessListener<Object> {
    public final AddressListActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        AddressListActivity activity = this.activity;
        Location location = (Location) obj;
        if (location != null) {
            activity.latitude = location.getLatitude();
            activity.longitude = location.getLongitude();
        }
    }

    public LocationListener(AddressListActivity addressListActivity) {
        this.activity = addressListActivity;
    }
}
