package com.google.android.gms.maps.model;

/** Stand-in for play-services maps' Marker (not served here). */
public class Marker {
    private LatLng position;
    public final BitmapDescriptor icon;
    public final String title;

    /**
     * In the library, markers come only from GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
