/*
 * Serializable holder for a chosen place: its coordinates, address parts, phone number and an
 * integer address key, all public and mutable.
 */
package app.placepicker;

import java.io.Serializable;

public class PlaceInfo implements Serializable {
    public double latitude;
    public double longitude;

    public String address;
    public String locality;

    public String placeName;
    public String postalCode;
    public String country;
    public String state;
    public String phoneNumber;
    public int addressKey;
}
