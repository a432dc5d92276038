/*
 * Exercises the product detail screen against the test backend. open starts it with a skuKey extra
 * and waits for the name to fill and the loader to hide. Tests seed the server's cart and
 * favourites through its handlers, act on the screen, and compare its fields with the backend's
 * state, read through cart and saved. The basket test also checks that changing the cart sets the
 * FeatureFlags that ask the list and home screens to reload.
 */
package com.pelrerio.shoppingapp.product;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.FragmentCart;
import com.pelrerio.shoppingapp.prelogin.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.placepicker.FeatureFlags;
import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** Opens the detail as the list and the other screens do, and waits until its replies are applied. */
    private static ProductDetailActivity open(int sku) {
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("skuKey", sku)).setup().get();
        // Both conditions are needed, since the name can be filled while the loader is still
        // showing.
        TestBackend.await(() -> text(a, R.id.txtProductName).length() > 0 && !a.getLoaderVisible());
        return a;
    }

    private static String text(ProductDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> titles(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return out;
    }

    /**
     * Reads the radio button of one similar-products row to tell which size is marked as the
     * current one.
     */
    private static boolean checked(ViewGroup list, int row) {
        return ((RadioButton) list.getChildAt(row).findViewById(R.id.rdoSelected)).isChecked();
    }

    private static Map<Integer, Integer> cart(Shop.Customer c) {
        return TestBackend.shop().carts.getOrDefault(String.valueOf(c.key), Map.of());
    }

    /**
     * Favourites store the customer key as a string, so it is matched as "" + c.key together with
     * the SKU.
     */
    private static boolean saved(Shop.Customer c, int sku) {
        return TestBackend.shop().favourites.stream().anyMatch(f -> f.customer.equals("" + c.key) && f.sku == sku);
    }

    @Test
    public void detailShowsProductCartQuantityAndSavedLabel() {
        Shop.Customer customer = TestBackend.signIn();
        // Two of SKU 101 and a favourite for it are put on the server before opening, so the
        // screen must read both.
        TestBackend.shop().handle("CustomerCardSave", Map.of("CustomerKey", "" + customer.key, "Qty", "2", "SkuKey", "101", "MODE", "ADD"));
        TestBackend.shop().handle("CustomerFavouriteSave", Map.of("FavKey", "0", "CustomerKey", "" + customer.key, "SkuKey", "101", "MODE", "ADD"));
        ProductDetailActivity a = open(101);
        // The cart quantity can arrive after open returns, so it gets its own wait.
        TestBackend.await(() -> text(a, R.id.txtTotalQuantity).equals("2"));

        assertEquals("Red Apple", text(a, R.id.txtProductName));
        assertEquals("Rs 60.00", text(a, R.id.txtPrice));
        assertEquals("70.00", text(a, R.id.txtMRP));
        // MRP is shown without the Rs prefix and struck through, next to the selling price.
        assertTrue((((TextView) a.findViewById(R.id.txtMRP)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("Crisp and sweet red apples.", text(a, R.id.txtProductDescription).trim());
        // The first row of the main list holds the image slider; its two pages give two indicator
        // dots.
        View pager = ((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(0);
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.vp_slider)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) pager.findViewById(R.id.indicator)).getChildCount());
        ViewGroup attributes = a.findViewById(R.id.attributeRecyclerview);
        assertEquals("Origin", ((TextView) attributes.getChildAt(0).findViewById(R.id.txtAttribute)).getText().toString());
        assertEquals("Himachal Pradesh", ((TextView) attributes.getChildAt(0).findViewById(R.id.txtValue)).getText().toString());
        ViewGroup similar = a.findViewById(R.id.similarRecyclerview);
        // Red Apple's two sizes are listed with a third row, 1 dozen, which the next test shows is
        // Banana Robusta. The first row, the opened SKU 101, is marked.
        assertEquals(List.of("500 g", "1 kg", "1 dozen"), titles(similar));
        assertTrue(checked(similar, 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.raw_ll_manage_qty).getVisibility());
        assertEquals("Saved", text(a, R.id.txtSave));

        // SKU 301, Tomato, is out of stock: the add button says so and is disabled. With no
        // favourite, it offers Save for later.
        ProductDetailActivity tomato = open(301);
        assertEquals("Out of Stock", text(tomato, R.id.txtAddBasket));
        assertFalse(tomato.findViewById(R.id.txtAddBasket).isEnabled());
        assertEquals("Save for later", text(tomato, R.id.txtSave));
    }

    @Test
    public void similarProductTapLoadsThatSku() {
        ProductDetailActivity a = open(101);
        ((ViewGroup) a.findViewById(R.id.similarRecyclerview)).getChildAt(2).performClick();
        // Tapping the third similar row reloads this same screen with Banana Robusta instead of
        // starting another one.
        TestBackend.await(() -> text(a, R.id.txtProductName).equals("Banana Robusta") && !a.getLoaderVisible());

        assertEquals("Rs 48.50", text(a, R.id.txtPrice));
        ViewGroup similar = a.findViewById(R.id.similarRecyclerview);
        // Banana's list puts its own size, 1 dozen, first and marked, with 500 g after it
        // unmarked.
        assertEquals(List.of("1 dozen", "500 g"), titles(similar));
        assertTrue(checked(similar, 0));
        assertFalse(checked(similar, 1));
    }

    @Test
    public void saveForLaterAsksGuestsToLogInAndTogglesTheServersFavourite() {
        ProductDetailActivity guest = open(201);
        // A guest's tap on the favourite area shows a login alert.
        guest.findViewById(R.id.llFvourite).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login required", shadowOf(dialog).getTitle().toString());

        Shop.Customer customer = TestBackend.signIn();
        ProductDetailActivity a = open(201);
        assertEquals("Save for later", text(a, R.id.txtSave));
        // The first tap adds a favourite on the server and the label turns to Saved; the second
        // tap removes it and the label turns back.
        a.findViewById(R.id.llFvourite).performClick();
        TestBackend.await(() -> text(a, R.id.txtSave).equals("Saved") && !a.getLoaderVisible());
        assertTrue(saved(customer, 201));

        a.findViewById(R.id.llFvourite).performClick();
        TestBackend.await(() -> text(a, R.id.txtSave).equals("Save for later") && !a.getLoaderVisible());
        assertFalse(saved(customer, 201));
    }

    @Test
    public void basketAddsStepsAndRefusesAboveMaxThenAsksListAndHomeToReload() {
        Shop.Customer customer = TestBackend.signIn();
        // Both flags are cleared first, so finding them true after the add proves the add set
        // them.
        FeatureFlags.reloadProducts = false;
        FeatureFlags.reloadHomeCart = false;
        ProductDetailActivity a = open(602);

        // SKU 602 has a maximum of 2. Add gives 1 and one increment gives 2. A further increment
        // is refused by toast, and the quantity stays at 2.
        a.findViewById(R.id.txtAddBasket).performClick();
        TestBackend.await(() -> text(a, R.id.txtTotalQuantity).equals("1") && !a.getLoaderVisible());
        assertEquals(Map.of(602, 1), cart(customer));
        assertEquals(View.VISIBLE, a.findViewById(R.id.raw_ll_manage_qty).getVisibility());
        assertTrue(FeatureFlags.reloadProducts && FeatureFlags.reloadHomeCart);

        a.findViewById(R.id.txtIncrement).performClick();
        TestBackend.await(() -> cart(customer).equals(Map.of(602, 2)) && !a.getLoaderVisible());
        a.findViewById(R.id.txtIncrement).performClick();
        assertEquals("Can not add more than 2 items for this product", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(a, R.id.txtTotalQuantity));

        // Stepping down from 1 empties the server's cart and brings the add button back.
        a.findViewById(R.id.txtDecrement).performClick();
        TestBackend.await(() -> cart(customer).equals(Map.of(602, 1)) && !a.getLoaderVisible());
        assertEquals("1", text(a, R.id.txtTotalQuantity));
        a.findViewById(R.id.txtDecrement).performClick();
        TestBackend.await(() -> cart(customer).isEmpty() && !a.getLoaderVisible());
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtAddBasket).getVisibility());
    }

    @Test
    public void cartIconOpensCartWhenLoggedInAsksGuestsToLogInAndBackCloses() {
        // Same flow as on the list screen: a guest gets a login alert, its positive button starts
        // LoginActivity, and back finishes the screen. After signIn the cart opens directly.
        ProductDetailActivity guest = open(201);
        guest.findViewById(R.id.imgCart).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> shadowOf(guest).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        guest.findViewById(R.id.imgBack).performClick();
        assertTrue(guest.isFinishing());

        TestBackend.signIn();
        ProductDetailActivity user = open(201);
        user.findViewById(R.id.imgCart).performClick();
        assertEquals(FragmentCart.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }
}
