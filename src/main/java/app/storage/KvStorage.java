/*
 * Wraps the app's SharedPreferences in a singleton. Each call opens the preferences file named by
 * its store argument in private mode, through AppContextHolder's context, and reads or writes one
 * key there.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.AppContextHolder;

/** Key-value strings kept in named stores (one preferences file each) of the app. */
public final class KvStorage {

    private static final KvStorage INSTANCE = new KvStorage();

    private KvStorage() {
    }

    public static KvStorage getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences store(String name) {
        return AppContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String store, String key, String value) {
        // apply updates the in-memory value at once and writes the file in the background, so a
        // getString right after this sees the new value.
        store(store).edit().putString(key, value).apply();
    }

    public String getString(String store, String key, String def) {
        return store(store).getString(key, def);
    }

    /**
     * Tells a stored value apart from the def that getString returns when the key is absent.
     */
    public boolean contains(String store, String key) {
        return store(store).contains(key);
    }

    public void remove(String store, String key) {
        store(store).edit().remove(key).apply();
    }
}
