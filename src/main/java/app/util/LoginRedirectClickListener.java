/*
 * Closes the dialog and opens the login screen on top of the current one, leaving earlier screens
 * in place, unlike LogoutClickListener.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelrerio.shoppingapp.prelogin.LoginActivity;

public final class LoginRedirectClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public LoginRedirectClickListener(Context context) {
        this.context = context;
    }
}
