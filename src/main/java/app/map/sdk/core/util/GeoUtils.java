package app.map.sdk.core.util;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

import app.map.mjo.CoordinateUtils;

/**
 * Conversions between map positions and the guidance engine's plane.
 */
public final class GeoUtils {

    private GeoUtils() {
    }

    /** The point of the engine's Mercator plane (metres) that a position falls on. */
    public static Point fromLatLng(LatLng latLng) {
        return CoordinateUtils.latLngToPoint(latLng);
    }
}
