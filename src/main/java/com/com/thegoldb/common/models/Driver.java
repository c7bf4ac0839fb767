/*
 * Holds the signed-in driver's names, car plate and colour, balance, media and car model. Only the
 * balance has a setter, so it is the one field other code can change once the object exists.
 */
package com.com.thegoldb.common.models;

/**
 * The signed-in driver, as the server sends it.
 */
public class Driver {
    private String firstName;
    private String lastName;
    private String carPlate;
    private String carColor;
    /**
     * Boxed, so it may be null.
     */
    private Double balance;
    private Media media;
    private Car car;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public String getCarColor() {
        return carColor;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Media getMedia() {
        return media;
    }

    public Car getCar() {
        return car;
    }
}
