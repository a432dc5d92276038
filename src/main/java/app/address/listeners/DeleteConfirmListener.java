/*
 * Positive-button handler for a delete-confirmation dialog. It closes the dialog, shows the
 * loader, and sends setAddressMode with the address key and the mode "DELETE". The reply goes,
 * with request code 0, to a DeleteAddressCallback built for the same activity and address, which
 * hides the loader and updates the list.
 */
package app.address.listeners;

import android.content.DialogInterface;

import com.pelrerio.shoppingapp.addaddress.AddressListActivity;

import app.address.model.Address;
import app.network.ApiCallbackWrapper;
import app.network.ApiClient;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final AddressListActivity activity;
    public final Address data;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AddressListActivity activity = this.activity;
        Address data = this.data;
        int defaultFrom = AddressListActivity.defaultFrom;
        // The dialog is closed before the loader appears and the request starts.
        dialogInterface.dismiss();
        int addressKey = data.getAddressKey();
        activity.setLoaderVisible(true);
        DeleteAddressCallback callback = new DeleteAddressCallback(activity, data);
        ApiClient.createApi().setAddressMode(addressKey, "DELETE").enqueue(new ApiCallbackWrapper<>(callback, 0));
    }

    public DeleteConfirmListener(AddressListActivity activity, Address address) {
        this.activity = activity;
        this.data = address;
    }
}
