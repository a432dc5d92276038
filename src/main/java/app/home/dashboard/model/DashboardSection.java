/*
 * Gson model for one dashboard section: a group name, a display type, layout numbers and the
 * BannerItem entries it shows. Only the display type, group name and item list have getters; the
 * key, position and size fields appear only in toString.
 */
package app.home.dashboard.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DashboardSection {
    @SerializedName("$id")
    private String jsonId;
    @SerializedName("HeadKey")
    private int headKey;
    @SerializedName("GroupName")
    private String groupName;
    @SerializedName("BannerHeadKey")
    private int bannerHeadKey;
    /**
     * Kept as the raw server string; its getter returns it unchanged, so any choice of layout is
     * left to the code that reads it.
     */
    @SerializedName("DisplayType")
    private String displayType;
    @SerializedName("Position")
    private int position;
    @SerializedName("Height")
    private int height;
    @SerializedName("Width")
    private int width;
    /**
     * Maps "LstDisplayDetail"; these items are the lists handed to BannerSliderAdapter or
     * HorizontalProductAdapter.
     */
    @SerializedName("LstDisplayDetail")
    private ArrayList<BannerItem> displayDetails;

    public String getDisplayType() {
        return this.displayType;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public ArrayList<BannerItem> getDisplayDetails() {
        return this.displayDetails;
    }

    @Override
    public String toString() {
        // Prints all nine mapped fields, with each item listed through BannerItem.toString.
        StringBuilder sb = new StringBuilder("DAshboardItem{headKey = '").append(this.headKey).append('\'').append(",groupName = '").append(this.groupName).append('\'').append(",bannerHeadKey = '").append(this.bannerHeadKey).append('\'').append(",displayType = '").append(this.displayType).append('\'').append(",position = '").append(this.position).append('\'').append(",height = '").append(this.height).append('\'').append(",width = '").append(this.width).append('\'').append(",lstDisplayDetail = '").append(this.displayDetails).append('\'').append(",$id = '").append(this.jsonId).append('\'');
        sb.append("}");
        return sb.toString();
    }
}
