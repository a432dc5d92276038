/*
 * Dialog button handler that closes the clicked dialog, whatever button was pressed, and ignores a
 * null dialog.
 */
package app.login;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener{
    public DialogDismissListener(){
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
         if (dialog!=null){
             dialog.dismiss();
         }
    }
}
