package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Stand-in for firebase's FirebaseAuthInvalidCredentialsException (sign-in is not rebuilt here). */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
