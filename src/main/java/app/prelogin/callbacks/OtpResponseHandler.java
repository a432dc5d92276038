/*
 * Network callback for an OTP request. It always hides the loader first. On a success flag it
 * stores the mobile number paired with the returned data as the activity's model and shows the
 * server message; otherwise it shows that message as a warning.
 */
package app.prelogin.callbacks;

import com.pelrerio.shoppingapp.prelogin.OTPVerificationActivity;

import app.network.ItemCallback;
import app.model.KeyValuePair;

import com.google.gson.JsonElement;

public final class OtpResponseHandler implements ItemCallback {
    public final OTPVerificationActivity activity;
    public final String mobileNumber;

    public OtpResponseHandler(OTPVerificationActivity activity, String mobileNumber) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onItemAction(Object body, int requestCode) {
        JsonElement response = (JsonElement) body;
        activity.setLoaderVisible(false);
        // Expects a JSON object with a boolean success and a string message. A missing key makes
        // get() return null, so this line or the message read then throws.
        boolean success = response.getAsJsonObject().get("success").getAsBoolean();
        if (success) {
            OTPVerificationActivity otpActivity = activity;

            String mobileNumber = this.mobileNumber;
            KeyValuePair keyValuePair = new KeyValuePair(mobileNumber, response.getAsJsonObject().get("data").getAsString());
            otpActivity.model = keyValuePair;
            activity.showInfoToast(response.getAsJsonObject().get("message").getAsString());
        } else {
            activity.showWarningToast(response.getAsJsonObject().get("message").getAsString());
        }
    }

    @Override
    public void onStatusChange(String message, int code, int requestCode) {
        activity.setLoaderVisible(false);
        activity.showWarningToast(message);
    }
}
