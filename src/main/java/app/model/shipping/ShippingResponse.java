/*
 * Gson wrapper for the shipping options response: a success flag, status code, message and a list
 * of delivery days under "data", each carrying its own shipping options. Getters expose the flag,
 * the message and the list.
 */
package app.model.shipping;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShippingResponse {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("success")
    private boolean success;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public ArrayList<DeliveryDay> getData() {
        return data;
    }

    @SerializedName("data")
    private ArrayList<DeliveryDay> data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
