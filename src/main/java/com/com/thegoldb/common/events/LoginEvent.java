package com.com.thegoldb.common.events;

/**
 * Asks the server to log in the driver with this phone number (country code and number).
 */
public class LoginEvent {
    /**
     * The code and number are joined as digits in one long.
     */
    public long phoneNumber;
    public int version;

    public LoginEvent(long phoneNumber, int version) {
        this.phoneNumber = phoneNumber;
        this.version = version;
    }
}
