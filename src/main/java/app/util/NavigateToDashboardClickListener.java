/*
 * Closes the dialog, then hands off to DialogUtils.navigateToDashboard, which finishes the
 * Activity and restarts the dashboard in a cleared task.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class NavigateToDashboardClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DialogUtils.navigateToDashboard(activity);
    }

    public NavigateToDashboardClickListener(Activity activity) {
        this.activity = activity;
    }
}
