package org.foundation.kit.net.http;

import java.util.ArrayList;
import java.util.List;

/** Reads headers written as text. */
public final class HeaderUtil {

    private HeaderUtil() {
    }

    /** "Name: value" lines (or ones joined with '\n'); a line without ':' is skipped. */
    public static Header[] parse(String text) {
        List<Header> headers = new ArrayList<>();
        if (text != null) {
            for (String line : text.split("\r?\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.add(new Header(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
                }
            }
        }
        return headers.toArray(new Header[0]);
    }
}
