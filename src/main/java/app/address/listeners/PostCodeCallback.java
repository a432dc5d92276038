package app.address.listeners;

import android.widget.EditText;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.addaddress.AddAddressActivity;

import app.network.ItemCallback;

/**
 * Fills state and city from the first result's first PostOffice entry. Every failure path clears
 * both fields, so values from an earlier code never remain.
 */
public final class PostCodeCallback implements ItemCallback {
    public final AddAddressActivity activity;

    @Override
    public void onSuccess(Object obj, int requestCode) {
        f.e.c.i_2 jsonResponse = (f.e.c.i_2) obj;
        activity.setLoaderVisible(false);
        // An empty response, a Status other than "Success" or an empty PostOffice list all count
        // as not found.
        if (jsonResponse.c().size() <= 0) {
            ((EditText) activity.findViewById(R.id.edtState)).setText("");
            ((EditText) activity.findViewById(R.id.edtCity)).setText("");
            activity.showWarningToast("No post code found");
        } else if (!jsonResponse.c().g(0).d().g("Status").f().equals("Success") || jsonResponse.c().g(0).d().g("PostOffice").c().size() <= 0) {
            ((EditText) activity.findViewById(R.id.edtState)).setText("");
            ((EditText) activity.findViewById(R.id.edtCity)).setText("");
            activity.showWarningToast("No post code found");
        } else {
            ((EditText) activity.findViewById(R.id.edtState)).setText(jsonResponse.c().g(0).d().g("PostOffice").c().g(0).d().g("State").f());
            ((EditText) activity.findViewById(R.id.edtCity)).setText(jsonResponse.c().g(0).d().g("PostOffice").c().g(0).d().g("District").f());
        }
    }

    @Override
    public void onStatusChange(String message, int requestCode, int errorCode) {
        // A request failure also clears the fields and hides the loader.
        activity.showWarningToast(message);
        activity.setLoaderVisible(false);
        ((EditText) activity.findViewById(R.id.edtState)).setText("");
        ((EditText) activity.findViewById(R.id.edtCity)).setText("");
    }

    public PostCodeCallback(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }
}
