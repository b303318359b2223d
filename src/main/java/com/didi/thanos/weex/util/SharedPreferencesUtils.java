/*
 * Each call to with builds a new wrapper over the same private preferences file. Every write goes
 * through apply, which updates memory at once and the disk in the background, so a read right
 * after a write sees the new value.
 */
package com.didi.thanos.weex.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The engine's preferences file ("thanos_sp"). */
public final class SharedPreferencesUtils {

    private final SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        sp = context.getSharedPreferences("thanos_sp", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils with(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public String getString(String key) {
        // A missing key reads as the empty string, not null.
        return sp.getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * The setter is chosen from the value's runtime class. Any other type, such as a Float or
     * Double, is stored as its string form.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value is put as a null string, which removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * A key stored by put as an Integer must be read with getInt; reading it as a string or
     * boolean throws ClassCastException. An absent key reads as false.
     */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }
}
