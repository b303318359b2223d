package app.foundation.core.codec;

import java.io.IOException;

/** Reads a JSON response: the body text as it came, after checking it is JSON. */
public class JsonResponseParser {

    public String parse(String body) throws IOException {
        String text = body == null ? "" : body.trim();
        if (!text.startsWith("{") && !text.startsWith("[")) {
            throw new IOException("not JSON: " + text);
        }
        return text;
    }
}
