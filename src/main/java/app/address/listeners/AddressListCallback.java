/*
 * Fills the address list screen from the reply to an address list request. Every outcome hides the
 * loader and hands the adapter a list, together with the activity's fromScreen value as its mode.
 * The list is the response's addresses only when the call succeeded with at least one entry;
 * otherwise it is a new empty list.
 */
package app.address.listeners;

import com.pelrerio.shoppingapp.addaddress.AddressListActivity;

import java.util.ArrayList;

import app.address.adapter.AddressAdapter;
import app.address.model.Address;
import app.address.model.AddressResponse;
import app.network.ItemCallback;

public final class AddressListCallback implements ItemCallback {
    public final AddressListActivity activity;

    @Override
    public void onItemAction(Object obj, int requestCode) {
        AddressResponse addressResponse = (AddressResponse) obj;
        activity.setLoaderVisible(false);
        if (addressResponse.isSuccess()) {
            // A null list and an empty list both count as no addresses, and a fresh ArrayList is
            // passed instead of null.
            if (addressResponse.getAddresses() == null || addressResponse.getAddresses().size() <= 0) {
                AddressAdapter adapter = activity.adapter;
                adapter.setItemsAndMode(new ArrayList<>(), activity.fromScreen);
            } else {
                AddressAdapter adapter = activity.adapter;
                ArrayList<Address> addresses = addressResponse.getAddresses();
                adapter.setItemsAndMode(addresses, activity.fromScreen);
            }
        } else {
            AddressAdapter adapter = activity.adapter;
            adapter.setItemsAndMode(new ArrayList<>(), activity.fromScreen);
        }
    }

    @Override
    public void onStatusChange(String message, int requestCode, int errorCode) {
        activity.setLoaderVisible(false);
        AddressAdapter adapter = activity.adapter;
        adapter.setItemsAndMode(new ArrayList<>(), activity.fromScreen);
    }

    public AddressListCallback(AddressListActivity addressListActivity) {
        this.activity = addressListActivity;
    }
}
