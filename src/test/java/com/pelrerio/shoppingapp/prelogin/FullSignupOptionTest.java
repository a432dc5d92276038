/*
 * Tests the signup form: the birth date picker, a photo taken by camera or picked from a document
 * provider, field validation and a full submit. Each test builds the form with open, which can
 * hand in a mobile number that prefills its field. Camera and storage permissions are granted
 * before any screen runs, so the permission screen the form starts grants at once. A successful
 * signup is then checked in the backend and in the stored login preferences. It is checked once
 * more by signing in again through the login screen with the new credentials.
 */
package com.pelrerio.shoppingapp.prelogin;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;

import app.util.PrefsManager;
import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signup form: birth date picker, photo from camera or gallery, validation and the submit. */
@RunWith(RobolectricTestRunner.class)
public class FullSignupOptionTest {
    /**
     * Set by open; every helper reads this instance.
     */
    private FullSignupOption form;

    @Before
    public void setUp() {
        TestBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void open(String mobile) {
        Intent start = mobile == null ? new Intent() : new Intent().putExtra("mobile", mobile);
        form = Robolectric.buildActivity(FullSignupOption.class, start).setup().get();
    }

    private void type(int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /**
     * Month is zero-based, as Calendar uses it, so Calendar.AUGUST with day 15 and year 1990 shows
     * as "15/08/1990".
     */
    private void pickBirthDate(int year, int month, int day) {
        form.findViewById(R.id.edtDOB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the date callback before the caller reads the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks camera or gallery on the image sheet; the permission screen grants and the app starts its picker. */
    private ShadowActivity.IntentForResult choosePhotoSource(int id) {
        form.findViewById(R.id.imgUserImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // The form first asks for permission through the permission screen; building that screen
        // grants it, and only then does the form start the camera or gallery picker for a result.
        Intent permission = shadowOf(form).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), permission.getComponent().getClassName());
        Robolectric.buildActivity(TedPermissionActivity.class, permission).setup();
        return shadowOf(form).getNextStartedActivityForResult();
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank ARGB bitmap of the given size is enough, since only the decoded dimensions are
        // checked.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private void assertPreviewed(int width, int height) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) form.findViewById(R.id.imgUserImage)).getDrawable()).getBitmap();
        // Comparing "WxH" strings checks both sides in one assertion and shows both on failure.
        assertEquals(width + "x" + height, shown.getWidth() + "x" + shown.getHeight());
    }

    @Test
    public void refusesUnder18AndEachInvalidField() {
        open(null);
        Calendar recent = Calendar.getInstance();
        recent.add(Calendar.YEAR, -10);
        pickBirthDate(recent.get(Calendar.YEAR), recent.get(Calendar.MONTH), recent.get(Calendar.DAY_OF_MONTH));
        // The picked date is only ten years back, so it is rejected and the field is cleared.
        assertEquals("Date of birth must be 18 years old", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) form.findViewById(R.id.edtDOB)).getText().toString());

        // Each step types one value and, unless its third entry is null, submits and expects the
        // toast for the named string. Each valid value clears the previous error, so the steps
        // follow the form's check order of name, mobile, email, password and GST.
        String[][] steps = {
                {"edtName", "Ra", "enter_valid_fullname"}, {"edtName", "Ravi", "enter_mobile"},
                {"edtMobile", "81234", "enter_valid_mobile"}, {"edtMobile", "8123456783", "enter_email"},
                {"edtEmail", "ravi@", "enter_valid_email"}, {"edtEmail", "ravi@example.com", "enter_password"},
                {"edtPin", "12", "password_must_be_long"}, {"edtPin", "1234", null},
                {"edtGST", "12345", "enter_valid_gst_no"}};
        for (String[] step : steps) {
            type(form.getResources().getIdentifier(step[0], "id", form.getPackageName()), step[1]);
            // A null expectation types the valid password without submitting and moves on to the
            // GST check.
            if (step[2] == null) continue;
            form.findViewById(R.id.btnSignUp).performClick();
            // The field's id name is the assertion message, so a failure points at the step.
            assertEquals(step[0], form.getString(form.getResources().getIdentifier(step[2], "string", form.getPackageName())),
                    ShadowToast.getTextOfLatestToast());
        }
        // No step passed all checks, so no customer was created for the typed number.
        assertNull(TestBackend.shop().customers.stream().filter(c -> c.phone.equals("8123456783")).findAny().orElse(null));
    }

    @Test
    public void cameraPhotoAndBirthDateAreSentThenNewCustomerLogsIn() throws IOException {
        String mobile = "8123456784";
        open(mobile);
        assertEquals(mobile, ((TextView) form.findViewById(R.id.edtMobile)).getText().toString());
        pickBirthDate(1990, Calendar.AUGUST, 15);
        assertEquals("15/08/1990", ((TextView) form.findViewById(R.id.edtDOB)).getText().toString());

        ShadowActivity.IntentForResult capture = choosePhotoSource(R.id.linCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera request uses request code 0, while the gallery uses 3000.
        assertEquals(0, capture.requestCode);
        // The form names the output file, and the test writes a 40 by 30 image there itself, as a
        // camera would.
        File photo = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png(40, 30));
        }
        // The camera result carries no data intent, so the form must read the image from the file
        // it named.
        shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertPreviewed(40, 30);

        type(R.id.edtName, "Ravi Kumar");
        type(R.id.edtEmail, "ravi@example.com");
        type(R.id.edtPin, "4321");
        ((CheckBox) form.findViewById(R.id.chkOffer)).setChecked(true);
        form.findViewById(R.id.btnSignUp).performClick();
        TestBackend.await(form::isFinishing);

        Shop.Customer created = TestBackend.shop().customers.stream().filter(c -> c.phone.equals(mobile)).findAny().get();
        assertEquals("Ravi Kumar", created.name);
        // The picked date is sent as 1990-08-15 at midnight.
        assertEquals("1990-08-15T00:00:00", created.dob);
        assertEquals(photo.getName(), created.image);
        // The customer's uid is the form's session token and must not be empty.
        assertEquals(form.sessionToken, created.uid);
        assertFalse(created.uid.isEmpty());
        assertTrue(created.offers);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        // The form stores the login flag and the new customer key, so the dashboard starts signed
        // in.
        assertTrue(PrefsManager.getInstance().prefs.getBoolean("ISLOGIN", false));
        assertEquals(String.valueOf(created.key), PrefsManager.getInstance().prefs.getString("USERID", ""));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first pager page holds the password sign-in fields.
        View page = ((ViewGroup) login.findViewById(R.id.pager)).getChildAt(0);
        ((TextView) page.findViewById(R.id.edtMobile)).setText(mobile);
        ((TextView) page.findViewById(R.id.edtPassword)).setText("4321");
        page.findViewById(R.id.btnSignIn).performClick();
        TestBackend.await(login::isFinishing);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryPhotoIsCopiedToReadableFileAndPreviewed() throws IOException {
        open("8123456785");
        ShadowActivity.IntentForResult pick = choosePhotoSource(R.id.linGallery);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertEquals(3000, pick.requestCode);
        // A content URI has no file path, so the form must copy the stream it resolves to.
        Uri picked = Uri.parse("content://com.example.documents/image/7");
        byte[] image = png(20, 20);
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The copied file holds the same bytes as the provider's stream.
        assertArrayEquals(image, Files.readAllBytes(new File(form.getImagePath()).toPath()));
        assertPreviewed(20, 20);
    }
}
