/*
 * Wraps the favourites reply. Only data and success have getters; message, status and $id are
 * parsed but not exposed.
 */
package app.product.callback.model.favourite;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.product.callback.result.ApiResult;

/**
 * Reply of the favourites request: the customer's saved items in data.
 */
public class FavouriteResponse {
    /**
     * Null when the key is absent, so checking for an empty list alone is not enough.
     */
    @SerializedName("data")
    private ArrayList<ApiResult> data;
    @SerializedName("message")
    private String message;
    @SerializedName("$id")
    private String refId;
    @SerializedName("status")
    private int status;
    @SerializedName("success")
    private boolean success;

    public ArrayList<ApiResult> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
