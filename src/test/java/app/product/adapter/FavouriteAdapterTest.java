package app.product.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.FavouriteItemActivity;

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

/** Saved-items rows as the saved-items screen shows them (its own test covers the image tap and remove). */
@RunWith(RobolectricTestRunner.class)
public class FavouriteAdapterTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowShowsNameRatingPriceStruckMrpAndImage() throws Exception {
        TestBackend.start();
        Shop.Customer customer = TestBackend.signIn();
        File png = File.createTempFile("dal", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        Shop.Sku dal = TestBackend.shop().products.get(6).sizes.get(0);
        String image = dal.image;
        dal.image = png.getAbsolutePath();
        try {
            TestBackend.shop().handle("CustomerFavouriteSave", Map.of("FavKey", "0",
                    "CustomerKey", "" + customer.key, "SkuKey", "" + dal.sku, "MODE", "ADD"));
            FavouriteItemActivity screen = Robolectric.buildActivity(FavouriteItemActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.listRecyclerview);
            TestBackend.await(() -> list.getChildCount() == 1);

            View row = list.getChildAt(0);
            assertEquals("Toor Dal", text(row, R.id.txtProductName));
            assertEquals("4.1", text(row, R.id.txtRating));
            assertEquals("Rs.140.0", text(row, R.id.txtDisplayPrice));
            assertEquals("160.0", text(row, R.id.txtMrp));
            assertTrue((((TextView) row.findViewById(R.id.txtMrp)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            assertNotNull(((ImageView) row.findViewById(R.id.imgProduct)).getDrawable());
        } finally {
            dal.image = image;
        }
    }
}
