/*
 * Robolectric tests of the dashboard's category tab. Each test starts the activity and waits in
 * TestBackend.await until the first loader is gone. It then drives the screen with clicks and
 * checks the views, the intents started or what back does. The helpers list and title search
 * inside frame_container, which holds whichever fragment is showing, so they only find the
 * category views after the tab has switched. All tests share the server's Shop, so a test that
 * empties it puts the data back before it returns.
 */
package app.dashboard.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;
import com.pelrerio.shoppingapp.product.ProductByCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    /**
     * Runs before any activity is built, so every test starts with replies from earlier tests
     * dropped, a fresh PrefsManager and the app pointed at the server.
     */
    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Clicks the navigation bar's child at index 1 and advances the paused main looper clock by
     * 400 ms so the switch's posted work runs. The header check fails here, not later, if the
     * click opened some other screen.
     */
    private static DashBoardActivity openCategoriesTab() {
        DashBoardActivity a = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // await also needs no running HTTP call and an idle looper, so the home feed's replies are
        // all applied before the tab changes.
        TestBackend.await(() -> !a.getLoaderVisible());
        ((ViewGroup) a.findViewById(R.id.navigation)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Shop by category", ((TextView) a.findViewById(R.id.txtHeader)).getText().toString());
        return a;
    }

    /**
     * The lookup goes through frame_container because the drawer menu also has a view with the id
     * recyclerview.
     */
    private static RecyclerView list(DashBoardActivity a) {
        return a.findViewById(R.id.frame_container).findViewById(R.id.recyclerview);
    }

    private static TextView title(DashBoardActivity a) {
        return a.findViewById(R.id.frame_container).findViewById(R.id.txtTitle);
    }

    @Test
    public void categoryRowExpandsAndSubCategoryOpensProductList() {
        DashBoardActivity a = openCategoriesTab();
        // The expected row count comes from the server's own data, so the wait matches whatever
        // categories the shop holds.
        int count = TestBackend.shop().categories.size();
        TestBackend.await(() -> list(a).getChildCount() == count);
        View row = list(a).getChildAt(0);
        assertEquals("Fruits & Vegetables", ((TextView) row.findViewById(R.id.txtCatName)).getText().toString());
        // Each category row holds its own nested list of sub-categories, which stays empty until
        // the row is clicked.
        RecyclerView subs = row.findViewById(R.id.recyclerview);
        assertEquals(0, subs.getChildCount());

        row.performClick();
        // Fetched again from the list after the click instead of reusing subs, so the check sees
        // the row as it is bound now.
        subs = list(a).getChildAt(0).findViewById(R.id.recyclerview);
        assertEquals(2, subs.getChildCount());
        assertEquals("Fresh Vegetables", ((TextView) subs.getChildAt(1).findViewById(R.id.txtSubCatName)).getText().toString());
        subs.getChildAt(1).performClick();
        // getNextStartedActivity takes the next intent from the activity's record of started
        // intents. Its extras must carry category 1, the tapped sub-category's title and its id
        // 12.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductByCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("catid", 0));
        assertEquals("Fresh Vegetables", next.getStringExtra("cattitle"));
        assertEquals(12, next.getIntExtra("subid", 0));
    }

    @Test
    public void drawerItemOpensCategoriesAndEmptyAnswerShowsNoItemFound() {
        // The categories are copied and then cleared so the server answers with an empty list. The
        // finally block adds them back for later tests in the same JVM.
        List<Shop.Category> saved = new ArrayList<>(TestBackend.shop().categories);
        TestBackend.shop().categories.clear();
        try {
            DashBoardActivity a = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
            TestBackend.await(() -> !a.getLoaderVisible());
            a.findViewById(R.id.imgMenu).performClick();
            // The drawer layout's second child is the menu panel. Its item at index 1 is the
            // category entry, as the title order checked in AppStartTest shows.
            RecyclerView menu = ((ViewGroup) a.findViewById(R.id.drawerlayout)).getChildAt(1).findViewById(R.id.recyclerview);
            menu.getChildAt(1).performClick();
            assertEquals("Shop by category", ((TextView) a.findViewById(R.id.txtHeader)).getText().toString());
            // The header changes at once, but the empty-list text appears only after the server's
            // reply is applied, so it is awaited.
            TestBackend.await(() -> title(a).getText().toString().equals("No item found"));
            assertEquals(View.VISIBLE, title(a).getVisibility());
            assertEquals(0, list(a).getChildCount());
        } finally {
            TestBackend.shop().categories.addAll(saved);
        }
    }

    @Test
    public void backBeforeCategoriesLoadGoesHome() {
        DashBoardActivity a = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        TestBackend.await(() -> !a.getLoaderVisible());
        // the server answers only once the user has gone back
        synchronized (TestBackend.shop()) {
            ((ViewGroup) a.findViewById(R.id.navigation)).getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // A visible progress bar shows that the category request is still open when back is
            // pressed.
            assertEquals(View.VISIBLE, a.findViewById(R.id.frame_container).findViewById(R.id.progressBar).getVisibility());
            // Going back while the request is held open must return to Home. The final await and
            // header check show that the late reply neither reopens the categories nor leaves the
            // loader on.
            a.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Leaving the synchronized block lets the server answer, and await waits until that reply
        // has been applied.
        TestBackend.await(() -> !a.getLoaderVisible());
        assertEquals("Home", ((TextView) a.findViewById(R.id.txtHeader)).getText().toString());
    }
}
