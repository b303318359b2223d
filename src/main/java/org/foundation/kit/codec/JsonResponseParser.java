package org.foundation.kit.codec;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

/** Reads a JSON body as its text, after checking that it is a JSON object or array. */
public class JsonResponseParser implements Parser2<String> {

    public JsonResponseParser() {
    }

    public JsonResponseParser(Type type) {
    }

    @Override
    public String parse(InputStream in) throws IOException {
        String text = NetworkInterceptor.readText(in).trim();
        if (!text.startsWith("{") && !text.startsWith("[")) {
            throw new IOException("not JSON: " + (text.length() > 64 ? text.substring(0, 64) + "..." : text));
        }
        return text;
    }
}
