package com.google.firebase.auth;

/** Stand-in for firebase's AuthResult (sign-in is not rebuilt here). */
public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
