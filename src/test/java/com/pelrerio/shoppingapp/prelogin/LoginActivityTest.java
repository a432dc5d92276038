/*
 * Drives the login screen through Robolectric against the test backend started in setUp. Each test
 * takes one page of the ViewPager, types into its fields with type, presses buttons with click,
 * and reads the result from the latest toast, dialog or started intent. Validation refusals are
 * checked right after the click. Server replies arrive later, so they are waited for with
 * TestBackend.await. A successful login is followed into the dashboard to check that it shows the
 * profile stored in preferences.
 */
package com.pelrerio.shoppingapp.prelogin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.KeyValuePair;
import app.util.PrefsManager;
import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Login/Signup tab host and the two pages it holds: login, forgot PIN and the first signup step. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;
    private ViewPager pager;

    /**
     * The backend is started before the activity is built, so requests made while the screen sets
     * up already have a server to reach; setup() runs create, start and resume.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        pager = activity.findViewById(R.id.pager);
    }

    /**
     * The view is looked up inside the given page, not the whole activity, because both pager
     * pages hold views with the same ids, such as edtMobile.
     */
    private void click(View page, int id) {
        page.findViewById(id).performClick();
    }

    private void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Only the latest toast is compared, so each check must come right after the click that
     * produced that toast.
     */
    private void assertToast(int id) {
        assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsAreLoginAndSignupWithTheirPages() {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Login", tabs.getTabAt(0).getText().toString());
        assertEquals("Signup", tabs.getTabAt(1).getText().toString());
        // Child 0 is the login page and child 1 the signup page; each is recognised by the button
        // it holds.
        assertTrue(pager.getChildAt(0).findViewById(R.id.btnSignIn) != null);
        assertTrue(pager.getChildAt(1).findViewById(R.id.btnSignUp) != null);
    }

    @Test
    public void loginValidatesThenRefusesWrongPinThenStoresProfileAndOpensDashboard() {
        // The checks follow the order the screen validates in. An empty mobile is refused first.
        // Then "98765", five digits, is refused as not valid. The ten-digit "9876543210" passes,
        // so the PIN is checked next, and "12" is refused as too short.
        View page = pager.getChildAt(0);
        click(page, R.id.btnSignIn);
        assertToast(R.string.enter_mobile);
        type(page, R.id.edtMobile, "98765");
        click(page, R.id.btnSignIn);
        assertToast(R.string.enter_valid_mobile);
        type(page, R.id.edtMobile, "9876543210");
        click(page, R.id.btnSignIn);
        assertToast(R.string.enter_password);
        type(page, R.id.edtPassword, "12");
        click(page, R.id.btnSignIn);
        assertToast(R.string.password_must_be_long);

        // "9999" passes the local checks, so the refusal comes from the server as a toast, and no
        // activity is started.
        type(page, R.id.edtPassword, "9999");
        click(page, R.id.btnSignIn);
        TestBackend.await(() -> "Invalid mobile number or PIN".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With "1234" the server accepts the seeded customer. The activity finishes once it starts
        // the dashboard, which is what the await waits for.
        type(page, R.id.edtPassword, "1234");
        click(page, R.id.btnSignIn);
        TestBackend.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        // The seeded customer is found by phone in the backend's data, so each stored preference
        // is compared with the server's record rather than with fixed strings.
        Shop.Customer seeded = TestBackend.shop().customers.stream().filter(c -> c.phone.equals("9876543210")).findAny().get();
        SharedPreferences prefs = PrefsManager.getInstance().prefs;
        assertTrue(prefs.getBoolean("ISLOGIN", false));
        assertEquals(String.valueOf(seeded.key), prefs.getString("USERID", ""));
        assertEquals(seeded.name, prefs.getString("USERNAME", ""));
        assertEquals(seeded.email, prefs.getString("EMAIL", ""));
        assertEquals(seeded.phone, prefs.getString("MOBILE", ""));
        assertEquals(seeded.image, prefs.getString("PROFILE", null));

        // Building the dashboard from the same intent shows that it reads the name, email and
        // mobile back from the stored profile.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        assertEquals(seeded.name, ((TextView) dashboard.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals(seeded.email, ((TextView) dashboard.findViewById(R.id.txtUserEmail)).getText().toString());
        assertEquals(seeded.phone, ((TextView) dashboard.findViewById(R.id.txtUserMobile)).getText().toString());
    }

    /**
     * Tapping Forgot PIN shows a dialog, and the latest dialog shown is taken to be that one.
     */
    private Dialog openForgotPin() {
        click(pager.getChildAt(0), R.id.txtForgotPin);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void forgotPinValidatesThenShowsServerMessages() {
        Dialog dialog = openForgotPin();
        // Fields are looked up through the dialog's decor view because the dialog's layout lives
        // in its own window, not in the pager.
        View root = dialog.getWindow().getDecorView();
        click(root, R.id.btnSubmit);
        assertToast(R.string.enter_mobile);
        type(root, R.id.edtMobile, "987654321");
        click(root, R.id.btnSubmit);
        assertToast(R.string.enter_valid_mobile);
        // A refused entry leaves the dialog open for another try.
        assertTrue(dialog.isShowing());

        // A valid number closes the dialog at once, before the reply arrives. The server's success
        // text is then shown in an alert, whose title and message are checked.
        type(root, R.id.edtMobile, "9876543210");
        click(root, R.id.btnSubmit);
        assertFalse(dialog.isShowing());
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.success), shadowOf(alert).getTitle().toString());
        assertEquals("Your PIN has been sent to your registered mobile number", shadowOf(alert).getMessage().toString());

        // A fresh dialog is opened for the second request. An unregistered number comes back as a
        // toast carrying the server's message.
        root = openForgotPin().getWindow().getDecorView();
        type(root, R.id.edtMobile, "1112223334");
        click(root, R.id.btnSubmit);
        TestBackend.await(() -> "This mobile number is not registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signupStepOneValidatesThenOpensOtpScreenWithServerOtp() {
        // Signup step one validates the mobile the same way login does: "81234" is too short, and
        // nothing is started while the entry is refused.
        View page = pager.getChildAt(1);
        click(page, R.id.btnSignUp);
        assertToast(R.string.enter_mobile);
        type(page, R.id.edtMobile, "81234");
        click(page, R.id.btnSignUp);
        assertToast(R.string.enter_valid_mobile);
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(page, R.id.edtMobile, "8123456780");
        click(page, R.id.btnSignUp);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // on the next line.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OTPVerificationActivity.class.getName(), next.getComponent().getClassName());
        // The OTP screen receives a KeyValuePair holding the mobile and the OTP the server made
        // for it. The expected OTP is read from the backend's otps map, keyed by mobile.
        KeyValuePair data = (KeyValuePair) next.getSerializableExtra("data");
        assertEquals("8123456780", data.getMobile());
        assertEquals(TestBackend.shop().otps.get("8123456780"), data.value);
    }
}
