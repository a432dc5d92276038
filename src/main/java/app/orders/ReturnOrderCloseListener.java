/*
 * OK handler for the return-success alert: it dismisses the dialog, then closes the
 * ReturnOrderActivity it was given with RESULT_OK set.
 */
package app.orders;

import android.app.Activity;
import android.content.DialogInterface;

import com.pelrerio.shoppingapp.orders.ReturnOrderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnOrderCloseListener implements DialogInterface.OnClickListener {
    public final ReturnOrderActivity activity;

    public ReturnOrderCloseListener(ReturnOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNull(dialog);
        // The dialog is dismissed before the activity is finished, so it is not left attached to a
        // closing window.
        dialog.dismiss();
        // Set before finish so the launching screen receives a success result.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
