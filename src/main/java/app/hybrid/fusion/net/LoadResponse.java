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
}
