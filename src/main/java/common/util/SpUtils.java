/*
 * Reads and writes the app-wide preferences file share_data, always through the application
 * context. put picks the typed setter by the runtime type of the value, and get picks the typed
 * getter by the runtime type of the default. So a key must be read with a default of the same type
 * it was written with.
 */
package common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Key-value store of the app in one preferences file. A value is read back as the type of the default that is given
 * (String when the default is null).
 */
public class SpUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, a Double included, is stored as its toString text, so 1.5d is stored
            // as the String "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk asynchronously, but get sees the new value at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default reads the key as a String, and a default of any unlisted type fails the
        // String cast.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static Map<String, ?> getAll(Context context) {
        return prefs(context).getAll();
    }
}
