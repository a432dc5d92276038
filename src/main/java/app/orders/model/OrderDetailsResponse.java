/*
 * Wraps the response to an order-details request: a success flag, message, status and a list of
 * OrderDetails under "data", all filled by Gson. Only success, message, refId and status go
 * through the Parcel, in the same order on both sides. A copy rebuilt from a Parcel therefore has
 * null details.
 */
package app.orders.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetailsResponse implements Parcelable {

    @SerializedName("message")
    private String message;

    /**
     * Null when the JSON has no "data" key.
     */
    @SerializedName("data")
    private ArrayList<OrderDetails> details;

    @SerializedName("$id")
    private String refId;

    public boolean isSuccess() {
        return success;
    }

    @SerializedName("success")
    private boolean success;

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderDetails> getDetails() {
        return details;
    }

    /**
     * status and refId have no getters and only travel through the parcel.
     */
    @SerializedName("status")
    private int status;

    public OrderDetailsResponse(Parcel in) {
        // The boolean is stored as a byte: writeToParcel writes 1 for true, and any nonzero byte
        // reads back as true.
        success = in.readByte() != 0;
        message = in.readString();
        refId = in.readString();
        status = in.readInt();
    }

    public static final Parcelable.Creator<OrderDetailsResponse> CREATOR = new Parcelable.Creator() {
        @Override
        public OrderDetailsResponse createFromParcel(Parcel in) {
            return new OrderDetailsResponse(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new OrderDetailsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(message);
        dest.writeString(refId);
        dest.writeInt(status);
    }
}
