package app.placepicker;

import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

public final class MapCameraListener implements f.e.a.b.i.b.b_2 {
    /**
     * Keeps the place picker activity that this map callback acts on.
     */
    public final PlacePickerActivity activity;

    public MapCameraListener(PlacePickerActivity activity) {
        this.activity = activity;
    }
}
