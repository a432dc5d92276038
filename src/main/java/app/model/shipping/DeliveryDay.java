/*
 * Gson model for one delivery day: its name, number, whether delivery slots may be shown, and the
 * shipping options offered that day. allowToShowDeliverySlot is a boxed Boolean, so it is null
 * when the JSON omits it.
 */
package app.model.shipping;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDay {

    @SerializedName("$id")
    private String objectId;

    @SerializedName("DayName")
    private String dayName;

    @SerializedName("DayNo")
    private int dayNo;

    @SerializedName("AllowtoShowDeliverySlot")
    public Boolean allowToShowDeliverySlot;

    public String getDayName() {
        return dayName;
    }

    @SerializedName("LstShipDetail")
    private ArrayList<ShippingDetail> shippingDetails;

    public List<ShippingDetail> getShippingDetails() {
        return shippingDetails;
    }

}
