package ext.map.geo.util;

/**
 * Distances between positions on the earth.
 */
public final class GeoDistance {

    private static final double EARTH_RADIUS_M = 6371000d;

    private GeoDistance() {
    }

    /** The great-circle distance in meters between two positions (longitude first). */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1d, Math.sqrt(a)));
    }
}
