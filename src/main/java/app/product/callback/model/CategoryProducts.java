/*
 * Holds one category entry as Gson reads it: its sub-categories and its products, each null when
 * its key is absent.
 */
package app.product.callback.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.model.category.SubCategoryModel;
import app.product.model.CartItem;

/**
 * One category's sub-categories and the products listed under it.
 */
public class CategoryProducts {

    /**
     * No getter exposes this id.
     */
    @SerializedName("$id")
    private String objectId;

    @SerializedName("LstCategoryDetail")
    private ArrayList<SubCategoryModel> subCategories;

    @SerializedName("LstProduct")
    private ArrayList<CartItem> products;

    public ArrayList<SubCategoryModel> getSubCategories() {
        return subCategories;
    }

    public ArrayList<CartItem> getProducts() {
        return products;
    }
}
