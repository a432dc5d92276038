/*
 * Gson target for the address list reply. The addresses sit under data, and only the list and the
 * success flag are read here; message, status and $id are parsed but never exposed.
 */
package app.address.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddressResponse {
    @SerializedName("data")
    private ArrayList<Address> addresses;
    @SerializedName("message")
    private String message;
    @SerializedName("$id")
    private String refId;
    @SerializedName("status")
    private int status;
    @SerializedName("success")
    private boolean success;

    public ArrayList<Address> getAddresses() {
        return this.addresses;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
