/*
 * Keeps string-keyed maps as JSON strings in the private "up_storage" shared preferences. Gson
 * writes each map on setData and parses it back on getData. A null key is ignored throughout.
 */
package com.didi.payment.hummer.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import app.core2.AppContextHolder;

/**
 * The cashier scripts' storage ("UPStorage"): a JSON object per key, kept in the app's preferences across runs.
 */
public class UPStorage {

    private static final String FILE = "up_storage";
    private static final Gson GSON = new Gson();

    /**
     * Fetched on each call from the application context, so every method works on the same
     * preferences file.
     */
    private static SharedPreferences prefs() {
        return AppContextHolder.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean exist(String key) {
        return key != null && prefs().contains(key);
    }

    /** A null key is ignored; null data removes the key. */
    public static void setData(String key, HashMap<String, Object> data) {
        if (key == null) {
            return;
        }
        if (data == null) {
            remove(key);
            return;
        }
        // apply writes to disk in the background, so a getData right after this already sees the
        // new value in memory.
        prefs().edit().putString(key, GSON.toJson(data)).apply();
    }

    public static HashMap<String, Object> getData(String key) {
        String json = key == null ? null : prefs().getString(key, null);
        // Returns null for a missing key. Gson reads every JSON number into a map of Object as a
        // Double, so a stored 3 comes back as 3.0.
        return json == null ? null : GSON.fromJson(json, new TypeToken<HashMap<String, Object>>() { }.getType());
    }

    public static void remove(String key) {
        if (key != null) {
            prefs().edit().remove(key).apply();
        }
    }
}
