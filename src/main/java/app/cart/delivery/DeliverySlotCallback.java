/*
 * Handles the reply to a delivery slot request for the delivery screen. A successful reply is
 * flattened into the activity's shippingDates list as day headers followed by their slots. When
 * the first day allows it and has a slot, that slot is chosen and the date picker is hidden;
 * otherwise the picker is shown. A failed or empty reply only shows a warning. Every path,
 * including onStatusChange, hides the loader and ends with startCheckout(0).
 */
package app.cart.delivery;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.cart.DeliveryOptionActivity;

import app.model.shipping.DeliveryDay;
import app.model.shipping.ShippingDetail;
import app.model.shipping.ShippingResponse;
import app.network.ItemCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeliverySlotCallback implements ItemCallback {
    public final DeliveryOptionActivity activity;

    public DeliverySlotCallback(DeliveryOptionActivity activity) {
        this.activity = activity;
    }

    @Override // app.network.ItemCallback
    public void onItemAction(Object obj, int requestCode) {
        ShippingResponse shippingResponse = (ShippingResponse) obj;
        this.activity.setLoaderVisible(false);
        Intrinsics.checkNotNull(shippingResponse);
        // A false success flag, missing data or an empty day list each count as failure and show
        // the server's message.
        if (!shippingResponse.isSuccess() || shippingResponse.getData() == null || !(shippingResponse.getData().size() > 0)) {
            this.activity.showWarningToast(shippingResponse.getMessage());
        } else {
            // each day is added as a header entry followed by its slots
            for (DeliveryDay deliveryDay : shippingResponse.getData()) {
                // For days Mon with slots A and B and Tue with slot C, five entries are appended:
                // Mon, A, B, Tue, C. Each slot's note is set to its day's name.
                this.activity.shippingDates.add(new ShippingDetail(deliveryDay.getDayName()));
                for (ShippingDetail shippingDetail : deliveryDay.getShippingDetails()) {
                    shippingDetail.note = deliveryDay.getDayName();
                    this.activity.shippingDates.add(shippingDetail);
                }
            }
            // A single entry is a lone header with no slots. With more than one entry, the prompt
            // is shown and selectedDateIndex is set back to -1.
            if (this.activity.shippingDates.size() > 1) {
                ((TextView) this.activity.findViewById(R.id.txtSize)).setText("Select delivery slot");
                this.activity.selectedDateIndex = -1;
            }
            // The flag is a boxed Boolean, so the check throws if the server left it null, before
            // it is unboxed below.
            Boolean showSlot = shippingResponse.getData().get(0).allowToShowDeliverySlot;
            Intrinsics.checkNotNullExpressionValue(showSlot, "clsGson.data.get(0).AllowtoShowDeliverySlot");
            // The first day's first slot is picked; a first day without slots leaves the choice
            // to the user.
            List<ShippingDetail> firstDaySlots = shippingResponse.getData().get(0).getShippingDetails();
            if (showSlot.booleanValue() && !firstDaySlots.isEmpty()) {
                ((RelativeLayout) this.activity.findViewById(R.id.rlShippingDate)).setVisibility(View.GONE);
                DeliveryOptionActivity deliveryOptionActivity = this.activity;
                Object firstSlot = firstDaySlots.get(0);
                Intrinsics.checkNotNullExpressionValue(firstSlot, "firstDaySlots.get(0)");
                ShippingDetail shippingDetail = (ShippingDetail) firstSlot;
                Intrinsics.checkNotNullParameter(shippingDetail, "<set-?>");
                deliveryOptionActivity.shippingData = shippingDetail;
                DeliveryOptionActivity.bindShippingData(this.activity, this.activity.getShippingData(), 0);
            } else {
                ((RelativeLayout) this.activity.findViewById(R.id.rlShippingDate)).setVisibility(View.VISIBLE);
            }
        }
        // startCheckout(0) runs whatever the reply held, after any slot choice made above.
        this.activity.startCheckout(0);
    }

    @Override // app.network.ItemCallback
    public void onStatusChange(String message, int code, int requestCode) {
        this.activity.setLoaderVisible(false);
        this.activity.showWarningToast(message);
        this.activity.startCheckout(0);
    }
}
