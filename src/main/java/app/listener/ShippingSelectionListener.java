/*
 * Receives the shipping option the user picked and its position in the list.
 */
package app.listener;

import app.model.shipping.ShippingDetail;

public interface ShippingSelectionListener {
    void onShippingSelected(ShippingDetail detail, int position);
}
