/*
 * Robolectric tests of starting the app from SplashActivity. With a network, the splash stores a
 * token, starts DashBoardActivity and finishes; the dashboard then builds its drawer menu and
 * loads the home feed from the server. With no active network, the splash shows an alert and
 * starts nothing.
 */
package com.pelrerio.shoppingapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;
import com.pelrerio.shoppingapp.prelogin.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.PrefsManager;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts as Android starts it: the manifest's launcher under the manifest's application. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void splashStoresTokenAndOpensDashboardWithHomeFeed() {
        // Robolectric creates the manifest's application class before the test runs, so App is the
        // application here.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(PrefsManager.instance);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds of looper time covers the splash's delayed work, after which its next
        // activity must have been started.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(4));

        String token = PrefsManager.getInstance().prefs.getString("FIREBASETOKEN", "");
        assertFalse(token.isEmpty());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        // Building the dashboard from the splash's intent must store that same token as USERID.
        assertEquals(token, PrefsManager.getInstance().prefs.getString("USERID", ""));
        ViewGroup drawer = dashboard.findViewById(R.id.drawerlayout);
        // The drawer's second child holds the menu list, whose rows are read here in display
        // order.
        RecyclerView menu = drawer.getChildAt(1).findViewById(R.id.recyclerview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
        }
        assertEquals(List.of("Home", "Shop By Category", "Customer Service", "FAQs", "Privacy Policy"), titles);

        View home = dashboard.findViewById(R.id.frame_container);
        // The feed's adapter must end up with one item per section in the server's dashboard,
        // however many that is.
        TestBackend.await(() -> {
            RecyclerView feed = home.findViewById(R.id.recyclerview);
            return feed != null && feed.getAdapter() != null
                    && feed.getAdapter().getItemCount() == TestBackend.shop().dashboard.size();
        });
    }

    @Test
    public void offlineSplashShowsAlertAndOpensNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the splash.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(4));

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals("No Internet!", shadowOf(alert).getTitle().toString());
        // null means the splash started no activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
