/*
 * Logs the user out from a dialog button. It closes the dialog, wipes every stored preference,
 * finishes the current screen and starts login in a cleared task, so Back cannot reach signed-in
 * screens.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelrerio.shoppingapp.prelogin.LoginActivity;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Needs PrefsManager.instance to be set first, or getInstance throws
        // IllegalStateException.
        PrefsManager.getInstance().prefs.edit().clear().apply();
        this.activity.finish();
        Intent intent = new Intent(this.activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public LogoutClickListener(Activity activity) {
        this.activity = activity;
    }
}
