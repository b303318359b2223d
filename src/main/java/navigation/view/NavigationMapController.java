/*
 * Declares the map-side operations of the navigation layer as abstract methods with no default
 * bodies, so an implementing view must supply every one of them. The calls fall into setters that
 * switch parts of the display on or off, removers that clear markers, bubbles or route lines,
 * feeds of time, progress and scale, and a few queries on readiness, animation, padding and bar
 * heights. The interface fixes no order of calls and holds no state; both belong to the
 * implementer.
 */
package navigation.view;

import com.didi.map.outer.model.LatLng;

import app.map.model.MapMarker;
import app.map.model.MapOverlay2;

import java.util.List;

/**
 * The navigation drawing layer's own controls, which NavigationView declares it implements besides NaviMapController
 * (the merged view's methods marked as overriding that the other interface does not hold): route lines and markers,
 * the junction model, the camera and the view's layout and clocks.
 */
public interface NavigationMapController {

    void setMainRouteVisible(boolean visible);

    void setCurRouteNameViewSpace(int left, int top, int right, int bottom);

    void showRouteSegment(List<LatLng> list, List<MapOverlay2> allStreetIds, int newLen);

    boolean isVisibleAt(int isVisible);

    void clearArrowMarkers();

    void setFpsMode(int mode);

    boolean isMjoShowing();

    void closeCurrentMjo(boolean visible);

    void setFullMode(boolean fullMode);

    void setCurRouteNameVisible(boolean visible);

    void setArrowHidden(boolean hidden);

    void updateOtherRouteLines();

    void resetRotateAndTilt();

    void setDisplayMode(boolean displayMode);

    void setIllegalParkVisible(boolean visible);

    void updateTrafficHintBarn();

    void setShowRoute(boolean showRoute);

    void markCameraSaved();

    /**
     * Takes a start position and a duration, the same pair of parameters as
     * TollRouteMarkers.setTimeRange in this package.
     */
    void setTimeRange(long pos, long duration);

    void setMultiRouteVisible(boolean visible);

    /**
     * Overloads the parameterless onNaviModeChanged() further down; a call with a boolean argument
     * picks this one, so a rename of either must keep the two apart.
     */
    void onNaviModeChanged(boolean z2);

    void setProgress(long time, int len);

    LatLng getCarLatLng();

    void removeStayMarkers();

    void onRouteAnimationStart(boolean animate);

    void removeNaviBubble();

    void removeRouteLines(boolean clearAll);

    void hideMission();

    void setNaviBarHeights(int naviBarHeight, int topBarHeight);

    void moveCameraTo(LatLng targetLatLng);

    void setRouteReady(boolean valid);

    void onNaviModeChanged();

    boolean isRouteReady();

    void setRouteNightMode(boolean night);

    void releaseOverlays();

    void addStayMarkers();

    void setCameraTempPool(boolean startTmpPool);

    void setEraseLine(boolean isClearMode);

    void updateGpsTime(long time);

    int getBottomPadding();

    void setMapFps(int fps);

    void resetCarState();

    void updateSystemTime(long time);

    void refreshDriveRecorder(boolean clearMap);

    boolean isOverviewEnabled();

    void updateLocationTime(long time);

    int getTopBarHeight();

    void clearRouteState();

    boolean isAnimating();

    void setGesturesEnabled(boolean fixFlag);

    MapMarker getSelectedMarker();

    void clearCollideMarkers();

    /**
     * Returns MapOverlay2 entries, the same element type that TollRouteMarkers.getOverlays
     * returns.
     */
    List<MapOverlay2> getTollRouteOverlays();

    void hideLanes();

    boolean isNavigationAllowed();

    /**
     * Takes two flags, one for markers in general and a separate one for the car marker.
     */
    void setMarkersVisible(boolean flag, boolean carMarkerVisible);

    void clearTollRouteMarkers();

    void setSimpleMode(boolean flag);

    void setZoomTapCenterSwitch(boolean flag);

    void invalidateGuide();

    void setRotateAndSkewAngle(float v, float v1);

    /**
     * Takes the model as raw bytes; the interface sets no rule on their format or length.
     */
    void setMjoBytes(byte[] cartoonBytes);

    void updateScaleLevel(float range);
}
