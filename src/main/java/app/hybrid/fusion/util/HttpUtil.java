package app.hybrid.fusion.util;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Header helpers for the engine's own resource requests. */
public final class HttpUtil {

    private HttpUtil() {
    }

    public static void setRequestHeaders(HttpURLConnection connection, Map<String, String> headers) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
        }
    }

    /** One value per header (several joined by ", "); the status line, which has no name, is left out. */
    public static Map<String, String> generateHeadersMap(Map<String, List<String>> fields) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                map.put(e.getKey(), String.join(", ", e.getValue()));
            }
        }
        return map;
    }
}
