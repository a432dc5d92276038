/*
 * Network callback that shows the user's default delivery address on the dashboard. On a
 * successful response with at least one address, it takes the first address flagged as default and
 * writes its parts into the address text view. If none is flagged, it writes a prompt to choose
 * one instead. A failed or empty response, and any status change, leave the view untouched.
 */
package app.favourite;

import android.widget.TextView;

import app.address.model.Address;
import app.address.model.AddressResponse;
import app.network.ItemCallback;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;

import java.util.Iterator;
import java.util.List;

public final class DashBoardAddressCallback implements ItemCallback {
    public final DashBoardActivity activity;

    public void onItemAction(Object response, int value) {
        AddressResponse addressResponse = (AddressResponse)response;
        if (addressResponse.isSuccess() && addressResponse.getAddresses() != null && addressResponse.getAddresses().size() > 0) {
            Address defaultAddress = null;
            Iterator iterator2 = ((List)addressResponse.getAddresses()).iterator();

            while(iterator2.hasNext()) {
                Address addre = (Address)iterator2.next();
                if (addre.isDefaultAddress()) {
                    defaultAddress = addre;
                    break;
                }
            }

            String string;
            TextView txt;
            if (defaultAddress != null) {
                txt = (TextView)this.activity.findViewById(R.id.txtAddressName);
                // Parts are joined with single spaces in the order house number, area, landmark,
                // city, pin code. For example, "12", "Main Road", "Park", "Pune" and "411001" give
                // "12 Main Road Park Pune 411001". A null part appears as the text "null".
                string = defaultAddress.getHouseNo() + " " + defaultAddress.getAreaDetails() + " " + defaultAddress.getLandmarkName() + " " + defaultAddress.getCity() + " " + defaultAddress.getPinCode();
                txt.setText(string);
            } else {
                txt = (TextView)this.activity.findViewById(R.id.txtAddressName);
                string = "Please choose an address";
                txt.setText(string);
            }
        }

    }

    public DashBoardAddressCallback(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    public void onStatusChange(String message, int value, int value2) {
    }
}
