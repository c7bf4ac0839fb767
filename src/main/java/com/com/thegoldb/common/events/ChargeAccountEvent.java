package com.com.thegoldb.common.events;

/**
 * A charge to the driver's account: how it was paid, its token and the amount.
 */
public class ChargeAccountEvent {
    public String type;
    public String token;
    /**
     * A float, while travel fares and the driver's balance are doubles.
     */
    public float amount;

    public ChargeAccountEvent(String type, String token, float amount) {
        this.type = type;
        this.token = token;
        this.amount = amount;
    }
}
