package app.view.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** An object's public fields as a map, a JSON object or JSON text (Gson's field names). */
public final class JsonMapUtils {
    private static final Gson GSON = new Gson();

    private JsonMapUtils() {
    }

    public static String toJsonString(Object o) {
        return GSON.toJson(o);
    }

    public static Map<String, Object> toMap(Object o) {
        if (o == null) {
            return new HashMap<>();
        }
        // Through JSONObject, so whole numbers stay integers.
        JSONObject json = toJsonObject(o);
        Map<String, Object> m = new HashMap<>();
        java.util.Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            m.put(k, json.opt(k));
        }
        return m;
    }

    public static JSONObject toJsonObject(Object o) {
        try {
            return new JSONObject(GSON.toJson(o));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
