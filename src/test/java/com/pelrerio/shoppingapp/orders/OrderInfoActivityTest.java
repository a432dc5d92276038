/*
 * Tests the order detail screen against the test backend, using orders placed for a signed-in
 * customer. open() passes the order and invoice keys as extras and waits until both tabs exist,
 * which marks the load as done. The tests change the backend's order fields between steps to check
 * the summary text, which buttons are shown for each state, cancelling with a success and a
 * refusal, and the print link built from the invoice key.
 */
package com.pelrerio.shoppingapp.orders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.product.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** Opens the order as a row of My Orders does and waits for its tabs. */
    private static OrderInfoActivity open(Shop.Order order) {
        // The same two extras a My Orders row sends.
        Intent intent = new Intent().putExtra("orderId", order.key).putExtra("invoicekey", order.invoiceKey);
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        // The tabs appear only after the order has loaded, so a count of 2 signals that the screen
        // is ready.
        TestBackend.await(() -> ((TabLayout) info.findViewById(R.id.tabLayout)).getTabCount() == 2);
        return info;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean shown(OrderInfoActivity info, int id) {
        return info.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static AlertDialog alert(String title) {
        // The dialog appears after a backend reply, so the test waits until one exists and then
        // checks its title.
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(alert).getTitle().toString());
        return alert;
    }

    @Test
    public void showsSummaryAndItemsAndOpensProduct() {
        Shop.Customer c = TestBackend.signIn();
        Shop.Order order = TestBackend.placeOrder(c, 401, 2);
        // An empty delivery time shows a placeholder. The date placeholder also appears, so a
        // newly placed order carries no delivery date.
        order.deliveryTime = "";
        OrderInfoActivity info = open(order);
        View screen = info.findViewById(android.R.id.content);

        TabLayout tabs = info.findViewById(R.id.tabLayout);
        assertEquals("SUMMARY", tabs.getTabAt(0).getText().toString());
        assertEquals("ITEMS", tabs.getTabAt(1).getText().toString());
        assertEquals("No delievery date assign yet", text(screen, R.id.txtDelievryDate));
        assertEquals("No delievery time assign yet", text(screen, R.id.txtDelievryTime));
        assertEquals("Placed", text(screen, R.id.txtDelievryStatus));
        assertEquals(c.name, text(screen, R.id.txtCustomerName));
        assertEquals("12 Park Street", text(screen, R.id.txtDelievryAddress));
        assertEquals(c.phone, text(screen, R.id.txtContactNo));
        assertEquals(order.orderNo, text(screen, R.id.txtOrderNo));
        assertEquals(order.invoiceNo, text(screen, R.id.txtInvoiceNo));
        assertEquals("CASH", text(screen, R.id.txtPaymentOption));
        // One line item with two units: Rs.27.0 each gives a subtotal of Rs 54, plus Rs 30
        // delivery, for a total of Rs 84.
        assertEquals("1 Item", text(screen, R.id.txtOrderItems));
        assertEquals("Rs 54", text(screen, R.id.txtSubTotal));
        assertEquals("Rs 30", text(screen, R.id.txtDeliveryCharrge));
        assertEquals("Rs 84", text(screen, R.id.txtTotal));
        // A newly placed, invoiced order shows all three buttons.
        assertTrue(shown(info, R.id.btnCancelOrder) && shown(info, R.id.btnReturnOrder) && shown(info, R.id.btnPrintInvoice));

        RecyclerView items = info.findViewById(R.id.fragRecyclerview);
        View row = items.getChildAt(0);
        assertEquals(1, items.getChildCount());
        assertEquals("Toned Milk 500 ml", text(row, R.id.txtProductName));
        assertEquals("Rs.27.0", text(row, R.id.txtDisplayPrice));
        assertEquals("Quantity: 2", text(row, R.id.txtQuantity));
        row.findViewById(R.id.imgProduct).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the item's image opens the product detail for SKU 401.
        assertEquals(401, next.getIntExtra("skuKey", 0));
    }

    @Test
    public void buttonsFollowWhatTheOrderAllows() {
        Shop.Customer c = TestBackend.signIn();
        // Not invoiced yet (invoice key -1): loaded by its order key, and no invoice to print
        Shop.Order pending = TestBackend.placeOrder(c, 401, 1);
        // An invoice key of -1 makes the screen load by order key and hide the print button.
        // Cancel stays available.
        pending.invoiceKey = -1;
        OrderInfoActivity info = open(pending);
        View screen = info.findViewById(android.R.id.content);
        assertEquals(pending.orderNo, text(screen, R.id.txtOrderNo));
        assertTrue(shown(info, R.id.btnCancelOrder));
        assertFalse(shown(info, R.id.btnPrintInvoice));

        Shop.Order cancelled = TestBackend.placeOrder(c, 401, 1);
        // A cancelled order hides both cancel and return, but it can still print its invoice.
        cancelled.status = "Cancelled";
        info = open(cancelled);
        assertFalse(shown(info, R.id.btnCancelOrder) || shown(info, R.id.btnReturnOrder));
        assertTrue(shown(info, R.id.btnPrintInvoice));
    }

    @Test
    public void cancelClosesScreenAndListShowsNewStatus() {
        Shop.Customer c = TestBackend.signIn();
        Shop.Order order = TestBackend.placeOrder(c, 401, 1);
        OrderInfoActivity info = open(order);

        info.findViewById(R.id.btnCancelOrder).performClick();
        AlertDialog done = alert("Order Cancelled");
        // The backend status is already Cancelled when the success dialog shows, before the user
        // dismisses it.
        assertEquals("Cancelled", order.status);
        // Dismissing the success dialog finishes the screen.
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.await(info::isFinishing);

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.listRecyclerview);
        // A fresh order list shows the single order with the new status.
        TestBackend.await(() -> rows.getChildCount() == 1);
        assertEquals("Cancelled", text(rows.getChildAt(0), R.id.txtStatus));
    }

    @Test
    public void cancelRefusedShowsServerMessage() {
        Shop.Order order = TestBackend.placeOrder(TestBackend.signIn(), 401, 1);
        OrderInfoActivity info = open(order);
        // The status changes after the screen has loaded, so the cancel button is still shown but
        // the backend refuses the request.
        order.status = "Dispatched";

        info.findViewById(R.id.btnCancelOrder).performClick();
        AlertDialog error = alert("Error");
        assertEquals("This order can no longer be cancelled", shadowOf(error).getMessage().toString());
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.await(() -> !error.isShowing());
        // After a refusal the screen stays open and the order keeps its status.
        assertFalse(info.isFinishing());
        assertEquals("Dispatched", order.status);
    }

    @Test
    public void printOpensInvoiceLink() {
        Shop.Order order = TestBackend.placeOrder(TestBackend.signIn(), 401, 1);
        OrderInfoActivity info = open(order);

        info.findViewById(R.id.btnPrintInvoice).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The invoice key is placed inside the report URL, which is opened with ACTION_VIEW.
        assertEquals("http://store.example/Reports/ReportWithoutMaster?PageKey=" + order.invoiceKey
                + "&ReportName=SalesBill", next.getDataString());
    }
}
