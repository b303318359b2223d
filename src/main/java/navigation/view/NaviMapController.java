/*
 * Declares the operations a navigation map layer offers its callers: attaching a DidiMap, passing
 * in car and GPS locations, setting routes and guidance markers, switching overlays on and off,
 * and framing the camera and overview. The interface holds no state and has no default methods, so
 * every behaviour, including any required call order, belongs to the implementing class.
 */
package navigation.view;

import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.navi.outer.navigation.NaviMissionListener;

import app.map.model.BitmapDescriptor2;
import app.map.model.CameraController;
import app.map.model.MapMarker;
import app.map.model.MapOverlay2;
import app.map.model.PolygonOverlay;
import app.navi.engine.CarLocation;
import app.navi.engine.GpsLocation;
import nav.util.RouteGuidanceJniWrapper;

import java.util.List;

public interface NaviMapController {
    void setShowCarLayer(boolean show);

    void setOverviewMargins(int left, int right, int top, int bottom);

    /**
     * Takes the route both as raw points and as overlays, with a single padding value;
     * zoomAndOverview instead takes a separate margin for each side.
     */
    void zoomToRouteWithPadding(List<LatLng> routePoints, List<MapOverlay2> overlays, int padding);

    boolean isStateActive(int state);

    void setFollowMyDirection(boolean enabled);

    void clearRouteLine();

    void correctCarMarker(int value);

    boolean hasShowJam();

    /**
     * The Rect here carries margins rather than a screen area, since it is passed alongside the
     * bounds to fit.
     */
    void zoomToViewBounds(List<DidiMap.ViewBounds> bounds, Rect margin);

    void setCarOverlayVisible(boolean visible);

    void showBubbles(boolean show, LableMarkerManager.BubblesSwitch bubblesSwitch);

    void enableDrawCompassAlways(boolean enabled);

    MapMarker getCarMarker();

    void setShowRouteBar(boolean enabled);

    void displayNavi();

    void setShowJam(boolean show);

    void userLockPos(boolean lock);

    void setNaviMode(int naviMode);

    void setNeedReliableStartRouteMode(boolean needReliable);

    void removeNaviView();

    CameraController getCameraController();

    void setLockingCarPosition(boolean lock, boolean followHeading);

    void zoomToCarPos();

    void setRouteShowMode(int naviMode, boolean showAllRoute);

    void updateEnterOverviewState(boolean enter);

    void doOnConfigurationChanged(boolean isLand);

    void onNaviFinish();

    void setTrafficVisible(boolean visible);

    void onNaviIdle();

    void updateRouteIds(long firstId, long secondId);

    void addGuidanceMarkers(List<RouteGuidanceJniWrapper.MarkerInfo> markers);

    void clearAnimationData();

    void setNightMode(boolean night);

    void hideOrShowContinueBtn(boolean show);

    void setMap(DidiMap map);

    void setAutoZoom(boolean enabled);

    void setSmoothStepDis(long stepDis, int duration);

    void setGpsWeak(boolean weak);

    LatLng getPrePosition();

    void resetLockRPPosAndZoomLevel();

    void updateGuidanceMarkers(List<RouteGuidanceJniWrapper.MarkerInfo> markers);

    void setRouteArrowVisible(boolean visible);

    void setCameraVisible(boolean visible);

    void setMapListener(DidiMap.c_2 listener);

    void clearMarker();

    void setLockCar(boolean lock);

    void setOverviewMode(boolean overview);

    void clearAll();

    /**
     * Accepts a NavigationPlanDescriptor, the same type RouteRequester.toRouteList wraps each
     * route result in.
     */
    void setRoute(NavigationPlanDescriptor route, boolean setMapTrack, boolean needTrack);

    void adjustAfterAddOrRemove(int naviMode, int orientation);

    void setPrePosition(LatLng position);

    void setFullScreen(boolean fullScreen);

    void updateMap();

    boolean isOverview();

    void setAnimationEnabled(boolean enabled);

    void resumeLockPos();

    void showRoutes(List<LatLng> routePoints, List<MapOverlay2> overlays);

    void attachMap(DidiMap map, boolean simpleStyle);

    void calculateCollideRect();

    LatLng getCarPosition();

    List<Rect> getCollideRects();

    LatLng getMatchedPoint();

    int getNaviBarHight();

    LatLngBounds getRouteBounds(List<LatLng> points);

    void setTrafficLightVisible(boolean visible);

    void setDestinationVisible(boolean visible);

    void setStartVisible(boolean visible);

    void setCurrentRouteId(long routeId);

    void setMapTrack(boolean track);

    int getNaviMode();

    void setNaviBarHeight(int height);

    void increaseAnimationData();

    void setGuideArrowVisible(boolean visible);

    void setSafetyCameraVisible(boolean visible);

    void clearRoutes();

    void setSelectedRouteId(long routeId);

    void setEtaBoardVisible(boolean visible);

    void updateCarLocation(CarLocation location);

    void naviMissionDialogDisMiss();

    void naviMissionDialogShow(long missionId);

    void notifyBigShow(boolean isShow, float animationPercent);

    void notifyTrafficDialogShow(long eventId, boolean show);

    void setCarVisible(boolean visible);

    void exitOverview();

    void onDestroy();

    DidiMap getMap();

    void setShowJamBubble(boolean show);

    boolean isNavigating();

    void highlightRoute(long routeId);

    int getMapMode();

    void forceLoadRpOffScreenBmp();

    void removeFromMap();

    LatLng[] getRoutePoints();

    boolean isMapAttached();

    void set3D(boolean enabled);

    void setCarMarkerBitmap(BitmapDescriptor2 iconDescriptor);

    void setCarMarkerZIndex(float zIndex);

    void setDestinationAOI(PolygonOverlay overlay);

    void setGuideInfo(NaviPoi destination, String address);

    void setGuidelineDest(LatLng destination);

    void setLandScapeView(boolean landscape);

    void setMapVisibility(boolean visible);

    void setNaviFixingProportion(float x, float y);

    void setNaviFixingProportion2D(float x, float y);

    void setNaviMissionListener(NaviMissionListener listener);

    void setNavigationLineMargin(int left, int right, int top, int bottom);

    void setNavigationLineMargin3DOffset(int left, int right, int top, int bottom);

    void setNavigationLineWidth(int width);

    void setRouteNameVisible(boolean visible);

    /**
     * Receives a distance, a screen start point and a screen end point, plus the total distance
     * the first value is measured against.
     */
    void setTrafficGuideBarn(double distance, PointF screenStart, PointF screenEnd, double totalDistance);

    void setTrafficGuideIconState(boolean enabled);

    void setUseDefaultRes(boolean useDefault);

    void stopAnimation();

    void stopNavi();

    void setLockNorth(boolean lockNorth);

    void setTrafficEventVisible(boolean visible);

    void setLaneVisible(boolean visible);

    void updateGpsLocation(GpsLocation location);

    void updateDefaultPosition(LatLng position, float zoom);

    void refreshBubbles(boolean show, LableMarkerManager.BubblesSwitch bubblesSwitch);

    void viewCurPos();

    List<MapOverlay2> getRouteLines();

    boolean isLockingCar();

    void finishExitOverview();

    void setMarkerClickable(boolean clickable);

    void clearTmcByMode();

    /**
     * Takes two ratios, a start and an end, rather than coordinates.
     */
    void setAutoCorrectRoute(float startRatio, float endRatio);

    void updateRouteData(byte[] data);

    void setCarHeading(float heading);

    void zoomAndOverview(List<MapOverlay2> overlays, int left, int right, int top, int bottom);

    void zoomToLeftRoute(List<LatLng> routePoints, List<MapOverlay2> overlays);

    void zoomToLeftRoute2D();

    void zoomToNaviRoute();

    /* Also set by the engine facade (NaviWrapper): the junction view switch and the route line and marker styles. */
    void setMJOEnable(boolean enable);

    void setOverlayStyle(int style);

    void setMarkerStyle(int style);

    /** The map's visible region: its four corners (the best-view request's region). */
    LatLng[] getRegionPoints();

    /* The 3D best view's reads and writes (BestViewController): camera animation allowed, the level it framed at,
       several routes shown and how many, the margin (px) kept below a fitted target, the point to frame. */
    boolean isAnimatable();

    void setCurrentLevel(float level);

    boolean isMultiRouteMode();

    int getRouteCount();

    int getNaviLevelMargin();

    LatLng getBestViewPoint();
}
