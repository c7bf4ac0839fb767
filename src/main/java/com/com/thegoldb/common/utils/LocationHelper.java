/*
 * Computes the great-circle distance between two map points with the haversine formula.
 */
package com.com.thegoldb.common.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Distances on the earth's surface.
 */
public class LocationHelper {
    private static final double EARTH_RADIUS_METRES = 6371000;

    /** Great-circle distance in whole metres. */
    public static int distFrom(LatLng from, LatLng to) {
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        // a is the haversine of the central angle between the two points.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The cast drops the fraction: points one degree of latitude apart give 6371000 × π/180 ≈
        // 111194.93, returned as 111194.
        return (int) (EARTH_RADIUS_METRES * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
