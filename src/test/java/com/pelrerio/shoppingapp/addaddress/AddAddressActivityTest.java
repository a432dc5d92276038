/*
 * Robolectric tests of the address form as the place picker opens it. setUp passes a PlaceInfo
 * whose phoneNumber carries the postcode, then waits until the server's postcode lookup fills
 * State. The tests check the delayed lookup when the postcode changes, and the order in which Save
 * reports missing fields. field and type read and write a text view by id.
 */
package com.pelrerio.shoppingapp.addaddress;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrerio.shopperzIndia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.placepicker.PlaceInfo;
import backend.TestBackend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {
    private AddAddressActivity form;

    @Before
    public void setUp() {
        TestBackend.start();
        // As the place picker opens it for a new address, with the postcode it found there.
        PlaceInfo place = new PlaceInfo();
        // With postcode 560001 the test server's lookup returns Karnataka and Bengaluru, which
        // setUp and the first test expect.
        place.phoneNumber = "560001";
        Intent fromPicker = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("data", place);
        form = Robolectric.buildActivity(AddAddressActivity.class, fromPicker).setup().get();
        TestBackend.await(() -> field(R.id.edtState).equals("Karnataka"));
    }

    private String field(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void postcodeFillsStateAndCityAfterPauseOrClearsThem() {
        assertEquals("Bengaluru", field(R.id.edtCity));
        // Two codes are typed back to back, and only the second is resolved, at least 750 ms after
        // typing began. This shows the lookup waits for a pause and skips text that was replaced
        // before it.
        long typed = System.nanoTime();
        type(R.id.edt_postCode, "999999");
        type(R.id.edt_postCode, "110001");
        TestBackend.await(() -> field(R.id.edtState).equals("Delhi"));
        assertTrue(System.nanoTime() - typed >= 750_000_000L);
        assertEquals("Central Delhi", field(R.id.edtCity));
        // Only the code typed last was looked up.
        assertNull(ShadowToast.getTextOfLatestToast());

        // An unknown code shows a toast and clears both fields the lookup fills.
        type(R.id.edt_postCode, "999999");
        TestBackend.await(() -> "No post code found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", field(R.id.edtState));
        assertEquals("", field(R.id.edtCity));
    }

    @Test
    public void saveNamesTheFirstMissingField() {
        // Each row holds the toast Save must show, the field to fill next and its value. The form
        // reports one missing field per press, in this order.
        Object[][] steps = {
                {"Please enter House number", R.id.edt_houseno, "5"},
                {"Please enter flat/apartment name", R.id.edt_flatName, "Regal Building"},
                {"Please enter landmark", R.id.edt_landMark, "Near Metro"},
                {"Please enter area details", R.id.edtAreaDetails, "Connaught Place"},
                {"Please enter postcode", R.id.edt_postCode, "110001"},
        };
        // The postcode from setUp is cleared so that it counts among the missing fields.
        type(R.id.edt_postCode, "");
        for (Object[] step : steps) {
            form.findViewById(R.id.btnSave).performClick();
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            type((Integer) step[1], (String) step[2]);
        }
        // Entering 110001 started a lookup that fills State and City. Its reply is awaited before
        // those fields are blanked, or it could fill them again afterwards.
        TestBackend.await(() -> field(R.id.edtState).equals("Delhi"));
        type(R.id.edtCity, "");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("City is required", ShadowToast.getTextOfLatestToast());
        type(R.id.edtCity, "Central Delhi");
        type(R.id.edtState, "");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("State is required", ShadowToast.getTextOfLatestToast());
        type(R.id.edtState, "Delhi");
        ((Spinner) form.findViewById(R.id.spnSaveAs)).setSelection(2);
        shadowOf(getMainLooper()).idle();
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter nicknames for this address", ShadowToast.getTextOfLatestToast());
    }
}
