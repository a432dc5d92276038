/*
 * Dismisses the held bottom sheet dialog when the view it is attached to is tapped, with no
 * further action.
 */
package app.cart.delivery;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissBottomSheetListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public DismissBottomSheetListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The check covers the captured sheet, so a null sheet throws before dismiss is reached.
        Intrinsics.checkNotNullParameter(this.bottomSheetDialog, "$mBottomSheetDialog");
        this.bottomSheetDialog.dismiss();
    }
}
