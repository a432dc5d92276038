/*
 * Opens PlacePickerActivity from the address list screen, starting the map at the activity's
 * stored latitude and longitude or at a fixed position when none is known. Every picker setting
 * travels as an intent extra. The result returns to the activity under request code 100.
 */
package app.address.listeners;

import android.content.Intent;
import android.view.View;

import com.pelrerio.shoppingapp.addaddress.AddressListActivity;
import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

import app.placepicker.MapType;

public final class OpenPlacePickerListener implements View.OnClickListener {
    public final AddressListActivity activity;

    @Override
    public final void onClick(View view) {
        AddressListActivity activity = this.activity;
        int defaultFrom = AddressListActivity.defaultFrom;
        MapType mapType = MapType.NORMAL;
        double latitude = activity.latitude;
        double longitude = activity.longitude;
        // No known location yet: open the picker at a fixed default position
        if (latitude == 0.0 && longitude == 0.0) {
            longitude = -73.985628;
            latitude = 40.748672;
        }

        Intent intent = new Intent(activity, PlacePickerActivity.class);
        intent.putExtra("ADDRESS_REQUIRED_INTENT", true);
        intent.putExtra("SHOW_LAT_LONG_INTENT", true);
        intent.putExtra("INITIAL_LATITUDE_INTENT", latitude);
        intent.putExtra("INITIAL_LONGITUDE_INTENT", longitude);
        // Passed as a float, so the picker has to read it as a float extra.
        intent.putExtra("INITIAL_ZOOM_INTENT", 14.0f);
        intent.putExtra("HIDE_MARKER_SHADOW_INTENT", false);
        intent.putExtra("MARKER_DRAWABLE_RES_INTENT", -1);
        intent.putExtra("MARKER_COLOR_RES_INTENT", -1);
        intent.putExtra("FAB_COLOR_RES_INTENT", -1);
        intent.putExtra("PRIMARY_TEXT_COLOR_RES_INTENT", -1);
        intent.putExtra("SECONDARY_TEXT_COLOR_RES_INTENT", -1);
        intent.putExtra("BOTTOM_VIEW_COLOR_RES_INTENT", -1);
        intent.putExtra("MAP_RAW_STYLE_RES_INTENT", -1);
        // Enums are Serializable, so this uses the putExtra(String, Serializable) overload.
        intent.putExtra("MAP_TYPE_INTENT", mapType);
        intent.putExtra("ONLY_COORDINATES_INTENT", false);
        intent.putExtra("GOOGLE_API_KEY", "YOUR_GOOGLE_API_KEY");
        intent.putExtra("SEARCH_BAR_ENABLE", true);
        intent.putExtra("HIDE_LOCATION", false);
        intent.putExtra("DISABLE_MARKER_ANIMATION",  false);
        // The activity's result handling receives this picker's result under request code 100.
        activity.startActivityForResult(intent, 100);
    }

    public OpenPlacePickerListener(AddressListActivity activity) {
        this.activity = activity;
    }
}
