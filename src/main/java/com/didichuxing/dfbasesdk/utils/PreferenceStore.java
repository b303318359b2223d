/*
 * Wraps one private SharedPreferences file: reads pick the typed getter from the default's class,
 * while puts and removes pile up in one shared editor that apply commits asynchronously and then
 * drops. Until apply runs, pending writes are invisible to get and getAll.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** A named SharedPreferences file of the collect SDK: typed get with a default, chained put/remove, apply. */
public class PreferenceStore {
    private final SharedPreferences prefs;
    /**
     * Created by edit() on the first put or remove and cleared by apply, so one batch spans every
     * write in between.
     */
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The stored value, read as the default's type; the default when absent. */
    public Object get(String key, Object def) {
        // With this check first, def is returned only for an absent key, and a null def never
        // reaches the typed getters.
        if (!prefs.contains(key)) {
            return def;
        }
        // If the stored value has another type than def, these typed getters throw
        // ClassCastException.
        if (def instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return prefs.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return prefs.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return prefs.getFloat(key, (Float) def);
        }
        // Strings, string sets and defaults of other classes fall through to the raw map, so the
        // stored type comes back as is.
        Object v = prefs.getAll().get(key);
        return v != null ? v : def;
    }

    public PreferenceStore put(String key, Object value) {
        SharedPreferences.Editor e = edit();
        if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else {
            // Any other value is stored as its toString, so a Double reads back as a String; a
            // null value counts as a removal in SharedPreferences.
            e.putString(key, value == null ? null : String.valueOf(value));
        }
        return this;
    }

    public PreferenceStore remove(String key) {
        edit().remove(key);
        return this;
    }

    public void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }
}
