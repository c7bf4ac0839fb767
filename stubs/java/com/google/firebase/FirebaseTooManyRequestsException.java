package com.google.firebase;

/** Stand-in for firebase's FirebaseTooManyRequestsException (sign-in services are not rebuilt here). */
public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
