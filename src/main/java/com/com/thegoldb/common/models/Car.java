package com.com.thegoldb.common.models;

/**
 * The driver's car model.
 */
public class Car {
    /**
     * There is no constructor or setter; the value comes from the server's reply.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
