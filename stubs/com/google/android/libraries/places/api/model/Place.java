// Stand-in for the Places SDK's com.google.android.libraries.places.api.model.Place: a place found by the
// autocomplete widget. Plain stand-in: it reaches no Google service.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    public enum Field { ID, NAME, LAT_LNG }

    private final LatLng latLng;

    private Place(Builder builder) {
        this.latLng = builder.latLng;
    }

    public static Builder builder() {
        return new Builder();
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public static final class Builder {
        private LatLng latLng;

        public Builder setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Place build() {
            return new Place(this);
        }
    }
}
