package app.address.listeners;

import com.pelrerio.shoppingapp.addaddress.AddAddressActivity;

import app.event.EventAddressModel;
import app.network.ItemCallback;
import app.placepicker.FeatureFlags;

import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the save-address response. On success it shows the message, sets the map flag, publishes
 * the address and leaves the screen. Otherwise it shows a warning.
 */
public final class SaveAddressCallback implements ItemCallback {
    public final AddAddressActivity activity;
    public final String addressLine;
    public final String addressType;
    public final String landmark;
    public final String phoneNumber;
    public final String pinCode;
    public final String recipientName;

    @Override
    public void onItemAction(Object obj, int requestCode) {
        JsonElement jsonResponse = (JsonElement) obj;
        activity.setLoaderVisible(false);
        if (jsonResponse.getAsJsonObject().get("success").getAsBoolean()) {
            activity.showInfoToast(jsonResponse.getAsJsonObject().get("message").getAsString());
            FeatureFlags.mapReady = true;
            // Fields are joined by commas in this fixed order: name, phone, line, landmark, pin,
            // type. A comma inside any field shifts the parts for anyone splitting the string.
            EventBus.getDefault().post(new EventAddressModel(recipientName + "," + phoneNumber + "," + addressLine + "," + landmark + "," + pinCode + "," + addressType));
            activity.onBackPressed();
            return;
        }
        activity.showWarningToast(jsonResponse.getAsJsonObject().get("message").getAsString());
    }

    @Override
    public void onStatusChange(String message, int requestCode, int errorCode) {
        activity.setLoaderVisible(false);
        activity.showWarningToast(message);
    }

    public SaveAddressCallback(AddAddressActivity addAddressActivity, String recipientName, String phoneNumber, String addressLine, String landmark, String pinCode, String addressType) {
        this.activity = addAddressActivity;
        this.recipientName = recipientName;
        this.phoneNumber = phoneNumber;
        this.addressLine = addressLine;
        this.landmark = landmark;
        this.pinCode = pinCode;
        this.addressType = addressType;
    }
}
