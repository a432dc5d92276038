/*
 * Tests the cart screen FragmentCart, which lists the cart's lines from the TestBackend shop,
 * totals them and changes quantities on the server. open() takes sku, qty pairs and writes them as
 * the cart of the key held in the key field. That key is a signed-in customer's key unless a test
 * first sets a guest token. open() then waits until one row per line is shown and the loader is
 * gone, and tests click row and screen controls and compare the rows, the total and the shop's
 * cart map. Row order follows the pairs, since the cart is a LinkedHashMap.
 */
package com.pelrerio.shoppingapp.cart;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.product.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.PrefsManager;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentCartTest {
    /**
     * Cart owner key; open() signs in only when it is null, so repeated opens in one test share a
     * key unless the test clears it.
     */
    private String key;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** Seeds the cart of the signed-in customer (or guest token) with sku, qty pairs and opens the cart screen. */
    private FragmentCart open(int... skuQty) {
        if (key == null) key = String.valueOf(TestBackend.signIn().key);
        Map<Integer, Integer> cart = new LinkedHashMap<>();
        for (int i = 0; i < skuQty.length; i += 2) cart.put(skuQty[i], skuQty[i + 1]);
        TestBackend.shop().carts.put(key, cart);
        FragmentCart screen = Robolectric.buildActivity(FragmentCart.class).setup().get();
        // An empty cart waits for zero rows; the no-data text is checked separately.
        TestBackend.await(() -> list(screen).getChildCount() == cart.size() && !screen.getLoaderVisible());
        return screen;
    }

    private static RecyclerView list(FragmentCart screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    private static TextView cell(FragmentCart screen, int row, int id) {
        return list(screen).getChildAt(row).findViewById(id);
    }

    private static String text(FragmentCart screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void listsLinesAndTotalAndChangesQuantitiesDownToRemoval() {
        FragmentCart screen = open(201, 2, 401, 1);
        assertEquals("Banana Robusta 1 dozen", cell(screen, 0, R.id.txtProductName).getText().toString());
        assertEquals("2", cell(screen, 0, R.id.txtTotalQuantity).getText().toString());
        // 201 x 2 costs 97 and 401 x 1 costs 27, so the total reads Rs 124.
        assertEquals("Rs 124", text(screen, R.id.txtPrice));
        Map<Integer, Integer> cart = TestBackend.shop().carts.get(key);

        cell(screen, 0, R.id.txtIncrement).performClick();
        // One more 201 makes 3 x 48.5 = 145.5, plus 27 gives Rs 172.5; the test waits because the
        // change goes through the server.
        TestBackend.await(() -> text(screen, R.id.txtPrice).equals("Rs 172.5"));
        assertEquals(3, (int) cart.get(201));
        assertEquals("3", cell(screen, 0, R.id.txtTotalQuantity).getText().toString());

        // Decrementing a line at 1 removes it from the cart and the list, leaving 145.5.
        cell(screen, 1, R.id.txtDecrement).performClick();
        TestBackend.await(() -> list(screen).getChildCount() == 1);
        assertFalse(cart.containsKey(401));
        assertEquals("Rs 145.5", text(screen, R.id.txtPrice));
        assertFalse(screen.getLoaderVisible());
    }

    @Test
    public void emptyCartShowsNoDataText() {
        FragmentCart screen = open();
        TestBackend.await(() -> screen.findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, list(screen).getChildCount());
    }

    @Test
    public void maxQuantityRefusalAndFailedChangesLeaveTheLineAsItWas() {
        // 101 is at its limit of 5; 301 went out of stock after it was added
        FragmentCart screen = open(101, 5, 301, 1);
        Map<Integer, Integer> cart = TestBackend.shop().carts.get(key);

        // At the limit the screen refuses without the server: the toast appears at once and the
        // server cart stays at 5.
        cell(screen, 0, R.id.txtIncrement).performClick();
        assertEquals("Can not add more than 5 items for this product", ShadowToast.getTextOfLatestToast());
        assertEquals(5, (int) cart.get(101));

        // The server refuses the increment for the out-of-stock line; the loader and the overlay
        // are cleared and the quantity is unchanged.
        cell(screen, 1, R.id.txtIncrement).performClick();
        TestBackend.await(() -> "Out of stock".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.getLoaderVisible());
        assertEquals(View.GONE, screen.findViewById(R.id.hiddenView).getVisibility());
        assertEquals("1", cell(screen, 1, R.id.txtTotalQuantity).getText().toString());
        assertEquals(1, (int) cart.get(301));

        // a cart the server cannot write: the request fails without a reply
        TestBackend.shop().carts.put(key, Collections.unmodifiableMap(new LinkedHashMap<>(cart)));
        // With the write failing, the loader shows at once and clears after the failure with a
        // toast other than the stock refusal, and the quantity stays 5.
        cell(screen, 0, R.id.txtDecrement).performClick();
        assertTrue(screen.getLoaderVisible());
        TestBackend.await(() -> !screen.getLoaderVisible());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0 && !"Out of stock".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.hiddenView).getVisibility());
        assertEquals("5", cell(screen, 0, R.id.txtTotalQuantity).getText().toString());
    }

    @Test
    public void productImageOpensDetailAndBackCloses() {
        FragmentCart screen = open(601, 1);
        list(screen).getChildAt(0).findViewById(R.id.imgProduct).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the sku as skuKey.
        assertEquals(601, next.getIntExtra("skuKey", 0));

        screen.findViewById(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checkoutAsksGuestsToLogInAndOpensDeliveryOptionsForUsers() {
        // A unique guest token is saved in PrefsManager and kept as the cart key, so open() seeds
        // that cart without signing in.
        key = "guest-" + System.nanoTime();
        PrefsManager.getInstance().putString(1, key);
        FragmentCart guest = open(201, 1);
        guest.findViewById(R.id.txtAdditem).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A guest's checkout shows a Login required alert and starts nothing.
        assertEquals("Login required", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(guest).getNextStartedActivity());

        // Clearing the key makes open() sign in, so the second cart belongs to a customer whose
        // checkout opens the delivery options.
        key = null;
        FragmentCart user = open(201, 1);
        user.findViewById(R.id.txtAdditem).performClick();
        assertEquals(DeliveryOptionActivity.class.getName(),
                shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }
}
