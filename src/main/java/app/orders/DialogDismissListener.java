package app.orders;

import android.content.DialogInterface;

import j.p.c.h_2;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Only closes the dialog; the activity stays open, unlike the order-info close listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        h_2.c(dialog);
        dialog.dismiss();
    }
}
