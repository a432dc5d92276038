package app.placepicker;

import com.pelrerio.shoppingapp.placepicker.PlacePickerActivity;

public final class MapClickListener implements f.e.a.b.i.b.a {
    /**
     * Keeps the place picker activity that this map callback acts on.
     */
    public final PlacePickerActivity activity;

    public MapClickListener(PlacePickerActivity activity) {
        this.activity = activity;
    }
}
