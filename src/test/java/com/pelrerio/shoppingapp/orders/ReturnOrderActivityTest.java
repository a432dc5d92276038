/*
 * Covers the return screen, opened from the order-info screen for an order that is already partly
 * returned. The screen must refuse an empty selection and let the user pick a line and lower its
 * quantity. It must then save a return holding just that line and close both itself and the info
 * screen. A second test breaks the stored order so the save request gets no reply, and checks that
 * the user is told and nothing is saved. Every submit goes through the submit helper, because the
 * screen acts only after a timed pause.
 */
package com.pelrerio.shoppingapp.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelrerio.shopperzIndia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReturnOrderActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks submit and lets its one-second pause pass. */
    private static void submit(ReturnOrderActivity screen) {
        screen.findViewById(R.id.btnSubmit).performClick();
        // Idling two seconds rather than one leaves margin past the pause, so the request has been
        // sent before the test checks results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void returnsChosenLinesAndClosesOrderScreens() {
        Shop.Customer c = TestBackend.signIn();
        Shop.Order order = TestBackend.placeOrder(c, 401, 3, 402, 2);
        // Returns one of the two units of SKU 402 ahead of time, so the screen must offer only
        // what is left.
        TestBackend.shop().handle("CustomerReturnOrderSave", Map.of("Remarks", "", "InvoiceKey",
                "" + order.invoiceKey, "XML", "<Head><Det SKUKey=\"402\" Qty=\"1\"/></Head>"));
        Intent opened = new Intent().putExtra("orderId", order.key).putExtra("invoicekey", order.invoiceKey);
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, opened).setup().get();
        // Both tabs appear only once the order details have loaded, so the return button is
        // pressed only after that.
        TestBackend.await(() -> ((TabLayout) info.findViewById(R.id.tabLayout)).getTabCount() == 2);
        info.findViewById(R.id.btnReturnOrder).performClick();
        // The info screen starts the return screen for a result, which the test replays into it at
        // the end.
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ReturnOrderActivity.class.getName(), started.intent.getComponent().getClassName());

        ReturnOrderActivity screen = Robolectric.buildActivity(ReturnOrderActivity.class, started.intent).setup().get();
        RecyclerView lines = screen.findViewById(R.id.recyclerview);
        // Line one is milk with all 3 units; line two shows 1 because 2 were bought and 1 is
        // already returned (2 − 1 = 1).
        TestBackend.await(() -> lines.getChildCount() == 2);
        View milk = lines.getChildAt(0);
        assertEquals("Toned Milk 500 ml", text(milk, R.id.txtProductName));
        assertEquals("Rs.27.0", text(milk, R.id.txtDisplayPrice));
        assertEquals("3", text(milk, R.id.txtTotalQuantity));
        assertEquals("1", text(lines.getChildAt(1), R.id.txtTotalQuantity));

        submit(screen);
        assertEquals("Please select atleast one item to return", ShadowToast.getTextOfLatestToast());
        // Only the return made in setup exists for this order, so the empty submit sent nothing.
        assertEquals(1, TestBackend.shop().returns.stream().filter(r -> r.orderKey == order.key).count());

        assertEquals(View.GONE, milk.findViewById(R.id.raw_ll_manage_qty).getVisibility());
        // The box is marked pressed, as a finger tap leaves it, before the click.
        milk.findViewById(R.id.chkSelected).setPressed(true);
        milk.findViewById(R.id.chkSelected).performClick();
        // Checking a line shows its quantity controls; the row is fetched again from the list
        // rather than reusing the earlier view.
        assertEquals(View.VISIBLE, lines.getChildAt(0).findViewById(R.id.raw_ll_manage_qty).getVisibility());
        // Three decrements from 3 give 2, then 1, then stay at 1, so the quantity does not go
        // below one.
        for (int i = 0; i < 3; i++) lines.getChildAt(0).findViewById(R.id.txtDecrement).performClick();
        assertEquals("1", text(lines.getChildAt(0), R.id.txtTotalQuantity));

        submit(screen);
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Order Returned", shadowOf(done).getTitle().toString());
        Shop.Return saved = TestBackend.shop().returns.get(TestBackend.shop().returns.size() - 1);
        assertEquals(order.key, saved.orderKey);
        // The saved return holds only the chosen milk line, with quantity 1; the unchecked line is
        // left out.
        assertEquals(1, saved.lines.size());
        assertEquals(401, saved.lines.get(0).sku);
        assertEquals(1, saved.lines.get(0).qty);

        // The dialog's negative button is the one that closes the screen with RESULT_OK.
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Delivering that result to the info screen makes it finish too.
        shadowOf(info).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(info.isFinishing());
    }

    @Test
    public void failedReturnRequestTellsTheUser() {
        Shop.Order order = TestBackend.placeOrder(TestBackend.signIn(), 401, 3);
        Intent opened = new Intent().putExtra("invoiceKey", order.invoiceKey);
        ReturnOrderActivity screen = Robolectric.buildActivity(ReturnOrderActivity.class, opened).setup().get();
        RecyclerView lines = screen.findViewById(R.id.recyclerview);
        TestBackend.await(() -> lines.getChildCount() == 1);
        lines.getChildAt(0).findViewById(R.id.chkSelected).setPressed(true);
        lines.getChildAt(0).findViewById(R.id.chkSelected).performClick();
        // Clears earlier toasts so the check below sees only a toast raised by the failed submit.
        ShadowToast.reset();

        // an order the server can no longer read: the request fails without a reply
        order.lines.add(0, null);
        submit(screen);
        // The loader hiding marks the end of the failed request.
        TestBackend.await(() -> !screen.getLoaderVisible());
        // The null line is removed again, so the order is back to its stored form.
        order.lines.remove(null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.shop().returns.stream().noneMatch(r -> r.orderKey == order.key));
    }
}
