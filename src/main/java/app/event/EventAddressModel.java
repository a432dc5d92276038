package app.event;

import j.p.c.h_2;

/**
 * Value type whose equality and hash depend only on addressName.
 */
public final class EventAddressModel {

    public String addressName;

    public EventAddressModel(String addressName) {
        h_2.e(addressName, "addressName");
        this.addressName = addressName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof EventAddressModel)) {
            return false;
        } else {
            EventAddressModel eventAddressModel = (EventAddressModel)obj;
            return (h_2.a(this.addressName, eventAddressModel.addressName));
        }
    }

    /**
     * Matches equals, which compares only addressName; changing the public field after hashing
     * breaks set and map lookups.
     */
    @Override
    public int hashCode() {
        return this.addressName.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EventAddressModel(addressName=");
        sb.append(this.addressName);
        sb.append(')');
        return sb.toString();
    }
}
