/*
 * Runnable that shows the activity's current latitude, longitude and address. These fields are
 * read when run() executes, not when the task is built.
 */
package app.placepicker;

import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

/**
 * Runs on the UI thread to show the selected location.
 */
public final class ApplyLocationTask implements Runnable {

    public final PlacePickerActivity activity;

    public ApplyLocationTask(PlacePickerActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        PlacePickerActivity activity = this.activity;
        activity.showLocation(activity.latitude, activity.longitude, activity.address);
    }
}
