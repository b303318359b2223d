package app.sdk.core.utils;

import app.push.sdk.util.HashUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signature of the old wallet's request parameters.
 */
public class SignUtils {

    /**
     * Lower-case hex MD5 of the parameters sorted by key, as key=value pairs joined by '&'. Null values are left
     * out.
     */
    public static String sign(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return HashUtils.hash(sb.toString()).toLowerCase();
    }
}
