/*
 * Contract for a map-side navigation view that binds to a DidiMap or MapView. It renders routes
 * and alternatives, arrows, checkpoints, bubbles, traffic and light-phase data, the car marker and
 * camera moves. Engines, downloaders, listeners and callbacks are wired in through setters,
 * navigation and simulation start and stop through the navi methods, and host lifecycle events
 * arrive through onPause, onResume and onDestroy. Readers expose car position, route info, pixel
 * points, lengths and several ready and visibility flags.
 */
package navi.map;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CollisionInfoWindowOption;
import com.didi.map.outer.model.LatLng;
import com.didi.map.travel.callback.BubbleClickListener;
import com.didi.navi.outer.navigation.RouteAvoidInterInfo;

import app.map.model.BitmapDescriptor2;
import app.map.model.MapMarker;
import app.map.model.MapOverlay2;

import app.navi.engine.GpsLocation;
import app.navi.engine.NaviEngine;
import app.navi.engine.NavigationEngine;
import app.navi.engine.EventCallback;
import app.navi.engine.RouteInfo;

import app.navi.route.model.LightPhaseData;

import app.navi.model.NavCheckpoint;
import map.navigation.camera.EventItem;
import app.navi.route.RouteDownloader;
import app.navi.route.TrafficData;

import navigation.callback.RouteListener;

import java.util.List;
import java.util.Map;

/**
 * Extends app.core.foundation.event.LightEvent, a different type from the LightEvent that
 * NaviController extends, so implementing one does not satisfy the other.
 */
public interface NaviMapView extends app.core.foundation.event.LightEvent {
    void resetView();

    void pauseMap();

    void setRouteLineVisible(boolean visible);

    void setCompassEnable(boolean enable);

    void setStyleName(String styleName);

    void bindMap(DidiMap map, boolean flag);

    void updateLocation(String key, GpsLocation location, boolean flag);

    void setTheme(String theme);

    /**
     * Arrow textures are grouped under a string key and paired with two int arrays; setTurnArrows
     * below takes the same key and arrays without the textures.
     */
    void setArrowTextures(String key, List<AnchorBitmapDescriptor> textures, int[] first, int[] second);

    void setArrowVisible(boolean visible);

    void setLightPhase(@Nullable LightPhaseData data);

    void setEventAdapter(@Nullable NavigationEngine.SimpleNaviEventListener adapter);

    void setDisplayMode(int mode);

    RouteInfo getRouteInfo();

    void setPassedLinkIds(List<String> linkIds);

    void setMapType(int type);

    void showRouteOverview(List<LatLng> points, List<MapOverlay2> overlays, @Nullable DidiMap.CancelableCallback callback);

    void moveCamera(LatLng target, float zoom, int duration);

    void setInfoWindowGravity(List<CollisionInfoWindowOption.Gravity> gravities);

    void setFollowMode(boolean follow);

    void setAvoidIntersections(@Nullable List<RouteAvoidInterInfo> infos);

    List<DoublePoint> getPixelPoints();

    void setGestureEnable(boolean enable);

    boolean isMapReady();

    void moveTo(LatLng target, int x, int y, float zoom);

    void setMarkerIcons(String key, List<AnchorBitmapDescriptor> icons);

    /**
     * The int carries the DidiMapExt.BubbleType annotation, so Android lint checks that only
     * constants of that typedef are passed.
     */
    void setBubbleType(@DidiMapExt.BubbleType int type);

    void setTurnArrows(String key, int[] first, int[] second);

    void setEventCallback(EventCallback callback);

    void setRouteListener(RouteListener listener);

    String getEngineVersion();

    void attachMapView(MapView mapView);

    void setAutoZoom(boolean enable);

    void arriveDestination();

    long getElapsedTime();

    void setRouteInfos(List<RouteInfo> routes);

    void setPadding(int x, int y);

    boolean hasFeature(String feature);

    void setNightMode(boolean night);

    void setItemVisible(long id, int type, boolean visible);

    boolean isLoaded();

    void refresh();

    void attachToMap(DidiMap map, boolean flag);

    void setBubbleParams(Map<String, List<ClickBlockBubbleParam>> params);

    MapMarker getCarMarker();

    LatLng getCarPosition();

    int getNaviBarHight();

    void setOverviewMode(boolean overview);

    void setTiltEnable(boolean enable);

    void setCheckpoints(String key, List<NavCheckpoint> checkpoints);

    void setRotateEnable(boolean enable);

    void setNavContext(EventItem context);

    boolean isAttached();

    void clear();

    boolean isInView(LatLng point);

    void fitBounds(List<LatLng> points, @Nullable DidiMap.CancelableCallback callback);

    void setPoints(List<LatLng> points);

    void setLabel(String label, int value);

    /**
     * Takes points plus MapOverlay2 overlays, whereas getDistanceTo further down takes points
     * alone; both return a float.
     */
    float getLength(List<LatLng> points, List<MapOverlay2> overlays);

    void onDestroy();

    void onPause();

    void onResume();

    boolean isVisibleOnScreen();

    void setLocation(GpsLocation location);

    boolean isInteractive();

    void setBubbleClickListener(BubbleClickListener listener);

    void setCamera(DidiMap map, LatLng position, float angle);

    void removeFromMap();

    void setEngine(NaviEngine engine);

    /**
     * Takes the chosen route and a list of alternative RouteInfo objects in one call, unlike
     * setRouteInfos, which takes a single list.
     */
    void setRouteAndAlternatives(RouteInfo route, List<RouteInfo> alternatives);

    void set3D(boolean enable);

    void setCarMarkerBitmap(BitmapDescriptor2 bitmap);

    void setMapView(MapView mapView);

    void setMarkerOvelayVisible(boolean visible);

    void setNavigationLineMargin(int left, int right, int top, int bottom);

    void setNavigationLineWidth(int width);

    @MainThread
    void setRouteDownloader(RouteDownloader downloader);

    void setTrafficData(TrafficData data);

    /**
     * Takes raw bytes, unlike setTrafficData above, which takes a TrafficData object.
     */
    void setTrafficEventData(byte[] data);

    void setUseDefaultRes(boolean useDefault);

    void simulateNavi();

    void startNavi();

    void stopNavi();

    void stopSimulateNavi();

    void setWayPoints(List<LatLng> points);

    void setNamedLocation(String name, GpsLocation location);

    float getDistanceTo(List<LatLng> points);

    void setSatelliteEnable(boolean enable);

    @Deprecated
    void updateDefaultPosition(LatLng position, float angle);

    void setVehicle(String vehicle);

    void selectRoute(RouteInfo route, boolean flag);

    void bindDidiMap(DidiMap map);

    void setZoom(int zoom);

    void setCompassVisible(boolean visible);

    void reset();

    /**
     * Takes the RouteData holder from this package and returns an engine RouteInfo for it.
     */
    RouteInfo buildRoute(RouteData data);

    void setCarImage(BitmapDescriptor2 bitmap);

    void setMapStateListener(DidiMap.CameraChangeListener listener);

    void zoomToLeftRoute(List<LatLng> points, List<MapOverlay2> overlays);

    void zoomToNaviRoute();
}
