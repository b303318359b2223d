package com.didi.map.alpha.adapt;

import android.graphics.Color;
import android.os.Build;

/**
 * Stand-in for the vendor map engine's adapter constants and request helpers: the user agent and device fingerprint
 * (DDFP) that navigation requests carry.
 */
public final class MapUtil {
    public static final int COLOR_DEFAULT_POLYLINE = Color.argb(200, 0, 163, 255);

    private MapUtil() {
    }

    /** "didimap/Android <release> <model>". */
    public static String getUserAgent() {
        return "didimap/Android " + Build.VERSION.RELEASE + " " + Build.MODEL;
    }

    /** The device fingerprint: the device's serial-free build fingerprint, hashed. */
    public static String getDDFP() {
        return Integer.toHexString(String.valueOf(Build.FINGERPRINT).hashCode());
    }

    /** The route's points as the map's points (one LatLng type here): a copy without the missing ones. */
    public static java.util.ArrayList<com.didi.map.outer.model.LatLng> getLatLngsFromLatLngs(
            java.util.List<com.didi.map.outer.model.LatLng> points) {
        java.util.ArrayList<com.didi.map.outer.model.LatLng> result = new java.util.ArrayList<>();
        if (points != null) {
            for (com.didi.map.outer.model.LatLng p : points) {
                if (p != null) {
                    result.add(p);
                }
            }
        }
        return result;
    }

    /** The point in the engine's E6 integer degrees. */
    public static com.didi.map.core.point.GeoPoint getGeoPointFromLatLng(com.didi.map.outer.model.LatLng latLng) {
        return new com.didi.map.core.point.GeoPoint((int) Math.round(latLng.latitude * 1E6),
                (int) Math.round(latLng.longitude * 1E6));
    }
}
