/*
 * Delayed splash step. With a non-empty token it saves the token, opens the dashboard and closes
 * the splash screen. With a null or empty token it shows a no-internet alert and stays on the
 * splash screen.
 */
package app.prelogin.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;
import com.pelrerio.shoppingapp.prelogin.SplashActivity;

import app.util.DialogUtils;
import app.util.PrefsManager;

import kotlin.jvm.internal.Ref;

public final class SplashNavigationTask implements Runnable {
    public final Ref.ObjectRef<String> token;
    public final SplashActivity activity;

    public SplashNavigationTask(Ref.ObjectRef<String> token, SplashActivity splashActivity) {
        this.token = token;
        this.activity = splashActivity;
    }

    @Override public final void run() {
        Activity activity = this.activity;

        String tokenValue = token.element;
        // Null and empty are handled the same way; SplashTokenListener passes an empty string when
        // the token fetch fails.
        if (!(tokenValue == null || tokenValue.length() == 0)) {
            PrefsManager.getInstance().putString(12, token.element);
            activity.startActivity(
                    PrefsManager.getInstance().preferences.getBoolean("ISLOGIN", false)
                            ? new Intent(activity, DashBoardActivity.class)
                            : new Intent(activity, DashBoardActivity.class));

            // finish() takes the splash screen off the back stack, so pressing Back from the
            // dashboard does not return to it.
            activity.finish();
        } else {
            DialogUtils.showAlert(activity, "No Internet!", "No internet connection available");
        }
    }
}
