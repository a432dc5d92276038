/*
 * Runs the splash screen with a customer already signed in through the backend, lets its delayed
 * routing run, and follows the started intent into the dashboard. It checks three things: a push
 * token was stored, the signed-in customer's key is still in USERID, and the dashboard shows that
 * customer's name and mobile.
 */
package com.pelrerio.shoppingapp.prelogin;

import android.content.Intent;
import android.widget.TextView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.util.PrefsManager;
import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Splash routing with a logged-in user stored (the guest and offline branches are in AppStartTest). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void loggedInUserOpensDashboardLoggedIn() {
        TestBackend.start();
        // signIn returns the customer whose profile is stored; it is used later to compare the
        // stored key and the dashboard fields.
        Shop.Customer customer = TestBackend.signIn();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by four seconds, so the splash's delayed work is processed
        // before the started intent is read.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PrefsManager.getInstance().prefs.getString("FIREBASETOKEN", "").isEmpty());
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        // The stored user stays: the guest branch would replace USERID with the token.
        assertEquals(String.valueOf(customer.key), PrefsManager.getInstance().prefs.getString("USERID", ""));
        assertEquals(customer.name, ((TextView) dashboard.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals(customer.phone, ((TextView) dashboard.findViewById(R.id.txtUserMobile)).getText().toString());
    }
}
