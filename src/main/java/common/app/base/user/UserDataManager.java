/*
 * Keeps the signed-in user's "user_data" preferences mirrored in an in-memory map. clear empties
 * both the preferences and the map, and reload refills the map from the preferences as they are.
 */
package common.app.base.user;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's stored data (licence and the like): clear drops it, reload reads it again.
 */
public class UserDataManager {
    private static final UserDataManager INSTANCE = new UserDataManager();
    private final Map<String, Object> data = new HashMap<>();

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    public void clear() {
        // apply writes to disk in the background, but the in-memory preferences are emptied at
        // once, so a reload right after sees no entries.
        prefs().edit().clear().apply();
        data.clear();
    }

    public void reload() {
        // The map is cleared first so keys that were removed from the preferences do not linger.
        data.clear();
        data.putAll(prefs().getAll());
    }
}
