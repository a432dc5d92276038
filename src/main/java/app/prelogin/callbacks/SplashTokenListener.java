package app.prelogin.callbacks;

import android.os.Handler;

import com.pelrerio.shoppingapp.prelogin.SplashActivity;

import f.e.a.b.l.l_2;
import f.e.b.p.o_2;

import j.p.c.p;

import java.util.Objects;

public final class SplashTokenListener implements f.e.a.b.l.f_2 {
    public final SplashActivity activity;

    public SplashTokenListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public final void onComplete(l_2 task) {
        SplashActivity splashActivity = this.activity;
        // Starts empty, so a failed task still reaches navigation with a non-null value.
        p tokenRef = new p();
        tokenRef.e = "";
        if (!task.o()) {
            tokenRef.e = "";
        } else {
            o_2 result = (o_2) task.k();
            String token = result == null ? null : result.b();
            Objects.requireNonNull(token);
            tokenRef.e = token;
        }
        // Navigation waits 3000 ms after the task completes, whether or not a token came back.
        new Handler().postDelayed(new SplashNavigationTask(tokenRef, splashActivity), 3000L);
    }
}
