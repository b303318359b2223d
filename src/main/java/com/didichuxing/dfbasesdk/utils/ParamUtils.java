package com.didichuxing.dfbasesdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** The extra field the collect SDK's requests carry: the API version as JSON. */
public final class ParamUtils {
    private ParamUtils() {
    }

    public static String encode(String apiVersion) {
        JSONObject o = new JSONObject();
        try {
            o.put("apiVersion", apiVersion);
        } catch (JSONException e) {
            Logger.error(e);
        }
        return o.toString();
    }
}
