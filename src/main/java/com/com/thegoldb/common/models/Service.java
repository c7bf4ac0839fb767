package com.com.thegoldb.common.models;

/**
 * A kind of service the driver offers, shown as a list row.
 */
public class Service {
    /**
     * There are no setters or constructor; the values come from the server's reply.
     */
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
