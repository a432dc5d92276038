/*
 * Wraps a category reply: a success flag and a list of category entries, the list being null when
 * its key is absent.
 */
package app.product.callback.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Envelope for a category's sub-categories and products. Check isSuccess before reading data.
 */
public class ProductByCategoryResponse {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("success")
    private boolean success;

    /**
     * status and message are parsed but have no getters, so callers can read only isSuccess and
     * getData.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ArrayList<CategoryProducts> data;

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<CategoryProducts> getData() {
        return data;
    }
}
