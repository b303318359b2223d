package common.http;

import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/** Puts header maps on OkHttp requests. */
public final class HeaderUtils {

    private HeaderUtils() {
    }

    /** Adds each value of each header name, so a name with several values is sent once per value. */
    public static void addHeaders(Request.Builder builder, Map<String, Set<String>> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, Set<String>> header : headers.entrySet()) {
            for (String value : header.getValue()) {
                if (header.getKey() != null && value != null) {
                    builder.addHeader(header.getKey(), value);
                }
            }
        }
    }
}
