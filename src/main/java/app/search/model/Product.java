/*
 * Holds one search hit as Gson reads it from JSON: the product key used to open its details and
 * the name shown in the list.
 */
package app.search.model;

import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("$id")
    private String responseId;
    @SerializedName("ProductKey")
    private int productKey;
    @SerializedName("ProductName")
    private String productName;

    public int getProductKey() {
        return this.productKey;
    }

    public String getProductName() {
        return this.productName;
    }
}
