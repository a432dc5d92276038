/*
 * Lets the user pick a point on the map and hands it to the address form. onCreate reads the start
 * point, zoom, map type and options from the intent, starts the map asynchronously, and wires up
 * the buttons and the optional search box. onMapReady then applies the map type and moves the
 * camera. The listener objects receive this activity, while fetchAddress and showLocation fill in
 * address and the labels; onClick packs latitude, longitude and address into a PlaceInfo.
 */
package com.pelrerio.shoppingapp.placepicker;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.addaddress.AddAddressActivity;

import app.base.BaseActivity;
import app.placepicker.MapCameraListener;
import app.placepicker.MapClickListener;
import app.placepicker.MapType;
import app.placepicker.PlaceInfo;
import app.placepicker.PlaceSelectionHandler;
import app.placepicker.RecenterClickListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Map screen for a new address. The point under the map's centre is the picked place; its address is
 * looked up with the framework Geocoder. Confirming opens AddAddressActivity with a PlaceInfo in add
 * mode (addressKey 0) under "data", prefilled the way that screen reads it.
 */
public final class PlacePickerActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {
    /**
     * Null until the map view hands it over.
     */
    public GoogleMap map;
    public MapView mapView;
    /**
     * The point sent on confirm. It starts at the initial extras, so confirming before any move
     * sends those values.
     */
    public double latitude;
    public double longitude;
    /**
     * The place found for latitude/longitude by fetchAddress, or null when none was found.
     */
    public Address address;
    /**
     * Initial point and zoom from the intent: 0.0/0.0 and zoom 14 when the extras are missing.
     */
    public double defaultLatitude;
    public double defaultLongitude;
    public float defaultZoom;
    /**
     * Decides whether showLocation shows the coordinate line.
     */
    public boolean showLatLong;
    public MapType mapType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.place_picker_activity);
        Intent intent = getIntent();
        defaultLatitude = intent.getDoubleExtra("INITIAL_LATITUDE_INTENT", 0.0);
        defaultLongitude = intent.getDoubleExtra("INITIAL_LONGITUDE_INTENT", 0.0);
        defaultZoom = intent.getFloatExtra("INITIAL_ZOOM_INTENT", 14.0f);
        latitude = defaultLatitude;
        longitude = defaultLongitude;
        showLatLong = intent.getBooleanExtra("SHOW_LAT_LONG_INTENT", false);
        // MapType.NORMAL when the extra is absent; onMapReady turns it into a map type constant.
        mapType = intent.hasExtra("MAP_TYPE_INTENT") ? (MapType) intent.getSerializableExtra("MAP_TYPE_INTENT") : MapType.NORMAL;

        mapView = (MapView) findViewById(R.id.mapView);
        // MapView needs the activity's lifecycle calls forwarded, starting with this onCreate and
        // continuing in onResume, onPause and onDestroy.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        findViewById(R.id.btnRecenter).setOnClickListener(new RecenterClickListener(this));
        findViewById(R.id.btnSelectLocation).setOnClickListener(this);

        if (intent.getBooleanExtra("SEARCH_BAR_ENABLE", false)) {
            // Places must be initialized with the key before the autocomplete fragment is used.
            // Without the SEARCH_BAR_ENABLE extra, no search box is added.
            Places.initialize(getApplicationContext(), intent.getStringExtra("GOOGLE_API_KEY"));
            AutocompleteSupportFragment autocomplete = new AutocompleteSupportFragment();
            // Only the id, name and coordinates are requested for a chosen place.
            autocomplete.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG));
            autocomplete.setOnPlaceSelectedListener(new PlaceSelectionHandler(this));
            getSupportFragmentManager().beginTransaction().replace(R.id.searchContainer, autocomplete).commit();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // MapType's constants are in the order NORMAL, HYBRID, SATELLITE, TERRAIN, NONE.
        int[] mapTypes = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE,
                GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_NONE};
        // For example, HYBRID has ordinal 1 and picks MAP_TYPE_HYBRID. Any new MapType constant
        // needs an entry here at the same position.
        map.setMapType(mapTypes[mapType.ordinal()]);
        map.setOnMapClickListener(new MapClickListener(this));
        map.setOnCameraIdleListener(new MapCameraListener(this));
        // Jumps without animation to the initial point and zoom.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLatitude, defaultLongitude), defaultZoom));
    }

    /**
     * Blocking reverse geocode into address; run off the UI thread where it can be.
     */
    public void fetchAddress(double lat, double lng) {
        try {
            // At most one result is asked for; a null or empty list leaves address null.
            List<Address> found = new Geocoder(this).getFromLocation(lat, lng, 1);
            address = found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException | IllegalArgumentException e) {
            address = null;
        }
    }

    /**
     * getMaxAddressLineIndex is -1 for an address with no lines, which falls back to the fixed
     * text. The coordinate line is always filled in but stays hidden unless showLatLong is set.
     */
    public void showLocation(double lat, double lng, Address found) {
        ((TextView) findViewById(R.id.txtAddress)).setText(found != null && found.getMaxAddressLineIndex() >= 0
                ? found.getAddressLine(0) : "No address found for this place");
        TextView latLng = (TextView) findViewById(R.id.txtLatLng);
        latLng.setText("Lat: " + lat + ", Lng: " + lng);
        latLng.setVisibility(showLatLong ? View.VISIBLE : View.GONE);
    }

    /**
     * The select button: opens the address form for the picked place and leaves the picker.
     */
    @Override
    public void onClick(View v) {
        PlaceInfo place = new PlaceInfo();
        place.latitude = latitude;
        place.longitude = longitude;
        // Without an address, only the coordinates are set and the other PlaceInfo fields keep
        // their defaults.
        if (address != null) {
            // AddAddressActivity shows address as the city, placeName as the area and phoneNumber
            // as the postcode.
            place.address = address.getLocality();
            place.placeName = address.getSubLocality();
            place.phoneNumber = address.getPostalCode();
        }
        startActivity(new Intent(this, AddAddressActivity.class).putExtra("data", place));
        // Because the picker finishes, pressing Back on the form does not return to the map.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
