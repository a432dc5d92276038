/*
 * Holds the details of a single order as Gson maps it from JSON, with each field taken from the
 * key in its SerializedName. The class is Parcelable, and the Parcel constructor and writeToParcel
 * must handle the same values in the same order. Twenty values make the trip through a Parcel:
 * sixteen strings and four ints. The LstDetail item list is not one of them, so a copy rebuilt
 * from a Parcel returns null from getItems.
 */
package app.orders.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetails implements Parcelable {

    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("DeliveryCharges")
    private String deliveryCharges;

    /**
     * Gson matches this key exactly as spelled, so deliveryTime is filled only from a
     * "DelvieryTime" property.
     */
    @SerializedName("DelvieryTime")
    private String deliveryTime;

    @SerializedName("DeliveryAddress")
    private String deliveryAddress;

    @SerializedName("OrderNo")
    private String orderNo;

    @SerializedName("DeliveryDate")
    private String deliveryDate;

    @SerializedName("SubTotal")
    private String subTotal;

    @SerializedName("PhoneNo")
    private String phoneNo;

    /**
     * The int fields keep 0 when the JSON has no such key.
     */
    @SerializedName("OrderKey")
    private int orderKey;

    @SerializedName("OrderDate")
    private String orderDate;

    /**
     * refId, orderDate and remarks have no getters and are only carried through the parcel.
     */
    @SerializedName("$id")
    private String refId;

    @SerializedName("PaymentOption")
    private String paymentOption;

    @SerializedName("OrderStatus")
    private String orderStatus;

    @SerializedName("Total")
    private String total;

    @SerializedName("Remarks")
    private String remarks;

    @SerializedName("InvoiceID")
    private int invoiceId;

    @SerializedName("InvoiceNo")
    private String invoiceNo;

    @SerializedName("OrderItem")
    private String orderItem;

    /**
     * Only set by Gson; writeToParcel leaves it out.
     */
    @SerializedName("LstDetail")
    private ArrayList<OrderItem> items;

    @SerializedName("AllowToCancel")
    private int allowToCancel;

    @SerializedName("AllowToReturn")
    private int allowToReturn;

    /**
     * The read order must match writeToParcel exactly, since a Parcel has no field names: if
     * deliveryTime and deliveryAddress were swapped on one side only, each would get the other's
     * value.
     */
    public OrderDetails(Parcel in) {
        deliveryTime = in.readString();
        deliveryAddress = in.readString();
        orderNo = in.readString();
        invoiceNo = in.readString();
        deliveryDate = in.readString();
        subTotal = in.readString();
        orderDate = in.readString();
        orderStatus = in.readString();
        phoneNo = in.readString();
        remarks = in.readString();
        deliveryCharges = in.readString();
        orderItem = in.readString();
        total = in.readString();
        paymentOption = in.readString();
        customerName = in.readString();
        orderKey = in.readInt();
        refId = in.readString();
        invoiceId = in.readInt();
        allowToCancel = in.readInt();
        allowToReturn = in.readInt();
    }

    /**
     * The raw Creator lets newArray return a typed OrderDetails array, which Parcel needs to
     * rebuild arrays of this class.
     */
    public static final Creator<OrderDetails> CREATOR = new Creator() {
        @Override
        public OrderDetails createFromParcel(Parcel in) {
            return new OrderDetails(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new OrderDetails[size];
        }
    };

    public int getAllowToCancel() {
        return allowToCancel;
    }

    public int getAllowToReturn() {
        return allowToReturn;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getDeliveryCharges() {
        return deliveryCharges;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getTotal() {
        return total;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getOrderKey() {
        return orderKey;
    }

    /**
     * Returns null when the JSON had no LstDetail or when the object was rebuilt from a Parcel.
     */
    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getOrderItem() {
        return orderItem;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes the same twenty values in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deliveryTime);
        dest.writeString(deliveryAddress);
        dest.writeString(orderNo);
        dest.writeString(invoiceNo);
        dest.writeString(deliveryDate);
        dest.writeString(subTotal);
        dest.writeString(orderDate);
        dest.writeString(orderStatus);
        dest.writeString(phoneNo);
        dest.writeString(remarks);
        dest.writeString(deliveryCharges);
        dest.writeString(orderItem);
        dest.writeString(total);
        dest.writeString(paymentOption);
        dest.writeString(customerName);
        dest.writeInt(orderKey);
        dest.writeString(refId);
        dest.writeInt(invoiceId);
        dest.writeInt(allowToCancel);
        dest.writeInt(allowToReturn);
    }
}
