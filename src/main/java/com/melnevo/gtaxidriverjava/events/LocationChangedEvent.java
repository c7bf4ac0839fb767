/*
 * Wraps a single LatLng as the newly reported location.
 */
package com.melnevo.gtaxidriverjava.events;

import com.google.android.gms.maps.model.LatLng;

public class LocationChangedEvent {
    public LatLng location;
    public LocationChangedEvent(LatLng location){
        this.location = location;
    }
}
