package com.com.thegoldb.common.models;

/**
 * The driver's review of a rider: whole stars and the suggestions picked.
 */
public class ReviewRider {
    public int riderId;
    /**
     * Whole stars in an int, so there are no half stars.
     */
    public int score;
    public String review;

    public ReviewRider(int riderId, int score, String review) {
        this.riderId = riderId;
        this.score = score;
        this.review = review;
    }
}
