/*
 * Lazily opens one private SharedPreferences file and caches it in a static field for typed reads,
 * writes and removals. The first call's Context opens it and later calls ignore their Context, and
 * every write uses commit, which writes synchronously on the calling thread.
 */
package app.pay.prefs;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class PaySharedPrefs {

    /**
     * PREFS_NAME is not final, but changing it after the first access has no effect because prefs
     * is already cached.
     */
    public static String PREFS_NAME = "payment";
    /**
     * Null until the first method call; each method opens it on demand, so no method needs setup
     * first.
     */
    public static SharedPreferences prefs;

    public static boolean getBoolean(Context ctx, String key, boolean def) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, def);
    }

    public static String getString(Context ctx, String key, String def) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getString(key, def);
    }

    public static void putBoolean(Context ctx, String key, boolean val) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // commit blocks until the write completes, and its boolean result is discarded, so a
        // failed write goes unreported.
        prefs.edit().putBoolean(key, val).commit();
    }

    public static void putString(Context ctx, String key, String val) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, val).commit();
    }

    public static void remove(Context ctx, String key) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().remove(key).commit();
    }

}
