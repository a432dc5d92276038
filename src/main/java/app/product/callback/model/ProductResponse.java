/*
 * Wraps one product detail reply, exposing its success flag, its detail object and its message.
 */
package app.product.callback.model;

import com.google.gson.annotations.SerializedName;

import app.product.model.ProductData;

/**
 * Envelope for one SKU's detail. Check isSuccess before reading data.
 */
public class ProductResponse {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("success")
    private boolean success;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Null when the reply carries no data key; status has no getter.
     */
    @SerializedName("data")
    private ProductData data;

    public boolean isSuccess() {
        return success;
    }

    public ProductData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
