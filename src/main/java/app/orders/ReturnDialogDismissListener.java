/*
 * Button handler for the return-error alert; it dismisses the dialog and leaves the return screen
 * open so the user can try again.
 */
package app.orders;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnDialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
       Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }
}
