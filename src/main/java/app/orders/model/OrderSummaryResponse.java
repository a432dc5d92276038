/*
 * Wraps the order-list response, with its success flag and the OrderSummary rows from "data", as
 * Gson maps them.
 */
package app.orders.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderSummaryResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ArrayList<OrderSummary> orders;

    @SerializedName("$id")
    private String refId;

    @SerializedName("success")
    private boolean success;

    @SerializedName("status")
    private int status;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Null when the JSON has no "data" key.
     */
    public ArrayList<OrderSummary> getOrders() {
        return orders;
    }
}
