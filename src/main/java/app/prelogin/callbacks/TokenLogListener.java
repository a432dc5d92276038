/*
 * Logs the Firebase instance-ID token at error level, or an empty string if the fetch failed.
 */
package app.prelogin.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Objects;

public final class TokenLogListener implements OnCompleteListener<InstanceIdResult> {
    /**
     * Shared instance; the class holds no fields, so one object can serve every registration.
     */
    public static final TokenLogListener instance = new TokenLogListener();

    @Override public final void onComplete(Task<InstanceIdResult> task) {
        String token;
        if (!task.isSuccessful()) {
            token = "";
        } else {
            InstanceIdResult res = task.getResult();
            token = res == null ? null : res.getToken();
            Objects.requireNonNull(token);
        }
        Log.e("Token : ", token + " nn ");
    }
}
