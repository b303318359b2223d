// Stand-in for the map SDK's polyline helper: the guidance's line style index to the route line's style id.
package com.didi.util;

public final class PolylineUtils {
    /** Style id of the plain route line, taken for indexes the guidance does not set. */
    public static final int DEFAULT_STYLE = 0;

    private PolylineUtils() {
    }

    public static int toLineStyle(int styleIndex) {
        return styleIndex < 0 ? DEFAULT_STYLE : styleIndex;
    }
}
