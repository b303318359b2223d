package com.didi.ph.foundation.impl.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * JSON to and from objects with one shared Gson.
 */
public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String toJson(Object object) {
        return object == null ? null : GSON.toJson(object);
    }

    /** Null when the text is empty or not JSON of that shape. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return json == null ? null : GSON.<T>fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** True for a JSON object or array. */
    public static boolean isValidJsonString(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        try {
            com.google.gson.JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() || e.isJsonArray();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
