package base.common.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** JSON helpers: an object's text as a map of its fields. */
public final class LightEvent {

    private static final Gson GSON = new Gson();

    private LightEvent() {
    }

    /** Null when the text is empty or not a JSON object. */
    public static Map<String, Object> jsonToMap(String json) {
        try {
            return GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
