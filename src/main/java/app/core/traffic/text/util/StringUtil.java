package app.core.traffic.text.util;

/** Text helpers of the traffic event texts handed to the guidance engine. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The text cut to at most max characters; null stays null. */
    public static String truncate(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max);
    }
}
