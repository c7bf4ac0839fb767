package com.com.thegoldb.common.models;

import com.com.thegoldb.common.utils.LatLngDeserializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.GsonBuilder;

/**
 * A ride request: its points and addresses, the fare offered, the distance, how it is paid
 * ("1" is cash) and its rider.
 */
public class Travel {
    /**
     * The numbers are boxed, so each is null when missing; MainActivity unboxes id and costBest,
     * which then throws.
     */
    private Integer id;
    private LatLng pickupPoint;
    private LatLng destinationPoint;
    private String pickupAddress;
    private String destinationAddress;
    private Double costBest;
    private Double distanceBest;
    private String distanceText;
    private String paymentMethod;
    private Rider rider;

    /** Reads a travel as the server sends it, points included. */
    public static Travel fromJson(String json) {
        // Without this adapter Gson would look for LatLng's own field names and miss the server's
        // x and y.
        return new GsonBuilder().registerTypeAdapter(LatLng.class, new LatLngDeserializer()).create()
                .fromJson(json, Travel.class);
    }

    public Integer getId() {
        return id;
    }

    public LatLng getPickupPoint() {
        return pickupPoint;
    }

    public LatLng getDestinationPoint() {
        return destinationPoint;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public Double getCostBest() {
        return costBest;
    }

    /**
     * onAccept and the finish button both send costBest, so a changed fare must be set before
     * either.
     */
    public void setCostBest(Double costBest) {
        this.costBest = costBest;
    }

    /** In metres. */
    public Double getDistanceBest() {
        return distanceBest;
    }

    public String getDistanceText() {
        return distanceText;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Rider getRider() {
        return rider;
    }
}
