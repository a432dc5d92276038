/*
 * Gson model of one returned product line, with name, image, quantity, unit rate and a line total,
 * each mapped from the JSON key in its annotation. Getters expose only the quantity, rate, image
 * and name.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

public class ReturnItem {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("ReturnKey")
    private int returnKey;

    @SerializedName("SKUName")
    private String skuName;

    @SerializedName("Qty")
    private int quantity;

    @SerializedName("Rate")
    private double rate;

    @SerializedName("Total")
    private double total;

    @SerializedName("SKUImage")
    private String skuImage;

    public int getQuantity() {
        return quantity;
    }

    public double getRate() {
        return rate;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public String getSkuName() {
        return skuName;
    }
}
