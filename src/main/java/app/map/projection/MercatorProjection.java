/*
 * Converts between geographic coordinates and spherical Mercator pixels in a square world of 2^28
 * pixels times a shared static scale. toLatLng inverts toPixel with the same scale, so changing
 * the scale between the two calls changes the round trip.
 */
package app.map.projection;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;

public class MercatorProjection {
    public static final double DEG_TO_RAD = (Math.PI / 180);
    public static final double HALF_DEG_TO_RAD = DEG_TO_RAD / 2;
    public static final double WORLD_SIZE = 1 << 28;

    /**
     * Global to the process, so setScale affects every later conversion from any caller.
     */
    public static double scale = 1;

    public static void setScale(double scale) {
        MercatorProjection.scale = scale;
    }

    public static DoublePoint toPixel(GeoPoint point, DoublePoint out) {
        double worldSize = WORLD_SIZE * scale;
        double x = worldSize / 2 + point.getLongitudeE6() / 1000000.0 * (worldSize / 360);
        // Latitude 0 gives tan(45°) = 1 and log 0, so y is worldSize/2, and y grows toward the
        // north; longitude 180 gives x = worldSize.
        double y = worldSize / 2 + Math.log(Math.tan((90 + point.getLatitudeE6() / 1000000.0) * HALF_DEG_TO_RAD)) / DEG_TO_RAD * (worldSize / 360);
        if (out == null) {
            out = new DoublePoint();
        }
        out.set(x, y);
        return out;
    }

    public static DoublePoint toPixel(LatLng latLng, DoublePoint out) {
        if (latLng == null) {
            return null;
        }
        // The int cast truncates degrees to whole millionths before projection.
        GeoPoint point = new GeoPoint((int) (latLng.latitude * 1e6), (int) (latLng.longitude * 1e6));
        return MercatorProjection.toPixel(point, out);
    }

    public static LatLng toLatLng(DoublePoint point, LatLng latLng) {
        double worldSize = WORLD_SIZE * scale;
        double centerPixelX = worldSize / 2;
        double centerPixelY = worldSize / 2;
        double x = (point.x - centerPixelX) / (worldSize / 360);
        double group = (point.y - centerPixelY) / (worldSize / 360);
        double expVerticalAxis = Math.pow(Math.E, DEG_TO_RAD * group);
        double arcTan = Math.atan(expVerticalAxis);
        // Inverse of the y formula: latitude = 2·atan(e^group, with group in radians) − 90°, so
        // the center row maps back to latitude 0.
        double y = arcTan / HALF_DEG_TO_RAD - 90;
        if (latLng == null) {
            latLng = new LatLng(0, 0);
        }
        latLng.latitude = y;
        latLng.longitude = x;
        return latLng;
    }
}
