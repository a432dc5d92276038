/*
 * Dialog button handler that only closes the dialog; INSTANCE keeps no state, so one shared object
 * can serve every dialog.
 */
package app.address.listeners;

import android.content.DialogInterface;

import com.pelrerio.shoppingapp.addaddress.AddressListActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultFrom = AddressListActivity.defaultFrom;
        dialogInterface.dismiss();
    }
}
