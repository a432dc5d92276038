/*
 * Gson wrapper for the category list response: a success flag, status code, message and the list
 * of categories under "data". Only the flag and the list have getters.
 */
package app.model.category;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryResponse {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("success")
    private boolean success;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public ArrayList<CategoryModel> getData() {
        return data;
    }

    @SerializedName("data")
    private ArrayList<CategoryModel> data;

    public boolean isSuccess() {
        return success;
    }


}
