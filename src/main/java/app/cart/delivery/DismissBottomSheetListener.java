package app.cart.delivery;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only dismisses the bottom sheet. No order values or activity state are changed.
 */
public final class DismissBottomSheetListener implements View.OnClickListener {
    public final f.e.a.c.g.b bottomSheetDialog;

    public DismissBottomSheetListener(f.e.a.c.g.b bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.bottomSheetDialog, "$mBottomSheetDialog");
        this.bottomSheetDialog.dismiss();
    }
}
