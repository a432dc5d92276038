/*
 * Starts an online payment when its option is tapped. It dismisses the bottom sheet and copies the
 * order value, net amount and xml onto the activity. It then converts the net amount to paise and
 * opens the Checkout with the app name, INR currency, and the user's stored email and mobile
 * prefilled. Errors while the options are built or the checkout opens are shown as a toast.
 */
package app.cart.delivery;

import android.view.View;
import android.widget.Toast;

import com.razorpay.Checkout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.DeliveryOptionActivity;

import app.util.PrefsManager;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentClickListener implements View.OnClickListener {
    public final DeliveryOptionActivity activity;
    public final BottomSheetDialog bottomSheetDialog;
    public final String netAmount;
    public final String orderValue;
    public final String xml;

    public PaymentClickListener(BottomSheetDialog bottomSheetDialog, DeliveryOptionActivity activity, String orderValue, String netAmount, String xml) {
        this.bottomSheetDialog = bottomSheetDialog;
        this.activity = activity;
        this.orderValue = orderValue;
        this.netAmount = netAmount;
        this.xml = xml;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.bottomSheetDialog, "$mBottomSheetDialog");
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(this.orderValue, "$orderValue");
        Intrinsics.checkNotNullParameter(this.netAmount, "$netAmount");
        Intrinsics.checkNotNullParameter(this.xml, "$xml");
        this.bottomSheetDialog.dismiss();
        Intrinsics.checkNotNullParameter(this.orderValue, "<set-?>");
        // The three values are copied to the activity before the checkout opens, so they stay
        // there after the sheet and this listener are gone.
        this.activity.orderValue = this.orderValue;
        Intrinsics.checkNotNullParameter(this.netAmount, "<set-?>");
        this.activity.netAmount = this.netAmount;
        Intrinsics.checkNotNullParameter(this.xml, "<set-?>");
        this.activity.xml = this.xml;
        // the checkout expects the amount in paise
        String amount = String.valueOf(Math.round(Double.parseDouble(this.netAmount) * 100));
        // Worked example for the amount above: netAmount 249.50 gives 24950.0, which rounds to
        // 24950 and is sent as the string 24950; rounding also absorbs float results such as
        // 24949.999. A non-numeric netAmount throws there, outside the try below.
        Checkout checkout = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", this.activity.getResources().getString(R.string.app_name));
            options.put("description", "Demoing Charges");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount", amount);
            JSONObject prefill = new JSONObject();
            // The email and contact prefill fall back to empty strings when nothing is stored.
            prefill.put("email", PrefsManager.getInstance().preferences.getString("EMAIL", ""));
            prefill.put("contact", PrefsManager.getInstance().preferences.getString("MOBILE", ""));
            options.put("prefill", prefill);
            checkout.open(this.activity, options);
        } catch (Exception e) {
            // The sheet is already dismissed at this point; the toast shows the exception message,
            // and the stack trace is printed.
            Toast.makeText(this.activity, Intrinsics.stringPlus("Error in payment: ", e.getMessage()), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
