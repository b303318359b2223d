package lib.core.security.support.codec;

// Stand-in for the maker's string codec (the strings it hides stay hidden): it decodes nothing.

/** Answers "" for every encoded text. */
public final class EncodingHelper {
    private EncodingHelper() {
    }

    public static String decode(String encoded) {
        return "";
    }
}
