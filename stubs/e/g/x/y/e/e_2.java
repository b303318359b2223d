package e.g.x.y.e;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for the Hummer JS engine's JSON helper under its shrunk names (an engine, not in this app), over Gson:
 * {@code a} parses, {@code d} and {@code c} tell a JSON object and a JSON array.
 */
public final class e_2 {

    private static final Gson GSON = new Gson();

    private e_2() {
    }

    public static <T> T a(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static boolean d(String text) {
        String t = text == null ? "" : text.trim();
        return t.startsWith("{") && t.endsWith("}");
    }

    public static boolean c(String text) {
        String t = text == null ? "" : text.trim();
        return t.startsWith("[") && t.endsWith("]");
    }
}
