/*
 * Receives the server's reply to a cart-quantity update sent by
 * HorizontalProductAdapter.changeQuantity and applies it to that adapter. It holds the adapter,
 * the row position and the requested new quantity and product key, all fixed when the request is
 * made.
 */
package app.home.adapter;

import android.widget.Toast;

import com.google.gson.JsonElement;

import app.network.ItemCallback;
import app.event.IntPair;
import app.state.ToggleState;

public final class AddToCartCallback implements ItemCallback {
    public final int position;
    public final int quantity;
    public final int productId;

    @Override
    public void onStatusChange(String message, int code, int requestCode) {

        // Posts ToggleState(false) as the counterpart to the ToggleState(true) that changeQuantity
        // posts before the request, so the request still ends with false when it fails.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleState(false));
        Toast.makeText(this.adapter.context, message, Toast.LENGTH_LONG).show();
    }

    public AddToCartCallback(HorizontalProductAdapter horizontalProductAdapter, int position, int quantity, int productId) {
        this.adapter = horizontalProductAdapter;
        this.position = position;
        this.quantity = quantity;
        this.productId = productId;
    }

    public final HorizontalProductAdapter adapter;

    @Override
    public void onItemAction(Object obj, int requestCode) {
        // The reply must be a JSON object with a boolean "success" field; when that is false, a
        // string "message" field is read and shown.
        JsonElement jsonResponse = (JsonElement) obj;

        org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleState(false));
        if (jsonResponse.getAsJsonObject().get("success").getAsBoolean()) {

            // The local quantity changes only here, after the server confirms, so the row stays
            // unchanged when the update fails.
            this.adapter.items.get(this.position).quantity = this.quantity;
            // Broadcasts the confirmed quantity together with the product key, for example
            // IntPair(3, 57) after raising product 57 to three.
            org.greenrobot.eventbus.EventBus.getDefault().post(new IntPair(this.quantity, this.productId));
            this.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this.adapter.context, jsonResponse.getAsJsonObject().get("message").getAsString(), Toast.LENGTH_LONG).show();
        }
    }
}
