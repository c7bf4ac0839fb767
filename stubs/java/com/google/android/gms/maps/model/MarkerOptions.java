package com.google.android.gms.maps.model;

/** Stand-in for play-services maps' MarkerOptions (not served here). */
public class MarkerOptions {
    /**
     * The library reads these through getPosition(), getTitle() and getIcon() instead.
     */
    LatLng position;
    BitmapDescriptor icon;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
