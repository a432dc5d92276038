/*
 * Dialog button handler that only dismisses the dialog; OrderCancelCallback uses it for its error
 * alert.
 */
package app.orders;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }
}
