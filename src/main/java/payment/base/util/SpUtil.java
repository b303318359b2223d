/*
 * Reads and writes flags and texts in one private preferences file, opened through the application
 * context, so any Context a caller holds reaches the same file.
 */
package payment.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The pay modules' small stored flags and texts (one preferences file).
 */
public final class SpUtil {

    private static final String FILE = "payment_base_sp";

    private SpUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read straight after sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
