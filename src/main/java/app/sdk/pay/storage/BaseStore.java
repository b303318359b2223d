package app.sdk.pay.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.AppContextHolder;

/**
 * A named key-value store of the pay SDK, kept in the app's preferences of that name.
 */
public class BaseStore {

    private final String name;

    public BaseStore(String name) {
        this.name = name;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void saveValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public void removeValue(String key) {
        prefs(AppContextHolder.getContext()).edit().remove(key).apply();
    }
}
