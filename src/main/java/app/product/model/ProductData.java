/*
 * Holds one product's detail as Gson reads it. No field can change after parsing, and each list is
 * null when its key is absent.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Detail of one SKU: texts, prices, stock, image URLs, attributes and similar SKUs.
 */
public class ProductData {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("ProductName")
    private String name;

    @SerializedName("Rate")
    private double price;

    @SerializedName("MRP")
    private double mrp;

    @SerializedName("Description")
    private String description;

    /**
     * AvailableQty and MaxQty come from separate keys, and nothing here relates one to the other.
     */
    @SerializedName("AvailableQty")
    private int availableQuantity;

    @SerializedName("MaxQty")
    private int maxQuantity;

    @SerializedName("InStock")
    private boolean inStock;

    /**
     * Image addresses as plain strings, in the order of the JSON array.
     */
    @SerializedName("LstImage")
    private ArrayList<String> images;

    @SerializedName("LstAttribute")
    private ArrayList<AttributeItem> attributes;

    /**
     * Similar items reuse ProductSize, so each one carries its own SKU, price, image and stock.
     */
    @SerializedName("LstSimilar")
    private ArrayList<ProductSize> similarProducts;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getMrp() {
        return mrp;
    }

    public String getDescription() {
        return description;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public boolean isInStock() {
        return inStock;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<AttributeItem> getAttributes() {
        return attributes;
    }

    public ArrayList<ProductSize> getSimilarProducts() {
        return similarProducts;
    }
}
