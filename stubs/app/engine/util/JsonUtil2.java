package app.engine.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Stand-in for the Hummer JS engine's JSON helper (an engine, not in this app), over Gson. */
public final class JsonUtil2 {
    private static final Gson GSON = new Gson();

    private JsonUtil2() {
    }

    public static boolean isJsonObject(String text) {
        return text != null && text.trim().startsWith("{");
    }

    public static boolean isJsonArray(String text) {
        return text != null && text.trim().startsWith("[");
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
