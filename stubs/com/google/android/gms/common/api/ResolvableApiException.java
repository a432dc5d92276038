// Stand-in for Play services' com.google.android.gms.common.api.ResolvableApiException: a failed call that
// the user can fix by acting on the status's resolution. Plain stand-in: it reaches no Google service.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }

    public PendingIntent getResolution() {
        return mStatus.getResolution();
    }

    /** Starts the resolution; its answer comes back to activity.onActivityResult under requestCode. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (mStatus.hasResolution()) {
            activity.startIntentSenderForResult(getResolution().getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }
}
