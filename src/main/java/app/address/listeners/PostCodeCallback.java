/*
 * Fills the state and city fields of the add-address form from a post-code lookup reply shaped as
 * a JSON array. Both fields are cleared and "No post code found" is shown when the array is empty,
 * its first element's "Status" is not "Success", or that element's "PostOffice" array is empty.
 * Otherwise the first post office's "State" and "District" are written to the state and city
 * fields. A failed call also clears both fields.
 */
package app.address.listeners;

import android.widget.EditText;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.addaddress.AddAddressActivity;

import com.google.gson.JsonElement;

import app.network.ItemCallback;

public final class PostCodeCallback implements ItemCallback {
    public final AddAddressActivity activity;

    @Override
    public void onItemAction(Object obj, int requestCode) {
        JsonElement jsonResponse = (JsonElement) obj;
        activity.setLoaderVisible(false);
        if (jsonResponse.getAsJsonArray().size() <= 0) {
            ((EditText) activity.findViewById(R.id.edtState)).setText("");
            ((EditText) activity.findViewById(R.id.edtCity)).setText("");
            // Clearing the fields keeps values from an earlier lookup from staying next to a post
            // code that found nothing.
            activity.showWarningToast("No post code found");
        } else if (!jsonResponse.getAsJsonArray().get(0).getAsJsonObject().get("Status").getAsString().equals("Success") || jsonResponse.getAsJsonArray().get(0).getAsJsonObject().get("PostOffice").getAsJsonArray().size() <= 0) {
            ((EditText) activity.findViewById(R.id.edtState)).setText("");
            ((EditText) activity.findViewById(R.id.edtCity)).setText("");
            activity.showWarningToast("No post code found");
        } else {
            ((EditText) activity.findViewById(R.id.edtState)).setText(jsonResponse.getAsJsonArray().get(0).getAsJsonObject().get("PostOffice").getAsJsonArray().get(0).getAsJsonObject().get("State").getAsString());
            ((EditText) activity.findViewById(R.id.edtCity)).setText(jsonResponse.getAsJsonArray().get(0).getAsJsonObject().get("PostOffice").getAsJsonArray().get(0).getAsJsonObject().get("District").getAsString());
        }
    }

    @Override
    public void onStatusChange(String message, int requestCode, int errorCode) {
        activity.showWarningToast(message);
        activity.setLoaderVisible(false);
        ((EditText) activity.findViewById(R.id.edtState)).setText("");
        ((EditText) activity.findViewById(R.id.edtCity)).setText("");
    }

    public PostCodeCallback(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }
}
