/*
 * Holds one cart line as Gson reads it. Only the quantity can change after parsing, and MaxQty is
 * read straight from a public field.
 */
package app.cart.model;

import com.google.gson.annotations.SerializedName;

/**
 * One line of the customer's cart, built by Gson from the cart response.
 * SKUKey, ProductKey and TargetKey all carry the line's SKU key.
 */
public class CartItem {

    /**
     * Gson fills these fields by reflection, so a key missing from the JSON leaves 0, 0.0 or null.
     */
    @SerializedName("SKUKey")
    private int sku;

    @SerializedName("ProductKey")
    private int productId;

    @SerializedName("TargetKey")
    private int targetKey;

    @SerializedName("SKUName")
    private String name;

    @SerializedName("SKUImage")
    private String image;

    @SerializedName("Qty")
    private int quantity;

    /**
     * Rate, DisplayPrice and MRP come from three separate keys; nothing here derives one from
     * another.
     */
    @SerializedName("Rate")
    private double price;

    @SerializedName("DisplayPrice")
    private double displayPrice;

    @SerializedName("MRP")
    private double mrp;

    @SerializedName("Rating")
    private double rating;

    /**
     * Public and without a getter, unlike the other fields.
     */
    @SerializedName("MaxQty")
    public int maxQuantity;

    public int getSku() {
        return sku;
    }

    public int getProductId() {
        return productId;
    }

    public int getTargetKey() {
        return targetKey;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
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
