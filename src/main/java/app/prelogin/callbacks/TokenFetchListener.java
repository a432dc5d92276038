/*
 * Stores the Firebase instance-ID token in the signup activity's sessionToken field once the fetch
 * completes.
 */
package app.prelogin.callbacks;

import com.pelrerio.shoppingapp.prelogin.FullSignupOption;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Objects;

public final class TokenFetchListener implements OnCompleteListener<InstanceIdResult> {
    public final FullSignupOption signupOption;

    public TokenFetchListener(FullSignupOption signupOption) {
        this.signupOption = signupOption;
    }

    @Override public final void onComplete(Task<InstanceIdResult> task) {
        String token;
        if (!task.isSuccessful()) {
            // A failed fetch leaves an empty string, not null.
            token = "";
        } else {
            InstanceIdResult res = task.getResult();
            token = res == null ? null : res.getToken();
            // A successful fetch without a token throws here and leaves sessionToken unchanged.
            Objects.requireNonNull(token);
        }
        signupOption.sessionToken = token;
    }
}
