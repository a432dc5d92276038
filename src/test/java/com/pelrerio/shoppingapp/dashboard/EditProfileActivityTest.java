/*
 * Drives the profile editor from the dashboard drawer against the test backend. Each test starts
 * with a signed-in customer whose date of birth is set and with the needed permissions granted.
 * openFromDrawer follows the edit icon's delayed start and can wait for the delayed profile load.
 * pickPhoto goes through the photo sheet and the permission screen and returns the intent the
 * editor starts for a result. The tests feed a result back with receiveResult and check the
 * preview, the form validation, the date picker's age rule, and what the backend and preferences
 * hold after a save.
 */
package com.pelrerio.shoppingapp.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.pelrerio.shopperzIndia.R;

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
import java.time.Duration;
import java.time.LocalDate;

import app.util.PrefsManager;
import backend.Shop;
import backend.TestBackend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    /**
     * The backend's record for the signed-in customer. Tests read and change it directly to check
     * what a save wrote.
     */
    private Shop.Customer customer;

    @Before
    public void setUp() {
        TestBackend.start();
        customer = TestBackend.signIn();
        // The stored date carries a time part. The form shows it as 17/05/1990, and a save must
        // write it back unchanged.
        customer.dob = "1990-05-17T00:00:00";
        // Pre-granting these lets the permission screen built in pickPhoto grant at once, so the
        // editor goes on to start the camera or gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The drawer header's edit icon opens the editor; its load runs after a short delay. */
    private EditProfileActivity openFromDrawer(boolean waitForLoad) {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        dashboard.findViewById(R.id.imgEditProfile).performClick();
        // The edit icon starts the editor after a delay, so the clock moves 300 ms before the
        // started intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        if (waitForLoad) {
            // The profile load is itself delayed. After 250 ms the test waits until the name field
            // holds the customer's name.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            TestBackend.await(() -> text(editor, R.id.edtName).equals(customer.name));
        }
        return editor;
    }

    /** Opens the photo sheet, picks an option and lets the permission screen grant it. */
    private static Intent pickPhoto(EditProfileActivity editor, int option) {
        editor.findViewById(R.id.imgUserImage).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(option).performClick();
        assertFalse(sheet.isShowing());
        Intent permission = shadowOf(editor).getNextStartedActivity();
        // Building the permission activity lets it report the grant, after which the editor starts
        // the camera or picker for a result.
        Robolectric.buildActivity(TedPermissionActivity.class, permission).setup();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The camera is started with request code 0 and the gallery with 3000.
        assertEquals(option == R.id.linCamera ? 0 : 3000, started.requestCode);
        return started.intent;
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8x8 bitmap gives the preview a width of 8, which the avatar drawable does not have.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static void assertPreviewIsPhoto(EditProfileActivity editor) {
        // The picked 8x8 photo, not the avatar drawable.
        assertEquals(8, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgUserImage)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void loadsProfileIntoForm() {
        EditProfileActivity editor = openFromDrawer(true);
        assertEquals("Edit Profile", text(editor, R.id.txtHeader));
        assertEquals(customer.phone, text(editor, R.id.edtMobile));
        assertEquals(customer.email, text(editor, R.id.edtEmail));
        assertEquals("17/05/1990", text(editor, R.id.edtDOB));
        // The server's photo URL can't be fetched here, so the avatar stands in.
        assertEquals(R.drawable.ic_user_avatar_profile,
                shadowOf(((ImageView) editor.findViewById(R.id.imgUserImage)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void birthDateNeedsEighteenYears() {
        EditProfileActivity editor = openFromDrawer(true);
        editor.findViewById(R.id.edtDOB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens on 2000, not on the stored 1990 date.
        assertEquals(2000, picker.getDatePicker().getYear());

        // A date eighteen years ago plus one day is one day short of eighteen, the nearest age
        // that must be refused.
        LocalDate young = LocalDate.now().minusYears(18).plusDays(1);
        // DatePicker months are zero-based, hence the minus 1.
        picker.updateDate(young.getYear(), young.getMonthValue() - 1, young.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Date of birth must be 18 years old", ShadowToast.getTextOfLatestToast());
        // A refused date leaves the field unchanged.
        assertEquals("17/05/1990", text(editor, R.id.edtDOB));

        editor.findViewById(R.id.edtDOB).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 11 is December, so the field reads 03/12/1985.
        picker.updateDate(1985, 11, 3);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("03/12/1985", text(editor, R.id.edtDOB));
    }

    @Test
    public void cameraPhotoIsPreviewedAndUploaded() throws IOException {
        EditProfileActivity editor = openFromDrawer(true);
        Intent capture = pickPhoto(editor, R.id.linCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The editor names the file the camera should write through EXTRA_OUTPUT. The test writes
        // the JPEG there itself and returns RESULT_OK with no data.
        File shot = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(jpeg());
        }
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        assertPreviewIsPhoto(editor);

        editor.findViewById(R.id.btnSubmit).performClick();
        // The upload is complete once the backend's image name equals the shot file's name.
        TestBackend.await(() -> shot.getName().equals(customer.image));
    }

    @Test
    public void saveValidatesThenUploadsGalleryPhotoAndDrawerFollows() throws IOException {
        EditProfileActivity editor = openFromDrawer(false);
        // Each row holds name, mobile, email and the expected toast. Each row fixes the previous
        // error, which shows the checks run in order: name, then mobile, then email.
        String[][] steps = {
                {"Al", "", "", "Please enter valid full name"},
                {"Ann Lee", "", "", "Please enter your mobile no"},
                {"Ann Lee", "98765", "", "Please enter valid mobile no"},
                {"Ann Lee", "9876543210", "", "Please enter email"},
                {"Ann Lee", "9876543210", "ann@", "Please enter valid email"},
                // Valid, but the profile (and its password) has not been loaded yet.
                {"Ann Lee", "9876543210", "ann@example.com", "Something went wrong please try again later"}};
        for (String[] step : steps) {
            type(editor, R.id.edtName, step[0]);
            type(editor, R.id.edtMobile, step[1]);
            type(editor, R.id.edtEmail, step[2]);
            editor.findViewById(R.id.btnSubmit).performClick();
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }

        // Only now does the delayed load run, so the later save has the loaded profile.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        TestBackend.await(() -> text(editor, R.id.edtName).equals(customer.name));
        Intent open = pickPhoto(editor, R.id.linGallery);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        assertEquals("image/*", open.getType());
        byte[] photo = jpeg();
        Uri picked = Uri.parse("content://media/external/images/42");
        // Registering the stream means that reading the picked content URI returns the JPEG bytes.
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        shadowOf(editor).receiveResult(open, Activity.RESULT_OK, new Intent().setData(picked));
        assertPreviewIsPhoto(editor);

        // Keeps the loaded number's length and changes its first digit to 6.
        String mobile = "6" + customer.phone.substring(1);
        type(editor, R.id.edtName, "Ann Lee");
        type(editor, R.id.edtMobile, mobile);
        type(editor, R.id.edtEmail, "ann@example.com");
        editor.findViewById(R.id.btnSubmit).performClick();
        TestBackend.await(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ann Lee", customer.name);
        assertEquals(mobile, customer.phone);
        assertEquals("ann@example.com", customer.email);
        assertEquals("1990-05-17T00:00:00", customer.dob);
        // The backend stores the upload in the cache directory under the new image name. The bytes
        // must match, so the picked photo is sent unchanged.
        assertArrayEquals(photo, Files.readAllBytes(new File(editor.getCacheDir(), customer.image).toPath()));
        // PROFILE holds the new image name after the save.
        assertEquals(customer.image, PrefsManager.getInstance().prefs.getString("PROFILE", ""));

        // A new dashboard's drawer header shows the saved name, email and mobile.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        assertEquals("Ann Lee", text(dashboard, R.id.txtUserName));
        assertEquals("ann@example.com", text(dashboard, R.id.txtUserEmail));
        assertEquals(mobile, text(dashboard, R.id.txtUserMobile));
    }
}
