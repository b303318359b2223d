/*
 * Wraps a native route-binding handle. create() allocates it, setRoute loads the route shape,
 * matchLocation binds a GPS fix to the route, distanceToRoute measures from a bound position to a
 * point, and destroy() frees it. Coordinates become Mercator before any native call and return as
 * LatLng. Every method except create() returns early (with nothing, null or -1) when the handle is
 * null, so calls before create() or after destroy() have no native effect.
 */
package app.navi.gps.engine;

import android.location.Location;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_tArray;
import com.didi.hawiinav.swig.RGMapRoutePoint_t;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.swig.swig_hawiinav_didi;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

import app.navi.engine.GpsLocation;
import app.map.mjo.CoordinateUtils;
import app.navi.core.engine.geo.MercatorPoint;
import app.navi.engine.CarLocation;

public final class RoutePointMatcher {

    public static final byte version = 2;

    /**
     * Null until create(), and null again after destroy().
     */
    public SWIGTYPE_p_void handle;

    public CarLocation matchLocation(final GpsLocation routeResult) {
        if (routeResult == null || handle == null) {
            return null;
        }

        final MercatorPoint mc = CoordinateUtils.latLngToMercator(new LatLng(routeResult.latitude, routeResult.longitude));
        RGGPSPoint_t gpsPoint = new RGGPSPoint_t();
        RGMapRoutePoint_t mapRoutePoint = new RGMapRoutePoint_t();
        RGGeoPoint_t geoPoint = new RGGeoPoint_t();
        geoPoint.setLng(mc.x);
        geoPoint.setLat(mc.y);
        mapRoutePoint.setGeoPoint(geoPoint);
        // The input has no route position yet, so the vertex index and offset are 0; the native
        // match writes the bound position into outGPSPoint.
        mapRoutePoint.setCoorIdx(0);
        mapRoutePoint.setShapeOffset(0D);

        gpsPoint.setRouteMapPos(mapRoutePoint);
        gpsPoint.setHeading(routeResult.bearing);
        gpsPoint.setLocationAccuracy(routeResult.accuracy);
        gpsPoint.setVelocity(routeResult.speed);
        // Sent in whole seconds: a time of 12,345,678 ms becomes 12,345.
        gpsPoint.setTimestamp((int) (routeResult.time / 1000));
        gpsPoint.setFlpBearing(0f);
        gpsPoint.setFlpConfidence(1f);
        gpsPoint.setFlpStatus(0);
        gpsPoint.setSource(0);
        gpsPoint.setGpsProvider(0);
        gpsPoint.setVdrConf(1);

        RGGPSPoint_t outGPSPoint = new RGGPSPoint_t();
        int ret = swig_hawiinav_didi.RG_PG_Match(handle, gpsPoint, outGPSPoint);

        final CarLocation carLocation = new CarLocation();
        carLocation.point = CoordinateUtils.mercatorToLatLng(outGPSPoint.getRouteMapPos().getGeoPoint().getLng(), outGPSPoint.getRouteMapPos().getGeoPoint().getLat());
        carLocation.index = outGPSPoint.getRouteMapPos().getCoorIdx();
        carLocation.shapeOffset = outGPSPoint.getRouteMapPos().getShapeOffset();
        carLocation.direction = outGPSPoint.getHeading();
        // Valid only when the bit with value 2 is set in ret and the bound vertex index is not -1.
        // Example: ret 3 with index 5 is valid; ret 1, or index -1, is not. The other fields are
        // filled either way.
        carLocation.valid = (ret & 2) == 0 || outGPSPoint.getRouteMapPos().getCoorIdx() == -1 ? false : true;
        return carLocation;
    }

    public void destroy() {
        if (null != handle) {
            swig_hawiinav_didi.RG_PG_DestroyVPHandler(handle);
            handle = null;
        }
    }

    public int distanceToRoute(CarLocation location, LatLng dst) {
        // Returns -1 when any argument, the location's point or the handle is missing.
        if (location == null || location.point == null || dst == null || handle == null) return -1;

        final MercatorPoint src = CoordinateUtils.latLngToMercator(location.point);
        RGMapRoutePoint_t srcMapRoutePoint = new RGMapRoutePoint_t();
        RGGeoPoint_t geoPoint = new RGGeoPoint_t();
        geoPoint.setLng(src.x);
        geoPoint.setLat(src.y);
        srcMapRoutePoint.setGeoPoint(geoPoint);
        // The start carries the vertex index and offset from a matchLocation result, not just raw
        // coordinates.
        srcMapRoutePoint.setCoorIdx(location.index);
        srcMapRoutePoint.setShapeOffset(location.shapeOffset);

        final MercatorPoint mc = CoordinateUtils.latLngToMercator(dst);
        RGGeoPoint_t dstGeoPoint = new RGGeoPoint_t();
        dstGeoPoint.setLng(mc.x);
        dstGeoPoint.setLat(mc.y);
        int distance = swig_hawiinav_didi.RG_PG_DistanceTwoPoint(handle, srcMapRoutePoint, dstGeoPoint);
        // When the native call returns -1, this falls back to the straight-line distance in metres
        // from Location.distanceBetween, truncated to an int.
        if (distance == -1) {
            float[] arrayDis = new float[1];
            Location.distanceBetween(location.point.latitude, location.point.longitude, dst.latitude, dst.longitude, arrayDis);
            HWLog.j("RouteBindEngine", "dst=" + dst + ", distance=" + arrayDis[0]);
            distance = (int) arrayDis[0];
        }
        return distance;
    }

    public void create() {
        // Must run before setRoute and matchLocation, which do nothing without a handle.
        handle = swig_hawiinav_didi.RG_PG_CreateVPHandler(1);
    }

    /**
     * Converts each point to Mercator and fills a native array of the same size, then passes the
     * array with its count to the handle.
     */
    public void setRoute(@NonNull ArrayList<LatLng> geoPoints) {
        if(handle == null) {
            return;
        }
        int iSize = geoPoints.size();
        RGGeoPoint_tArray geoPoint = new RGGeoPoint_tArray(iSize);
        for (int i = 0; i < iSize; i++) {
            LatLng latlng = geoPoints.get(i);
            MercatorPoint mc = CoordinateUtils.latLngToMercator(latlng);

            RGGeoPoint_t point = new RGGeoPoint_t();
            point.setLng(mc.x);
            point.setLat(mc.y);

            geoPoint.setitem(i, point);
        }
        swig_hawiinav_didi.RG_PG_SetRoute(handle, geoPoint.cast(), iSize);

    }
}
