package app.address.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable address record. The parcel constructor and writeToParcel must keep exactly the same
 * field order and types.
 */
public class Address implements Parcelable {
    /**
     * The Parcelable machinery looks up this static CREATOR field to rebuild addresses from a
     * parcel.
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
    @f.e.c.u.b("AddressKey")
    private int addressKey;
    @f.e.c.u.b("AddressType")
    private String addressType;
    @f.e.c.u.b("Alias")
    private String alias;
    @f.e.c.u.b("ApartmentName")
    private String apartmentName;
    @f.e.c.u.b("AreaDetails")
    private String areaDetails;
    @f.e.c.u.b("City")
    private String city;
    @f.e.c.u.b("CustomerKey")
    private int customerKey;
    @f.e.c.u.b("DefaultAddress")
    private boolean defaultAddress;
    @f.e.c.u.b("HouseNo")
    private String houseNo;
    @f.e.c.u.b("LandmarkName")
    private String landmarkName;
    @f.e.c.u.b("Latitude")
    private double latitude;
    @f.e.c.u.b("Longitude")
    private double longitude;
    @f.e.c.u.b("PinCode")
    private String pinCode;
    @f.e.c.u.b("$id")
    private String refId;
    @f.e.c.u.b("State")
    private String state;

    /**
     * No-arg constructor: strings stay null, the keys and coordinates stay 0, and defaultAddress
     * stays false.
     */
    public Address() {
    }

    /**
     * Reads in the same order writeToParcel writes. Adding or moving a field on one side only
     * shifts every later value, such as a double being read from string bytes.
     */
    public Address(Parcel parcel) {
        // The flag is stored as a single byte, and any nonzero value reads back as true.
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
     * defaultAddress is the only field with a setter. All others are set only through the
     * constructors.
     */
    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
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
