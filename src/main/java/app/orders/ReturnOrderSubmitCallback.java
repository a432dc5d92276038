/*
 * Handles the reply to a return submission for ReturnOrderActivity, hiding the loader first. A
 * status callback shows its message as a toast. A JSON success flag chooses between a confirmation
 * whose button closes the screen with RESULT_OK and an error alert with the server's message.
 */
package app.orders;

import app.network.ItemCallback;
import app.util.DialogUtils;

import com.pelrerio.shoppingapp.orders.ReturnOrderActivity;

import com.google.gson.JsonElement;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnOrderSubmitCallback implements ItemCallback {
    public final ReturnOrderActivity activity;

    public ReturnOrderSubmitCallback(ReturnOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChange(String message, int code, int requestCode) {
        this.activity.setLoaderVisible(false);
        this.activity.showWarningToast(message);
    }

    @Override
    public void onItemAction(Object response, int requestCode) {
        JsonElement ApiResult = (JsonElement)response;
        this.activity.setLoaderVisible(false);
        Intrinsics.checkNotNull(ApiResult);
        // Needs a JSON object with a boolean success field; on false, the message field must hold
        // a string or the read on the error path throws.
        if (ApiResult.getAsJsonObject().get("success").getAsBoolean()) {
            ReturnOrderActivity activity = this.activity;
            DialogUtils.showAlertWithListener(activity, "Order Returned", "Your order is Returned successfull", new ReturnOrderCloseListener(activity));
            return;
        }

        DialogUtils.showAlertWithListener(this.activity, "Error", ApiResult.getAsJsonObject().get("message").getAsString(), new ReturnDialogDismissListener());
    }
}
