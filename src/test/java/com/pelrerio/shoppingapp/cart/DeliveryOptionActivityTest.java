/*
 * Drives the checkout screen against the TestBackend shop. The screen loads the default address,
 * delivery slots and cart lines, totals them with the slot's charge, and places cash or card
 * orders. open() signs in, writes the cart straight into the shop's carts map and waits until the
 * screen has loaded; tests then click, read views and check the shop's orders and carts. The first
 * shipping day and its slots are shared seed data, so autoPickSlot's flag is reset after every
 * test, and tests that change the slot list restore it in finally blocks. Worked figures: sku 201
 * at qty 2 costs 97 and 401 at qty 1 costs 27, giving 124 before delivery.
 */
package com.pelrerio.shoppingapp.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.addaddress.AddressListActivity;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;
import com.razorpay.Checkout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.address.model.Address;
import backend.Shop;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeliveryOptionActivityTest {
    /**
     * Set by open(); each open signs in again and seeds that customer's cart, and orders() filters
     * by its key.
     */
    private Shop.Customer customer;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void restoreSeedSlotFlag() {
        // autoPickSlot sets this flag on shared seed data; resetting it keeps later tests on the
        // default, where the user picks a slot.
        TestBackend.shop().shipping.get(0).showSlots = false;
    }

    /** Sets the first day's flag on the server, so that the screen picks that day's first slot itself. */
    private static void autoPickSlot() {
        TestBackend.shop().shipping.get(0).showSlots = true;
    }

    /** Signs in, seeds the cart with sku, qty pairs and opens the screen as the cart's checkout does. */
    private DeliveryOptionActivity open(boolean withAddress, int... skuQty) {
        customer = TestBackend.signIn();
        if (withAddress) saveAddress("Home");
        Map<Integer, Integer> cart = new LinkedHashMap<>();
        // Reads the varargs as pairs, so open(true, 201, 2, 401, 1) seeds 201 x 2 then 401 x 1.
        // The LinkedHashMap keeps that order, which the summary test relies on when it removes row
        // 0 as sku 201; an odd count would throw on the last pair.
        for (int i = 0; i < skuQty.length; i += 2) cart.put(skuQty[i], skuQty[i + 1]);
        TestBackend.shop().carts.put(String.valueOf(customer.key), cart);
        DeliveryOptionActivity screen = Robolectric.buildActivity(DeliveryOptionActivity.class).setup().get();
        // Loading is done once the items link reads View, the address label has text (an address
        // or the prompt) and the loader is hidden.
        TestBackend.await(() -> text(screen, R.id.txtViewItems).startsWith("View") && text(screen, R.id.txtSaveAs).length() > 0
                && !screen.getLoaderVisible());
        return screen;
    }

    private void saveAddress(String alias) {
        TestBackend.saveAddress(customer, alias, "12", "Lake View", "Near Park", alias + " Road", "Bengaluru", "560001");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static RecyclerView rows(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.shipRecyclerView);
        // Waits until every adapter item has a laid-out row, so row indexes are valid.
        TestBackend.await(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private List<Shop.Order> orders() {
        return TestBackend.shop().orders.stream().filter(o -> o.customer == customer.key).collect(Collectors.toList());
    }

    /** Pay, then the payment sheet's option (llCash or llCard). */
    private static void pay(DeliveryOptionActivity screen, int option) {
        screen.findViewById(R.id.btnPay).performClick();
        // The sheet appears after the click's work, so the test waits for the latest dialog to be
        // a BottomSheetDialog before choosing; choosing must close it.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(option).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void loadsDefaultAddressSlotItemsAndTotal() {
        autoPickSlot();
        DeliveryOptionActivity screen = open(true, 201, 2, 401, 1);
        assertEquals("Deliver to: Home", text(screen, R.id.txtSaveAs));
        assertEquals("12 Home Road Near Park Bengaluru 560001", text(screen, R.id.txtAddress));
        // the first day's flag picks its first slot and hides the picker
        assertEquals(View.GONE, screen.findViewById(R.id.rlShippingDate).getVisibility());
        assertEquals("Today Express delivery", text(screen, R.id.txtSize));
        // Today's express slot charges 50.
        assertEquals("Delivery Charge: Rs 50", text(screen, R.id.txtDelievry2));
        // The count is of lines, not units: 201 x 2 and 401 x 1 are 2 items.
        assertEquals("View 2 Items", text(screen, R.id.txtViewItems));
        // 124 for the items plus the 50 delivery charge gives 174.00.
        assertEquals("Total amount to be paid 174.00", text(screen, R.id.txtTotal));
    }

    @Test
    public void withoutAddressAsksForOneAndRefusesToPay() {
        // Without a saved address the label shows a prompt, and a single line reads Item in the
        // singular.
        DeliveryOptionActivity screen = open(false, 201, 1);
        assertEquals("Please select your delivery address", text(screen, R.id.txtSaveAs));
        assertEquals("View 1 Item", text(screen, R.id.txtViewItems));
        screen.findViewById(R.id.btnPay).performClick();
        // Paying without an address only shows a toast; no payment sheet is opened.
        TestBackend.await(() -> "Please add or select address first".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    @Test
    public void changeOpensAddressListToChooseAndShowsTheChosenAddress() {
        DeliveryOptionActivity screen = open(true, 201, 1);
        // Office is saved after the screen has loaded, so it can only be reached by choosing it
        // from the list.
        saveAddress("Office");
        screen.findViewById(R.id.txtChange).performClick();
        // Change starts the address list for a result with request code 101 and from set to 1, the
        // choose mode in which a tapped row is returned.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.intent.getIntExtra("from", 0));
        assertEquals(101, request.requestCode);

        // Builds the result by hand: the second entry of the server's address reply for this
        // customer, Office, mapped to the app's Address model with Gson.
        JsonObject office = TestBackend.shop().handle("POSAddressesEntryGet", Map.of("CustomerKey", "" + customer.key)).getAsJsonArray("data").get(1).getAsJsonObject();
        Address chosen = new Gson().fromJson(office, Address.class);
        // Delivering that result updates both labels immediately, with no wait.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", chosen));
        assertEquals("Deliver to: Office", text(screen, R.id.txtSaveAs));
        assertEquals("12 Office Road Near Park Bengaluru 560001", text(screen, R.id.txtAddress));
    }

    @Test
    public void slotPickerStrikesPassedSlotsAndShowsThePickWithItsCharge() {
        Shop.Day today = TestBackend.shop().shipping.get(0);
        // A slot ending at 00:00:01 lies in the past whenever the test runs after that second, so
        // the picker must strike it through and refuse it.
        Shop.Slot passed = new Shop.Slot();
        passed.key = 99;
        passed.name = "Midnight";
        passed.charge = 10;
        passed.from = "00:00:00";
        passed.to = "00:00:01";
        // Inserted first, so it becomes row 1, right under the Today header.
        today.slots.add(0, passed);
        try {
            DeliveryOptionActivity screen = open(true, 201, 2, 401, 1);
            // With the flag left false nothing is picked automatically, so the slot row stays
            // visible and paying is refused until a slot is chosen.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.rlShippingDate).getVisibility());
            assertEquals("Select delivery slot", text(screen, R.id.txtSize));
            screen.findViewById(R.id.btnPay).performClick();
            TestBackend.await(() -> "Please select Delivery slot first".equals(ShadowToast.getTextOfLatestToast()));

            screen.findViewById(R.id.rlShippingDate).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView list = rows(dialog);
            // Six rows: Today's header, Midnight and one more slot, then Tomorrow's header and its
            // two slots.
            assertEquals(6, list.getChildCount());
            assertEquals("Today", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
            assertEquals("Tomorrow", ((TextView) list.getChildAt(3).findViewById(R.id.txtTitle)).getText().toString());
            TextView midnight = list.getChildAt(1).findViewById(R.id.txtTitle);
            assertEquals("Midnight", midnight.getText().toString());
            assertTrue((midnight.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            // Tapping a struck slot does nothing: the dialog stays open and no slot is set.
            list.getChildAt(1).performClick();
            assertTrue(dialog.isShowing());
            assertEquals("Select delivery slot", text(screen, R.id.txtSize));

            // Row 5 is Tomorrow's second slot; choosing it closes the dialog and applies its
            // charge of 20, so the total is 124 + 20 = 144.00.
            list.getChildAt(5).performClick();
            assertFalse(dialog.isShowing());
            assertEquals("Tomorrow Evening 5 PM - 9 PM", text(screen, R.id.txtSize));
            assertEquals("Rs 20", text(screen, R.id.txtDelieveryCharge));
            assertEquals("Delivery Charge: Rs 20", text(screen, R.id.txtDelievry2));
            assertEquals("Total amount to be paid 144.00", text(screen, R.id.txtTotal));
        } finally {
            // Restores the shared seed list whether or not the assertions passed.
            today.slots.remove(passed);
        }
    }

    @Test
    public void firstDayWithoutSlotsLeavesTheSlotToTheUser() {
        autoPickSlot();
        Shop.Day today = TestBackend.shop().shipping.get(0);
        List<Shop.Slot> slots = today.slots;
        // The flag is set but the first day has no slots, so there is nothing to pick
        // automatically; the original list is put back in finally.
        today.slots = new ArrayList<>();
        try {
            DeliveryOptionActivity screen = open(true, 201, 1);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.rlShippingDate).getVisibility());
            assertEquals("Select delivery slot", text(screen, R.id.txtSize));
        } finally {
            today.slots = slots;
        }
    }

    @Test
    public void summaryRemovesLinesOnTheServerAndAnEmptyCartGoesHome() {
        autoPickSlot();
        DeliveryOptionActivity screen = open(true, 201, 2, 401, 1);
        Map<Integer, Integer> cart = TestBackend.shop().carts.get(String.valueOf(customer.key));
        screen.findViewById(R.id.txtViewItems).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView desc = dialog.findViewById(R.id.txtItemDesc);
        // The summary counts lines and shows the item total without delivery: 97 + 27 = 124.
        assertEquals("2 Items  Total: Rs 124", desc.getText().toString());

        // Row 0 is sku 201 because the cart map keeps insertion order; removing it writes to the
        // server cart, which the test waits on.
        rows(dialog).getChildAt(0).findViewById(R.id.txtRemove).performClick();
        TestBackend.await(() -> !cart.containsKey(201));
        // Only 401's 27 remains, and the screen total becomes 27 + 50 = 77.00, while the summary
        // text keeps the plural Items for one line.
        assertEquals("1 Items  Total: Rs 27", desc.getText().toString());
        assertEquals("View 1 Item", text(screen, R.id.txtViewItems));
        assertEquals("Total amount to be paid 77.00", text(screen, R.id.txtTotal));

        rows(dialog).getChildAt(0).findViewById(R.id.txtRemove).performClick();
        // Removing the last line empties the server cart, closes the summary and shows the Empty
        // Cart alert, whose positive button finishes the screen and opens the dashboard.
        TestBackend.await(cart::isEmpty);
        assertFalse(dialog.isShowing());
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Empty Cart!", shadowOf(empty).getTitle().toString());
        empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(screen::isFinishing);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cashOrderIsSavedWithLinesAndTotalsAndConfirmed() {
        autoPickSlot();
        DeliveryOptionActivity screen = open(true, 201, 2, 401, 1);
        // autoPickSlot chose today's first slot, so paying needs no slot pick.
        pay(screen, R.id.llCash);
        // The saved order and the finishing screen both follow the cash choice, so the test waits
        // for the two together.
        TestBackend.await(() -> orders().size() == 1 && screen.isFinishing());
        Shop.Order order = orders().get(0);
        assertEquals("CASH", order.paymentType);
        assertEquals(124.0, order.orderValue, 0);
        assertEquals(50.0, order.deliveryCharges, 0);
        assertEquals(174.0, order.netAmount, 0);
        // The order records the slot's shipping key, the sum split into order value 124, delivery
        // 50 and net 174, and the address as house number, building, landmark, area, city and
        // postcode joined by spaces.
        assertEquals(1, order.shippingKey);
        assertEquals("12 Lake View Near Park Home Road Bengaluru 560001", order.deliveryAddress);
        assertEquals(2, order.lines.size());
        assertEquals(201, order.lines.get(0).sku);
        assertEquals(2, order.lines.get(0).qty);
        assertEquals(97.0, order.lines.get(0).total, 0);
        // A placed order removes the customer's cart entry entirely, not just its lines.
        assertNull(TestBackend.shop().carts.get(String.valueOf(customer.key)));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), next.getComponent().getClassName());
        PaymentSuccessActivity done = Robolectric.buildActivity(PaymentSuccessActivity.class, next).setup().get();
        // The success screen shows the new order's key taken from the intent it was started with.
        assertEquals("ORDER ID : #" + order.key, text(done, R.id.txtPaymentOrder));
    }

    @Test
    public void cardPaymentIsUnpaidUntilItSucceedsThenSavesTheCardOrderAndPaymentId() throws Exception {
        autoPickSlot();
        DeliveryOptionActivity screen = open(true, 201, 2, 401, 1);
        pay(screen, R.id.llCard);
        // The card option passes the net amount times 100 to Checkout as a string: 174.00 gives
        // 17400.
        assertEquals("17400", Checkout.lastOptions.getString("amount"));
        // Until onPaymentSuccess is called the payment counts as not completed, so a toast appears
        // and no order is saved.
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast().startsWith("Payment not completed"));
        assertTrue(orders().isEmpty());

        // Calling the success callback directly completes the payment for the test; the screen
        // then saves the order with this payment id and status Success and passes its key as
        // orderId.
        screen.onPaymentSuccess("pay_T3st");
        TestBackend.await(() -> screen.isFinishing());
        Shop.Order order = orders().get(0);
        assertEquals("Card", order.paymentType);
        assertEquals(124.0, order.orderValue, 0);
        assertEquals(174.0, order.netAmount, 0);
        assertEquals(2, order.lines.size());
        assertEquals("pay_T3st", order.paymentId);
        assertEquals("Success", order.paymentStatus);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.key, next.getIntExtra("orderId", 0));
    }
}
