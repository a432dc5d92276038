/*
 * OK handler for the cancel-success alert: it dismisses the dialog and then finishes the
 * OrderInfoActivity it was built with.
 */
package app.orders;

import android.content.DialogInterface;

import com.pelrerio.shoppingapp.orders.OrderInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OrderInfoCloseListener implements DialogInterface.OnClickListener {
    public final OrderInfoActivity activity;

    public OrderInfoCloseListener(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        this.activity.finish();
    }
}
