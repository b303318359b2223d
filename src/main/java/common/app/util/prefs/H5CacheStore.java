package common.app.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The values web pages keep in the app (the bridge's setH5Cache/getH5Cache), stored across starts. */
public final class H5CacheStore {

    private H5CacheStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("h5_cache", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static Object get(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }
}
