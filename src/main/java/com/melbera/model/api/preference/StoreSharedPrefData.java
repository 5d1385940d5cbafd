/*
 * Reads and writes single settings in the private preferences file MmatchPref through one shared
 * instance. Both methods pick the typed SharedPreferences call from the runtime class of the value
 * they are given: Boolean first, then Integer, and anything else as a string. A key must be read
 * with a default of the same type it was saved with, because SharedPreferences throws
 * ClassCastException when a typed getter meets a value stored as another type.
 */
package com.melbera.model.api.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. A value is a Boolean, an Integer or a String, after the default or the value given.
 */
public final class StoreSharedPrefData {
    public static final StoreSharedPrefData INSTANCE = new StoreSharedPrefData();
    private static final String PREF_NAME = "MmatchPref";

    private StoreSharedPrefData() {
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public Object getPref(String key, Object defaultValue, Context context) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        }
        // A Long, Float or other default falls through to here. For example, getPref("k", 5L, ctx)
        // returns the String "5" when the key is unset, never a Long.
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void savePrefValue(String key, Object value, Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a getPref right
        // after sees the new value.
        editor.apply();
    }
}
