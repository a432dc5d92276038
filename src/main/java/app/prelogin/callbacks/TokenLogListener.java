package app.prelogin.callbacks;

import android.util.Log;

import f.e.a.b.l.l_2;
import f.e.b.p.o_2;

import java.util.Objects;

public final class TokenLogListener implements f.e.a.b.l.f_2 {
    /**
     * The listener holds no state, so one shared instance serves every registration.
     */
    public static final TokenLogListener instance = new TokenLogListener();

    @Override public final void onComplete(l_2 task) {
        String token;
        if (!task.o()) {
            token = "";
        } else {
            o_2 res = (o_2) task.k();
            token = res == null ? null : res.b();
            Objects.requireNonNull(token);
        }
        // A failed task logs an empty token rather than skipping the log.
        Log.e("Token : ", token + " nn ");
    }
}
