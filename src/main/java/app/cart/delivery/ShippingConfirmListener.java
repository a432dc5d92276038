/*
 * Places an order from the shipping bottom sheet. It dismisses the sheet, takes the coordinates
 * from the activity's chosen address, and takes the slot key, charge and date from its chosen
 * shipping slot. It passes these to placeOrder with the captured address text, order value, net
 * amount and xml, plus fixed literals that include CASH. The getters' results are used directly,
 * so addressData and shippingData must both be set on the activity before the tap.
 */
package app.cart.delivery;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.pelrerio.shoppingapp.cart.DeliveryOptionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShippingConfirmListener implements View.OnClickListener {
    public final DeliveryOptionActivity activity;
    public final BottomSheetDialog bottomSheetDialog;
    public final String fullAddress;
    public final String netAmount;
    public final String orderValue;
    public final String xml;

    public ShippingConfirmListener(BottomSheetDialog bottomSheetDialog, DeliveryOptionActivity activity, String fullAddress, String orderValue, String netAmount, String xml) {
        this.bottomSheetDialog = bottomSheetDialog;
        this.activity = activity;
        this.fullAddress = fullAddress;
        this.orderValue = orderValue;
        this.netAmount = netAmount;
        this.xml = xml;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.bottomSheetDialog, "$mBottomSheetDialog");
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(this.fullAddress, "$fulladdress");
        Intrinsics.checkNotNullParameter(this.orderValue, "$orderValue");
        Intrinsics.checkNotNullParameter(this.netAmount, "$netAmount");
        Intrinsics.checkNotNullParameter(this.xml, "$xml");
        this.bottomSheetDialog.dismiss();
        // String.valueOf turns each number into text, so a latitude of 18.5 is sent as 18.5.
        String latitude = String.valueOf(this.activity.getAddressData().getLatitude());
        String longitude = String.valueOf(this.activity.getAddressData().getLongitude());
        String slotId = String.valueOf(this.activity.getShippingData().getShippingKey());
        String shippingCharge = String.valueOf(this.activity.getShippingData().getShippingCharge());
        String shippingDate = this.activity.getShippingData().getShippingDate();
        // The check throws if the slot has no date, before any order is placed.
        Intrinsics.checkNotNullExpressionValue(shippingDate, "shippingData.shippingDate");
        // The literals 0, CASH and the empty string fill fixed arguments, and every argument's
        // position must match placeOrder's parameter order.
        this.activity.placeOrder(this.fullAddress, latitude, longitude, slotId, this.orderValue, shippingCharge, "0", this.netAmount, "CASH", this.xml, shippingDate, "");
    }
}
