/*
 * Shows one return record on the return detail screen from an ApiResponse, hiding the loader
 * first. The first record in the reply's data feeds the info adapter as a one-element list, and
 * that record's detail items feed the items adapter. Errors and empty replies show the server
 * message as a toast. Both adapters must already be set on the activity, or the method throws.
 */
package app.orders;

import java.util.ArrayList;

import app.network.ItemCallback;
import app.orders.adapter.ReturnDetailItemsAdapter;
import app.orders.adapter.ReturnInfoAdapter;
import app.network.model.ApiResponse;
import app.network.model.ReturnItem;
import app.network.model.ReturnRecord;

import com.pelrerio.shoppingapp.orders.ReturnOrderDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnOrderDetailCallback implements ItemCallback {
    public final ReturnOrderDetailActivity activity;

    public ReturnOrderDetailCallback(ReturnOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChange(String message, int code, int requestCode) {
        this.activity.setLoaderVisible(false);
        this.activity.showWarningToast(message);
    }

    @Override
    public void onItemAction(Object response, int requestCode) {
        ApiResponse ApiResult = (ApiResponse)response;
        this.activity.setLoaderVisible(false);
        Intrinsics.checkNotNull(ApiResult);
        // A successful response without a data record is shown like a failure.
        if (!ApiResult.isSuccess() || ApiResult.getData() == null || ApiResult.getData().isEmpty()) {
            this.activity.showWarningToast(ApiResult.getMessage());
            return;
        }

        // Only the first record is used, even if the reply carries several; wrapping it in a list
        // lets the info adapter take the same clear-and-refill path as a list adapter.
        ArrayList<ReturnRecord> arrayList = new ArrayList<>();
        arrayList.add(ApiResult.getData().get(0));
        ReturnInfoAdapter returnInfoAdapter = this.activity.infoAdapter;
        // The info adapter is refilled before itemsAdapter is checked, so if only itemsAdapter is
        // missing, the info section is already refreshed when the exception is thrown.
        if (returnInfoAdapter != null) {
            Intrinsics.checkNotNullParameter(arrayList, "returnData");
            returnInfoAdapter.returnData.clear();
            returnInfoAdapter.returnData.addAll(arrayList);
            returnInfoAdapter.notifyDataSetChanged();
            ReturnDetailItemsAdapter returnDetailItemsAdapter = this.activity.itemsAdapter;
            if (returnDetailItemsAdapter != null) {
                // A null detail list fails the check on the next line and throws, instead of
                // clearing the items view.
                ArrayList<ReturnItem> lstDetail = ApiResult.getData().get(0).getDetails();
                Intrinsics.checkNotNullExpressionValue(lstDetail, "clsGson.data.get(0).lstDetail");
                Intrinsics.checkNotNullParameter(lstDetail, "arrayList");
                returnDetailItemsAdapter.items.clear();
                returnDetailItemsAdapter.items.addAll(lstDetail);
                returnDetailItemsAdapter.notifyDataSetChanged();
                return;
            }

           Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
            throw null;
        }

       Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");
        throw null;
    }
}
