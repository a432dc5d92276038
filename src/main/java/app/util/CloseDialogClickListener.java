/*
 * Handles a dialog button by closing the dialog it belongs to, whichever button was pressed.
 */
package app.util;

import android.content.DialogInterface;

public final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
