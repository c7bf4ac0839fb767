package com.melnevo.gtaxidriverjava.models;

/**
 * What the driver reports when a travel ends: the amount charged.
 */
public class FinishService {
    /**
     * Public and mutable. When Gson serializes this class, "cost" is the key.
     */
    public double cost;

    public FinishService(double cost) {
        this.cost = cost;
    }
}
