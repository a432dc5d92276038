package app.orders;

import android.content.DialogInterface;

import j.p.c.h_2;

public final class ReturnDialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Only closes the dialog; the return screen stays open.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
       h_2.c(dialog);
        dialog.dismiss();
    }
}
