package com.com.thegoldb.common.models;

/**
 * The rider of a travel, as the server sends it.
 */
public class Rider {
    /**
     * An Integer; TravelActivity passes it on as text, "null" when it is missing.
     */
    private Integer id;
    private String firstName;
    private Media media;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public Media getMedia() {
        return media;
    }
}
