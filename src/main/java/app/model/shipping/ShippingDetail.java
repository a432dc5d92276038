/*
 * Gson model for one shipping option: name, charge, date, key, status and a from/to time range.
 * The note and tag fields have no serialized names, so Gson maps them only from JSON keys spelled
 * "note" and "tag".
 */
package app.model.shipping;

import com.google.gson.annotations.SerializedName;

public class ShippingDetail {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("ShippingName")
    private String shippingName;

    @SerializedName("ShippingCharge")
    private int shippingCharge;

    @SerializedName("ShippingDate")
    private String shippingDate;

    @SerializedName("ShippingKey")
    private int shippingKey;

    @SerializedName("ShipStatus")
    private boolean shipStatus;

    @SerializedName("TimeFrom")
    private String timeFrom;

    @SerializedName("TimeTo")
    private String timeTo;

    public String note;
    public String tag;

    /**
     * This is the only constructor. Gson creates instances without calling it, so deserialized
     * entries have a null tag unless the JSON supplies one.
     */
    public ShippingDetail(String tag) {
        this.tag = tag;
    }

    public int getShippingCharge() {
        return shippingCharge;
    }

    public String getShippingDate() {
        return shippingDate;
    }

    public int getShippingKey() {
        return shippingKey;
    }

    public String getTimeTo() {
        return timeTo;
    }

    public String getShippingName() {
        return shippingName;
    }
}
