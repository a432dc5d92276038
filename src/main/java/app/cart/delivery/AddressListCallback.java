/*
 * Handles the reply to an address list request for the delivery screen. It hides the loader first.
 * A successful, non-empty reply stores the first default address on the activity and shows its
 * alias and a one-line address. Otherwise, or when the request fails, it shows a prompt to choose
 * a delivery address.
 */
package app.cart.delivery;

import android.widget.TextView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.DeliveryOptionActivity;

import app.address.model.Address;
import app.address.model.AddressResponse;
import app.network.ItemCallback;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AddressListCallback implements ItemCallback {
    public final DeliveryOptionActivity activity;

    public AddressListCallback(DeliveryOptionActivity activity) {
        this.activity = activity;
    }

    @Override // app.network.ItemCallback
    public void onItemAction(Object obj, int requestCode) {
        // The untyped reply is cast to AddressResponse; a null reply passes the cast but fails the
        // null check below.
        AddressResponse addressResponse = (AddressResponse) obj;
        this.activity.setLoaderVisible(false);
        Intrinsics.checkNotNull(addressResponse);
        if (addressResponse.isSuccess() && addressResponse.getAddresses() != null && addressResponse.getAddresses().size() > 0) {
            // use the first address marked as default
            for (Address address : addressResponse.getAddresses()) {
                if (address.isDefaultAddress()) {
                    DeliveryOptionActivity deliveryOptionActivity = this.activity;
                    Intrinsics.checkNotNullExpressionValue(address, "i");
                    Objects.requireNonNull(deliveryOptionActivity);
                    Intrinsics.checkNotNullParameter(address, "<set-?>");
                    deliveryOptionActivity.addressData = address;
                    break;
                }
            }
            // If no address is marked default, addressData keeps whatever it held before. When
            // that is still null, the labels are left unchanged and no prompt is shown.
            if (this.activity.addressData == null) {
                return;
            }
            // The address line joins house number, area, landmark, city and pin code with single
            // spaces, for example 12 MG Road Near Park Pune 411001.
            this.activity.getAddressData();
            ((TextView) this.activity.findViewById(R.id.txtSaveAs)).setText(Intrinsics.stringPlus("Deliver to: ", this.activity.getAddressData().getAlias()));
            ((TextView) this.activity.findViewById(R.id.txtAddress)).setText(this.activity.getAddressData().getHouseNo() + ' ' + this.activity.getAddressData().getAreaDetails() + ' ' + this.activity.getAddressData().getLandmarkName() + ' ' + this.activity.getAddressData().getCity() + ' ' + this.activity.getAddressData().getPinCode());
            return;
        }
        ((TextView) this.activity.findViewById(R.id.txtSaveAs)).setText("Please select your delivery address");
    }

    @Override // app.network.ItemCallback
    public void onStatusChange(String message, int code, int requestCode) {
        // A failed request shows the same prompt as an empty or unsuccessful reply.
        this.activity.setLoaderVisible(false);
        ((TextView) this.activity.findViewById(R.id.txtSaveAs)).setText("Please select your delivery address");
    }
}
