package com.google.firebase.auth;

/** Stand-in for firebase's PhoneAuthCredential (sign-in is not rebuilt here). */
public class PhoneAuthCredential {
    final String verificationId;
    final String code;

    PhoneAuthCredential(String verificationId, String code) {
        this.verificationId = verificationId;
        this.code = code;
    }
}
