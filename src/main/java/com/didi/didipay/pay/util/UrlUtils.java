package com.didi.didipay.pay.util;

/**
 * Joins a base url and a path with one slash between them.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static String joinUrl(String base, String path) {
        if (base == null || base.isEmpty()) {
            return path;
        }
        if (path == null || path.isEmpty()) {
            return base;
        }
        boolean slashEnd = base.endsWith("/");
        boolean slashStart = path.startsWith("/");
        if (slashEnd && slashStart) {
            return base + path.substring(1);
        }
        return slashEnd || slashStart ? base + path : base + "/" + path;
    }
}
