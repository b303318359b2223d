/*
 * Converts data between the vendor-neutral navigation models and the guidance engine's models,
 * using static methods that each build a fresh target object and copy fields across. Most return
 * null for a null input, but toEngineConfig returns a default config instead and
 * toPassengerRouteParams needs a non-null plan. toNaviRoute and toRouteInfo form a pair: the first
 * stores the engine's RouteInfo in the neutral route's vendorRoute, and the second reads it back.
 */
package app.sdk.common.navigation.route.convert.util;

import com.didi.map.core.point.GeoPoint;
import com.didi.common.navigation.data.NavArrivedEventBackInfo;
import com.didi.common.navigation.data.NavSpeedInfo;

import app.map.adapter.convert.Converter;
import app.navi.driver.NavigationDelegate.RoutePlan;
import app.navi.engine.NaviController;
import app.navi.engine.RouteInfo;
import app.navi.route.RouteRequestParams;
import e.g.navi.route.GeoUtils;
import navi.model.NavConfig;
import navi.model.NaviRoute;

import java.util.ArrayList;
import java.util.List;

/** Between the vendor-neutral navigation's models and the in-app guidance engine's. */
public final class ModelConverter {
    private ModelConverter() {
    }

    /** The engine's route as a vendor-neutral one (null for none); it keeps the engine's route to guide along. */
    public static NaviRoute toNaviRoute(RouteInfo route) {
        if (route == null) {
            return null;
        }
        NaviRoute naviRoute = new NaviRoute();
        naviRoute.routeId = route.getRouteId();
        naviRoute.distance = route.getDistance();
        naviRoute.time = route.getTravelTime();
        List<com.didi.map.outer.model.LatLng> points = route.getRoutePoints();
        // The point list is created even when the engine reports no points, so routePoints is
        // empty rather than null and callers can iterate without a check.
        naviRoute.routePoints = new ArrayList<>();
        if (points != null) {
            for (com.didi.map.outer.model.LatLng p : points) {
                naviRoute.routePoints.add(Converter.toCommonLatLng(p));
            }
        }
        naviRoute.vendorRoute = route;
        return naviRoute;
    }

    /** The engine's route a vendor-neutral route was made from (null when it came from another vendor). */
    public static RouteInfo toRouteInfo(NaviRoute route) {
        // The instanceof test also rejects a null vendorRoute and any object stored by another
        // vendor's converter; both give null.
        return route != null && route.vendorRoute instanceof RouteInfo ? (RouteInfo) route.vendorRoute : null;
    }

    public static NaviController.RouteConfig toEngineConfig(NavConfig config) {
        NaviController.RouteConfig routeConfig = new NaviController.RouteConfig();
        // With a null config, the RouteConfig keeps its own field defaults instead of the method
        // returning null.
        if (config != null) {
            routeConfig.timeoutMillis = config.timeoutMillis;
            routeConfig.retryTimeoutMillis = config.retryTimeoutMillis;
            routeConfig.maxRetries = config.maxRetries;
        }
        return routeConfig;
    }

    /** A passenger's route request between the plan's ends. */
    public static RouteRequestParams toPassengerRouteParams(RoutePlan plan) {
        // plan, its origin and its destination must be non-null, or this throws
        // NullPointerException. Coordinates narrow from double to float, whose spacing near 40
        // degrees is about 4e-6 degrees, so 39.9087654321 becomes roughly 39.908764.
        RouteRequestParams.Builder builder = new RouteRequestParams.Builder()
                .setStartPoint(new RouteRequestParams.Point((float) plan.origin.latitude, (float) plan.origin.longitude,
                        plan.startName, "", ""))
                .setEndPoint(new RouteRequestParams.Point((float) plan.destination.latitude,
                        (float) plan.destination.longitude, plan.endName, "", ""));
        // Without an order id, the builder's own value for it is left in place.
        if (plan.orderId != null) {
            builder.setOrderId(plan.orderId);
        }
        return builder.build();
    }

    public static NavArrivedEventBackInfo toArrivedInfo(com.didi.navi.core.model.NavArrivedEventBackInfo info) {
        if (info == null) {
            return null;
        }
        NavArrivedEventBackInfo arrived = new NavArrivedEventBackInfo();
        // Each point goes through toGeoPoint, so a missing point stays null instead of failing.
        arrived.originalPoint = toGeoPoint(info.originalPoint);
        arrived.matchedPoint = toGeoPoint(info.matchedPoint);
        arrived.destPoint = toGeoPoint(info.destPoint);
        arrived.destNo = info.destNo;
        arrived.callBackType = info.callBackType;
        arrived.routeId = info.routeId;
        return arrived;
    }

    public static NavSpeedInfo toSpeedInfo(com.didi.navi.core.model.NavSpeedInfo info) {
        if (info == null) {
            return null;
        }
        NavSpeedInfo speed = new NavSpeedInfo();
        speed.gpsSpeed = info.gpsSpeed;
        speed.speedIconKind = info.speedIconKind;
        speed.averageSpeed = info.averageSpeed;
        speed.averSpeedIconKind = info.averSpeedIconKind;
        speed.remanenDistance = info.remanenDistance;
        return speed;
    }

    private static GeoPoint toGeoPoint(com.didi.map.outer.model.LatLng latLng) {
        return latLng == null ? null : GeoUtils.toGeoPoint(latLng);
    }

    /** The vendor-neutral location as the engine's fix (point, heading, accuracy, speed, time). */
    public static app.navi.engine.GpsLocation toGpsLocation(navi.model.NavLocation location) {
        if (location == null) {
            return null;
        }
        app.navi.engine.GpsLocation gps = new app.navi.engine.GpsLocation();
        gps.latitude = location.latitude;
        gps.longitude = location.longitude;
        // Heading narrows from double to float, while speed, accuracy and time are assigned here
        // without a cast.
        gps.bearing = (float) location.heading;
        gps.accuracy = location.accuracy;
        gps.speed = location.speed;
        gps.time = location.timestamp;
        return gps;
    }

    /** The traffic summary is one type on both sides. */
    public static app.navi.route.model.RouteSummary toRouteSummary(app.navi.route.model.RouteSummary summary) {
        return summary;
    }

    /* The order, driver and info window hold nothing the engine reads. */
    public static app.navi.engine.NaviEngine toEngineOrder(navi.model.DidiOrder order) {
        // Each non-null input yields a new default-constructed object, so no two calls share a
        // result.
        return order == null ? null : new app.navi.engine.NaviEngine();
    }

    public static navi.map.PlaceInfo toDriverInfo(navi.model.DriverInfo2 driver) {
        return driver == null ? null : new navi.map.PlaceInfo();
    }

    public static com.didi.map.outer.map.DidiMap.c_2 toInfoWindowProvider(com.didi.common.map.Map.ViewProvider provider) {
        return provider == null ? null : new com.didi.map.outer.map.DidiMap.c_2();
    }
}
