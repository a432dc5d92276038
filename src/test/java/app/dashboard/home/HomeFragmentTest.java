/*
 * Robolectric tests of the dashboard's home feed for a signed-in customer whose cart is seeded on
 * the server. setUp adds an advert section to the server's dashboard and tearDown removes it. The
 * feed therefore has four rows: the slider, the product strip, the category grid and the banner
 * strip. The helpers index into these by row: 1 for product cards, 2 for the grid, 3 for adverts.
 * until advances the looper clock 100 ms on each poll so the screen's delayed posts fire.
 * serverCart reads the cart of the newest customer, which is the one start signed in.
 */
package app.dashboard.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;
import com.pelrerio.shoppingapp.product.ProductByCategoryActivity;
import com.pelrerio.shoppingapp.product.ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed of the dashboard; an advert strip is added to the server's sections for these tests. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * One instance per test, so tearDown removes exactly the section this test's setUp added to
     * the shared dashboard list.
     */
    private final Shop.Section advert = new Shop.Section();

    @Before
    public void setUp() {
        TestBackend.start();
        // The banner points to category 2 and sub-category 22, the values
        // bannerAdvertGridAndProductTapsOpenProductScreens expects in the intent its tap starts.
        Shop.Banner banner = new Shop.Banner();
        banner.name = "Bread deal";
        banner.category = 2;
        banner.subCategory = 22;
        advert.key = 9;
        advert.position = 9;
        advert.group = "Deals";
        // With this type the section shows as the single-card rvBanner strip that the tests check
        // in row 3.
        advert.type = "Mobile Advertise";
        advert.banners.add(banner);
        TestBackend.shop().dashboard.add(advert);
    }

    @After
    public void tearDown() {
        TestBackend.shop().dashboard.remove(advert);
    }

    /**
     * Unlike plain await, each poll first moves the main looper clock forward 100 ms, so posts
     * delayed into the future run while waiting. idle alone runs only messages already due.
     */
    private static void until(BooleanSupplier condition) {
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Starts the dashboard with the given cart on the server and waits until the feed shows it. */
    private static DashBoardActivity start(Map<Integer, Integer> cart) {
        Shop.Customer c = TestBackend.signIn();
        // The cart is stored under the string form of the new customer's key. It is copied into a
        // HashMap because Map.of is immutable, and the server changes the cart when quantities
        // change.
        TestBackend.shop().carts.put(String.valueOf(c.key), new HashMap<>(cart));
        DashBoardActivity a = Robolectric.buildActivity(DashBoardActivity.class, new Intent()).setup().get();
        // Four rows means every section arrived. The loader check adds that the cart quantities,
        // shown after a pause, are in place too.
        until(() -> feed(a).getChildCount() == 4 && !a.getLoaderVisible());
        return a;
    }

    private static RecyclerView feed(DashBoardActivity a) {
        return a.findViewById(R.id.frame_container).findViewById(R.id.recyclerview);
    }

    private static RecyclerView list(DashBoardActivity a, int row, int id) {
        return feed(a).getChildAt(row).findViewById(id);
    }

    private static View card(DashBoardActivity a, int i) {
        return list(a, 1, R.id.recyclerHoryzontal).getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String badge(DashBoardActivity a) {
        // The cart tab is the navigation bar's fifth child and its second child is the count
        // label. The label reads "" when the cart is empty.
        ViewGroup tab = (ViewGroup) ((ViewGroup) a.findViewById(R.id.navigation)).getChildAt(4);
        return ((TextView) tab.getChildAt(1)).getText().toString();
    }

    private static Map<Integer, Integer> serverCart() {
        Shop shop = TestBackend.shop();
        // signIn appends the customer and returns that last entry, so the last customer here is
        // the one start signed in.
        return shop.carts.get(String.valueOf(shop.customers.get(shop.customers.size() - 1).key));
    }

    @Test
    public void feedShowsEachSectionByTypeWithCartQuantities() {
        // Sku 201 is card 1's product. Its quantity shows only after the pause that follows the
        // feed, so the test waits for the label.
        DashBoardActivity a = start(Map.of(201, 3));
        until(() -> text(card(a, 1), R.id.txtTotalQuantity).equals("3"));

        ViewPager slider = feed(a).getChildAt(0).findViewById(R.id.vp_slider);
        // Two slider pages and two indicator dots, one per banner in the server's slider section.
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) feed(a).getChildAt(0).findViewById(R.id.indicator)).getChildCount());
        assertEquals("Best sellers", text(feed(a).getChildAt(1), R.id.txtCatName1));
        assertEquals(4, list(a, 1, R.id.recyclerHoryzontal).getChildCount());
        assertEquals("Red Apple", text(card(a, 0), R.id.txtProductName));
        // The three cards cover the three states: card 0, not in the cart, shows the add button.
        // Card 1, at quantity 3, shows the quantity controls. Card 2 shows the out-of-stock
        // overlay.
        assertEquals(View.VISIBLE, card(a, 0).findViewById(R.id.txtAdditem).getVisibility());
        assertEquals(View.VISIBLE, card(a, 1).findViewById(R.id.raw_ll_manage_qty).getVisibility());
        assertEquals(View.VISIBLE, card(a, 2).findViewById(R.id.rlOutStock).getVisibility());
        assertEquals("Shop by category", text(feed(a).getChildAt(2), R.id.txtCatName));
        assertEquals(3, list(a, 2, R.id.recyclerGrid).getChildCount());
        assertEquals(1, list(a, 3, R.id.rvBanner).getChildCount());
    }

    @Test
    public void quantityButtonsChangeServerCartCardAndBadge() {
        DashBoardActivity a = start(Map.of());
        card(a, 0).findViewById(R.id.txtAdditem).performClick();
        // The loader appears right away on the click, before the server has answered.
        assertTrue(a.getLoaderVisible());
        until(() -> text(card(a, 0), R.id.txtTotalQuantity).equals("1") && !a.getLoaderVisible());
        // Sku 101 is card 0's product. After one add the server cart holds exactly 101 → 1 and the
        // badge reads 1.
        assertEquals(Map.of(101, 1), serverCart());
        assertEquals("1", badge(a));

        card(a, 0).findViewById(R.id.txtIncrement).performClick();
        until(() -> text(card(a, 0), R.id.txtTotalQuantity).equals("2"));
        assertEquals(Map.of(101, 2), serverCart());

        card(a, 0).findViewById(R.id.txtDecrement).performClick();
        until(() -> text(card(a, 0), R.id.txtTotalQuantity).equals("1"));
        // Decrementing from 1 removes the item. The card goes back to its add button, the server
        // cart becomes empty and the badge label becomes "".
        card(a, 0).findViewById(R.id.txtDecrement).performClick();
        until(() -> card(a, 0).findViewById(R.id.txtAdditem).getVisibility() == View.VISIBLE);
        assertTrue(serverCart().isEmpty());
        assertEquals("", badge(a));
    }

    @Test
    public void leavingHomeBeforeTheCartQuantitiesShowKeepsTheAppRunning() {
        Shop.Customer c = TestBackend.signIn();
        TestBackend.shop().carts.put(String.valueOf(c.key), new HashMap<>(Map.of(201, 3)));
        DashBoardActivity a = Robolectric.buildActivity(DashBoardActivity.class, new Intent()).setup().get();
        // the feed and the cart have answered; the quantities show after a 500 ms pause
        TestBackend.await(() -> feed(a).getChildCount() == 4);
        // The loader is still on here, so the click below leaves Home while the pending quantity
        // post has not yet run.
        assertTrue(a.getLoaderVisible());
        ((ViewGroup) a.findViewById(R.id.navigation)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Notifications", text(a.findViewById(android.R.id.content), R.id.txtHeader));
        assertFalse(a.getLoaderVisible());
    }

    @Test
    public void addBeyondMaxSelectionIsRefused() {
        DashBoardActivity a = start(Map.of(201, 4));
        until(() -> text(card(a, 1), R.id.txtTotalQuantity).equals("4"));
        // The server already holds 4 of sku 201 and the message names 4 as the limit. The refusal
        // happens before any request, so the loader stays off and the server cart is unchanged.
        card(a, 1).findViewById(R.id.txtIncrement).performClick();
        assertEquals("Can not add more than 4 items for this product", ShadowToast.getTextOfLatestToast());
        assertFalse(a.getLoaderVisible());
        assertEquals(Map.of(201, 4), serverCart());
    }

    @Test
    public void bannerAdvertGridAndProductTapsOpenProductScreens() {
        DashBoardActivity a = start(Map.of());
        ViewPager slider = feed(a).getChildAt(0).findViewById(R.id.vp_slider);
        // Each tap is checked through the intent it starts. Slider page 0 leads to category 1 with
        // sub-category 11, the advert to 2 with 22, the third grid tile to 3 with 31, and a
        // product image to the detail screen with its sku.
        slider.getChildAt(0).findViewById(R.id.im_slider).performClick();
        assertProductList(a, 1, "Fruit week", 11);
        list(a, 3, R.id.rvBanner).getChildAt(0).performClick();
        assertProductList(a, 2, "Bread deal", 22);
        list(a, 2, R.id.recyclerGrid).getChildAt(2).performClick();
        assertProductList(a, 3, "Staples", 31);

        card(a, 1).findViewById(R.id.imgProduct).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, detail.getIntExtra("skuKey", 0));
    }

    private static void assertProductList(DashBoardActivity a, int catId, String title, int subId) {
        // Because getNextStartedActivity removes the intent it returns, each call checks the
        // intent started by the tap just before it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductByCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(catId, next.getIntExtra("catid", 0));
        assertEquals(title, next.getStringExtra("cattitle"));
        assertEquals(subId, next.getIntExtra("subid", 0));
    }
}
