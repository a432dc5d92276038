/*
 * Handles the reply to marking an address as default on the list screen. On success it shows the
 * server message, sets FeatureFlags.reloadAddresses, and posts an EventAddressModel with the six
 * parts in the same comma-joined order as the save callback. It then updates the adapter locally
 * so that only the item at position is flagged default, and refreshes the view once. On failure it
 * shows a warning and leaves the list as it was.
 */
package app.address.listeners;

import com.pelrerio.shoppingapp.addaddress.AddressListActivity;

import app.address.adapter.AddressAdapter;
import app.address.model.Address;
import app.event.EventAddressModel;
import app.network.ItemCallback;
import app.placepicker.FeatureFlags;

import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;

public final class SetDefaultAddressCallback implements ItemCallback {
    public final AddressListActivity activity;
    public final String landmarkName;
    public final String pinCode;
    public final String areaDetails;
    public final String apartmentName;
    public final String city;
    public final int position;
    public final String houseNo;

    @Override
    public void onItemAction(Object obj, int requestCode) {
        JsonElement jsonResponse = (JsonElement) obj;
        activity.setLoaderVisible(false);
        if (jsonResponse.getAsJsonObject().get("success").getAsBoolean()) {
            activity.showInfoToast(jsonResponse.getAsJsonObject().get("message").getAsString());
            FeatureFlags.reloadAddresses = true;
            EventBus.getDefault().post(new EventAddressModel(houseNo + "," + apartmentName + "," + landmarkName + "," + areaDetails + "," + city + "," + pinCode));
            AddressAdapter adapter = activity.adapter;
            // position is the adapter index captured when the request was made and must still
            // point to the same item in adapter.addresses; get throws IndexOutOfBoundsException if
            // it is out of range.
            int selected = position;
            // Only the chosen address stays marked as default
            for (Address address : adapter.addresses) {
                address.setDefaultAddress(false);
            }
            adapter.addresses.get(selected).setDefaultAddress(true);
            adapter.notifyDataSetChanged();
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
     * position comes last, after the six address parts, and is used only to pick the item to flag.
     */
    public SetDefaultAddressCallback(AddressListActivity addressListActivity, String houseNo, String apartmentName, String landmarkName, String areaDetails, String city, String pinCode, int position) {
        this.activity = addressListActivity;
        this.houseNo = houseNo;
        this.apartmentName = apartmentName;
        this.landmarkName = landmarkName;
        this.areaDetails = areaDetails;
        this.city = city;
        this.pinCode = pinCode;
        this.position = position;
    }
}
