// Stand-in for the Places SDK's com.google.android.libraries.places.widget.AutocompleteSupportFragment: a
// search box for places. Plain stand-in: it reaches no Google service. On the keyboard's search action it
// hands the typed text to the framework Geocoder and reports the first place found (its position, when
// setPlaceFields asks for LAT_LNG), or an error, to its PlaceSelectionListener on the main looper.
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<Place.Field> placeFields = new ArrayList<>();
    private PlaceSelectionListener listener;

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText searchBox = new EditText(inflater.getContext());
        searchBox.setSingleLine(true);
        searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchBox.setHint("Search");
        searchBox.setOnEditorActionListener((view, actionId, event) -> {
            search(view, view.getText().toString().trim());
            return true;
        });
        return searchBox;
    }

    private void search(View view, String text) {
        if (!Places.isInitialized()) {
            report(null, "Places must be initialized.");
        } else if (text.isEmpty()) {
            report(null, "Nothing to search for.");
        } else {
            new Geocoder(view.getContext()).getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override public void onGeocode(List<Address> addresses) {
                    Address found = addresses.isEmpty() ? null : addresses.get(0);
                    if (found == null || !found.hasLatitude() || !found.hasLongitude()) {
                        report(null, "No place found for \"" + text + "\".");
                    } else {
                        report(toPlace(found), null);
                    }
                }

                @Override public void onError(String errorMessage) {
                    report(null, errorMessage != null ? errorMessage : "The place search failed.");
                }
            });
        }
    }

    /**
     * Only LAT_LNG is honoured: a requested ID or NAME stays unset here, where the library's Place
     * would carry them.
     */
    private Place toPlace(Address found) {
        Place.Builder builder = Place.builder();
        if (placeFields.contains(Place.Field.LAT_LNG)) {
            builder.setLatLng(new LatLng(found.getLatitude(), found.getLongitude()));
        }
        return builder.build();
    }

    private void report(Place place, String error) {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (place != null) {
                listener.onPlaceSelected(place);
            } else {
                listener.onError(new Status(CommonStatusCodes.ERROR, error, null));
            }
        });
    }
}
