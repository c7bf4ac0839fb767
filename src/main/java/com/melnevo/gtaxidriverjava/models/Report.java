package com.melnevo.gtaxidriverjava.models;

/**
 * One day of the driver's statistics report.
 */
public class Report {
    /**
     * When read with Gson these are filled by name, and absent keys stay 0 or null.
     */
    public String date;
    public int travels;
    public double amount;
}
