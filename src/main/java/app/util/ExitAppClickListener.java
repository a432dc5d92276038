/*
 * Closes the dialog and then ends the whole app process with System.exit(0), whichever button was
 * pressed; showAlert uses its INSTANCE.
 */
package app.util;

import android.content.DialogInterface;

public final class ExitAppClickListener implements DialogInterface.OnClickListener {
    public static final ExitAppClickListener INSTANCE = new ExitAppClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        System.exit(0);
    }
}
