/*
 * Each getInstance call makes a new wrapper, but all of them open the same "upgrade_sdk"
 * preferences file through the application context, so values written through one are read by the
 * others. Every put is its own edit, saved with apply, which updates memory at once and writes to
 * disk in the background.
 */
package vendor.mobile.upgrade.config;

import android.content.Context;
import android.content.SharedPreferences;

/** The upgrade SDK's stored values (last prompt time, last prompted version, the task of a pending install). */
public class UpgradePrefs {

    private final SharedPreferences prefs;

    private UpgradePrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("upgrade_sdk", Context.MODE_PRIVATE);
    }

    public static UpgradePrefs getInstance(Context context) {
        return new UpgradePrefs(context);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
