/*
 * Exercises the address book screen under Robolectric against the in-process TestBackend shop,
 * reached from the dashboard card, from checkout in choose mode and from the location flow. setUp
 * starts the backend, signs in and saves two addresses, and the tests expect HOME to be the
 * default. Static helpers read the server's records, wait for list rows and read their texts and
 * radios. Tests drive clicks and lifecycle calls, then check that the server, the list and a
 * still-open dashboard agree. GPS state is set through the shadow LocationManager before the list
 * is built, since the list acts on it while it is set up.
 */
package com.pelrerio.shoppingapp.addaddress;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;
import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.address.model.Address;
import backend.Shop;
import backend.TestBackend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
    /**
     * Signed in by setUp; its key scopes the server lookups in server().
     */
    private Shop.Customer customer;

    @Before
    public void setUp() {
        TestBackend.start();
        customer = TestBackend.signIn();
        TestBackend.saveAddress(customer, "HOME", "12", "Rose Flats", "Near Park", "MG Road", "Delhi", "110001");
        TestBackend.saveAddress(customer, "WORK", "7", "Tower B", "Opp Mall", "Fort", "Mumbai", "400001");
    }

    /**
     * Matches both the customer key and the alias, so it returns null once that address is
     * deleted, which the delete tests rely on.
     */
    static Shop.Address server(Shop.Customer c, String alias) {
        return TestBackend.shop().addresses.stream().filter(a -> a.customer == c.key && a.alias.equals(alias))
                .findFirst().orElse(null);
    }

    /** The list's rows once the server's reply is shown. */
    static RecyclerView rows(Activity list, int count) {
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Waiting for an exact child count, not just a nonzero one, lets callers wait out a
        // removal: after a delete, rows(list, 1) returns only once the deleted row is gone, and
        // rows(list, 0) once the list is empty.
        TestBackend.await(() -> rv.getChildCount() == count);
        return rv;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean checked(View row) {
        return ((RadioButton) row.findViewById(R.id.rdoSelected)).isChecked();
    }

    /** The dashboard, once its label shows the default address. */
    static DashBoardActivity dashboard() {
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // This label joins house number, area, landmark, city and postcode with spaces; waiting
        // for HOME's values confirms the dashboard has loaded the default address before a test
        // changes it.
        TestBackend.await(() -> field(dash, R.id.txtAddressName).equals("12 MG Road Near Park Delhi 110001"));
        return dash;
    }

    /** The next activity that a started, of the given class (the permission screen may come first). */
    static Intent started(Activity a, Class<?> cls) {
        // Drains the queue of started intents in order, skipping other screens such as the
        // permission activity. Skipped intents are consumed, so a later getNextStartedActivity
        // will not see them; an empty queue without a match throws AssertionError.
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            if (i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    static String field(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shows(View view, String text) {
        // Depth-first search of the view tree for a TextView whose whole text equals the given
        // text, so a message can be found anywhere in the window without knowing its view id.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * GPS on or off, no location permission yet. GPS on with the permission granted and a last known
     * location: PlacePickerActivityTest.openPicker, whose picker opens at that location.
     */
    static void gps(boolean on) {
        // Only the GPS provider's enabled flag changes; the location permission stays ungranted,
        // so tests that need it go through the permission screen.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    @Test
    public void dashboardCardOpensAddressBookWithRows() {
        DashBoardActivity dash = dashboard();
        dash.findViewById(R.id.cardAddress).performClick();
        // Advances the main looper 300 ms, so anything the click posted with a delay has run
        // before the started intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());

        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, next).setup().get();
        RecyclerView rv = rows(list, 2);
        View home = rv.getChildAt(0);
        assertEquals("HOME", text(home, R.id.txtTitle));
        // Detail text is the customer name, then house number with building, landmark, area, and
        // city with postcode, each on its own line.
        assertEquals("Test Customer\n12 Rose Flats\nNear Park\nMG Road\nDelhi 110001", text(home, R.id.txtAddressDetail));
        // HOME is checked as the default address, and the edit pencil is shown outside choose
        // mode.
        assertTrue(checked(home));
        assertFalse(checked(rv.getChildAt(1)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgEdit).getVisibility());
    }

    @Test
    public void checkoutChoiceReturnsTappedAddress() {
        // The from extra set to 1 opens the list in choose mode, the same extra the delivery
        // screen sends when it asks for an address.
        Intent fromCheckout = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("from", 1);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, fromCheckout).setup().get();
        View work = rows(list, 2).getChildAt(1);
        // In choose mode the delete icon is hidden, and tapping a row returns that address instead
        // of opening it.
        assertEquals(View.GONE, work.findViewById(R.id.imgDelete).getVisibility());
        work.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The result carries the chosen address as a parcelable under data; its key must match the
        // server record for WORK.
        Address chosen = shadowOf(list).getResultIntent().getParcelableExtra("data");
        assertEquals(server(customer, "WORK").key, chosen.getAddressKey());

        // A fresh list checks the second way to choose: tapping HOME's radio area also returns
        // that address and finishes.
        list = Robolectric.buildActivity(AddressListActivity.class, fromCheckout).setup().get();
        rows(list, 2).getChildAt(0).findViewById(R.id.llRadio).performClick();
        chosen = shadowOf(list).getResultIntent().getParcelableExtra("data");
        assertEquals(server(customer, "HOME").key, chosen.getAddressKey());
        assertTrue(list.isFinishing());
    }

    @Test
    public void radioMakesDefaultOnServerRowsAndDashboard() {
        DashBoardActivity dash = dashboard();
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class).setup();
        RecyclerView rv = rows(controller.get(), 2);
        // Outside choose mode the radio area makes that address the default instead of returning
        // it.
        rv.getChildAt(1).findViewById(R.id.llRadio).performClick();
        // The server moves the default: WORK gains it and HOME loses it, so exactly one address
        // stays default.
        TestBackend.await(() -> server(customer, "WORK").isDefault);
        assertFalse(server(customer, "HOME").isDefault);
        TestBackend.await(() -> checked(rows(controller.get(), 2).getChildAt(1)));
        assertFalse(checked(rv.getChildAt(0)));
        // The dashboard built earlier is still alive and its label follows the change; this path
        // joins the fields with commas and includes the building name, unlike the space-joined
        // text checked in dashboard().
        assertEquals("7,Tower B,Opp Mall,Fort,Mumbai,400001", field(dash, R.id.txtAddressName));

        // The list reloads on its next resume and still shows the server's choice.
        controller.pause().resume();
        TestBackend.await(() -> checked(rows(controller.get(), 2).getChildAt(1)));
    }

    @Test
    public void deleteAsksThenRemovesOrKeeps() {
        DashBoardActivity dash = dashboard();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();

        rows(list, 2).getChildAt(1).findViewById(R.id.imgDelete).performClick();
        // Delete first asks in an alert titled with the app name; nothing is removed before an
        // answer.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idles a full second after the negative answer, so any request that answer started would
        // have reached the server before the row and server checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, rows(list, 2).getChildCount());
        assertTrue(server(customer, "WORK") != null);

        rows(list, 2).getChildAt(1).findViewById(R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive answer deletes on the server; the list then drops to one row and the
        // dashboard falls back to HOME, shown comma-joined.
        TestBackend.await(() -> server(customer, "WORK") == null);
        assertEquals("HOME", text(rows(list, 1).getChildAt(0), R.id.txtTitle));
        TextView label = dash.findViewById(R.id.txtAddressName);
        assertEquals("12,Rose Flats,Near Park,MG Road,Delhi,110001", label.getText().toString());

        // Deleting the last address empties the list and resets the dashboard label to the
        // choose_address prompt.
        rows(list, 1).getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        rows(list, 0);
        assertNull(server(customer, "HOME"));
        assertEquals(list.getString(R.string.choose_address), label.getText().toString());
    }

    @Test
    public void pencilEditsAddressOnServerAndList() {
        // With GPS off the list stops at the settings request, as the gpsOff test shows, rather
        // than opening the permission screen, so the edit form is the next matching intent.
        gps(false);
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = controller.get();
        rows(list, 2).getChildAt(0).findViewById(R.id.imgEdit).performClick();
        // Building the form from the pencil's intent makes it open in edit mode with HOME's fields
        // filled in.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, started(list, AddAddressActivity.class)).setup().get();
        assertEquals("Edit Address", field(form, R.id.txtHeader));
        assertEquals("12", field(form, R.id.edt_houseno));
        assertEquals("Near Park", field(form, R.id.edt_landMark));
        assertEquals("MG Road", field(form, R.id.edtAreaDetails));
        assertEquals("110001", field(form, R.id.edt_postCode));
        assertEquals("HOME", ((Spinner) form.findViewById(R.id.spnSaveAs)).getSelectedItem());
        // State and city are filled after the form loads, so the test waits for the state before
        // reading the city.
        TestBackend.await(() -> field(form, R.id.edtState).equals("Delhi"));
        assertEquals("Central Delhi", field(form, R.id.edtCity));

        ((EditText) form.findViewById(R.id.edt_houseno)).setText("14");
        // Only the house number changes, but saving sends the whole form, so the server record
        // also gets the city, state and coordinates the form holds.
        form.findViewById(R.id.btnSave).performClick();
        TestBackend.await(form::isFinishing);
        Shop.Address home = server(customer, "HOME");
        assertEquals("14", home.houseNo);
        assertEquals("Central Delhi", home.city);
        assertEquals("Delhi", home.state);
        assertEquals(28.6, home.latitude, 0);
        assertEquals(77.2, home.longitude, 0);
        // The list reloads on resume, and the new house number appears on the second line of the
        // detail.
        controller.pause().resume();
        TestBackend.await(() -> text(rows(list, 2).getChildAt(0), R.id.txtAddressDetail).contains("\n14 Rose Flats\n"));
    }

    @Test
    public void gpsOffRunsSettingsResolutionAndHandlesItsAnswer() {
        gps(false);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // Idling lets the settings check run; with GPS off the list asks for a settings resolution
        // with request code 1001.
        shadowOf(getMainLooper()).idle();
        assertEquals(1001, shadowOf(list).getLastIntentSenderRequest().requestCode);

        // The test answers the resolution directly: cancel shows a message asking to turn location
        // on, and OK moves on to the permission screen.
        list.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertTrue(shows(list.getWindow().getDecorView(), "Please on location from settings to fetch us your accurate location"));
        list.onActivityResult(1001, Activity.RESULT_OK, null);
        started(list, TedPermissionActivity.class);
    }

    @Test
    public void deniedPermissionShowsDeniedMessageAndPickerUsesFallback() {
        gps(true);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // With GPS on the settings step is skipped and the permission screen is started at once;
        // it asks with request code 10.
        TedPermissionActivity ask = Robolectric.buildActivity(TedPermissionActivity.class, started(list, TedPermissionActivity.class)).setup().get();
        assertEquals(10, shadowOf(ask).getLastRequestedPermission().requestCode);
        // Denying fine location makes the permission screen show an alert whose message begins
        // with the rejection warning.
        ask.onRequestPermissionsResult(10, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("If you reject permission,you can not use this service"));

        // Add new address still opens the place picker without the permission, at the fallback
        // latitude this test expects when no location is available.
        list.findViewById(R.id.btnAddNewAddress).performClick();
        Intent picker = started(list, PlacePickerActivity.class);
        assertEquals(40.748672, picker.getDoubleExtra("INITIAL_LATITUDE_INTENT", 0), 1e-9);
    }
}
