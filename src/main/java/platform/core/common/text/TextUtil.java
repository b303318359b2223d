/*
 * Null and zero-length text count as empty; a single space does not.
 */
package platform.core.common.text;

/** Text checks. */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
