/*
 * Drives the orders list end to end against the in-process test backend. A signed-in customer
 * places two orders and returns one through the backend's own handler, and the dashboard drawer
 * opens the list. Each row type is then checked for its texts and for which screen and extras a
 * tap starts. A second test checks the empty-list message. TestBackend.start runs before every
 * test, so each test begins from a fresh backend.
 */
package com.pelrerio.shoppingapp.orders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.FragmentCart;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Waits until the list shows exactly `rows` children, because orders arrive after the activity
     * is set up; any other count keeps it waiting.
     */
    private static RecyclerView loaded(OrderListActivity list, int rows) {
        RecyclerView view = list.findViewById(R.id.listRecyclerview);
        TestBackend.await(() -> view.getChildCount() == rows);
        return view;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOrdersAndReturnsAndOpensThem() {
        Shop.Customer c = TestBackend.signIn();
        Shop.Order order = TestBackend.placeOrder(c, 401, 2);
        Shop.Order returned = TestBackend.placeOrder(c, 402, 1);
        // The return is saved straight through the backend handler, for the second order's one
        // unit of SKU 402, so the list has a return entry without going through the return screen.
        TestBackend.shop().handle("CustomerReturnOrderSave", Map.of("Remarks", "", "InvoiceKey",
                "" + returned.invoiceKey, "XML", "<Head><Det SKUKey=\"402\" Qty=\"1\"/></Head>"));
        // The newest entry in the returns list is the one just saved.
        Shop.Return ret = TestBackend.shop().returns.get(TestBackend.shop().returns.size() - 1);

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // The drawer's second child holds the menu list, and the orders entry is its fourth row,
        // at index 3.
        RecyclerView menu = ((ViewGroup) dashboard.findViewById(R.id.drawerlayout)).getChildAt(1).findViewById(R.id.recyclerview);
        assertEquals("My Orders", text(menu.getChildAt(3), R.id.txtTitle));
        menu.getChildAt(3).performClick();
        // getNextStartedActivity reports the intent the click started without running it, so the
        // list is then built from that same intent.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), opened.getComponent().getClassName());

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, opened).setup().get();
        // Two orders plus one return give three rows.
        RecyclerView rows = loaded(list, 3);

        // The return row comes first and the first-placed order comes last, at index 2.
        View returnRow = rows.getChildAt(0), orderRow = rows.getChildAt(2);
        assertEquals(ret.returnNo, text(returnRow, R.id.txtOrderId));
        assertEquals(order.date, text(orderRow, R.id.txtDate));
        assertEquals(order.orderNo, text(orderRow, R.id.txtOrderId));
        assertEquals("84", text(orderRow, R.id.txtDisplayPrice));
        // The order has a single line of quantity 2, yet the count reads "1 Item".
        assertEquals("1 Item", text(orderRow, R.id.txtItemQuantity));
        assertEquals("Placed", text(orderRow, R.id.txtStatus));

        orderRow.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.key, next.getIntExtra("orderId", 0));
        assertEquals(order.invoiceKey, next.getIntExtra("invoicekey", 0));

        returnRow.performClick();
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(ReturnOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // A return row passes the return's own key under the same "invoicekey" extra that order
        // rows use for the invoice.
        assertEquals(ret.key, next.getIntExtra("invoicekey", 0));

        list.findViewById(R.id.imgCart).performClick();
        assertEquals(FragmentCart.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noOrdersShowsEmptyText() {
        TestBackend.signIn();
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TextView noData = list.findViewById(R.id.txtNoData);
        TestBackend.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("Your order list is empty", noData.getText().toString());
    }
}
