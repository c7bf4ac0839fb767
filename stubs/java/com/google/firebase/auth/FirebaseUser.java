package com.google.firebase.auth;

/** Stand-in for firebase's FirebaseUser (sign-in is not rebuilt here): the signed-in number. */
public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
