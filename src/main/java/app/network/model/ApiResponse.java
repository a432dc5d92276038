/*
 * Gson model of a JSON reply envelope: status code, success flag, message and a data array of
 * return records. Only data, message and success have getters; the status and $id values are
 * parsed but not read here.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ApiResponse {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("status")
    private int status;

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ArrayList<ReturnRecord> data;

    public ArrayList<ReturnRecord> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
