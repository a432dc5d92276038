/*
 * Handles the reply to saving an address from the add-address form, using the six address parts
 * captured by the constructor. When the JSON reply's "success" is true, it shows the server
 * message, sets FeatureFlags.reloadAddresses, and posts an EventAddressModel built from those
 * parts on the default EventBus. It then leaves the screen through onBackPressed. A false flag or
 * a failed call shows a warning and keeps the form open.
 */
package app.address.listeners;

import com.pelrerio.shoppingapp.addaddress.AddAddressActivity;

import app.event.EventAddressModel;
import app.network.ItemCallback;
import app.placepicker.FeatureFlags;

import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;

public final class SaveAddressCallback implements ItemCallback {
    public final AddAddressActivity activity;
    public final String landmarkName;
    public final String pinCode;
    public final String areaDetails;
    public final String apartmentName;
    public final String city;
    public final String houseNo;

    @Override
    public void onItemAction(Object obj, int requestCode) {
        JsonElement jsonResponse = (JsonElement) obj;
        activity.setLoaderVisible(false);
        if (jsonResponse.getAsJsonObject().get("success").getAsBoolean()) {
            activity.showInfoToast(jsonResponse.getAsJsonObject().get("message").getAsString());
            // A static flag, so it stays set after this screen closes for whichever code reads it
            // next.
            FeatureFlags.reloadAddresses = true;
            // Fields are joined by commas in this fixed order: house number, apartment, landmark,
            // area, city, pin. A comma inside any field shifts the parts for anyone splitting the string.
            EventBus.getDefault().post(new EventAddressModel(houseNo + "," + apartmentName + "," + landmarkName + "," + areaDetails + "," + city + "," + pinCode));
            activity.onBackPressed();
            // The return skips the warning toast below, which is meant only for a false "success".
            return;
        }
        activity.showWarningToast(jsonResponse.getAsJsonObject().get("message").getAsString());
    }

    @Override
    public void onStatusChange(String message, int requestCode, int errorCode) {
        activity.setLoaderVisible(false);
        activity.showWarningToast(message);
    }

    /**
     * The parameter order differs from the field declaration order; the event string follows the
     * parameter order: house number, apartment, landmark, area, city, pin.
     */
    public SaveAddressCallback(AddAddressActivity addAddressActivity, String houseNo, String apartmentName, String landmarkName, String areaDetails, String city, String pinCode) {
        this.activity = addAddressActivity;
        this.houseNo = houseNo;
        this.apartmentName = apartmentName;
        this.landmarkName = landmarkName;
        this.areaDetails = areaDetails;
        this.city = city;
        this.pinCode = pinCode;
    }
}
