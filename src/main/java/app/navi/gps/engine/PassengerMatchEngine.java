/*
 * Binds GPS fixes to the current route and passes attach points to a NaviEngineListener only when
 * they do not move backwards along the route. setRoute loads the route into a RouteMatcher and
 * resets the progress marker lastMatchPos. onLocation runs each fix through that matcher.
 * onGpsMatched takes points matched elsewhere, optionally moving each onto the straight line
 * between its two route vertices. Both paths compare the new point with lastMatchPos through
 * compareMatchPos before forwarding. Matcher status 201 triggers onDestinationArrived and 401
 * triggers the ArrivalListener. stop() only pauses forwarding; the route and progress are kept.
 */
package app.navi.gps.engine;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.swig_hawiinav_didi;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;

import app.navi.engine.GpsLocation;
import app.map.mjo.ApolloConfig;
import app.map.mjo.CoordinateUtils;
import app.map.mjo.NaviEvents;
import map.navigation.route.RouteResult;
import app.navi.core.engine.geo.MercatorPoint;
import map.navigation.camera.AttachPoint;
import navigation.view.LatLngEvaluator;

public final class PassengerMatchEngine {
    public RouteResult currentRoute;
    /**
     * Set by setRoute and cleared by stop(); while it is false, onLocation and onGpsMatched drop
     * their input.
     */
    public volatile boolean routeActive = false;
    public NaviEngineListener naviCallback;
    public final RouteMatcher gpsFilter;
    public final LatLngEvaluator interpolator = new LatLngEvaluator();
    public ArrivalListener arrivalListener;
    /**
     * A prePointIndex of -1 marks that no point has been taken since the last setRoute; the next
     * point is then accepted without comparison.
     */
    public AttachPoint lastMatchPos = new AttachPoint();

    /**
     * Read once per instance, at construction.
     */
    public boolean useSegmentInterpolation = ApolloConfig.isSegmentInterpolationEnabled(); // 是否进行段间插值

    public PassengerMatchEngine() {
        gpsFilter = new RouteMatcher();
        lastMatchPos.prePointIndex = -1;
    }

    /**
     * Puts Mercator x into lng and y into lat.
     */
    public static  RGGeoPoint_t toRGGeoPoint(final MercatorPoint mc) {
        final RGGeoPoint_t geoPoint = new RGGeoPoint_t();
        geoPoint.setLng(mc.x);
        geoPoint.setLat(mc.y);
        return geoPoint;
    }

    /**
     * @return
     * -1 比当前更先经过
     * 0 重复
     * 1 更晚经过
     */
    private int compareMatchPos(AttachPoint lastMatchPos, AttachPoint attachedPoint) {
        // By the code, -1 means attachedPoint lies further along the route than lastMatchPos, 1
        // means it lies behind, and 0 means the same spot. The vertex index decides first, then
        // shapeOffset within one segment. Example: last (3, 12) against new (3, 20) gives -1, and
        // new (2, 40) gives 1. A point at offset 0 on the next vertex, with exactly equal
        // coordinates, gives 0.
        if (lastMatchPos.prePointIndex < attachedPoint.prePointIndex) {
            if (lastMatchPos.prePointIndex + 1 == attachedPoint.prePointIndex &&
                    attachedPoint.shapeOffset == 0 &&
                    lastMatchPos.position.latitude == attachedPoint.position.latitude &&
                    lastMatchPos.position.longitude == attachedPoint.position.longitude){
                return 0;
            }
            return -1;
        } else if (lastMatchPos.prePointIndex > attachedPoint.prePointIndex) {
            if (attachedPoint.prePointIndex + 1 == lastMatchPos.prePointIndex &&
                    lastMatchPos.shapeOffset == 0 &&
                    lastMatchPos.position.latitude == attachedPoint.position.latitude &&
                    lastMatchPos.position.longitude == attachedPoint.position.longitude) {
                return 0;
            }
            return 1;
        } else {
            if (lastMatchPos.shapeOffset < attachedPoint.shapeOffset) {
                return -1;
            } else if (lastMatchPos.shapeOffset > attachedPoint.shapeOffset) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Does nothing without a callback. Runs only while routeActive, through onLocation.
     */
    private void handleLocation(final GpsLocation gpsLocation) {
        HWLog.j("CapPassengerEngine", "handleLocationEvent," + routeActive + ",mCurrentRoute = " + currentRoute + "lastMatchPos.prePointIndex =" + lastMatchPos.prePointIndex);
        if (naviCallback == null) {
            return;
        }
        final AttachPoint attachedPoint = new AttachPoint();
        // The point is used only if its matched flag is set, but the status is still checked
        // further down even when it is not.
        int status = gpsFilter.match(gpsLocation, attachedPoint);
        if (currentRoute != null && attachedPoint.matched) {
            NaviEvents.trackBindResult(currentRoute.getRouteId(), attachedPoint);
            boolean isCanUpdate = true;
            // ret stays 2 when lastMatchPos is initialised here; the value only appears in the
            // log.
            int ret = 2;
            // The first matched point after setRoute becomes lastMatchPos. Each forwarded
            // point then advances lastMatchPos.
            if (lastMatchPos.prePointIndex == -1) {
                //初始化 lastMatchPos
                lastMatchPos.prePointIndex = attachedPoint.prePointIndex;
                lastMatchPos.shapeOffset = attachedPoint.shapeOffset;
                lastMatchPos.position = attachedPoint.position;
            } else {
                ret = compareMatchPos(lastMatchPos, attachedPoint);
              
                // Only points behind lastMatchPos are dropped. Equal ones (0) are forwarded again.
                if (ret > 0) {
                    isCanUpdate = false;
                }
            }
            HWLog.j("CapPassengerEngine", "handleLocationEvent," + isCanUpdate + ",ret=" + ret);
            if (isCanUpdate) {
                lastMatchPos.prePointIndex = attachedPoint.prePointIndex;
                lastMatchPos.shapeOffset = attachedPoint.shapeOffset;
                lastMatchPos.position = attachedPoint.position;
                naviCallback.onAttachPointUpdate(currentRoute.getRouteId(), attachedPoint, null, false);
            }
        }
        // Builds an arrival record for destination 0 on the current route.
        if(status == 201) {
            final NavArrivedEventBackInfo arrivedInfo1 = new NavArrivedEventBackInfo();
            arrivedInfo1.setDestNo(0);
            arrivedInfo1.setRouteId(currentRoute.getRouteId());
            naviCallback.onDestinationArrived(currentRoute.getRouteId(), arrivedInfo1);
        }else if(status == 401) {
            if(arrivalListener != null) {
                arrivalListener.onOffRoute();
            }
        }
    }

    /**
     * The RouteMatcher is not consulted here, so no arrival or off-route status is produced on
     * this path.
     */
    public void onGpsMatched(final AttachPoint attachedPoint) {
        HWLog.j("CapPassengerEngine", "onGetGpsLocation NavAttachedPoint attach," + routeActive + ",mCurrentRoute = " + currentRoute + "lastMatchPos.prePointIndex =" + lastMatchPos.prePointIndex);
        if (routeActive && currentRoute != null) {
            // The point must sit before the last vertex, so that prePointIndex + 1 names a real
            // vertex.
            if (useSegmentInterpolation && !currentRoute.points.isEmpty() && attachedPoint.prePointIndex < currentRoute.points.size() - 1) {
                // 将计算结果为整秒内算计算到的坐标插值展开
                final LatLng from = currentRoute.points.get(attachedPoint.prePointIndex);
                final LatLng to = currentRoute.points.get(attachedPoint.prePointIndex + 1);

                // The segment length comes from both vertices projected to Mercator. A zero-length
                // segment, or an offset beyond the segment's end, keeps the point's own position.
                final double previousDistance = swig_hawiinav_didi.RG_DistanceBetweenPoints(toRGGeoPoint(CoordinateUtils.latLngToMercator(from)), toRGGeoPoint(CoordinateUtils.latLngToMercator(to)));
                if (previousDistance > 0 && attachedPoint.shapeOffset <= previousDistance) {
                    final LatLng position = attachedPoint.position;
                    // The fraction is shapeOffset over the segment length. Example: offset 20 on a
                    // segment 50 long places the point 0.4 of the way from the first vertex to the
                    // second.
                    attachedPoint.position = new LatLng(interpolator.interpolateLatLng((float) (attachedPoint.shapeOffset / previousDistance), from, to));
                    HWLog.j("CapPassengerEngine", "cal pos = " + attachedPoint.position + "/ ori = " + position);
                }
            }
            boolean isCanUpdate = true;
            int ret = 2;
            if (lastMatchPos.prePointIndex == -1) {
                //初始化 lastMatchPos
                lastMatchPos.prePointIndex = attachedPoint.prePointIndex;
                lastMatchPos.shapeOffset = attachedPoint.shapeOffset;
                lastMatchPos.position = attachedPoint.position;
            } else {
                ret = compareMatchPos(lastMatchPos, attachedPoint);
                if (ret > 0) {
                    isCanUpdate = false;
                }
            }
            HWLog.j("CapPassengerEngine", "onGetGpsLocation isCanUpdate = " + isCanUpdate + ",ret=" + ret);
            if (isCanUpdate) {
                lastMatchPos.prePointIndex = attachedPoint.prePointIndex;
                lastMatchPos.shapeOffset = attachedPoint.shapeOffset;
                lastMatchPos.position = attachedPoint.position;
                naviCallback.onAttachPointUpdate(currentRoute.getRouteId(), attachedPoint, null, false);
            }
        }
    }

    public void onLocation(final GpsLocation gpsLocation) {
        HWLog.j("CapPassengerEngine", "onGetGpsLocation NavAttachedPoint attach," + routeActive + ",mCurrentRoute = " + currentRoute);
        if (routeActive) {
            handleLocation(gpsLocation);
        }
    }

    /**
     * Runs a full match, filling attachedPoint, and returns true only for status 200. Here 201 and
     * 401 simply count as not accepted and trigger no callbacks.
     */
    public boolean isAccepted(final GpsLocation gpsLocation, final AttachPoint attachedPoint) {
        return gpsFilter.match(gpsLocation, attachedPoint) == 200;
    }

    public RouteResult getCurrentRoute() {
        return currentRoute;
    }

    public void setCallback(final NaviEngineListener callback) {
        naviCallback = callback;
    }

    /**
     * A null route is ignored and the old route stays active. Resetting prePointIndex lets the
     * first point on the new route be taken even if it lies behind the old progress.
     */
    public void setRoute(final RouteResult route) {
        if(route != null) {
            currentRoute = route;
            routeActive = true;
            gpsFilter.setRoute(currentRoute.points);
            lastMatchPos.prePointIndex = -1;
        }
    }

    /**
     * currentRoute and lastMatchPos are left as they are; calling setRoute again is what resumes
     * forwarding.
     */
    public void stop() {
        routeActive = false;
    }

    /**
     * Reached only from handleLocation, when the matcher returns 401.
     */
    public  interface ArrivalListener {
        void onOffRoute();
    }
}
