/*
 * Holds one size or similar item as Gson reads it. quantity is the only field that can change
 * after parsing.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

/**
 * One size (its own SKU) of a product, also used for a product's similar items. Its SKU is read
 * as productId, id and key alike.
 */
public class ProductSize {

    @SerializedName("$id")
    private String objectId;

    /**
     * getProductId, getId and getKey all return this one value.
     */
    @SerializedName("SKUKey")
    private int productId;

    /**
     * Comes from a key separate from SKUKey and is returned only by getSizeId.
     */
    @SerializedName("SizeKey")
    private int sizeId;

    @SerializedName("SizeName")
    private String sizeName;

    @SerializedName("Rating")
    private double rating;

    @SerializedName("Rate")
    private double price;

    @SerializedName("MRP")
    private double mrp;

    @SerializedName("SKUImage")
    private String image;

    /**
     * Stock of this size itself, read from its own InStock key rather than the parent product's.
     */
    @SerializedName("InStock")
    private boolean inStock;

    /**
     * Not in the JSON: this size's quantity in the cart.
     */
    public int quantity;

    public int getProductId() {
        return productId;
    }

    public int getId() {
        return productId;
    }

    public int getKey() {
        return productId;
    }

    public int getSizeId() {
        return sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public double getRating() {
        return rating;
    }

    public double getPrice() {
        return price;
    }

    public double getMrp() {
        return mrp;
    }

    public String getImage() {
        return image;
    }

    public boolean isInStock() {
        return inStock;
    }
}
