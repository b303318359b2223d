package org.foundation.kit.net;

import java.nio.charset.Charset;
import java.util.Locale;

/** A media type such as "application/json; charset=utf-8": its type, subtype and charset. */
public final class HttpConstants {

    public static final HttpConstants FILE_MEDIA_TYPE = of("application/octet-stream");
    public static final HttpConstants FORM = of("application/x-www-form-urlencoded");
    public static final HttpConstants JSON = of("application/json; charset=utf-8");
    public static final HttpConstants TEXT = of("text/plain; charset=utf-8");

    private final String value;
    private final String type;
    private final String subtype;
    private final String charset;

    private HttpConstants(String value, String type, String subtype, String charset) {
        this.value = value;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /** Parses a media type; a value without a '/' in its first part is refused. */
    public static HttpConstants of(String value) {
        String[] parts = value.split(";");
        String full = parts[0].trim();
        int slash = full.indexOf('/');
        if (slash <= 0 || slash == full.length() - 1) {
            throw new IllegalArgumentException("not a media type: " + value);
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i].trim();
            if (p.toLowerCase(Locale.US).startsWith("charset=")) {
                charset = p.substring("charset=".length()).replace("\"", "");
            }
        }
        return new HttpConstants(value.trim(), full.substring(0, slash).toLowerCase(Locale.US),
                full.substring(slash + 1).toLowerCase(Locale.US), charset);
    }

    public static HttpConstants parse(String value) {
        return of(value);
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    /** The charset named in the value, or the given default when none is. */
    public Charset charset(Charset defaultValue) {
        return charset == null ? defaultValue : Charset.forName(charset);
    }

    @Override
    public String toString() {
        return value;
    }
}
