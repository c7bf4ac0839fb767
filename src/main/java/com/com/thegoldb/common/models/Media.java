package com.com.thegoldb.common.models;

/**
 * A file on the server; address is its path below the server address.
 */
public class Media {
    /**
     * DataBinder appends this to the server_address string with no separator added.
     */
    private String address;

    public String getAddress() {
        return address;
    }
}
