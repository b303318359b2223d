/*
 * Stores Gson-serialised lists in one private SharedPreferences file through a single editor
 * created in the constructor.
 */
package app.statusbar;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PrefsCache {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsCache(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    public void clear() {
        editor.clear();
        editor.apply();
    }

    /**
     * A missing key yields a new empty list. The TypeToken supplies the generic element type Gson
     * needs to rebuild the list.
     */
    public <T> List<T> loadList(String key, TypeToken<List<T>> t) {
        List<T> defRes = new ArrayList<>();
        String res = prefs.getString(key, null);
        if (res == null) {
            return defRes;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(res, t.getType());
        }
    }

    /**
     * Null or empty lists are ignored, leaving the stored value as it was. Otherwise the whole
     * file is cleared before the key is written, so after a save it holds only this key. commit
     * writes synchronously, while clear() uses apply.
     */
    public <T> void saveList(String key, List<T> value) {
        if (value != null && value.size() > 0) {
            Gson gson = new Gson();
            String res = gson.toJson(value);
            editor.clear();
            editor.putString(key, res);
            editor.commit();
        }
    }
}
