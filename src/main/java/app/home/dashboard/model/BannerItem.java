/*
 * Gson model for one entry in a dashboard section. The same type serves as a banner in the slider
 * and as a product card in the horizontal list. Most fields are private and read through getters.
 * The public quantity and maxSelection fields can also be written directly.
 */
package app.home.dashboard.model;

import com.google.gson.annotations.SerializedName;

public class BannerItem {
    /**
     * Maps the JSON key "$id", which is not a legal Java identifier.
     */
    @SerializedName("$id")
    private String jsonId;
    @SerializedName("BannerHeadKey")
    private int bannerHeadKey;
    @SerializedName("BannerName")
    private String bannerName;
    @SerializedName("BannerImage")
    private String bannerImage;
    @SerializedName("TargetLocation")
    private String targetLocation;
    @SerializedName("TargetKey")
    private int targetKey;
    /**
     * Public, unlike its neighbours, and has no getter.
     */
    @SerializedName("MaxSelection")
    public int maxSelection;
    @SerializedName("ProductSubCategoryKey")
    private int productSubCategoryKey;
    @SerializedName("ProductCategoryKey")
    private int productCategoryKey;
    /**
     * Rate and MRP are kept as strings and shown as received; the adapter adds the "Rs." prefix to
     * rate only.
     */
    @SerializedName("Rate")
    private String rate;
    @SerializedName("Rating")
    private String rating;
    @SerializedName("MRP")
    private String mrp;
    /**
     * When false, the product card shows the out-of-stock overlay and hides its controls.
     */
    @SerializedName("AllowToAdd")
    private boolean allowToAdd;
    /**
     * Has no annotation, so Gson matches only a JSON key named exactly "quantity". Otherwise it
     * stays 0 until AddToCartCallback sets a confirmed value.
     */
    public int quantity;

    public String getBannerImage() {
        return this.bannerImage;
    }

    public String getBannerName() {
        return this.bannerName;
    }

    public String getMrp() {
        return this.mrp;
    }

    public int getProductCategoryKey() {
        return this.productCategoryKey;
    }

    public int getProductSubCategoryKey() {
        return this.productSubCategoryKey;
    }

    public String getRate() {
        return this.rate;
    }

    public int getTargetKey() {
        return this.targetKey;
    }

    public boolean isAllowToAdd() {
        return this.allowToAdd;
    }

    @Override
    public String toString() {
        // Includes only the identity and targeting fields; rate, MRP, rating, keys, quantity and
        // stock state are left out.
        StringBuilder sb = new StringBuilder("LstDisplayDetailItem{bannerHeadKey = '").append(this.bannerHeadKey).append('\'').append(",bannerName = '").append(this.bannerName).append('\'').append(",bannerImage = '").append(this.bannerImage).append('\'').append(",targetLocation = '").append(this.targetLocation).append('\'').append(",targetKey = '").append(this.targetKey).append('\'').append(",$id = '").append(this.jsonId).append('\'');
        sb.append("}");
        return sb.toString();
    }
}
