/*
 * Holds one row of an order list as Gson maps it from JSON: the order number, status, date, net
 * amount, item count, order key and invoice key. Missing keys leave strings null and ints 0. The
 * class is not Parcelable; pageType is read as a public field, and refId has no accessor.
 */
package app.orders.model;

import com.google.gson.annotations.SerializedName;

public class OrderSummary {

    @SerializedName("OrderNo")
    private String orderNo;

    @SerializedName("OrderStatus")
    private String orderStatus;

    @SerializedName("OrderDate")
    private String orderDate;

    /**
     * Kept as text just as the JSON sends it, so no arithmetic is done on it here.
     */
    @SerializedName("NetAmount")
    private String netAmount;

    /**
     * Public with no getter, so callers read and write it directly.
     */
    @SerializedName("PageType")
    public String pageType;

    @SerializedName("OrderItemCount")
    private int orderItemCount;

    @SerializedName("OrderKey")
    private int orderKey;

    @SerializedName("$id")
    private String refId;

    @SerializedName("InvoiceKey")
    private int invoiceKey;

    public int getInvoiceKey() {
        return invoiceKey;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderItemCount() {
        return orderItemCount;
    }

    public int getOrderKey() {
        return orderKey;
    }
}
