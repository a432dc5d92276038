/*
 * Holds one attribute name and value pair as Gson reads it; either is null when its key is
 * missing.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

/**
 * One "about this product" row: an attribute name and its value.
 */
public class AttributeItem {

    @SerializedName("Attribute")
    private String attribute;

    @SerializedName("Value")
    private String value;

    public String getAttribute() {
        return attribute;
    }

    public String getValue() {
        return value;
    }
}
