package app.address.model;

import java.util.ArrayList;

/**
 * Wrapper for the address list reply. Only data and success have getters, and data can be null.
 */
public class AddressResponse {
    @f.e.c.u.b("data")
    private ArrayList<Address> addresses;
    @f.e.c.u.b("message")
    private String message;
    @f.e.c.u.b("$id")
    private String refId;
    @f.e.c.u.b("status")
    private int status;
    @f.e.c.u.b("success")
    private boolean success;

    public ArrayList<Address> getAddresses() {
        return this.addresses;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
