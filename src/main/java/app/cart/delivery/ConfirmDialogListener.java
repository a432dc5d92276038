package app.cart.delivery;

import android.content.DialogInterface;

import app.placepicker.FeatureFlags;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets reloadCart and dismisses the dialog. It takes no other action.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        FeatureFlags.reloadCart = true;
        Intrinsics.checkNotNull(dialogInterface);
        dialogInterface.dismiss();
    }
}
