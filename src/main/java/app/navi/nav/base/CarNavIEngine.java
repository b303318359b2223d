package app.navi.nav.base;

import navigation.view.Route2;

import androidx.annotation.NonNull;

import app.navi.engine.GpsLocation;
import app.navi.engine.LastLocationProvider;
import app.navi.gps.engine.NaviEngineListener;
import app.navi.gps.engine.RouteSearchListener;
import app.navi.nav.routing.api.WayOutListener;
import map.navigation.camera.AttachPoint;
import map.navigation.camera.EngineConfig;
import map.navigation.route.RouteResult;
import navigation.view.NaviEngineBridge;

/**
 * The car guidance engine as the navigation manager drives it: routes in, fixes in, guidance events out to its
 * listener; start and stop of a trip, route switches, way-out (off route) reports.
 */
public interface CarNavIEngine {
    void setCallback(NaviEngineListener callback);

    void setConfig(@NonNull EngineConfig engineConfig);

    void setWayOutListener(WayOutListener listener);

    void setRouteSearchListener(RouteSearchListener listener);

    void addLocationProvider(LastLocationProvider provider);

    NaviEngineBridge getRouteEngine();

    void startNavigation(RouteResult route);

    void stopNavi();

    int initRoute(RouteResult newRoute);

    void onNewRoute(RouteResult newRoute);

    void switchRoute(RouteResult info, boolean immediately, int routeLevel);

    void setPendingRoute(RouteResult routeResult);

    RouteResult getPendingRoute();

    void onLocationChanged(GpsLocation location, int source, String tag);

    AttachPoint getAttachPoint(long routeId);

    int getRecentlyPassedIndex();

    boolean updatePassedPoint();

    void refreshUi();

    void refreshRouteInfo();

    void SwitchToRoadType(int roadType, int roadSubType);

    void feedVoiceData(String routeId, byte[] data, long length);

    void setParseVersion(int version);

    void onEvent(int id, Object extra);

    void setCrossingEnlargePictureEnable(boolean enable);

    /** Told when the car leaves the route (besides the way-out listener, which searches the new route). */
    void setRouteCallback(Route2 callback);

    /** Drops the route switch still waiting for its turn. */
    void requestCancelAll();
}
