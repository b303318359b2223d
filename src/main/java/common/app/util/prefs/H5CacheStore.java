package common.app.util.prefs;

import android.content.Context;

/** The key/value store that H5 pages keep through the bridge (setH5Cache/getH5Cache), in the app's preferences. */
public final class H5CacheStore {

    private static final String NAME = "h5_cache";

    private H5CacheStore() {
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The stored text, or the default when the key was never set. */
    public static Object get(Context context, String key, Object defaultValue) {
        String value = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
        return value != null ? value : defaultValue;
    }
}
