package com.didi.map.common.utils;

import com.didi.map.outer.model.LatLng;

/**
 * Checks of the map SDK on plain values.
 */
public final class MathBaseUtil {

    private MathBaseUtil() {
    }

    /** A position is valid when it is set, finite, within the coordinate ranges and not (0, 0). */
    public static boolean isValidPosition(LatLng p) {
        return p != null && !Double.isNaN(p.latitude) && !Double.isNaN(p.longitude)
                && Math.abs(p.latitude) <= 90 && Math.abs(p.longitude) <= 180
                && !(p.latitude == 0 && p.longitude == 0);
    }
}
