package com.com.thegoldb.common.utils;

import com.com.thegoldb.common.models.Driver;
import com.google.android.gms.maps.model.LatLng;

/**
 * State shared by the screens: the signed-in driver and the driver's last known position.
 */
public class CommonUtils {
    public static Driver driver;
    /**
     * Set by MainActivity's location listener; null before its first update.
     */
    public static LatLng currentLocation;
}
