/*
 * Gson maps the product search reply here; only success and the list of hits have getters, while
 * status, message and $id are parsed but stay private.
 */
package app.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchResponse {

    @SerializedName("$id")
    private String responseId;
    @SerializedName("status")
    private int status;
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ArrayList<Product> data;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Null when the reply has no data key, since Gson leaves missing fields unset.
     */
    public ArrayList<Product> getData() {
        return data;
    }
}
