/*
 * Converts between degree coordinates and integer microdegree points and measures distances along
 * a path. It also keeps mutable static navigation state that every caller shares.
 */
package e.g.navi.route;

import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;

import app.navi.engine.NaviEngine;
import app.navi.engine.NaviEvent;

import java.util.List;

public class GeoUtils {
    public static int mapScale = 1;
    public static int routeIndex = 0;
    public static NaviEngine navigator;
    public static boolean initialized = false;
    /** Set once the engine reports the car at the destination. */
    public static boolean arrivedDestination = false;

    public static GeoPoint toGeoPointFromDegrees(double latitude, double longitude) {
        // Scales degrees by a million and truncates toward zero, e.g. 39.9087654 becomes 39908765;
        // dividing by 1E6 in toLatLng gives back the degrees to six decimals.
        return new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
    }
    public static GeoPoint toGeoPoint(LatLng latLng) {
        return new GeoPoint((int) (latLng.latitude * 1E6), (int) (latLng.longitude * 1E6));
    }
    public static LatLng toLatLng(GeoPoint point) {
        if (point == null) {
            return null;
        }
        return new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6);
    }
    // Sums the segment lengths between the two indices, whichever comes first.
    public static float distanceAlongPath(List<LatLng> path, int startIdx, int endIdx) {
        // A null path or an index at or past the end gives 0; equal indices also give 0 because
        // the loop never runs.
        if (path == null || path.size() <= startIdx || path.size() <= endIdx) return 0f;
        int step = startIdx < endIdx ? -1 : 1;
        int start = step > 0 ? startIdx : endIdx;
        int end = step > 0 ? endIdx : startIdx;
        float dist = 0f;
        // The loop always walks down from the larger index, e.g. indices 1 and 3 add segments 3-2
        // and 2-1; abs makes the sign of step irrelevant.
        for (int i = start; i > end; i--) {
            dist += app.map.util.GeoUtils.distanceBetween(path.get(i).latitude, path.get(i).longitude, path.get(i - 1).latitude, path.get(i - 1).longitude);
        }
        return Math.abs(dist * step);
    }

    @Deprecated
    public static void ignoreLegacy(NaviEvent event) {
        // No-op
    }


    /** The distance in metres between two points. */
    public static double getDistance(LatLng a, LatLng b) {
        return app.map.util.GeoUtils.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
