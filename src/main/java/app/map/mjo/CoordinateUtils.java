package app.map.mjo;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.didi.hawiinav.swig.swig_hawiinav_didiJNI;
import com.didi.map.outer.model.LatLng;

import app.navi.core.engine.geo.MercatorPoint;

/**
 * Conversions are done by native routines, which return their results through one-element arrays.
 */
public final class CoordinateUtils {
    /**
     * 经纬度转墨卡托
     *
     * @param latLng 经纬度坐标
     * @return 墨卡托坐标
     */
    public static MercatorPoint latLngToMercator(@NonNull LatLng latLng) {
        MercatorPoint mercatorPoint = new MercatorPoint();
        latLngToMercatorInto(latLng, mercatorPoint);
        return mercatorPoint;
    }

    /**
     * 墨卡托转经纬度
     *
     * @param xx 墨卡托x
     * @param yy 墨卡托y
     * @return 经纬度
     */
    public static LatLng mercatorToLatLng(double xx, double yy) {
        // The (0, 0) values are placeholders that are always overwritten.
        LatLng latLng = new LatLng(0, 0);
        mercatorToLatLngInto(xx, yy, latLng);
        return latLng;
    }

    /**
     * 墨卡托转经纬度
     *
     * @param xx  墨卡托x
     * @param yy  墨卡托y
     * @param out 经纬度
     */
    public static void mercatorToLatLngInto(double xx, double yy, @NonNull LatLng out) {
        final double[] longitude = new double[1];
        final double[] latitude = new double[1];
        // The native call writes its results into element 0 of each array.
        swig_hawiinav_didiJNI.RG_Mercator2LonLat_Wrap(xx, yy, longitude, latitude);
        out.longitude = longitude[0];
        out.latitude = latitude[0];
    }

    /**
     * 经纬度转墨卡托
     *
     * @param in  经纬度
     * @param out 墨卡托
     */
    public static void latLngToMercatorInto(@NonNull LatLng in, @NonNull MercatorPoint out) {
        double[] y = {0};
        double[] x = {0};
        swig_hawiinav_didiJNI.RG_LonLat2Mercator_Wrap(in.longitude, in.latitude, x, y);
        out.y = y[0];
        out.x = x[0];
    }

    /**
     * 经纬度转像素点
     *
     * @param latLng 经纬度
     * @return 像素点坐标
     */
    public static Point latLngToPoint(@NonNull LatLng latLng) {
        final MercatorPoint mercatorPoint = new MercatorPoint();
        latLngToMercatorInto(latLng, mercatorPoint);
        // Mercator values are cast with no scaling. The cast truncates toward zero, so 1234.9
        // becomes 1234 and -5.7 becomes -5, and values outside the int range clamp to the int
        // limits.
        return new Point((int) mercatorPoint.x, (int) mercatorPoint.y);
    }

    /** A guidance point given as longitude, latitude (degrees). */
    public static LatLng toLatLng(double lng, double lat) {
        return new LatLng(lat, lng);
    }
}
