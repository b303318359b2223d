/*
 * Sentinel fallbacks for InfoProvider: text fields give the four-letter string "null", numeric
 * fields give -1, and headers give an immutable empty map. The argument is ignored.
 */
package hybrid.base.info;

import java.util.Collections;
import java.util.Map;

public final class InfoDefaults {
    public static String getType(InfoProvider aInfo) {
        // This is a real string, so callers must test with equals("null"), not with a null check.
        return "null";
    }

    public static int getPriority(InfoProvider aInfo) {
        return -1;
    }

    public static long getTimestamp(InfoProvider aInfo) {
        return -1;
    }

    public static String getTag(InfoProvider aInfo) {
        return "null";
    }

    public static String getName(InfoProvider aInfo) {
        return "null";
    }

    public static Map getHeaders(InfoProvider aInfo) {
        // The map is immutable, so a caller adding headers gets UnsupportedOperationException.
        return Collections.emptyMap();
    }

    public static long getStartTime(InfoProvider aInfo) {
        return -1;
    }

    public static int getStatusCode(InfoProvider aInfo) {
        return -1;
    }

    public static int getErrorCode(InfoProvider aInfo) {
        return -1;
    }

    public static long getDuration(InfoProvider aInfo) {
        return -1;
    }
}
