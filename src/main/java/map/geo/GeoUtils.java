package map.geo;

import android.graphics.Point;

import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;

import app.map.mjo.CoordinateUtils;

/**
 * Geometry helpers of the route request.
 */
public final class GeoUtils {

    private GeoUtils() {
    }

    /** The point of the guidance engine's Mercator plane that a map point (degrees x 1e6) falls on. */
    public static Point geoPointToPoint(GeoPoint geoPoint) {
        return CoordinateUtils.latLngToPoint(new LatLng(geoPoint.getLatitudeE6() / 1e6, geoPoint.getLongitudeE6() / 1e6));
    }
}
