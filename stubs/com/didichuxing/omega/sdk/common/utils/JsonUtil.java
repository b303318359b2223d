package com.didichuxing.omega.sdk.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's JSON helper (a vendor SDK no registry serves): a JSON object's top-level entries as a
 * map, or null when the text is not one.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static Map<String, Object> json2Map(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            return map;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
