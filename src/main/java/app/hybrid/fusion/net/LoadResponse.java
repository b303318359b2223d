/*
 * Carries what came back for one LoadRequest: the request itself, the status code and reason
 * phrase, the response headers, and the body both as an open stream and as a byte array. The
 * getters hand back the fields unchanged; only getEncoding derives a value, a charset taken from
 * the headers.
 */
package app.hybrid.fusion.net;

import java.io.InputStream;
import java.util.Map;

/** The answer to a {@link LoadRequest}: status, headers and the body, as a stream and as bytes. */
public class LoadResponse {

    public final LoadRequest request;
    public final int code;
    public final String message;
    public final Map<String, String> headers;
    public final InputStream stream;
    public final byte[] bytes;

    public LoadResponse(LoadRequest request, int code, String message, Map<String, String> headers, InputStream stream, byte[] bytes) {
        this.request = request;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.stream = stream;
        this.bytes = bytes;
    }

    public int getStatusCode() {
        return code;
    }

    public String getReasonPhrase() {
        return message;
    }

    /** The charset the Content-Type header names, else UTF-8. */
    public String getEncoding() {
        String type = null;
        if (headers != null) {
            // The header name is matched ignoring case. If several keys match, the last one the
            // map's iteration visits wins.
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if ("content-type".equalsIgnoreCase(e.getKey())) {
                    type = e.getValue();
                }
            }
        }
        // Only the search runs on a lower-case copy; the substring is cut from the original value,
        // so the charset keeps its case. For "text/html; charset=GBK" the match is at 11, and the
        // text from 19, trimmed, gives "GBK".
        int i = type == null ? -1 : type.toLowerCase(java.util.Locale.ROOT).indexOf("charset=");
        return i < 0 ? "UTF-8" : type.substring(i + "charset=".length()).trim();
    }

    public byte[] getData() {
        return bytes;
    }

    public InputStream getInputStream() {
        return stream;
    }
}
