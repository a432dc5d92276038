/*
 * Holds one favourite entry as Gson reads it, with two getters for each key so callers may use
 * either name.
 */
package app.product.callback.result;

import com.google.gson.annotations.SerializedName;

/**
 * One saved (favourite) item of the customer, built by Gson from the favourites reply.
 * FavKey is the saved entry's own key; SKUKey is the product (SKU) it points at.
 */
public class ApiResult {

    @SerializedName("FavKey")
    private int id;

    @SerializedName("SKUKey")
    private int productId;

    @SerializedName("ProductName")
    private String productName;

    @SerializedName("SKUImage")
    private String imageUrl;

    /**
     * Filled from the Rate key; this class has no field for a separate display price.
     */
    @SerializedName("Rate")
    private double displayPrice;

    @SerializedName("MRP")
    private double mrp;

    @SerializedName("Rating")
    private double rating;

    public int getId() {
        return id;
    }

    /**
     * Returns the same value as getId: both return FavKey.
     */
    public int getItemId() {
        return id;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * Returns the same value as getProductId: both return SKUKey, not FavKey.
     */
    public int getSkuKey() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getDisplayPrice() {
        return displayPrice;
    }

    public double getMrp() {
        return mrp;
    }

    public double getRating() {
        return rating;
    }
}
