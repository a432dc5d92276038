/*
 * Loads an order's items into the return screen, hiding the loader first. The first detail entry's
 * item list is stored in the activity's arrayList field, then copied into the adapter, which is
 * refreshed. A failed reply, or one without details, shows the server message as a toast.
 */
package app.orders;

import app.network.ItemCallback;
import app.orders.adapter.ReturnItemsAdapter;
import app.orders.model.OrderDetailsResponse;
import app.orders.model.OrderItem;

import com.pelrerio.shoppingapp.orders.ReturnOrderActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnOrderListCallback implements ItemCallback {
    public final ReturnOrderActivity activity;

    public ReturnOrderListCallback(ReturnOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChange(String message, int code, int requestCode) {
        this.activity.setLoaderVisible(false);
        this.activity.showWarningToast(message);
    }

    @Override
    public void onItemAction(Object response, int requestCode) {
        OrderDetailsResponse ApiResult = (OrderDetailsResponse)response;
        this.activity.setLoaderVisible(false);
        Intrinsics.checkNotNull(ApiResult);
        if (!ApiResult.isSuccess() || ApiResult.getDetails() == null || ApiResult.getDetails().size() <= 0) {
            this.activity.showWarningToast(ApiResult.getMessage());
            return;
        }

        // If the first detail has a null or empty item list, the method returns without touching
        // the activity or the adapter, so any earlier list stays on screen.
        if (ApiResult.getDetails().get(0).getItems() != null && ApiResult.getDetails().get(0).getItems().size() > 0) {
            ReturnOrderActivity activity = this.activity;
            ArrayList<OrderItem> lstDetail = ApiResult.getDetails().get(0).getItems();
            Intrinsics.checkNotNullExpressionValue(lstDetail, "clsGson.data.get(0).lstDetail");
            Intrinsics.checkNotNullParameter(lstDetail, "<set-?>");
            // The activity keeps the server list itself while the adapter's list gets the same
            // element references, so changes that listeners make through adapter items alter the
            // same OrderItem objects the activity holds.
            activity.arrayList = lstDetail;
            ReturnItemsAdapter adapter = this.activity.adapter;
            if (adapter != null) {
                ArrayList<OrderItem> items = this.activity.arrayList;
                if (items != null) {
                    Intrinsics.checkNotNullParameter(items, "arrayList");
                    adapter.items.clear();
                    adapter.items.addAll(items);
                    adapter.notifyDataSetChanged();
                    return;
                }

               Intrinsics.throwUninitializedPropertyAccessException("arrayList");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

    }
}
