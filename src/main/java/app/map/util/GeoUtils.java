/*
 * Pure static math on a sphere of radius EARTH_RADIUS. It covers haversine distance, conversion to
 * and from spherical Mercator metres, and a flat offset by metres east and north.
 */
package app.map.util;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.model.LatLng;

/**
 * Geodesy helpers of the map code: great-circle distance and the spherical Mercator plane (metres).
 */
public final class GeoUtils {
    /**
     * The same radius scales both distances and the Mercator plane.
     */
    public static final double EARTH_RADIUS = 6378137.0;

    private GeoUtils() {
    }

    /** Great-circle distance in metres (haversine). */
    public static double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Example: points one degree of latitude apart give dLat ≈ 0.0174533 rad and a result of ≈
        // 111319 m.
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double distanceBetween(LatLng a, LatLng b) {
        // Both a and b must be non-null.
        return distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    public static DoublePoint latLngToPoint(LatLng latLng) {
        double x = Math.toRadians(latLng.longitude) * EARTH_RADIUS;
        // The clamp keeps tan finite at the poles. At ±85.05112878 degrees, y reaches ±20037508 m,
        // the same as x at longitude ±180, so the plane is square.
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latLng.latitude));
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * EARTH_RADIUS;
        return new DoublePoint(x, y);
    }

    public static LatLng pointToLatLng(DoublePoint point) {
        double lng = Math.toDegrees(point.x / EARTH_RADIUS);
        // A latitude clamped on the way in comes back as the clamp value, not as the original.
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(point.y / EARTH_RADIUS)) - Math.PI / 2);
        return new LatLng(lat, lng);
    }

    /** The point offset by east/north metres from (lng, lat), as {lng, lat}. */
    public static double[] offsetLatLng(double lng, double lat, double eastMeters, double northMeters) {
        double newLat = lat + Math.toDegrees(northMeters / EARTH_RADIUS);
        // Dividing by cos(lat) widens the longitude step with latitude. At 60 degrees, 1000 m east
        // adds ≈ 0.01797 degrees; near the poles the step grows without bound.
        double newLng = lng + Math.toDegrees(eastMeters / (EARTH_RADIUS * Math.cos(Math.toRadians(lat))));
        return new double[]{newLng, newLat};
    }
}
