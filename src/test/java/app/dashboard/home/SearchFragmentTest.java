/*
 * Robolectric tests of the dashboard's search screen, opened both from the imgSearch icon and from
 * the third navigation tab. Typing into edtSearch sends a query to the server. The tests check the
 * result list, the message for no match, and that going back while a query is held open returns to
 * Home with touches allowed. header reads the dashboard title, which is how each test confirms
 * which screen is showing.
 */
package app.dashboard.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;
import com.pelrerio.shoppingapp.product.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static String header(DashBoardActivity a) {
        return ((TextView) a.findViewById(R.id.txtHeader)).getText().toString();
    }

    @Test
    public void typedQueryListsMatchesAndResultOpensDetail() {
        DashBoardActivity a = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        TestBackend.await(() -> !a.getLoaderVisible());
        a.findViewById(R.id.imgSearch).performClick();
        // idle runs the fragment switch the click posted, so the search views exist before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Search", header(a));
        View screen = a.findViewById(R.id.frame_container);
        RecyclerView results = screen.findViewById(R.id.recyclerview);

        ((EditText) screen.findViewById(R.id.edtSearch)).setText("apple");
        shadowOf(Looper.getMainLooper()).idle();
        // Straight after typing, no result is shown yet. Results appear only once the server's
        // reply is applied, which await waits for.
        assertEquals(0, results.getChildCount());
        TestBackend.await(() -> results.getChildCount() == 1);
        assertEquals("Red Apple", ((TextView) results.getChildAt(0).findViewById(R.id.txtSearchTitle)).getText().toString());
        // The progress bar is hidden again once the results are shown.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());

        results.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // 101 is the sku of Red Apple, the same product as card 0 of the home feed.
        assertEquals(101, next.getIntExtra("skuKey", 0));
    }

    @Test
    public void searchTabWithNoMatchShowsErrorText() {
        DashBoardActivity a = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        TestBackend.await(() -> !a.getLoaderVisible());
        ((ViewGroup) a.findViewById(R.id.navigation)).getChildAt(2).performClick();
        // Navigation child 2 is the search tab. 400 ms of looper time lets the tab switch finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Search", header(a));
        View screen = a.findViewById(R.id.frame_container);

        ((EditText) screen.findViewById(R.id.edtSearch)).setText("zzz");
        TestBackend.await(() -> screen.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);
        assertEquals("No product found", ((TextView) screen.findViewById(R.id.txtError)).getText().toString());
        // With no match the list is hidden, not just left empty.
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void backWhileResultsLoadGoesHomeAndLetsTouchesThrough() throws InterruptedException {
        DashBoardActivity a = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        TestBackend.await(() -> !a.getLoaderVisible());
        a.findViewById(R.id.imgSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = a.findViewById(R.id.frame_container);
        View progress = screen.findViewById(R.id.progressBar);
        // the server answers only once the user has gone back
        synchronized (TestBackend.shop()) {
            ((EditText) screen.findViewById(R.id.edtSearch)).setText("apple");
            // The progress bar can appear only after some real time, so the loop sleeps 20 ms and
            // runs the looper, for at most 100 rounds, until the bar is visible.
            for (int i = 0; i < 100 && progress.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, progress.getVisibility());
            // Going back while the bar is showing must lead to Home. Once the held reply has
            // arrived, FLAG_NOT_TOUCHABLE, the window flag that blocks touches, must be clear,
            // which the last assertion checks.
            a.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestBackend.await(() -> !a.getLoaderVisible());
        assertEquals("Home", header(a));
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
