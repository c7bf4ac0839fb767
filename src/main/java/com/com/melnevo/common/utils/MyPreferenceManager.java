package com.com.thegoldb.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class MyPreferenceManager {
    private static MyPreferenceManager instance;
    private final SharedPreferences preferences;

    private MyPreferenceManager(Context context) {
        preferences = context.getSharedPreferences("gtaxidriver", Context.MODE_PRIVATE);
    }

    public static synchronized MyPreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new MyPreferenceManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
