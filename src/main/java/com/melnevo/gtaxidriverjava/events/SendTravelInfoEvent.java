/*
 * Carries a location and a polyline string for a travel update.
 */
package com.melnevo.gtaxidriverjava.events;

import com.google.android.gms.maps.model.LatLng;

public class SendTravelInfoEvent {
    public LatLng location;
    public String polyline;

    public SendTravelInfoEvent(LatLng location, String polyline){
        this.location = location;
        this.polyline = polyline;
    }
}
