package map.sdk.util;

/**
 * Text the guidance engine hands over as an array of UTF-16 code units, ended by the first 0.
 */
public final class NativeText {

    private NativeText() {
    }

    public static String fromNative(int[] units) {
        if (units == null) {
            return null;
        }
        int n = 0;
        while (n < units.length && units[n] != 0) {
            n++;
        }
        return new String(units, 0, n);
    }

    /** Null becomes "", surrounding blanks go. */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
