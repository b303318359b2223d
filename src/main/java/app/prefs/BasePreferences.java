/*
 * Base for typed SharedPreferences wrappers. A subclass supplies the file name, and the
 * constructor opens that file through the application context. Every put method writes through one
 * shared editor and applies it at once, and each getter reads straight from the preferences.
 * Doubles are kept as strings.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.core2.AppContextHolder;

public abstract class BasePreferences {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public BasePreferences() {
        Context context = AppContextHolder.getContext();
        String prefsName = getPrefsName();
        // A null or empty name falls back to the subclass's simple name, so a subclass called
        // UserPrefs would use the file "UserPrefs".
        if (TextUtils.isEmpty(prefsName)) {
            prefsName = getClass().getSimpleName();
        }
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The one editor is reused for all writes, and each put method applies its change right
        // away.
        editor = preferences.edit();
    }

    public abstract String getPrefsName();

    private void applyEdits() {
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting success.
        editor.apply();
    }

    public void clearAll() {
        editor.clear();
        applyEdits();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    // Doubles are stored as strings
    public double getDouble(String key, double defaultValue) {
        // A missing key reads as "", which yields defaultValue; a stored string that is not a
        // number makes Double.parseDouble throw NumberFormatException.
        String str = preferences.getString(key, "");
        if (!TextUtils.isEmpty(str)) {
            return Double.parseDouble(str);
        }
        return defaultValue;
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        applyEdits();
    }

    public void putDouble(String key, double value) {
        // For example, 1.5 is stored as "1.5", which getDouble parses back.
        String str = String.valueOf(value);
        editor.putString(key, str);
        applyEdits();
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        applyEdits();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        applyEdits();
    }

    public void putLong(final String key, final long value) {
        editor.putLong(key, value);
        applyEdits();
    }

    // An empty value removes the key
    public void putString(final String key, final String value) {
        // A null or "" value removes the key, so a later getString returns the caller's default.
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
        applyEdits();
    }

    public void remove(final String key) {
        editor.remove(key);
        applyEdits();
    }
}
