package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

/** Stand-in for play-services maps' Polyline (not served here): a line drawn on one map. */
public class Polyline {
    private final GoogleMap map;
    public final List<LatLng> points;
    public final int color;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        points = options.getPoints();
        color = options.color;
    }

    public void remove() {
        map.polylines.remove(this);
    }
}
