/*
 * Plain totals; fromJson ignores this instance and returns a fresh Stats parsed by Gson.
 */
package com.melnevo.gtaxidriverjava.models;

import com.google.gson.Gson;

/**
 * The driver's totals.
 */
public class Stats {
    public int travels;
    public double amount;
    public double rating;

    public Stats fromJson(String json) {
        return new Gson().fromJson(json, Stats.class);
    }
}
