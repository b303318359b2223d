package com.didi.map.alpha.adapt;

import android.graphics.Color;

/**
 * Stand-in for the vendor map engine's adapter constants.
 */
public final class MapUtil {
    public static final int COLOR_DEFAULT_POLYLINE = Color.argb(200, 0, 163, 255);

    private MapUtil() {
    }
}
