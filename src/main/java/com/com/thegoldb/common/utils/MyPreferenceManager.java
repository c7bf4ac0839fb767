package com.com.thegoldb.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class MyPreferenceManager {
    private final SharedPreferences preferences;

    private MyPreferenceManager(Context context) {
        // Every instance opens the same private file, so a value written through one is read by
        // the next.
        preferences = context.getSharedPreferences("gtaxidriver", Context.MODE_PRIVATE);
    }

    /** The context keeps the preferences themselves, so each call may make a new manager. */
    public static MyPreferenceManager getInstance(Context context) {
        return new MyPreferenceManager(context);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the new value can be read at once.
        preferences.edit().putString(key, value).apply();
    }
}
