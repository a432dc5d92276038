/*
 * Checks the return detail screen for a return of two milk and one banana, taken from an order of
 * three milk and two bananas. The first list row is a summary card, and the two rows after it are
 * the returned lines. Each returned line shows its name, its price and the returned quantity
 * rather than the ordered one. The return is made through the backend handler, so the screen only
 * reads it.
 */
package com.pelrerio.shoppingapp.orders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReturnOrderDetailActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsReturnInfoThenReturnedLines() {
        Shop.Order order = TestBackend.placeOrder(TestBackend.signIn(), 401, 3, 201, 2);
        TestBackend.shop().handle("CustomerReturnOrderSave", Map.of("Remarks", "", "InvoiceKey", "" + order.invoiceKey,
                "XML", "<Head><Det SKUKey=\"401\" Qty=\"2\"/><Det SKUKey=\"201\" Qty=\"1\"/></Head>"));
        Shop.Return ret = TestBackend.shop().returns.get(TestBackend.shop().returns.size() - 1);

        ReturnOrderDetailActivity screen = Robolectric.buildActivity(ReturnOrderDetailActivity.class,
                new Intent().putExtra("invoicekey", ret.key)).setup().get();
        RecyclerView list = screen.findViewById(R.id.returnRecyclerview);
        // One summary card plus two returned lines make three rows.
        TestBackend.await(() -> list.getChildCount() == 3);

        View card = list.getChildAt(0);
        assertEquals("Return Date : " + ret.date, text(card, R.id.txtReturnDate));
        assertEquals("Return No : " + ret.returnNo, text(card, R.id.txtReturnNo));
        assertEquals("Invoice No : " + order.invoiceNo, text(card, R.id.txtInvoiceNo));
        // A freshly saved return is shown with status Requested.
        assertEquals("Status : Requested", text(card, R.id.txtReturnStatus));
        // 2 × 27 for milk plus 1 × 48.5 for banana gives 54 + 48.5 = 102.5, so the total uses
        // returned quantities, not ordered ones.
        assertEquals("Grand Total : 102.5", text(card, R.id.txtReturnTotal));
        assertEquals("Toned Milk 500 ml", text(list.getChildAt(1), R.id.txtProductName));
        assertEquals("Quantity: 2", text(list.getChildAt(1), R.id.txtQuantity));
        assertEquals("Banana Robusta 1 dozen", text(list.getChildAt(2), R.id.txtProductName));
        assertEquals("Rs.48.5", text(list.getChildAt(2), R.id.txtDisplayPrice));
        assertEquals("Quantity: 1", text(list.getChildAt(2), R.id.txtQuantity));
    }
}
