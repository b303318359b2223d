package sdk.monitor.common.util;

import org.json.JSONObject;

import java.util.Map;

/** Stand-in for the monitor SDK's JSON helper. */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static String toJson(Map<String, ?> map) {
        return new JSONObject(map).toString();
    }
}
