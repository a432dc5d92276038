package app.prelogin.callbacks;

import com.pelrerio.shoppingapp.prelogin.OTPVerificationActivity;

import app.network.ItemCallback;
import app.model.KeyValuePair;

public final class OtpResponseHandler implements ItemCallback {
    public final OTPVerificationActivity activity;
    public final String mobileNumber;

    public OtpResponseHandler(OTPVerificationActivity activity, String mobileNumber) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
    }

    /**
     * The loader is hidden first on both paths, so it never stays visible after a reply.
     */
    @Override
    public void onItemAction(Object obj, int code) {
        f.e.c.i_2 response = (f.e.c.i_2) obj;
        activity.setLoaderVisible(false);
        boolean success = response.d().g("success").a();
        if (success) {
            OTPVerificationActivity otpActivity = activity;

            String mobileNumber = this.mobileNumber;
            // Pairs the mobile number with the response's "data" string and stores the pair on the
            // activity.
            KeyValuePair keyValuePair = new KeyValuePair(mobileNumber, response.d().g("data").f());
            otpActivity.model = keyValuePair;
            activity.showInfoToast(response.d().g("message").f());
        } else {
            activity.showWarningToast(response.d().g("message").f());
        }
    }

    /**
     * A status failure also hides the loader and shows the given message as a warning.
     */
    @Override
    public void onStatusChange(String message, int code, int status) {
        activity.setLoaderVisible(false);
        activity.showWarningToast(message);
    }
}
