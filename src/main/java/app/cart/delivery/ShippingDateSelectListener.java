/*
 * Applies a slot picked in the shipping dialog. The dialog is closed, the slot is stored on the
 * activity and passed with its position to DeliveryOptionActivity.bindShippingData, and the total
 * is recomputed from the activity's cart items.
 */
package app.cart.delivery;

import android.app.Dialog;

import com.pelrerio.shoppingapp.cart.DeliveryOptionActivity;

import app.listener.ShippingSelectionListener;
import app.model.shipping.ShippingDetail;

public final class ShippingDateSelectListener implements ShippingSelectionListener
{

    public final Dialog dialog;
    public final DeliveryOptionActivity activity;

    @Override
    public void onShippingSelected(ShippingDetail data, int position)
    {
        dialog.dismiss();
        activity.shippingData = data;
        DeliveryOptionActivity.bindShippingData(activity, data, position);
        activity.calculateTotal(activity.getCartItems());
    }

    public ShippingDateSelectListener(Dialog dialog, DeliveryOptionActivity activity)
    {
        this.dialog = dialog;
        this.activity = activity;
    }
}
