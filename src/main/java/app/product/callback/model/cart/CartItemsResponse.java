/*
 * Wraps the cart reply: a success flag, a message, and the cart lines as app.cart.model.CartItem
 * rather than the product-list CartItem.
 */
package app.product.callback.model.cart;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.cart.model.CartItem;

/**
 * Envelope for the customer's cart lines. Check isSuccess before reading data.
 */
public class CartItemsResponse {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("success")
    private boolean success;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Null when the data key is absent, so callers need a null check as well as isSuccess.
     */
    @SerializedName("data")
    private ArrayList<CartItem> data;

    public ArrayList<CartItem> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
