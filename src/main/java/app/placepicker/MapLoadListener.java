package app.placepicker;

import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

public final class MapLoadListener implements f.e.a.b.i.b.c {
    /**
     * Keeps the place picker activity that this map callback acts on.
     */
    public final PlacePickerActivity activity;

    public MapLoadListener(PlacePickerActivity activity) {
        this.activity = activity;
    }
}
