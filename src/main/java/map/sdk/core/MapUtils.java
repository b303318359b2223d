/*
 * Static helpers for map geometry, view snapshots and vendor availability dialogs. Degree and
 * radian helpers turn metre distances into lat/lng offsets on a sphere of EARTH_RADIUS_METERS.
 * measureScreenDistance uses those offsets to build a box and asks the map for the zoom level that
 * fits it. expandBounds and pixelToLatLng are pure coordinate calculations. The dialog and status
 * helpers defer to the vendor's VendorDialogHelper from VendorDialogProvider and return null or a
 * sentinel when there is none.
 */
package map.sdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;

import app.map.overlay.LatLngBounds2;

import map.element.VendorDialogHelper;

import navi.config.MapConfig;

public class MapUtils {
    /**
     * WGS84 equatorial radius in metres.
     */
    public static final double  EARTH_RADIUS_METERS          = 6378137.0;
    public static String tag;

    //计算以geoBounds为中心、latDiff米为半径的经纬度范围，在screenWidth和screenHeight的屏幕尺寸下对应的地图级别。
    public static final float measureScreenDistance(Map map, LatLng geoBounds, double latDiff, int screenWidth, int screenHeight, int paddingHorizontal, int paddingVertical){
        // Zero signals that no level could be computed.
        if (map==null || geoBounds==null) return 0;

        double centerLat = geoBounds.latitude;
        double centerLng = geoBounds.longitude;
        // The longitude offset grows with latitude because meridians converge: 1000 m gives about
        // 0.008983 degrees of latitude, and at latitude 60 (cos 0.5) about 0.017966 degrees of
        // longitude.
        double offLng = metersToLongitudeDegrees(centerLat,latDiff);
        double offLat = metersToLatitudeDegrees(latDiff);

        LatLng southwestLatLng = new LatLng(centerLat - offLat, centerLng - offLng);
        LatLng northeastLatLng = new LatLng(centerLat + offLat, centerLng + offLng);
        // The box extends latDiff metres from the centre in each direction, so its span is twice
        // latDiff.
        float level = map.calculateZoomToSpanLevel(screenWidth, screenHeight, paddingHorizontal, paddingVertical, southwestLatLng, northeastLatLng);

        return level;
    }

    public static Dialog createDialog(MapVendor vendor, Activity activity, int errorCode, int requestCode){
        VendorDialogHelper helper=VendorDialogProvider.getDialogHelper(vendor);
        if(helper!=null){
            return helper.createErrorDialog(activity, errorCode, requestCode);
        }
        // No helper exists for this vendor, so no dialog is built.
        return null;
    }

    public static Dialog createCancelableDialog(MapVendor vendor, Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener onCancelListener){
        VendorDialogHelper helper=VendorDialogProvider.getDialogHelper(vendor);
        if(helper!=null){
            return helper.createCancelableErrorDialog(activity, errorCode, requestCode, onCancelListener);
        }
        return null;
    }

    /**
     * Arc length over radius gives the angle: 1000 m / 6378137 m is 1.5678e-4 rad, about 0.008983
     * degrees.
     */
    public static double metersToLatitudeDegrees(double x){
        return radiansToDegrees(x / EARTH_RADIUS_METERS);
    }

    /**
     * y is the latitude in degrees and x the distance in metres; the radius shrinks by
     * cos(latitude), so the result grows without bound near the poles.
     */
    public static double metersToLongitudeDegrees(double y,double x){
        return radiansToDegrees(x / (EARTH_RADIUS_METERS * Math.cos(degreesToRadians(y))));
    }

    public static double radiansToDegrees(double radians){
        return radians * 180.0 / Math.PI;
    }
    public static double degreesToRadians(double degrees){
        return degrees * Math.PI / 180.0;
    }

    /**
     * Returns the smallest box that contains the original and is centred on latLng. For sw (0,0),
     * ne (1,1) and point (2,2), the corners reflect to (4,4) and (3,3), giving (0,0)-(4,4),
     * centred on (2,2). For a point inside, say (0.2,0.2), the result is (-0.6,-0.6)-(1,1).
     */
    public static final LatLngBounds2 expandBounds(LatLngBounds2 bounds, LatLng latLng){
        final LatLng southwest = bounds.southwest;
        final LatLng northeast = bounds.northeast;
        final LatLng northwest = reflectPoint(southwest,latLng);
        final LatLng southeast = reflectPoint(northeast,latLng);

        final double newSouthwestLatitude  = minOf(southwest.latitude,northwest.latitude,northeast.latitude,southeast.latitude);
        final double newSouthwestLongitude = minOf(southwest.longitude,northwest.longitude,northeast.longitude,southeast.longitude);
        final double newNortheastLatitude  = maxOf(southwest.latitude,northwest.latitude,northeast.latitude,southeast.latitude);
        final double newNortheastLongitude = maxOf(southwest.longitude,northwest.longitude,northeast.longitude,southeast.longitude);

        LatLng newSouthwestLatLng = new LatLng(newSouthwestLatitude,newSouthwestLongitude);
        LatLng newNortheastLatLng = new LatLng(newNortheastLatitude,newNortheastLongitude);

        return new LatLngBounds2(newSouthwestLatLng,newNortheastLatLng);
    }

    /**
     * Needs at least one argument; an empty call throws ArrayIndexOutOfBoundsException reading
     * x[0].
     */
    public static double minOf(double ... x){
        double min = x[0];
        for (double d : x){
            if (d<min) min=d;
        }
        return min;
    }

    public static double maxOf(double ... x){
        double max = x[0];
        for (double d : x){
            if (d>max){
                max=d;
            }
        }
        return max;
    }

    /**
     * Reflect a point through the mirror point.
     */
    public static final LatLng reflectPoint(LatLng point, LatLng mirror){
        // Computes 2*mirror - point on each axis: reflecting (1,3) through (2,2) gives (3,1).
        return new LatLng(mirror.latitude*2.0 - point.latitude, mirror.longitude*2.0 - point.longitude);
    }

    /**
     * 0,0 ---> x
     * |
     * |
     * y
     */
    public static final LatLng pixelToLatLng(LatLng point, int dx, int dy, float angle, float rotate, float zoom){
        // Converts a screen-pixel offset into a level-20 world-pixel offset, then moves the point
        // along Web Mercator. angle and rotate go to Math.cos/sin, so they are radians. Dividing
        // by cos(angle) stretches the offset to allow for tilt. At zoom 18, n is 4, so dx 10 with
        // no tilt and no rotation moves 40 world pixels, which is 40*180/134217728, about 5.364e-5
        // degrees of longitude.
        double n = Math.pow(2, 20.0 - zoom);//当前级别下一个像素对应20级下的像素数
        double scale = Math.cos(angle);
        double rotationCos = Math.cos(rotate);
        double rotation = Math.sin(rotate);
        double movingX = dx / scale * n;
        double movingY = dy / scale * n;
        double y1 = movingY * rotationCos + movingX * rotation;

        double sinLatitude = point.latitude;
        double mLatitude = point.longitude;

        final int N = 20;//zoom level
        final int TILE_SIZE = 256; //瓦片像素大小一般是256*256

        // 256 * 2^20 = 268,435,456 pixels around the world at level 20; bR is half of that,
        // 134,217,728.
        double worldSize = 1.0 * TILE_SIZE * Math.pow(2, N);

        double bR = worldSize / 2.0;

        // 墨卡托投影下的纬度像素坐标
        double mercatorY = Math.log(Math.tan((90.0 + sinLatitude) * Math.PI / 360.0)) / (Math.PI / 180) * bR / 180.0 + y1;
        // Inverts the Mercator y back to radians, and atan(exp) below turns it back into a
        // latitude.
        double mercatorRadians = mercatorY * 180.0 / bR * Math.PI / 180.0;
        double lonngl = (2.0 * Math.atan(Math.exp(mercatorRadians)) - Math.PI / 2.0) * (180.0 / Math.PI);
        double presLat = 1e6D;
        // Rounded to six decimal places, as is the longitude below.
        lonngl = Math.round(lonngl * presLat) / presLat;

        // The longitude goes straight from degrees to pixels, so the shift in degrees is linear in
        // the pixel offset.
        double xylongLtitude = mLatitude * bR / 180.0 + (movingY * rotation + rotationCos * movingX);
        double presLon = 1e6D;
        double longtitude = (xylongLtitude * 180.0 / bR);
        longtitude = (Math.round(longtitude * presLon)) / presLon;

        return new LatLng(lonngl,longtitude);
    }

    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        try{
            // The view is given WRAP_CONTENT layout params, measured unconstrained and laid out at
            // that size, so it can be captured even when it was never attached. This replaces any
            // layout params the caller had set.
            view.setDrawingCacheEnabled(true);

            //Pre-measure the view so that height and width don't be zero.
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            view.buildDrawingCache(true);
            // Copies the drawing cache so the bitmap stays valid after the cache is disabled on
            // the next line.
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        }catch (Exception e){
            String msg = "e : " + e;
            // Fallback is an all-black RGB_565 bitmap at the view's current size;
            // Bitmap.createBitmap rejects a zero width or height, so it needs a view that already
            // has a size.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            bitmap.eraseColor(Color.parseColor("#000000"));

        }
        return bitmap;

    }

    public static int getPlayServicesStatus(Context context, MapVendor vendor){
        if(MapConfig.shouldShowGoogleTile(context)){
            // 0 is returned without consulting any helper when MapConfig says to show Google
            // tiles.
            return 0;
        }
        VendorDialogHelper helper = VendorDialogProvider.getDialogHelper(vendor);
        if (helper != null){
            return helper.getAvailabilityStatus(context);
        }
        // Integer.MIN_VALUE means no helper was available, which VendorDialogProvider returns for
        // every vendor but GOOGLE.
        return Integer.MIN_VALUE;
    }
}
