/*
 * Gson model for one sub-category: its name, its own key and the key of its parent category. The
 * name and both keys can be read and set. SubCategoryClickListener passes the parent key, the
 * sub-category key and the name as extras to the product screen. The setters let code build
 * entries directly as well as through Gson.
 */
package app.model.category;

import com.google.gson.annotations.SerializedName;

public class SubCategoryModel {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("SubCategoryName")
    private String subCategoryName;

    @SerializedName("Categorykey")
    private int categoryKey;

    @SerializedName("SubCategorykey")
    private int subCategoryKey;

    public int getCategoryKey() {
        return categoryKey;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public int getSubCategoryKey() {
        return subCategoryKey;
    }

    public void setCategoryKey(int categoryKey) {
        this.categoryKey = categoryKey;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setSubCategoryKey(int subCategoryKey) {
        this.subCategoryKey = subCategoryKey;
    }
}
