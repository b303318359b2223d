package app.hybrid.fusion.net;

import java.util.Map;

/** A page resource the engine fetches itself: its URL and the headers to send. */
public class LoadRequest {

    public final String url;
    public final Map<String, String> headers;

    public LoadRequest(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
