package app.prelogin.callbacks;

import com.pelrerio.shoppingapp.prelogin.FullSignupOption;

import f.e.a.b.l.l_2;
import f.e.b.p.o_2;

import java.util.Objects;

public final class TokenFetchListener implements f.e.a.b.l.f_2 {
    public final FullSignupOption signupOption;

    public TokenFetchListener(FullSignupOption signupOption) {
        this.signupOption = signupOption;
    }

    @Override public final void onComplete(l_2 task) {
        FullSignupOption signupOption = this.signupOption;
        String token;
        // A failed task sets the session token to an empty string, not null.
        if (!task.o()) {
            token = "";
        } else {
            o_2 res = (o_2) task.k();
            token = res == null ? null : res.b();
            // A successful task that yields no value throws here, leaving sessionToken unchanged.
            Objects.requireNonNull(token);
        }
        signupOption.sessionToken = token;
    }
}
