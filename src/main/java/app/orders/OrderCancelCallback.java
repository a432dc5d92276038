/*
 * Handles the reply to an order cancel request for OrderInfoActivity, hiding the loader first on
 * both paths. A status callback shows its message as a toast. A JSON reply is checked for its
 * success flag: true shows a confirmation whose button closes the screen, and false shows an error
 * alert with the server's message that only dismisses.
 */
package app.orders;

import app.network.ItemCallback;
import app.util.DialogUtils;

import com.pelrerio.shoppingapp.orders.OrderInfoActivity;

import com.google.gson.JsonElement;
import kotlin.jvm.internal.Intrinsics;

public final class OrderCancelCallback implements ItemCallback {
    public final OrderInfoActivity activity;

    public OrderCancelCallback(OrderInfoActivity activity) {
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
        // Expects a JSON object with a boolean success field; a reply that is not an object, or
        // lacks that field, throws here before any dialog is shown.
        if (ApiResult.getAsJsonObject().get("success").getAsBoolean()) {
            OrderInfoActivity activity = this.activity;
            DialogUtils.showAlertWithListener(activity, "Order Cancelled", "Your order is cancelled successfully", new OrderInfoCloseListener(activity));
            return;
        }

       DialogUtils.showAlertWithListener(this.activity, "Error", ApiResult.getAsJsonObject().get("message").getAsString(), new DialogDismissListener());
    }
}
