/*
 * Moves a map's camera so every point of a list is in view, either instantly or with an animation.
 */
package com.com.thegoldb.common.location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * Camera moves on a map.
 */
public class MapHelper {
    /**
     * Pixels kept between the framed points and the map's edges.
     */
    private static final int PADDING_PX = 100;

    /** Frames all the points, moving the camera or animating it there. */
    public static void centerLatLngsInMap(GoogleMap map, List<LatLng> points, boolean animate) {
        // The bounds grow to the smallest box holding every point; with an empty list nothing is
        // included and build() throws.
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds.build(), PADDING_PX);
        if (animate) {
            map.animateCamera(update);
        } else {
            map.moveCamera(update);
        }
    }
}
