/*
 * Finishes an address deletion started from the list screen. Both paths hide the loader first.
 * When the JSON reply's "success" flag is true, it removes the address from the adapter's list,
 * refreshes the view, and posts an EventAddressModel on the default EventBus. That event describes
 * the address now last in the list, or is an empty string when none remain. A false flag or a
 * failed call shows the server or status message as a warning.
 */
package app.address.listeners;

import com.pelrerio.shoppingapp.addaddress.AddressListActivity;

import app.address.adapter.AddressAdapter;
import app.address.model.Address;
import app.event.EventAddressModel;
import app.network.ItemCallback;

import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;

public final class DeleteAddressCallback implements ItemCallback {
    public final AddressListActivity activity;
    public final Address address;

    @Override
    public void onItemAction(Object obj, int requestCode) {
        JsonElement jsonResponse = (JsonElement) obj;
        activity.setLoaderVisible(false);
        if (jsonResponse.getAsJsonObject().get("success").getAsBoolean()) {
            AddressAdapter adapter = activity.adapter;
            Address address = this.address;
            // List.remove(Object) matches by equals, so the list changes only if it holds an
            // element equal to the Address given at construction; the event below is posted either
            // way.
            adapter.addresses.remove(address);
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() > 0) {
                // Publish the last remaining address
                Address lastAddress = adapter.addresses.get(adapter.getItemCount() - 1);
                // This event lists house number, apartment, landmark, area, city and pin. That
                // layout is the same as in the save and set-default events.
                EventBus.getDefault().post(new EventAddressModel(lastAddress.getHouseNo() + "," + lastAddress.getApartmentName() + "," + lastAddress.getLandmarkName() + "," + lastAddress.getAreaDetails() + "," + lastAddress.getCity() + "," + lastAddress.getPinCode()));
            } else {
                // An empty string is the event sent when no address is left.
                EventBus.getDefault().post(new EventAddressModel(""));
            }
        } else {
            // Reached only when "success" is false; the server's "message" field is shown
            // unchanged.
            activity.showWarningToast(jsonResponse.getAsJsonObject().get("message").getAsString());
        }
    }

    @Override
    public void onStatusChange(String message, int requestCode, int errorCode) {
        activity.setLoaderVisible(false);
        activity.showWarningToast(message);
    }

    public DeleteAddressCallback(AddressListActivity addressListActivity, Address address) {
        this.activity = addressListActivity;
        this.address = address;
    }
}
