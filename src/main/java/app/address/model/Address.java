/*
 * Holds one saved delivery address. Gson fills it from JSON through the SerializedName keys, and
 * it can be written to and read from an Android Parcel. A Parcel carries no field names, so the
 * Parcel constructor and writeToParcel must handle the same fields in the same order and with the
 * same types; CREATOR rebuilds instances through that constructor. Only defaultAddress has a
 * setter; the other fields do not change once parsed or unparceled.
 */
package app.address.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when unparceling; newArray gives typed
     * arrays of Address.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            return new Address(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
    @SerializedName("AddressKey")
    private int addressKey;
    @SerializedName("AddressType")
    private String addressType;
    @SerializedName("Alias")
    private String alias;
    @SerializedName("ApartmentName")
    private String apartmentName;
    @SerializedName("AreaDetails")
    private String areaDetails;
    @SerializedName("City")
    private String city;
    @SerializedName("CustomerKey")
    private int customerKey;
    @SerializedName("DefaultAddress")
    private boolean defaultAddress;
    @SerializedName("HouseNo")
    private String houseNo;
    @SerializedName("LandmarkName")
    private String landmarkName;
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;
    @SerializedName("PinCode")
    private String pinCode;
    /**
     * Mapped from the $id key; it has no getter and is only carried through parceling.
     */
    @SerializedName("$id")
    private String refId;
    @SerializedName("State")
    private String state;

    /**
     * Used by Gson, which then sets the private fields directly from the JSON keys.
     */
    public Address() {
    }

    public Address(Parcel parcel) {
        // The boolean is stored as a byte: 1 for true and 0 for false, and any nonzero byte reads
        // back as true. The read order below must match writeToParcel exactly, so a new field has
        // to go in at the same spot in both places.
        defaultAddress = parcel.readByte() != 0;
        customerKey = parcel.readInt();
        latitude = parcel.readDouble();
        addressKey = parcel.readInt();
        city = parcel.readString();
        longitude = parcel.readDouble();
        pinCode = parcel.readString();
        houseNo = parcel.readString();
        apartmentName = parcel.readString();
        alias = parcel.readString();
        areaDetails = parcel.readString();
        addressType = parcel.readString();
        refId = parcel.readString();
        landmarkName = parcel.readString();
        state = parcel.readString();
    }

    public int getAddressKey() {
        return this.addressKey;
    }

    public String getAddressType() {
        return this.addressType;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getApartmentName() {
        return this.apartmentName;
    }

    public String getAreaDetails() {
        return this.areaDetails;
    }

    public String getCity() {
        return this.city;
    }

    public int getCustomerKey() {
        return this.customerKey;
    }

    public String getHouseNo() {
        return this.houseNo;
    }

    public String getLandmarkName() {
        return this.landmarkName;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getPinCode() {
        return this.pinCode;
    }

    public String getState() {
        return this.state;
    }

    public boolean isDefaultAddress() {
        return this.defaultAddress;
    }

    /**
     * Changes which address counts as the default only on this object; the adapter's radio reads
     * this flag at the next bind.
     */
    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order matches the Parcel constructor's read order. writeString also accepts
        // null strings and writes them as null.
        parcel.writeByte(this.defaultAddress ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.customerKey);
        parcel.writeDouble(this.latitude);
        parcel.writeInt(this.addressKey);
        parcel.writeString(this.city);
        parcel.writeDouble(this.longitude);
        parcel.writeString(this.pinCode);
        parcel.writeString(this.houseNo);
        parcel.writeString(this.apartmentName);
        parcel.writeString(this.alias);
        parcel.writeString(this.areaDetails);
        parcel.writeString(this.addressType);
        parcel.writeString(this.refId);
        parcel.writeString(this.landmarkName);
        parcel.writeString(this.state);
    }
}
