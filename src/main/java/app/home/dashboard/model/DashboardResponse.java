/*
 * Gson model for the whole dashboard reply: a status, a success flag, a message and a list of
 * display sections.
 */
package app.home.dashboard.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DashboardResponse {
    @SerializedName("$id")
    private String jsonId;
    @SerializedName("status")
    private int status;
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Null when the JSON has no "data" key, so callers should check isSuccess and the list before
     * reading it.
     */
    @SerializedName("data")
    private ArrayList<DashboardSection> data;

    public ArrayList<DashboardSection> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        return this.success;
    }

    @Override
    public String toString() {
        // Prints the nested sections through their own toString, so the output lists every section
        // and its items.
        StringBuilder sb = new StringBuilder("ModelDAshboard{data = '").append(this.data).append('\'').append(",success = '").append(this.success).append('\'').append(",message = '").append(this.message).append('\'').append(",$id = '").append(this.jsonId).append('\'').append(",status = '").append(this.status).append('\'');
        sb.append("}");
        return sb.toString();
    }
}
