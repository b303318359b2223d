/*
 * Wraps one private SharedPreferences file, named by AddressCacheHelper.ADDRESS_KEY, in typed
 * getters and setters. Objects and lists are stored as Gson JSON strings and parsed back to the
 * type the caller gives. Strings, longs and booleans are stored natively. Every put uses apply, so
 * the new value can be read at once while the write to disk happens later.
 */
package app.poi.base.address;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import e.h0.a.poi.select.AddressCacheHelper;

/**
 * The address store (the last reverse-geocoded address), kept under AddressCacheHelper.ADDRESS_KEY.
 */
public final class AddressProvider {

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private AddressProvider(Context context) {
        // The application context is used, so the instance keeps no reference to the context
        // passed in.
        prefs = context.getApplicationContext().getSharedPreferences(AddressCacheHelper.ADDRESS_KEY, Context.MODE_PRIVATE);
    }

    public static AddressProvider create(Context context) {
        return new AddressProvider(context);
    }

    public void putObject(String key, Object value) {
        // A null value is stored as the JSON text null, which getObject reads back as null.
        prefs.edit().putString(key, gson.toJson(value)).apply();
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        // A missing key gives null; stored JSON that does not fit the type makes Gson throw.
        return json == null ? null : gson.fromJson(json, type);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /** Keeps the list as JSON. */
    public void putList(String key, List<?> list) {
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    /** The list kept under the key, its items read as the given type; null when none is kept. */
    public <T> List<T> getList(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        // An empty stored string also counts as no list.
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Builds the List-of-type at run time, so each item is parsed into the given class instead
        // of a generic Gson map.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
