/*
 * Gson model for one category: its key, display name and nested sub-category list, read from the
 * response JSON. The expanded field is UI state that CategoryClickListener toggles; it starts
 * false unless the JSON carries an "expanded" key.
 */
package app.model.category;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryModel {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("Categorykey")
    private int categoryKey;

    public String getCategoryName() {
        return categoryName;
    }

    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("LstCategoryDetail")
    private ArrayList<SubCategoryModel> subCategories;

    public ArrayList<SubCategoryModel> getSubCategories() {
        return subCategories;
    }

    public boolean expanded;

}
