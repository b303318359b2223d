/*
 * Contract for a navigation controller. It takes positions, destinations, way points, traffic data
 * and listeners through setters, and starts, pauses or stops guidance and simulation through the
 * navi methods. It draws the route, car marker and overlays on a DidiMap or MapView, and reports
 * car position, remaining time and distance and the current RouteInfo. Results that are not
 * returned directly arrive through the two nested callback interfaces.
 */
package navi.map;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;

import app.navi.map.element.model.MarkerBitmap;
import app.navi.map.element.model.MapMarker;
import app.navi.map.element.model.MapOverlay;

import app.navi.engine.ByteDataCallback;
import app.navi.engine.GpsLocation;
import app.navi.engine.LastLocationProvider;
import app.navi.engine.NaviEngine;
import app.navi.engine.RouteInfo;
import app.navi.engine.TtsListener;

import app.navi.engine.core.data.RouteDownloader;
import app.navi.engine.core.data.TrafficData;

import navigation.callback.NavCallbacks;
import navigation.callback.NavEventListener;
import navigation.callback.SearchCallbacks;
import navigation.callback.SearchListener;

import java.util.List;

/**
 * Extends the LightEvent type from app.navi.engine.core by its full name. NaviMapView extends a
 * different LightEvent, from app.core.foundation.event, so the two are not interchangeable.
 */
public interface NaviController extends app.navi.engine.core.LightEvent {
    void resetNavi();

    /**
     * The registered callback receives a success flag together with the RouteInfo through
     * RouteResultCallback.onResult.
     */
    void setRouteCallback(NaviController.RouteResultCallback callback);

    void pauseNavi();

    void setAutoPlay(boolean enable);

    void clearRoute();

    void setRouteVisible(boolean visible);

    void setNaviFlags(boolean first, boolean second);

    void resumeNavi();

    void setStateListener(SearchListener listener);

    void setSoundEnable(boolean enable);

    void setRouteOptionListener(NavEventListener listener);

    void setZoomLevel(int level);

    void attachMapView(MapView mapView);

    long getTimestamp();

    void setPadding(int x, int y);

    void setNightMode(boolean night);

    boolean isRunning();

    boolean isRerouting();

    void refresh();

    void setRouteRenderer(NavCallbacks callbacks);

    void showOnMap(DidiMap map, boolean flag);

    void setRouteDownloaderTask(LastLocationProvider provider);

    void setTrafficEnable(boolean enable);

    void setFollowCar(boolean follow);

    boolean isCalculating();

    /**
     * Takes the same points, overlays and padding as setRouteSegments, but returns its float
     * directly instead of through a ValueListener.
     */
    float getRouteLength(List<LatLng> points, List<MapOverlay> overlays, int padding);

    void clearOverlay();

    boolean isArrived();

    boolean isPointOnRoute(LatLng point);

    void setPoints(List<LatLng> points);

    float getRouteProgress(List<LatLng> points, List<MapOverlay> overlays);

    void setTrackMode(int mode);

    boolean isCompleted();

    boolean isStarted();

    void addToMap(DidiMap map, LatLng position, float angle);

    void setCarListener(SearchCallbacks callbacks);

    void setRouteGroup(NaviEngine engine);

    void setDestinations(List<LatLng> destinations);

    float getDistance(List<LatLng> points);

    void setVehicle(String vehicle);

    void setExtraParam(String param);

    /**
     * Hands its float result to the listener's onValue rather than returning it, so callers must
     * supply a listener to receive it.
     */
    void setRouteSegments(List<LatLng> points, List<MapOverlay> overlays, int padding, ValueListener listener);

    void setRouteResult(RouteInfo route, boolean flag);

    void setStartIndex(int index);

    void setCarMarkerImage(MarkerBitmap bitmap);

    /**
     * Unlike the other members, this name starts with a capital letter, and implementations and
     * callers must use that exact spelling.
     */
    boolean IsMandatoryLocalNav();

    void arriveDestination();

    /**
     * This overload takes no arguments and the next one adds an int type; both report their
     * outcome as a boolean.
     */
    boolean calculateRoute();

    boolean calculateRoute(int type);

    boolean forcePassNext();

    void setCarMarkerBitmap(MarkerBitmap bitmap);

    void setCarMarkerZIndex(float zIndex);

    void setCrossingEnlargePictureEnable(boolean enable);

    void setDestinationPosition(LatLng position);

    void setElectriEyesPictureEnable(boolean enable);

    void setKeDaXunFei(boolean enable);

    void setMarkerOvelayVisible(boolean visible);

    @Deprecated
    void setMultipleRoutes(boolean multiple);

    void setNavigationLineMargin(int left, int right, int top, int bottom);

    void setNavigationLineWidth(int width);

    void setOffRouteEnable(boolean enable);

    boolean setPassPointNavMode(int mode);

    void setRouteDownloader(RouteDownloader downloader);

    void setStartPosition(GpsLocation location);

    @Deprecated
    void setTestData(byte[] data);

    void setTrafficData(TrafficData data);

    void setTrafficDataForPush(byte[] data);

    void setTrafficForPushListener(ByteDataCallback callback);

    void setTtsListener(TtsListener listener);

    void setUseDefaultRes(boolean useDefault);

    void setWayPoints(List<LatLng> wayPoints);

    void simulateNavi();

    void startNavi();

    void stopCalcuteRouteTask();

    void stopNavi();

    void stopSimulateNavi();

    void zoomToLeftRoute(List<LatLng> points, List<MapOverlay> overlays);

    /**
     * Same as the two-argument overload above, plus an int padding.
     */
    void zoomToLeftRoute(List<LatLng> points, List<MapOverlay> overlays, int padding);

    void zoomToNaviRoute();

    MapMarker getCarMarker();

    LatLng getCarPosition();

    RouteInfo getCurrentRoute();

    int getNaviBarHight();

    long getNaviDestinationId();

    int getRecentlyPassedIndex();

    long getRemainTime();

    /**
     * Takes an int index, unlike the no-argument getRemainTime above.
     */
    int getRemainingDistance(int index);

    int getRemainingTime(int index);

    String getVersion();

    void updateDefaultPosition(LatLng position, float angle);

    void removeFromMap();

    void set3D(boolean enable);

    void setAutoChooseNaviRoute(boolean enable);

    void setBusUserPoints(List<LatLng> points);

    void setMapView(MapView mapView);

    /**
     * Single-method callback that receives one float; setRouteSegments delivers its result to it.
     */
    public static interface ValueListener {
        void onValue(float value);
    }

    /**
     * Pairs a success flag with a RouteInfo in one call and is registered through
     * setRouteCallback.
     */
    public static interface RouteResultCallback {
        void onResult(boolean success, RouteInfo route);
    }
}
