package app.placepicker;

import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

/**
 * Fetches the address of the selected location, then shows it on the UI thread.
 */
public final class LocationUpdateTask implements Runnable {
    public final PlacePickerActivity activity;

    public LocationUpdateTask(PlacePickerActivity activity) {
        this.activity = activity;
    }

    /**
     * fetchAddress runs on the calling thread. Only the display step moves to the UI thread.
     */
    @Override public final void run() {
        PlacePickerActivity activity = this.activity;
        activity.fetchAddress(activity.latitude, activity.longitude);

        // pass to UI thread for execution
        activity.runOnUiThread(new ApplyLocationTask(activity));
    }
}
