package app.http.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON to and from objects for the HTTP layer, with one Gson. */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static Object fromJsonByType(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
