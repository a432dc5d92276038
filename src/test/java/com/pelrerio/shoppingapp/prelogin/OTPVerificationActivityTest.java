/*
 * Checks the OTP screen on its own. The test asks the backend for a first OTP directly, then
 * starts the screen with that mobile and OTP in a KeyValuePair. It tries an empty, a short and a
 * wrong entry, resends, and proves that the old OTP is then refused. Only the new OTP opens the
 * full signup form, with the mobile filled in.
 */
package com.pelrerio.shoppingapp.prelogin;

import android.content.Intent;
import android.widget.TextView;

import com.pelrerio.shopperzIndia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.model.KeyValuePair;
import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** OTP check: refusals, resend with a new OTP from the server, and the way on to the signup form. */
@RunWith(RobolectricTestRunner.class)
public class OTPVerificationActivityTest {

    @Test
    public void refusesEmptyShortAndWrongOtpThenResentOtpOpensSignupForm() {
        TestBackend.start();
        String mobile = "8123456781";
        // Calls the backend handler that sends an OTP and takes the OTP from the data field of its
        // reply.
        String first = TestBackend.shop().handle("Pos_SentOTPToCustomer", Map.of("MobileNo", mobile))
                .get("data").getAsString();
        Intent start = new Intent().putExtra("data", new KeyValuePair(mobile, first));
        OTPVerificationActivity activity = Robolectric.buildActivity(OTPVerificationActivity.class, start).setup().get();
        assertEquals(mobile, ((TextView) activity.findViewById(R.id.txtMobile)).getText().toString());
        // In this layout the OTP entry field has the id edtMobile.
        TextView otp = activity.findViewById(R.id.edtMobile);

        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.enter_otp), ShadowToast.getTextOfLatestToast());
        otp.setText("12");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.valid_otp), ShadowToast.getTextOfLatestToast());
        // Picks a four-digit entry sure to differ from the first OTP: "1111" if that was "0000",
        // otherwise "0000".
        otp.setText(first.equals("0000") ? "1111" : "0000");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.invalid_otp), ShadowToast.getTextOfLatestToast());

        // Resend until the server makes an OTP other than the first (1 in 10000 it repeats).
        String second;
        do {
            activity.findViewById(R.id.txtResend).performClick();
            TestBackend.await(() -> ("OTP sent to " + mobile).equals(ShadowToast.getTextOfLatestToast()));
            // The resend toast has the same text every round, so it is cleared before the next
            // one; otherwise the await could pass on the old toast before the new reply arrives.
            ShadowToast.reset();
            second = TestBackend.shop().otps.get(mobile);
        } while (second.equals(first));
        // The screen now holds the resent OTP in its model in place of the one it was started
        // with.
        assertEquals(second, activity.model.value);
        otp.setText(first);
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.invalid_otp), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The matching OTP is accepted without a wait, and the form's intent is already queued
        // when it is read.
        otp.setText(second);
        activity.findViewById(R.id.btnSubmit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullSignupOption.class.getName(), next.getComponent().getClassName());
        FullSignupOption form = Robolectric.buildActivity(FullSignupOption.class, next).setup().get();
        assertEquals(mobile, ((TextView) form.findViewById(R.id.edtMobile)).getText().toString());
        assertNotEquals(first, second);
    }
}
