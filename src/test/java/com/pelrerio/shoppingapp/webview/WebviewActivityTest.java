/*
 * Runs the dashboard under Robolectric and, for each drawer menu row whose title is one of three
 * known pages, clicks it, lets the main looper run, builds the WebView activity from the intent
 * the dashboard started, and checks its header, the URL its WebView loaded, and that Back finishes
 * it. It then checks that exactly three pages opened and that the app does not allow cleartext
 * traffic.
 */
package com.pelrerio.shoppingapp.webview;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import backend.TestBackend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void drawerPagesShowTitleAndLoadPageAndBackCloses() {
        // Keys must match the row text exactly; each value is the path the page's WebView should
        // load.
        Map<String, String> pages = Map.of("Customer Service", "ContactUs", "FAQs", "FAQ",
                "Privacy Policy", "privacy-policy");
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // Takes the drawer layout's second child as the menu panel, so this depends on child
        // order; getChildCount below sees only the rows the RecyclerView has laid out.
        RecyclerView menu = ((ViewGroup) dashboard.findViewById(R.id.drawerlayout)).getChildAt(1).findViewById(R.id.recyclerview);
        int opened = 0;
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            String title = ((TextView) row.findViewById(R.id.txtTitle)).getText().toString();
            if (!pages.containsKey(title)) {
                continue;
            }
            row.performClick();
            // Advances the paused main looper's clock by 250 ms, so that any work the click posted
            // or delayed within that time, such as starting the next activity, has run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            // Pops the recorded intent, so each pass reads only the intent its own click started.
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
            assertEquals(title, ((TextView) page.findViewById(R.id.txtHeader)).getText().toString());
            assertEquals("https://catalog.example/" + pages.get(title),
                    shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
            page.findViewById(R.id.imgBack).performClick();
            assertTrue(page.isFinishing());
            opened++;
        }
        // Equal to the map size: this fails if a title has no row, or if a title appears in two
        // rows.
        assertEquals(3, opened);
        // the pages come over https, so the manifest allows no cleartext
        assertFalse((dashboard.getApplicationInfo().flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0);
    }
}
