package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for firebase's FirebaseAuth (sign-in services are not rebuilt here): a credential signs
 * in only with the code that its verification sent.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    /**
     * Held in memory only; the library keeps the sign-in across app restarts.
     */
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        PhoneAuthProvider.Verification sent = PhoneAuthProvider.sent.get(credential.verificationId);
        if (sent == null || !sent.code.equals(credential.code)) {
            return new Task<>(null, new FirebaseAuthInvalidCredentialsException("The verification code is invalid."));
        }
        currentUser = new FirebaseUser(sent.phoneNumber);
        return new Task<>(new AuthResult(currentUser), null);
    }
}
