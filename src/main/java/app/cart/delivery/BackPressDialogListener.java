/*
 * Handles a dialog button press by flagging the cart for reload and leaving the delivery screen
 * through its back navigation.
 */
package app.cart.delivery;

import android.content.DialogInterface;

import com.pelrerio.shoppingapp.cart.DeliveryOptionActivity;

import app.placepicker.FeatureFlags;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets reloadCart, dismisses the dialog, then runs the activity's back navigation.
 */
public final class BackPressDialogListener implements DialogInterface.OnClickListener {
    public final DeliveryOptionActivity activity;

    public BackPressDialogListener(DeliveryOptionActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        FeatureFlags.reloadCart = true;
        Intrinsics.checkNotNull(dialogInterface);
        // The dialog is dismissed before onBackPressed, so it is not left showing on an activity
        // that may be finishing.
        dialogInterface.dismiss();
        this.activity.onBackPressed();
    }
}
