/*
 * Holds a country's abbreviation, id, dialling code and name, set once by the constructor; only
 * the code can be read back.
 */
package com.com.thegoldb.common.models;

/**
 * A country and its telephone code.
 */
public class Pais {
    private String abbreviation;
    private int id;
    private String code;
    private String country;

    public Pais(String abbreviation, int id, String code, String country) {
        this.abbreviation = abbreviation;
        this.id = id;
        this.code = code;
        this.country = country;
    }

    public String getCode() {
        return code;
    }
}
