package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * String helpers of the route request: emptiness and URL encoding of the values put into a query string.
 */
public final class RouteIdHelper {

    private RouteIdHelper() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** UTF-8 URL encoding; null gives "". */
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** Whether a route id names no route: empty, "0", or not a number. */
    public static boolean isInvalid(String routeId) {
        if (isEmpty(routeId)) {
            return true;
        }
        try {
            return Long.parseLong(routeId.trim()) == 0L;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** A code given as text, as a number; def when it is none. */
    public static int parseCode(String code, int def) {
        if (isEmpty(code)) {
            return def;
        }
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
