/*
 * Converts points between WGS-84, GCJ-02 and BD-09, with point arguments and returned arrays
 * latitude first, except in convert. WGS-84 to GCJ-02 adds offsets from transformLat and
 * transformLon, but only inside the isOutOfChina box. The BD-09 conversions are a shift plus small
 * polar corrections using X_PI. wgs84ToBd09 chains two steps, and gcj02ToWgs84 subtracts the
 * forward shift.
 */
package app.geo;

import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import java.util.Locale;

public final class CoordinateConverter {
    /**
     * Pi scaled by 3000/180; the BD-09 transforms multiply coordinates by it inside sin and cos.
     */
    public static double X_PI = 3.14159265358979324 * 3000.0 / 180.0;

    public static double PI = 3.14159265358979324;
    public static double AXIS_A = 6378245.0;
    public static double ECCENTRICITY_SQ = 0.00669342162296594323;

    public static double[] bd09ToGcj02Raw(double lat, double lng) {
        // Removes the 0.0065 and 0.006 shift that gcj02ToBd09 adds, then applies the radius and
        // angle corrections with opposite signs; results stay unrounded.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI);
        double theta = atan2(y, x) - 0.000003 * cos(x * X_PI);
        double lng1 = z * cos(theta);
        double lat1 = z * sin(theta);

        return new double[]{lat1, lng1};
    }

    /**
     * Goes from BD-09 to GCJ-02 and rounds both values to 6
     * decimals.
     */
    public static double[] bd09ToGcj02(double lat, double lng) {
        double[] gcj02 = bd09ToGcj02Raw(lat, lng);

        gcj02[0] = roundCoordinate(gcj02[0]);
        gcj02[1] = roundCoordinate(gcj02[1]);

        return gcj02;
    }

    public static double[] gcj02ToBd09(double lat, double lng) {
        // Corrects the polar radius and angle of the GCJ-02 point, then shifts latitude by 0.006
        // and longitude by 0.0065.
        double z = sqrt(lat * lat + lng * lng) + 0.00002 * sin(lat * X_PI);
        double theta = atan2(lat, lng) + 0.000003 * cos(lng * X_PI);
        double lat1 = z * sin(theta) + 0.006;
        double lng1 = z * cos(theta) + 0.0065;

        return new double[]{lat1, lng1};
    }

    public static double[] gcj02ToWgs84(double lat, double lng) {
        // wgs84ToGcj02Offset returns the shifted point, not just the shift, so 2 * lat - (lat +
        // dLat) = lat - dLat, subtracting the shift computed at the GCJ-02 point; outside the box
        // the input comes back unchanged.
        double[] offset = wgs84ToGcj02Offset(lat, lng);
        double lat84 = 2 * lat - offset[0];
        double lng84 = 2 * lng - offset[1];

        return new double[]{lat84, lng84};
    }

    public static double[] wgs84ToGcj02(double lat, double lng) {
        double[] gcj02 = new double[2];

        // Outside the box the point is returned as given: lng 140 exceeds 137.8347, so (35, 140)
        // stays (35, 140).
        if (isOutOfChina(lat, lng)) {
            gcj02[0] = lat;
            gcj02[1] = lng;
        } else {
            // Offsets are taken relative to longitude 105 and latitude 35, then divided by
            // latitude-dependent terms built from AXIS_A and ECCENTRICITY_SQ to give degree
            // offsets.
            double dLat = transformLat(lng - 105.0, lat - 35.0);
            double dLng = transformLon(lng - 105.0, lat - 35.0);
            double radLat = lat / 180.0 * PI;
            double magic = sin(radLat);
            magic = 1 - ECCENTRICITY_SQ * magic * magic;
            double sqrtMagic = sqrt(magic);
            dLat = (dLat * 180.0) / ((AXIS_A * (1 - ECCENTRICITY_SQ)) / (magic * sqrtMagic) * PI);
            dLng = (dLng * 180.0) / (AXIS_A / sqrtMagic * cos(radLat) * PI);
            gcj02[0] = lat + dLat;
            gcj02[1] = lng + dLng;
        }

        return gcj02;
    }

    /**
     * WGS-84 to GCJ-02 in the location code's order: longitude first in and out ({lng, lat}); the altitude is not
     * changed by the conversion.
     */
    public static double[] convert(double lng, double lat, double alt) {
        // wgs84ToGcj02 is latitude first, so the arguments are swapped going in and the result
        // swapped coming out.
        double[] gcj02 = wgs84ToGcj02(lat, lng);
        return new double[]{gcj02[1], gcj02[0]};
    }

    public static double[] wgs84ToBd09(double lat, double lng) {
        double[] gcj02 = wgs84ToGcj02(lat, lng);
        double[] bd09 = gcj02ToBd09(gcj02[0], gcj02[1]);

        return bd09;
    }

    public static double roundCoordinate(double coordinate) {
        // Locale.US keeps a dot as the decimal separator so Double.valueOf can parse the text
        // under any default locale; 39.90876549 becomes "39.908765" and then 39.908765.
        return Double.valueOf(String.format(Locale.US, "%.6f", Double.valueOf(coordinate)));
    }

    public static double[] wgs84ToGcj02Offset(double lat, double lng) {
        double[] gcj02 = new double[2];

        if (!isOutOfChina(lat, lng)) {
            double dLat = transformLat(lng - 105.0, lat - 35.0);
            double dLng = transformLon(lng - 105.0, lat - 35.0);
            double radLat = lat / 180.0 * PI;
            double magic = sin(radLat);
            magic = 1 - ECCENTRICITY_SQ * magic * magic;
            double sqrtMagic = sqrt(magic);
            dLat = (dLat * 180.0) / ((AXIS_A * (1 - ECCENTRICITY_SQ)) / (magic * sqrtMagic) * PI);
            dLng = (dLng * 180.0) / (AXIS_A / sqrtMagic * cos(radLat) * PI);
            gcj02[0] = lat + dLat;
            gcj02[1] = lng + dLng;
        } else {
            gcj02[0] = lat;
            gcj02[1] = lng;
        }

        return gcj02;
    }

    public static boolean isOutOfChina(double lat, double lng) {
        // A plain latitude/longitude box: (30, 100) is inside, while any latitude above 55.8271 or
        // longitude below 72.004 is outside.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    public static double transformLat(double x, double y) {
        // x is the longitude offset and y the latitude offset, as wgs84ToGcj02 passes them;
        // transformLon takes the same pair.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
