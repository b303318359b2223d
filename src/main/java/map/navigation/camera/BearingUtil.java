/*
 * Turns raw latitude and longitude differences into a bearing in degrees, 0 north and 90 east; a
 * null point gives 0.
 */
package map.navigation.camera;

import com.didi.map.outer.model.LatLng;

public class BearingUtil {
    public static float computeBearing(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return 0;
        }
        return (float) (90 - Math.atan2(to.latitude - from.latitude, to.longitude - from.longitude) / Math.PI * 180);
    }
}
