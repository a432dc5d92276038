package app.orders;

import app.network.ItemCallback;
import app.util.DialogUtils;

import com.pelrerio.shoppingapp.orders.ReturnOrderActivity;

import f.e.c.i_2;
import j.p.c.h_2;

public final class ReturnOrderSubmitCallback implements ItemCallback {
    public final ReturnOrderActivity activity;

    public ReturnOrderSubmitCallback(ReturnOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChange(String str, int i, int i2) {
        this.activity.setLoaderVisible(false);
    }

    @Override
    public void onResponse(Object response, int i) {
        i_2 ApiResult = (i_2)response;
        this.activity.setLoaderVisible(false);
        h_2.c(ApiResult);
        // On success the dialog's button sets RESULT_OK and finishes; otherwise the "message" text
        // is shown.
        if (ApiResult.d().g("success").a()) {
            ReturnOrderActivity activity = this.activity;
            DialogUtils.showAlertWithListener(activity, "Order Returned", "Your order is Returned successfull", new ReturnOrderCloseListener(activity));
            return;
        }

        DialogUtils.showAlertWithListener(this.activity, "Error", ApiResult.d().g("message").f(), new ReturnDialogDismissListener());
    }
}
