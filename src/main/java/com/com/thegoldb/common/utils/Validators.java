package com.com.thegoldb.common.utils;

import android.util.Patterns;

/**
 * Checks of what the driver types.
 */
public class Validators {

    public static boolean validateEmailAddress(String email) {
        // A null email throws, and the whole text must match, not just a part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
