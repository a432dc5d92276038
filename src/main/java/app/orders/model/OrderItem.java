package app.orders.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one line of an order as Gson maps it, and is Parcelable so lists of items can be passed in
 * a Bundle. Thirteen values are written and read in a fixed order, which the two methods must keep
 * in step. mode and selected are not in the parcel, so a rebuilt item has mode null and selected
 * false. validReturnQty is the only field with a setter.
 */
public class OrderItem implements Parcelable {

    /**
     * Typed Object, so Gson stores whatever JSON value appears here.
     */
    @SerializedName("Mode")
    private Object mode;

    /**
     * The key is matched exactly as spelled, "OrderDetaikKey".
     */
    @SerializedName("OrderDetaikKey")
    private int orderDetailKey;

    @SerializedName("SKUName")
    private String skuName;

    @SerializedName("Qty")
    private int qty;

    @SerializedName("Rate")
    private double rate;

    @SerializedName("MRP")
    private double mrp;

    @SerializedName("SKUKey")
    private int skuKey;

    @SerializedName("SKUImage")
    private String skuImage;

    @SerializedName("IsDispatch")
    private boolean isDispatch;

    @SerializedName("OrderKey")
    private int orderKey;

    @SerializedName("Total")
    private double total;

    @SerializedName("$id")
    private String refId;

    @SerializedName("ReturnQty")
    private int returnQty;

    @SerializedName("ValidReturnQty")
    private int validReturnQty;

    /**
     * Not written to the parcel, so this flag resets to false whenever an item is rebuilt from a
     * Parcel.
     */
    public boolean selected;

    /**
     * Reads the thirteen values in the same order writeToParcel writes them: ints, strings,
     * doubles and one byte for isDispatch.
     */
    public OrderItem(Parcel in) {
        orderDetailKey = in.readInt();
        skuImage = in.readString();
        rate = in.readDouble();
        // Any nonzero byte reads back as true; writeToParcel writes 1 or 0.
        isDispatch = in.readByte() != 0;
        qty = in.readInt();
        total = in.readDouble();
        skuKey = in.readInt();
        mrp = in.readDouble();
        skuName = in.readString();
        orderKey = in.readInt();
        refId = in.readString();
        returnQty = in.readInt();
        validReturnQty = in.readInt();
    }

    public static final Creator<OrderItem> CREATOR = new Creator() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    public String getSkuName() {
        return skuName;
    }

    public int getQty() {
        return qty;
    }

    public double getRate() {
        return rate;
    }

    public int getValidReturnQty() {
        return validReturnQty;
    }

    /**
     * A changed count is carried along by writeToParcel, so it survives when the item is passed on
     * in a Bundle.
     */
    public void setValidReturnQty(int validReturnQty) {
        this.validReturnQty = validReturnQty;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderDetailKey);
        dest.writeString(skuImage);
        dest.writeDouble(rate);
        dest.writeByte((byte) (isDispatch ? 1 : 0));
        dest.writeInt(this.qty);
        dest.writeDouble(total);
        dest.writeInt(this.skuKey);
        dest.writeDouble(mrp);
        dest.writeString(skuName);
        dest.writeInt(orderKey);
        dest.writeString(refId);
        dest.writeInt(returnQty);
        dest.writeInt(validReturnQty);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSkuKey() {
        return skuKey;
    }

    public String getSkuImage() {
        return skuImage;
    }
}
