/*
 * Receives the Firebase instance-ID result on the splash screen. Three seconds later it hands the
 * token, or an empty string on failure, to SplashNavigationTask.
 */
package app.prelogin.callbacks;

import android.os.Handler;

import com.pelrerio.shoppingapp.prelogin.SplashActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.jvm.internal.Ref;

import java.util.Objects;

public final class SplashTokenListener implements OnCompleteListener<InstanceIdResult> {
    public final SplashActivity activity;

    public SplashTokenListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public final void onComplete(Task<InstanceIdResult> task) {
        SplashActivity splashActivity = this.activity;
        // The token travels in a Ref holder that the delayed task reads when it runs.
        Ref.ObjectRef<String> tokenRef = new Ref.ObjectRef<>();
        tokenRef.element = "";
        if (!task.isSuccessful()) {
            tokenRef.element = "";
        } else {
            InstanceIdResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // A successful task that has no token throws here, and nothing is posted.
            Objects.requireNonNull(token);
            tokenRef.element = token;
        }
        new Handler().postDelayed(new SplashNavigationTask(tokenRef, splashActivity), 3000L);
    }
}
