package app.navi.gps.engine;

import android.graphics.Point;

import java.util.List;

import app.map.mjo.CoordinateUtils;
import map.navigation.camera.AttachPoint;

/**
 * Matches a point onto a route given as points of the engine's Mercator plane: the nearest point of the nearest
 * segment.
 */
public final class RouteMatcher {

    private RouteMatcher() {
    }

    /**
     * Fills result with the matched position (point), the index of the segment's first route point (coorIndex) and
     * the distance along that segment (shapOffset, metres); returns coorIndex, or -1 (result untouched) when the route
     * has fewer than two points or the point is null.
     */
    public static long match(List<Point> route, Point p, AttachPoint result) {
        if (route == null || route.size() < 2 || p == null) {
            return -1;
        }
        double best = Double.MAX_VALUE, bestX = 0, bestY = 0, bestOffset = 0;
        int bestIndex = -1;
        for (int i = 0; i + 1 < route.size(); i++) {
            Point a = route.get(i), b = route.get(i + 1);
            double dx = b.x - a.x, dy = b.y - a.y, len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / len2));
            double x = a.x + t * dx, y = a.y + t * dy;
            double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
            if (d < best) {
                best = d;
                bestIndex = i;
                bestX = x;
                bestY = y;
                bestOffset = t * Math.sqrt(len2);
            }
        }
        result.point = CoordinateUtils.mercatorToLatLng(bestX, bestY);
        result.coorIndex = bestIndex;
        result.shapOffset = bestOffset;
        return bestIndex;
    }
}
