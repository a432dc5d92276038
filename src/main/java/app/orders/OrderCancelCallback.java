package app.orders;

import app.network.ItemCallback;
import app.util.DialogUtils;

import com.pelrerio.shoppingapp.orders.OrderInfoActivity;

import f.e.c.i_2;
import j.p.c.h_2;

public final class OrderCancelCallback implements ItemCallback {
    public final OrderInfoActivity activity;

    public OrderCancelCallback(OrderInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Failure path: hide the loader and show the status text as a warning toast.
     */
    @Override
    public void onStatusChange(String str, int i, int i2) {
        this.activity.setLoaderVisible(false);
        this.activity.showWarningToast(str);
    }

    @Override
    public void onResponse(Object response, int i) {
        i_2 ApiResult = (i_2)response;
        this.activity.setLoaderVisible(false);
        h_2.c(ApiResult);
        // Only on success does the dialog's button also finish the activity; otherwise the dialog
        // shows the text read under "message".
        if (ApiResult.d().g("success").a()) {
            OrderInfoActivity activity = this.activity;
            DialogUtils.showAlertWithListener(activity, "Order Cancelled", "Your order is cancelled successfully", new OrderInfoCloseListener(activity));
            return;
        }

       DialogUtils.showAlertWithListener(this.activity, "Error", ApiResult.d().g("message").f(), new DialogDismissListener());
    }
}
