package map.navigation.camera;

import com.didi.map.outer.model.LatLng;

/**
 * some geometry related utils
 *
 */
public class GeoUtils {
    /**
     * @return bearing from {from} to {to}, clockwise from north, between -90 and 270
     */
    public static float bearing(LatLng from, LatLng to) {
        if (from == null || to == null) return 0;
        // atan2 of the latitude and longitude deltas measures counterclockwise from east.
        // Subtracting it from 90 turns that into clockwise from north. Due east gives 90 and due
        // north gives 0. Degrees are treated as planar.
        return (float)(90 - Math.atan2(to.latitude - from.latitude, to.longitude - from.longitude) / Math.PI * 180);
    }

    /**
     * @return how much angle of {a} needs to shift to line up with {b}, between -180 and 180
     */
    public static float angleDiff(float a, float b) {
        // A single wrap covers differences within ±540 only. For a=350 and b=10, d is -340, which
        // wraps to 20.
        float d = b - a;
        if (d < -180) d = d + 360;
        if (d > 180) d = d - 360;
        return d;
    }
}
