/*
 * Robolectric tests of the dashboard against the in-process test backend that setUp starts. They
 * cover the guest and signed-in headers, the drawer menu, the bottom tabs, address events, the
 * back-key sequence and the bottom bar hiding on scroll. Every test first calls start(), which
 * waits for the home feed before it touches tabs. The helpers find views by position inside the
 * navigation bar and the drawer, so they depend on the layout's child order.
 * getNextStartedActivity removes the intent it returns, so each next() call reads the next
 * activity start.
 */
package com.pelrerio.shoppingapp.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.FragmentCart;
import com.pelrerio.shoppingapp.prelogin.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.event.EventAddressModel;
import app.util.PrefsManager;
import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    @Before
    public void setUp() {
        // Runs before every test so that each test begins with a backend state it then fills in
        // itself.
        TestBackend.start();
    }

    /** The dashboard once its home feed has loaded (a reply reaching a replaced HomeFragment crashes). */
    private static DashBoardActivity start() {
        DashBoardActivity a = Robolectric.buildActivity(DashBoardActivity.class, new Intent()).setup().get();
        // Each poll first advances the main looper by 100 ms, so delayed posts can fire. The loop
        // ends once the loader is hidden.
        TestBackend.await(() -> {
            wait(100); // a cart's quantities reach the feed after 500 ms
            return !a.getLoaderVisible();
        });
        return a;
    }

    /**
     * Advances the main looper's clock so that posted and delayed work up to that time runs.
     */
    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(DashBoardActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View tab(DashBoardActivity a, int position) {
        return ((ViewGroup) a.findViewById(R.id.navigation)).getChildAt(position);
    }

    private static String badge(DashBoardActivity a) {
        // Tab 4 is the cart tab, and its second child holds the count text.
        return ((TextView) ((ViewGroup) tab(a, 4)).getChildAt(1)).getText().toString();
    }

    private static RecyclerView menu(DashBoardActivity a) {
        // The drawer panel is the drawer layout's second child. Only rows that are already laid
        // out are counted.
        return ((ViewGroup) a.findViewById(R.id.drawerlayout)).getChildAt(1).findViewById(R.id.recyclerview);
    }

    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString();
    }

    private static void clickMenu(DashBoardActivity a, String title) {
        RecyclerView menu = menu(a);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (row(menu, i).equals(title)) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test when no laid-out row has that title, instead of passing without a click.
        throw new AssertionError("no menu item " + title);
    }

    private static String next(DashBoardActivity a) {
        // Throws a NullPointerException if no activity was started since the last call, because
        // the queue entry is consumed.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guestSeesLoginButtonsThatOpenLoginAndNoAddressCard() {
        DashBoardActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llLoginOption).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llAddress).getVisibility());
        a.findViewById(R.id.btnLogin).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
        a.findViewById(R.id.btnSignUp).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
    }

    @Test
    public void loggedInShowsProfileMenuDefaultAddressAndCartBadge() {
        Shop.Customer c = TestBackend.signIn();
        TestBackend.saveAddress(c, "HOME", "12", "", "Near Park", "Lake Road", "Pune", "411001");
        // Keys the cart by the customer key as a string. Map.of is immutable, so the HashMap copy
        // lets the cart be changed later. The map holds two SKUs with 2 and 1 units, and the badge
        // is expected to read 2.
        TestBackend.shop().carts.put(String.valueOf(c.key), new HashMap<>(Map.of(101, 2, 401, 1)));

        DashBoardActivity a = start();
        assertEquals("Test Customer", text(a, R.id.txtUserName));
        assertEquals("test@example.com", text(a, R.id.txtUserEmail));
        assertEquals(c.phone, text(a, R.id.txtUserMobile));
        assertEquals(View.GONE, a.findViewById(R.id.llLoginOption).getVisibility());
        // A signed-in menu has eight rows, with Logout at index 7.
        assertEquals(8, menu(a).getChildCount());
        assertEquals("Save Items", row(menu(a), 2));
        assertEquals("My Orders", row(menu(a), 3));
        assertEquals("Logout", row(menu(a), 7));
        // The arguments give "12", "", "Near Park", "Lake Road". The label puts Lake Road before
        // Near Park, and the empty field adds no extra space.
        TestBackend.await(() -> text(a, R.id.txtAddressName).equals("12 Lake Road Near Park Pune 411001"));
        TestBackend.await(() -> badge(a).equals("2"));
    }

    @Test
    public void notificationsTabShowsTitleAndCartTabOpensCart() {
        DashBoardActivity a = start();
        tab(a, 3).performClick();
        // Gives the tab's change time to run on the main looper before the header is read.
        wait(400);
        assertEquals("Notifications", text(a, R.id.txtHeader));
        assertEquals("Notification", text(a, R.id.txtTitle));

        tab(a, 4).performClick();
        wait(400);
        // The cart tab does not swap fragments. It starts FragmentCart as an activity.
        assertEquals(FragmentCart.class.getName(), next(a));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        TestBackend.signIn();
        DashBoardActivity a = start();
        DrawerLayout drawer = a.findViewById(R.id.drawerlayout);
        a.findViewById(R.id.imgMenu).performClick();
        // Clicking the menu icon opens the drawer on the start side.
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));

        clickMenu(a, "Save Items");
        // Choosing an item also closes the drawer.
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
        assertEquals(FavouriteItemActivity.class.getName(), next(a));
        // My Orders, the web pages, the address card and the edit icon: each opened by its screen's test.
        clickMenu(a, "Home");
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), home.getComponent().getClassName());
        // Home restarts the dashboard. The flag bit is masked because other flags may also be set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        clickMenu(a, "Logout");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button confirms the logout. The 10 ms wait lets the work it posts clear
        // ISLOGIN, start login and finish the dashboard.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        wait(10);
        assertFalse(PrefsManager.getInstance().prefs.getBoolean("ISLOGIN", false));
        assertEquals(LoginActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void addressEventUpdatesLabel() {
        DashBoardActivity a = start();
        EventBus.getDefault().post(new EventAddressModel("5 Hill View Pune"));
        // The label is read right after the post with no looper idling, so the test needs the
        // event delivered on the posting thread.
        assertEquals("5 Hill View Pune", text(a, R.id.txtAddressName));
        EventBus.getDefault().post(new EventAddressModel(""));
        // An empty address falls back to the prompt text instead of a blank label.
        assertEquals("Please choose an address", text(a, R.id.txtAddressName));
    }

    @Test
    public void backClosesDrawerThenReturnsHomeThenLeaves() {
        DashBoardActivity a = start();
        DrawerLayout drawer = a.findViewById(R.id.drawerlayout);
        a.findViewById(R.id.imgMenu).performClick();
        // With the drawer open, back only closes the drawer and leaves the activity running.
        a.onBackPressed();
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
        assertFalse(a.isFinishing());

        tab(a, 2).performClick();
        wait(400);
        assertEquals("Search", text(a, R.id.txtHeader));
        // On any other tab, back returns to the Home tab. Only a back press on Home finishes the
        // activity.
        a.onBackPressed();
        wait(10);
        assertEquals("Home", text(a, R.id.txtHeader));
        assertFalse(a.isFinishing());

        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bottomBarHidesOnScrollDownAndReturnsOnScrollUp() {
        DashBoardActivity a = start();
        View bar = a.findViewById(R.id.navigation);
        RecyclerView feed = a.findViewById(R.id.frame_container).findViewById(R.id.recyclerview);
        // Must return true, meaning a parent accepted the vertical nested scroll. Otherwise the
        // pre-scrolls below would reach no behaviour.
        assertTrue(feed.startNestedScroll(View.SCROLL_AXIS_VERTICAL));
        feed.dispatchNestedPreScroll(0, 40, new int[2], null);
        wait(1000);
        // A zero-height bar would make the next equality pass trivially, so its height is checked
        // first.
        assertTrue(bar.getHeight() > 0);
        // Scrolling down 40 px hides the bar fully: after the 1000 ms animation its translation
        // equals its height, within half a pixel.
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0.5f);
        feed.dispatchNestedPreScroll(0, -40, new int[2], null);
        wait(1000);
        // Scrolling up by 40 px brings the bar back to a translation of 0.
        assertEquals(0f, bar.getTranslationY(), 0.5f);
        feed.stopNestedScroll();
    }
}
