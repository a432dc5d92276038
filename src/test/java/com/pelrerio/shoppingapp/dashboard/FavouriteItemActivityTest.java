/*
 * Tests the saved-items screen reached from the dashboard drawer's "Save Items" row, with a
 * signed-in customer on the test backend. save() adds a favourite straight through the backend's
 * request handler before the screen opens. list() waits until the expected number of rows is laid
 * out. The tests check the row contents, the taps on the product image and the cart icon, the
 * empty message, and a removal that drops the row at once and deletes it on the backend.
 */
package com.pelrerio.shoppingapp.dashboard;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.FragmentCart;
import com.pelrerio.shoppingapp.product.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouriteItemActivityTest {
    /**
     * The signed-in customer whose key the favourites are saved under.
     */
    private Shop.Customer customer;

    @Before
    public void setUp() {
        TestBackend.start();
        customer = TestBackend.signIn();
    }

    private Shop.Sku save(int product) {
        Shop.Sku sku = TestBackend.shop().products.get(product).sizes.get(0);
        // Calls the backend with the same request name and fields the app sends, so the item is
        // already saved when the screen loads.
        TestBackend.shop().handle("CustomerFavouriteSave", Map.of("FavKey", "0",
                "CustomerKey", String.valueOf(customer.key), "SkuKey", String.valueOf(sku.sku), "MODE", "ADD"));
        return sku;
    }

    /** Drawer entry "Save Items" on the dashboard. */
    private static FavouriteItemActivity openFromDrawer() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // The drawer panel is the drawer layout's second child, and its recycler view lists the
        // menu.
        RecyclerView menu = ((ViewGroup) dashboard.findViewById(R.id.drawerlayout)).getChildAt(1).findViewById(R.id.recyclerview);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtTitle)).getText().toString().equals("Save Items")) {
                // There is no break, so every row titled "Save Items" gets a click. The check
                // below expects the dashboard's next start to be this screen.
                row.performClick();
            }
        }
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(FavouriteItemActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FavouriteItemActivity.class, next).setup().get();
    }

    private static RecyclerView list(FavouriteItemActivity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.listRecyclerview);
        // Waits until exactly the given number of rows is laid out. The caller then reads rows by
        // index.
        TestBackend.await(() -> list.getChildCount() == rows);
        return list;
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txtProductName)).getText().toString();
    }

    /** Rows (FavouriteAdapter) show name, rating, price, struck MRP and image; the image opens the detail. */
    @Test
    public void listsSavedItemsAndOpensProductAndCart() throws Exception {
        Shop.Sku first = TestBackend.shop().products.get(0).sizes.get(0);
        String image = first.image;
        // Points the first product's image at a real 4x4 PNG, so the row's image view gets a
        // drawable. The finally block restores the old path for other tests.
        first.image = File.createTempFile("apple", ".png").getAbsolutePath();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(first.image));
        try {
            save(0);
            save(1);
            FavouriteItemActivity screen = openFromDrawer();
            assertEquals("Saved Items", ((TextView) screen.findViewById(R.id.txtHeader)).getText().toString());
            RecyclerView list = list(screen, 2);
            View row = list.getChildAt(0);
            assertEquals(TestBackend.shop().products.get(0).name, name(list, 0));
            assertEquals(TestBackend.shop().products.get(1).name, name(list, 1));
            // The first product's row shows rating 4.5, price "Rs.60.0", and MRP "70.0" with the
            // strike-through paint flag set.
            assertEquals("4.5", ((TextView) row.findViewById(R.id.txtRating)).getText().toString());
            assertEquals("Rs.60.0", ((TextView) row.findViewById(R.id.txtDisplayPrice)).getText().toString());
            TextView mrp = row.findViewById(R.id.txtMrp);
            assertEquals("70.0", mrp.getText().toString());
            assertTrue((mrp.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            assertNotNull(((ImageView) row.findViewById(R.id.imgProduct)).getDrawable());

            row.findViewById(R.id.imgProduct).performClick();
            Intent detail = shadowOf(screen).getNextStartedActivity();
            assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The detail screen gets the SKU key of the row's first size.
            assertEquals(first.sku, detail.getIntExtra("skuKey", 0));

            screen.findViewById(R.id.imgCart).performClick();
            // The cart icon starts FragmentCart as an activity.
            assertEquals(FragmentCart.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            first.image = image;
        }
    }

    @Test
    public void noSavedItemsShowsMessage() {
        FavouriteItemActivity screen = openFromDrawer();
        TextView noData = screen.findViewById(R.id.txtNoData);
        // Waits for the message to become visible, because the empty result arrives after the
        // screen opens.
        TestBackend.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No saved items found", noData.getText().toString());
    }

    @Test
    public void removeDropsRowAtOnceAndDeletesOnServer() {
        Shop.Sku first = save(0);
        save(1);
        FavouriteItemActivity screen = openFromDrawer();
        RecyclerView list = list(screen, 2);
        list.getChildAt(0).findViewById(R.id.txtRemove).performClick();
        // The adapter has one item right after the click, before any server reply. The server-side
        // deletion is awaited separately.
        assertEquals(1, list.getAdapter().getItemCount());
        TestBackend.await(() -> TestBackend.shop().favourites.stream()
                .noneMatch(f -> f.customer.equals(String.valueOf(customer.key)) && f.sku == first.sku));

        // A fresh screen loads only the remaining favourite, which is the second product.
        RecyclerView again = list(openFromDrawer(), 1);
        assertEquals(TestBackend.shop().products.get(1).name, name(again, 0));
    }
}
