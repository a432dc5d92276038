// Stand-in for Maps' com.google.android.gms.maps.model.Marker: a marker on a GoogleMap. Plain stand-in: it
// reaches no Google service and draws nothing.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> markers;
    private LatLng position;
    private final String title;

    /** Made by GoogleMap.addMarker; markers is the map's list, which holds this marker until remove(). */
    public Marker(List<Marker> markers, MarkerOptions options) {
        this.markers = markers;
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        markers.remove(this);
    }
}
