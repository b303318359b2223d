package com.didi.didipay.pay.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns a wallet page request (JSON) into the page parameters the wallet SDK takes.
 */
public final class WelnetoTransUtil {

    private WelnetoTransUtil() {
    }

    public static Map<String, Object> getPageParams(JSONObject request) {
        Map<String, Object> params = new HashMap<>();
        for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                params.put(key, request.get(key));
            } catch (JSONException ignored) {
                // keys() only names present entries
            }
        }
        return params;
    }
}
