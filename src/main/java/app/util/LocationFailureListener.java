package app.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class LocationFailureListener implements f.e.a.b.l.g_2 {
    public final LocationHelper locationHelper;

    /**
     * Assumes the exception is an f.e.a.b.d.k.b and locationHelper.context is an Activity.
     * Anything else throws ClassCastException.
     */
    @Override
    public final void b(Exception exception) {
        LocationHelper locationHelper = this.locationHelper;
        int statusCode = ((f.e.a.b.d.k.b) exception).e.i;

        // Only status 6 takes the intent path and 8502 shows a toast. Every other code is ignored
        // without feedback.
        if (statusCode != 6) {
            if (statusCode == 8502) {
                Toast.makeText(
                        (Activity) locationHelper.context,
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                        Toast.LENGTH_LONG
                ).show();
            }
        } else {
            try {
                f.e.a.b.d.k.i_2 resolvable = (f.e.a.b.d.k.i_2) exception;
                Activity activity = (Activity) locationHelper.context;
                // The result reaches the activity under this request code, so its result handling
                // must check 1001.
                int requestCode = 1001;
                Status status = resolvable.e;
                // The intent is started only when status.b() is true. Otherwise nothing happens
                // and no callback fires.
                if (status.b()) {
                    PendingIntent pendingIntent = status.k;
                    // If status.k is null, this throws NullPointerException with the message "null
                    // reference".
                    Objects.requireNonNull(pendingIntent, "null reference");
                    activity.startIntentSenderForResult(
                            pendingIntent.getIntentSender(),
                            requestCode,
                            null,
                            0,
                            0,
                            0
                    );
                }
            } catch (IntentSender.SendIntentException e) {
                // A failed start is only printed, and the settings callback is never told.
                e.printStackTrace();
            }
        }
    }

    public LocationFailureListener(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }
}
