package com.com.thegoldb.common.events;

/**
 * The driver's offer for a travel: the amount and the minutes to the pickup.
 */
public class AcceptOrderEvent {
    public int travelId;
    public double amount;
    public int minutes;

    /**
     * The main screen accepts at the offered fare, with minutes set to 0.
     */
    public AcceptOrderEvent(int travelId, double amount, int minutes) {
        this.travelId = travelId;
        this.amount = amount;
        this.minutes = minutes;
    }
}
