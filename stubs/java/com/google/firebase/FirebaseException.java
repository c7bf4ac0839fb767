package com.google.firebase;

/** Stand-in for firebase's FirebaseException (sign-in services are not rebuilt here). */
public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
