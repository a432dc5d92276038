/*
 * Handles a failed location settings check. When the failure is resolvable, it asks the system to
 * show its resolution dialog over the helper's Activity. The user's answer comes back to that
 * Activity under request code 1001. Status 8502 only produces a long toast that tells the user to
 * fix the problem in Settings.
 */
package app.util;

import android.app.Activity;
import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class LocationFailureListener implements OnFailureListener {
    public final LocationHelper locationHelper;

    /**
     * Assumes the exception is an ApiException and locationHelper.context is an Activity.
     * Anything else throws ClassCastException.
     */
    @Override
    public final void onFailure(Exception exception) {
        int statusCode = ((ApiException) exception).getStatusCode();

        // Only RESOLUTION_REQUIRED takes the intent path and 8502 shows a toast. Every other
        // code is ignored without feedback.
        if (statusCode != CommonStatusCodes.RESOLUTION_REQUIRED) {
            if (statusCode == 8502) {
                Toast.makeText(
                        (Activity) locationHelper.context,
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                        Toast.LENGTH_LONG
                ).show();
            }
        } else {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) exception;
                Activity activity = (Activity) locationHelper.context;
                // The outcome reaches the Activity's onActivityResult with this code, so that
                // Activity must check for 1001 to learn the user's choice.
                int requestCode = 1001;
                resolvable.startResolutionForResult(activity, requestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public LocationFailureListener(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }
}
