/*
 * Checks that the payment-success screen shows the order id passed in its intent, and that both
 * the home button and the back key finish it and start the dashboard. open() builds a new screen
 * for each exit path, because the first path has already finished its screen.
 */
package com.pelrerio.shoppingapp.cart;

import android.content.Intent;
import android.widget.TextView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentSuccessActivityTest {

    private static PaymentSuccessActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentSuccessActivity.class).putExtra("orderId", 1234);
        PaymentSuccessActivity screen = Robolectric.buildActivity(PaymentSuccessActivity.class, intent).setup().get();
        // The int extra 1234 must come back as "ORDER ID : #1234", so a changed extra key or type
        // fails here before any navigation is checked.
        assertEquals("ORDER ID : #1234", ((TextView) screen.findViewById(R.id.txtPaymentOrder)).getText().toString());
        return screen;
    }

    /**
     * Each exit must do both things: finish this screen and leave the dashboard as the next
     * started activity.
     */
    private static void assertAtDashboard(PaymentSuccessActivity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(DashBoardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeButtonAndBackGoToDashboard() {
        PaymentSuccessActivity screen = open();
        screen.findViewById(R.id.btnGoToHome).performClick();
        assertAtDashboard(screen);

        PaymentSuccessActivity again = open();
        again.onBackPressed();
        assertAtDashboard(again);
    }
}
