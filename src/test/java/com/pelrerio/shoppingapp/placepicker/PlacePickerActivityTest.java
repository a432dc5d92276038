/*
 * Runs the address picker against a shadowed platform geocoder that answers from two fixed places,
 * with the phone's GPS position planted in the location service. openPicker walks the real path
 * from the address book, through the permission screen, into the picker. The tests then check the
 * reverse lookup of the map point and the hand-off into the address form and its save. They also
 * check that a name search moves the camera and that the recenter button returns it to the phone's
 * position. The place list is static, so setUp clears and refills it before every test.
 */
package com.pelrerio.shoppingapp.placepicker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.addaddress.AddAddressActivity;
import com.pelrerio.shoppingapp.addaddress.AddressListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import backend.Shop;
import backend.TestBackend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacePickerActivityTest.KnownPlaces.class)
public class PlacePickerActivityTest {

    /** The platform geocoder, answering from a fixed list of places: the nearest within ~1 km, or by name. */
    @Implements(Geocoder.class)
    public static class KnownPlaces {
        /**
         * Shared by every Geocoder instance and every test; setUp resets it.
         */
        static final List<Address> PLACES = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Matching adds the latitude and longitude differences: the exact Connaught Place
            // point gives 0 and matches, while Mumbai's point is about 9.7 + 4.4 away and does
            // not.
            return PLACES.stream().filter(a -> Math.abs(a.getLatitude() - lat) + Math.abs(a.getLongitude() - lng) < 0.01)
                    .limit(max).collect(Collectors.toList());
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            // Matches any place whose first address line contains the query, so "Mumbai" finds
            // "Fort, Mumbai 400001"; the listener is called at once, on the caller's thread.
            listener.onGeocode(PLACES.stream().filter(a -> a.getAddressLine(0).contains(name)).limit(max).collect(Collectors.toList()));
        }
    }

    /**
     * Builds an English-locale address carrying the fields the picker and the form read.
     */
    static Address place(double lat, double lng, String line, String city, String area, String pin) {
        Address a = new Address(Locale.ENGLISH);
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setAddressLine(0, line);
        a.setLocality(city);
        a.setSubLocality(area);
        a.setPostalCode(pin);
        return a;
    }

    private Shop.Customer customer;

    @Before
    public void setUp() {
        TestBackend.start();
        customer = TestBackend.signIn();
        KnownPlaces.PLACES.clear();
        KnownPlaces.PLACES.add(place(28.6315, 77.2167, "Connaught Place, New Delhi 110001", "New Delhi", "Connaught Place", "110001"));
        KnownPlaces.PLACES.add(place(18.9322, 72.8264, "Fort, Mumbai 400001", "Mumbai", "Fort", "400001"));
    }

    private Shop.Address mine() {
        // Returns the first saved address of the signed-in customer, or null when none was saved.
        return TestBackend.shop().addresses.stream().filter(a -> a.customer == customer.key).findFirst().orElse(null);
    }

    static Intent started(Activity a, Class<?> cls) {
        // Consumes started intents in order and skips the others until one of the wanted class
        // turns up, so intents before it are lost to later lookups.
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            if (i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    static String field(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The address book of a customer whose phone is at (lat, lng), GPS on: the permission is asked through the
     * permission screen, the last location is kept, and "Add new address" opens the picker there.
     */
    static PlacePickerActivity openPicker(ActivityController<AddressListActivity> list, double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and a fresh last-known fix is set before the address book is set up.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        list.setup();
        // Running the permission screen grants the request, and idling then delivers its callback
        // to the address book.
        Robolectric.buildActivity(TedPermissionActivity.class, started(list.get(), TedPermissionActivity.class)).setup();
        shadowOf(getMainLooper()).idle();
        list.get().findViewById(R.id.btnAddNewAddress).performClick();
        // peek leaves the intent in the queue so that started can still find it.
        assertEquals(100, shadowOf(list.get()).peekNextStartedActivityForResult().requestCode);
        return Robolectric.buildActivity(PlacePickerActivity.class, started(list.get(), PlacePickerActivity.class)).setup().get();
    }

    @Test
    public void pickedPointOpensFormThatAddsAddress() {
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class);
        PlacePickerActivity picker = openPicker(list, 28.6315, 77.2167);
        // The address line comes from the reverse lookup of the GPS point and arrives
        // asynchronously.
        TestBackend.await(() -> field(picker, R.id.txtAddress).equals("Connaught Place, New Delhi 110001"));
        assertEquals("Lat: 28.6315, Lng: 77.2167", field(picker, R.id.txtLatLng));

        picker.findViewById(R.id.btnSelectLocation).performClick();
        // Confirming the point both finishes the picker and starts the form.
        assertTrue(picker.isFinishing());
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, started(picker, AddAddressActivity.class)).setup().get();
        assertEquals("Add Address", field(form, R.id.txtHeader));
        assertEquals("Connaught Place", field(form, R.id.edtAreaDetails));
        assertEquals("110001", field(form, R.id.edt_postCode));
        // The state field fills later than area and postcode, so it is awaited.
        TestBackend.await(() -> field(form, R.id.edtState).equals("Delhi"));
        ((EditText) form.findViewById(R.id.edt_houseno)).setText("5");
        ((EditText) form.findViewById(R.id.edt_flatName)).setText("Regal Building");
        ((EditText) form.findViewById(R.id.edt_landMark)).setText("Near Metro");
        ((Spinner) form.findViewById(R.id.spnSaveAs)).setSelection(1);
        // Idling lets the spinner's selection reach its listener before saving.
        shadowOf(getMainLooper()).idle();
        form.findViewById(R.id.btnSave).performClick();

        TestBackend.await(form::isFinishing);
        Shop.Address saved = mine();
        // Spinner position 1 is saved as "WORK".
        assertEquals("WORK", saved.alias);
        assertEquals(28.6315, saved.latitude, 1e-9);
        assertEquals(77.2167, saved.longitude, 1e-9);
        // Pausing and resuming the address book makes it show the new address.
        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.recyclerview);
        TestBackend.await(() -> rows.getChildCount() == 1);
        assertEquals("WORK", ((TextView) rows.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void searchMovesMapAndRefreshesAddress() {
        PlacePickerActivity picker = openPicker(Robolectric.buildActivity(AddressListActivity.class), 28.6315, 77.2167);
        TestBackend.await(() -> field(picker, R.id.txtAddress).startsWith("Connaught Place"));

        // The search box is the first child of the search container.
        EditText search = (EditText) ((ViewGroup) picker.findViewById(R.id.searchContainer)).getChildAt(0);
        search.setText("Mumbai");
        // The keyboard's search action runs the name lookup.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> field(picker, R.id.txtAddress).equals("Fort, Mumbai 400001"));
        LatLng target = picker.map.getCameraPosition().target;
        assertEquals(18.9322, target.latitude, 1e-9);
        assertEquals(72.8264, target.longitude, 1e-9);

        // Recenter goes back to the phone's GPS position, whose reverse lookup is Connaught Place
        // again.
        picker.findViewById(R.id.btnRecenter).performClick();
        TestBackend.await(() -> field(picker, R.id.txtAddress).startsWith("Connaught Place"));
    }
}
