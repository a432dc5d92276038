/*
 * Holds one listed product as Gson reads it, plus screen state set afterwards. getShownQuantity
 * picks either the product's own quantity or that of the selected size, so the quantity guards
 * work whether or not the product has sizes.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One product listed under a category, built by Gson from the category response. Its sizes, when
 * present, carry their own SKU, price, image and stock; quantity and selectedIndex are screen state.
 */
public class CartItem {

    @SerializedName("$id")
    private String objectId;

    /**
     * Read by both getProductId and getSkuKey.
     */
    @SerializedName("SKUKey")
    private int productId;

    @SerializedName("SubCategorykey")
    private int subCategoryId;

    @SerializedName("ProductName")
    private String name;

    @SerializedName("Rating")
    private double rating;

    @SerializedName("SizeName")
    private String sizeName;

    @SerializedName("Rate")
    private double price;

    @SerializedName("MRP")
    private double mrp;

    @SerializedName("SKUImage")
    private String image;

    @SerializedName("InStock")
    private boolean inStock;

    /**
     * The most of this product one cart may hold (the quantity guards compare against it).
     */
    @SerializedName("MaxQty")
    public int maxQty;

    /**
     * Null or empty for a product without sizes, in which case getShownQuantity falls back to
     * quantity.
     */
    @SerializedName("LstSize")
    private ArrayList<ProductSize> sizes;

    /**
     * Not in the JSON: the cart quantity, the chosen size's index and the id of that size.
     */
    public int quantity;
    /**
     * Defaults to 0, the first size, and must stay below sizes.size() while sizes is non-empty.
     */
    public int selectedIndex;
    /**
     * Written only through setImageId; no getter reads it.
     */
    private int imageId;

    public ArrayList<ProductSize> getSizes() {
        return sizes;
    }

    public int getProductId() {
        return productId;
    }

    public int getSkuKey() {
        return productId;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public String getName() {
        return name;
    }

    public double getRating() {
        return rating;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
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

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isInStock() {
        return inStock;
    }

    /**
     * The quantity in the cart of what the row shows: the selected size's, or the product's own.
     */
    public int getShownQuantity() {
        // For example, with three sizes, selectedIndex 1 and sizes[1].quantity 2, the result is 2
        // even when quantity is 7. With sizes null or empty, the result is quantity.
        return sizes != null && sizes.size() > 0 ? sizes.get(selectedIndex).quantity : quantity;
    }
}
