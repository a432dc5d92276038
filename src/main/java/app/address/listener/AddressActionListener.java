/*
 * Callbacks raised by the address rows; only onAddressSelected also receives the row position.
 */
package app.address.listener;

import app.address.model.Address;

public interface AddressActionListener {
    void onAddressDeleted(Address address);

    void onAddressEdited(Address address);

    void onAddressRowClicked(Address address);

    void onAddressSelected(Address address, int position);
}
