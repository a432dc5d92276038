/*
 * Wraps a single address name as a value object. Equality, hash code and string form all come from
 * addressName alone, so two instances with the same name compare equal and hash alike.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class EventAddressModel {

    public String addressName;

    public EventAddressModel(String addressName) {
        // A null name is rejected here, which lets hashCode call addressName.hashCode() with no
        // null check while the public field keeps a non-null value.
        Intrinsics.checkNotNullParameter(addressName, "addressName");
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
            return (Intrinsics.areEqual(this.addressName, eventAddressModel.addressName));
        }
    }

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
