package com.didichuxing.dfbasesdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** The collect SDK's JSON helper over Gson. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /** With serializeNulls, null fields are written too. */
    public static String toJson(Object o, boolean serializeNulls) {
        return serializeNulls ? new GsonBuilder().serializeNulls().create().toJson(o) : GSON.toJson(o);
    }
}
