/*
 * Bounds an int to a range: clamp(15, 0, 10) gives 10, clamp(-3, 0, 10) gives 0.
 */
package com.didichuxing.dfbasesdk.utils;

/** Number helpers. */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
