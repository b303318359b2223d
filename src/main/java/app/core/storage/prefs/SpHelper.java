package app.core.storage.prefs;

import android.content.Context;

import common.util.SpUtils;

/**
 * Reads and writes the app's shared preferences; SpUtils keeps them.
 */
public class SpHelper {

    /** The value's type picks how it is stored: String, Integer, Boolean, Float, Long or its text. */
    public static void put(Context context, String key, Object value) {
        SpUtils.put(context, key, value);
    }

    /** The stored value, read as the default value's type; the default when none is stored. */
    public static Object get(Context context, String key, Object defaultValue) {
        return SpUtils.get(context, key, defaultValue);
    }
}
