/*
 * Exercises the product list for one category against the test backend. open builds the screen
 * from the catid, subid and cattitle extras and waits until either product rows or the empty
 * message appear. row finds a row by product name among the RecyclerView's laid-out children, and
 * cart reads a customer's server cart as a map from SKU key to quantity. Tests seed the server
 * through its handlers or by editing the shop's lists. They then compare the rows, the
 * sub-category strip and the cart badge with the server's state, and restore edited data in
 * finally blocks.
 */
package com.pelrerio.shoppingapp.product;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.FragmentCart;
import com.pelrerio.shoppingapp.prelogin.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductByCategoryActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * subid 0 opens the category with no sub-category chosen, so the strip starts on All.
     */
    private static ActivityController<ProductByCategoryActivity> open(int catId, String title) {
        Intent intent = new Intent().putExtra("catid", catId).putExtra("subid", 0).putExtra("cattitle", title);
        ActivityController<ProductByCategoryActivity> c = Robolectric.buildActivity(ProductByCategoryActivity.class, intent).setup();
        // Either condition ends the wait, so the same helper serves a category with products and
        // one without.
        TestBackend.await(() -> rows(c.get()).getChildCount() > 0 || c.get().findViewById(R.id.txtTitle).getVisibility() == View.VISIBLE);
        return c;
    }

    private static RecyclerView rows(ProductByCategoryActivity a) {
        return a.findViewById(R.id.recyclerviewProduct);
    }

    /**
     * Only children the RecyclerView has laid out are searched; a name not among them fails the
     * test with an AssertionError naming it.
     */
    private static View row(ProductByCategoryActivity a, String name) {
        RecyclerView list = rows(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.txtProductName).equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), id));
        return out;
    }

    /**
     * Carts are keyed by the customer key as a string. A customer with no cart yields an empty
     * map, so comparisons with Map.of() still work.
     */
    private static Map<Integer, Integer> cart(Shop.Customer c) {
        return TestBackend.shop().carts.getOrDefault(String.valueOf(c.key), Map.of());
    }

    @Test
    public void listShowsStripRowsCartQuantitiesAndReloadsAfterBasketChangeElsewhere() throws Exception {
        Shop.Customer customer = TestBackend.signIn();
        // Two of SKU 201 go into the server cart before the screen opens, so the list must pick
        // them up when it loads.
        TestBackend.shop().handle("CustomerCardSave", Map.of("CustomerKey", "" + customer.key, "Qty", "2", "SkuKey", "201", "MODE", "ADD"));
        ActivityController<ProductByCategoryActivity> c = open(1, "Fruits & Vegetables");
        ProductByCategoryActivity a = c.get();

        assertEquals("Fruits & Vegetables", text(a.getWindow().getDecorView(), R.id.txtHeader));
        assertEquals(List.of("All", "Fresh Fruits", "Fresh Vegetables"), texts(a.findViewById(R.id.recyclerview), R.id.txtCatTitle));
        assertEquals(List.of("Red Apple", "Banana Robusta", "Tomato"), texts(rows(a), R.id.txtProductName));
        View banana = row(a, "Banana Robusta");
        // The Banana Robusta row shows the server's quantity and its quantity controls instead of
        // the add button.
        assertEquals("2", text(banana, R.id.txtTotalQuantity));
        assertEquals(View.VISIBLE, banana.findViewById(R.id.raw_ll_manage_qty).getVisibility());
        assertEquals("Rs.48.50", text(banana, R.id.txtDisplayPrice));
        assertEquals(View.VISIBLE, row(a, "Tomato").findViewById(R.id.rlOutStock).getVisibility());
        // The badge counts cart lines, not items. One SKU at quantity 2 gives "1", and once SKU
        // 101 is added it reads "2".
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.txtCartCount));
        // Lets 400 ms pass on the main looper so the loader has hidden before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(a.getLoaderVisible());
        RecyclerView strip = a.findViewById(R.id.recyclerview);
        // Choosing Fresh Fruits here sets the filter that the reload further down must keep.
        strip.getChildAt(1).performClick();

        // The detail screen changes the cart; back on the list, the rows and badge follow the server.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("skuKey", 101)).setup().get();
        // Waits until the detail's add button is enabled and its loader hidden before clicking, so
        // the click acts on the loaded product.
        TestBackend.await(() -> detail.findViewById(R.id.txtAddBasket).isEnabled() && !detail.getLoaderVisible());
        detail.findViewById(R.id.txtAddBasket).performClick();
        TestBackend.await(() -> cart(customer).containsKey(101) && !detail.getLoaderVisible());
        // Pausing and resuming the list is what makes it reload from the server after the change
        // made on the detail screen.
        c.pause().resume();
        // Red Apple, SKU 101, now shows 1, the quantity added on the detail screen.
        TestBackend.await(() -> text(row(a, "Red Apple"), R.id.txtTotalQuantity).equals("1"));
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.txtCartCount));
        // The reload keeps the chosen sub-category, in the list and in the strip's highlight.
        assertEquals(List.of("Red Apple", "Banana Robusta"), texts(rows(a), R.id.txtProductName));
        // The chosen strip item is drawn in the accent colour, and All is not.
        int accent = a.getResources().getColor(R.color.colorAccent);
        assertEquals(accent, ((TextView) strip.getChildAt(1).findViewById(R.id.txtCatTitle)).getCurrentTextColor());
        assertTrue(accent != ((TextView) strip.getChildAt(0).findViewById(R.id.txtCatTitle)).getCurrentTextColor());
    }

    @Test
    public void categoryWithoutProductsSaysSo() {
        // A new category with key 990 and no products is added to the shop's data.
        Shop.Category empty = new Shop.Category();
        empty.key = 990;
        empty.name = "Empty";
        TestBackend.shop().categories.add(empty);
        try {
            ProductByCategoryActivity a = open(990, "Empty").get();
            assertEquals("No Product Items Found", text(a.getWindow().getDecorView(), R.id.txtTitle));
            assertEquals(0, rows(a).getChildCount());
        } finally {
            // The category is removed in finally, so the shop's category list is restored even
            // when an assertion fails.
            TestBackend.shop().categories.remove(empty);
        }
    }

    @Test
    public void stripTapFiltersBySubCategoryAndAllShowsAll() {
        ProductByCategoryActivity a = open(1, "Fruits & Vegetables").get();
        RecyclerView strip = a.findViewById(R.id.recyclerview);

        // Strip positions follow the order All, Fresh Fruits, Fresh Vegetables. Vegetables leaves
        // only Tomato, fruits leaves Red Apple and Banana Robusta, and All brings back all three
        // rows.
        strip.getChildAt(2).performClick();
        assertEquals(List.of("Tomato"), texts(rows(a), R.id.txtProductName));
        strip.getChildAt(1).performClick();
        assertEquals(List.of("Red Apple", "Banana Robusta"), texts(rows(a), R.id.txtProductName));
        strip.getChildAt(0).performClick();
        assertEquals(3, rows(a).getChildCount());
    }

    @Test
    public void rowBasketAddsIncrementsDecrementsTheSelectedSizeAndRefusesAboveMax() {
        Shop.Customer customer = TestBackend.signIn();
        // Three of SKU 501 are seeded, which is Whole Wheat Bread's maximum, as the last step
        // relies on.
        TestBackend.shop().handle("CustomerCardSave", Map.of("CustomerKey", "" + customer.key, "Qty", "3", "SkuKey", "501", "MODE", "ADD"));
        ProductByCategoryActivity a = open(2, "Dairy & Bakery").get();
        TextView badge = a.findViewById(R.id.txtCartCount);

        // Adding Toned Milk sends its selected size, SKU 401. The row switches to quantity 1, and
        // the server cart gains 401 next to 501.
        row(a, "Toned Milk").findViewById(R.id.txtAdditem).performClick();
        TestBackend.await(() -> text(row(a, "Toned Milk"), R.id.txtTotalQuantity).equals("1"));
        assertEquals(Map.of(501, 3, 401, 1), cart(customer));
        assertEquals("2", badge.getText().toString());
        row(a, "Toned Milk").findViewById(R.id.txtIncrement).performClick();
        TestBackend.await(() -> text(row(a, "Toned Milk"), R.id.txtTotalQuantity).equals("2"));

        // Another size of the same row: its own SKU changes on the server.
        row(a, "Toned Milk").findViewById(R.id.txtSize).performClick();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        // After the second size is chosen, the row shows that size's own quantity, so the add
        // button is back. Adding puts SKU 402 in the cart at 1 while 401 stays at 2, and the badge
        // counts three lines.
        row(a, "Toned Milk").findViewById(R.id.txtAdditem).performClick();
        TestBackend.await(() -> text(row(a, "Toned Milk"), R.id.txtTotalQuantity).equals("1"));
        assertEquals(Map.of(501, 3, 401, 2, 402, 1), cart(customer));
        assertEquals("3", badge.getText().toString());
        // Decrementing at quantity 1 removes SKU 402 from the cart; the row falls back to its add
        // button and the badge drops to 2.
        row(a, "Toned Milk").findViewById(R.id.txtDecrement).performClick();
        TestBackend.await(() -> row(a, "Toned Milk").findViewById(R.id.txtAdditem).getVisibility() == View.VISIBLE);
        assertEquals(Map.of(501, 3, 401, 2), cart(customer));
        assertEquals("2", badge.getText().toString());

        // Bread is at its maximum of 3: the row refuses and the server is not asked.
        row(a, "Whole Wheat Bread").findViewById(R.id.txtIncrement).performClick();
        // Checked without a wait, because the refusal is made on the click itself.
        assertEquals("Can not add more than 3 items for this product", ShadowToast.getTextOfLatestToast());
        assertEquals(3, (int) cart(customer).get(501));
    }

    @Test
    public void sizePickerListsSizesAndTheRowShowsTheChosenOne() throws Exception {
        // A real 4×4 PNG is written to a temporary file so the swapped size has an image that can
        // be decoded into a drawable.
        File png = File.createTempFile("apple-1kg", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Size 1 of the first product is Red Apple's 1 kg. Its image path is swapped for the
        // temporary file and put back in finally.
        Shop.Sku big = TestBackend.shop().products.get(0).sizes.get(1);
        String image = big.image;
        big.image = png.getAbsolutePath();
        try {
            ProductByCategoryActivity a = open(1, "Fruits & Vegetables").get();
            View apple = row(a, "Red Apple");
            assertEquals("500 g", text(apple, R.id.txtSize));
            // The default 500 g size gives no drawable, while the 1 kg size after the swap does,
            // so the drawable shows which size's image the row loaded.
            assertNull(((ImageView) apple.findViewById(R.id.imgProduct)).getDrawable());

            apple.findViewById(R.id.txtSize).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Red Apple", text(dialog.findViewById(android.R.id.content), R.id.txtProductName));
            RecyclerView sizes = dialog.findViewById(R.id.recyclerview);
            assertEquals(List.of("500 g", "1 kg"), texts(sizes, R.id.txtTitle));
            // Picking the second size closes the dialog and redraws the row with that size's
            // label, price and image.
            sizes.getChildAt(1).performClick();

            assertFalse(dialog.isShowing());
            // The row is looked up again because the list may bind it to a different view after
            // the change.
            apple = row(a, "Red Apple");
            assertEquals("1 kg", text(apple, R.id.txtSize));
            assertEquals("Rs.110.00", text(apple, R.id.txtDisplayPrice));
            assertNotNull(((ImageView) apple.findViewById(R.id.imgProduct)).getDrawable());
        } finally {
            big.image = image;
        }
    }

    @Test
    public void rowTapOpensDetailWithItsSku() {
        ProductByCategoryActivity a = open(1, "Fruits & Vegetables").get();
        // Tapping a row passes the SKU of its shown size, 201 for Banana Robusta, as the skuKey
        // extra.
        row(a, "Banana Robusta").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(201, next.getIntExtra("skuKey", 0));
    }

    @Test
    public void cartIconOpensCartWhenLoggedInAsksGuestsToLogInAndBackCloses() {
        // Without signIn the screen is a guest's. The cart icon asks for login in an alert, and
        // its positive button starts LoginActivity.
        ProductByCategoryActivity guest = open(1, "Fruits & Vegetables").get();
        guest.findViewById(R.id.imgCart).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> shadowOf(guest).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        // Back finishes the screen.
        guest.findViewById(R.id.imgBack).performClick();
        assertTrue(guest.isFinishing());

        // After signIn, a newly opened screen starts the cart directly, with no dialog.
        TestBackend.signIn();
        ProductByCategoryActivity user = open(1, "Fruits & Vegetables").get();
        user.findViewById(R.id.imgCart).performClick();
        assertEquals(FragmentCart.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }
}
