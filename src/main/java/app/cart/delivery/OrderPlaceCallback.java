/*
 * Handles the reply to placing an order, hiding the loader in every case. If the reply's success
 * field is true, it closes the delivery screen and opens the payment success screen with the order
 * id. Otherwise it shows the server's message in an error alert. A failed request also shows its
 * message in an alert.
 */
package app.cart.delivery;

import android.content.Intent;

import com.google.gson.JsonElement;

import com.pelrerio.shoppingapp.cart.DeliveryOptionActivity;
import com.pelrerio.shoppingapp.cart.PaymentSuccessActivity;

import app.network.ItemCallback;
import app.util.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OrderPlaceCallback implements ItemCallback {
    public final DeliveryOptionActivity activity;
    public final String orderId;

    public OrderPlaceCallback(DeliveryOptionActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override // app.network.ItemCallback
    public void onItemAction(Object obj, int requestCode) {
        JsonElement jsonResponse = (JsonElement) obj;
        this.activity.setLoaderVisible(false);
        Intrinsics.checkNotNull(jsonResponse);
        // success is read as a boolean from the top-level JSON object; if the field is missing,
        // get returns null and the call throws.
        if (jsonResponse.getAsJsonObject().get("success").getAsBoolean()) {
            this.activity.finish();
            // The order id is sent as an int extra, so it must be a decimal integer string or
            // parseInt throws.
            this.activity.startActivity(new Intent(this.activity, PaymentSuccessActivity.class).putExtra("orderId", Integer.parseInt(this.orderId)));
        } else {
            DialogUtils.showAlertWithListener(this.activity, "Error", jsonResponse.getAsJsonObject().get("message").getAsString(), new ConfirmDialogListener());
        }
    }

    @Override // app.network.ItemCallback
    public void onStatusChange(String message, int code, int requestCode) {
        this.activity.setLoaderVisible(false);
        // String.valueOf turns a null message into the text null.
        DialogUtils.showAlertWithListener(this.activity, "Error", String.valueOf(message), new ErrorDialogListener());
    }
}
