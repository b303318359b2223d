/*
 * Gives a subclass typed reads and writes on the preferences file named by getStoreName. The file
 * is opened in private mode through UIUtils' context on each call, and each read returns def when
 * the key is absent.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file of the app; a subclass gives its name. Values are read and written at once.
 */
public abstract class StorageConfig {

    public abstract String getStoreName();

    /**
     * getStoreName is called on every access, so a name that changes sends later reads and writes
     * to a different file.
     */
    public SharedPreferences prefs() {
        return UIUtils.getContext().getSharedPreferences(getStoreName(), Context.MODE_PRIVATE);
    }

    /**
     * A key stored under another type makes a typed getter throw ClassCastException instead of
     * returning def.
     */
    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        // The edit is applied in the background; it can be read back at once through prefs.
        prefs().edit().putInt(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        // Removing a key that is absent leaves the file unchanged.
        prefs().edit().remove(key).apply();
    }
}
