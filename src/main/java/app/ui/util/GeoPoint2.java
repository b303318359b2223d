/*
 * Gives int reads and writes on the debug_settings preferences file. Each getInstance call builds
 * a new wrapper around that file for the given context.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The debug settings file (preferences "debug_settings"), where the Thanos environment (thanos_env) is kept.
 */
public final class GeoPoint2 {

    public static final String STORE_NAME = "debug_settings";
    private final SharedPreferences prefs;

    private GeoPoint2(Context context) {
        // Android returns the same SharedPreferences object for the same file name within a
        // process, so separate instances see the same values.
        prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    public static GeoPoint2 getInstance(Context context) {
        return new GeoPoint2(context);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        // apply returns before the file is written, but the new value can be read at once.
        prefs.edit().putInt(key, value).apply();
    }
}
