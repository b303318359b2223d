package navigation.view;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.didi.hawaii.basic.ApolloHawaii;
import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.navi.outer.navigation.NaviMissionListener;
import app.map.model.BitmapDescriptor2;
import app.map.model.CameraController;
import app.map.model.MapMarker;
import app.map.model.MapOverlay2;
import app.map.model.MapPolyline;
import app.map.mjo.ApolloConfig;
import app.map.mjo.MjoMemoryMonitor;
import app.map.mjo.NaviEvents;
import app.navi.destarea.DestPointOverlay;
import app.navi.destarea.GuideDestArea;
import app.navi.route.RouteResult;
import app.navi.state.CarState;
import map.navigation.camera.AutoCameraController;
import map.navigation.camera.RouteInfo;
import nav.util.RouteGuidanceJniWrapper;
import nav.util.StyleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NavigationView implements NaviMapController {

    /**
     * updateRouteLine2 uses index 1 when X() is true and index 0 otherwise.
     */
    public static final String[] textureNames = new String[]{"color_texture.png", "color_texture_night.png", "color_texture_unselected.png", "color_texture_unselected_night.png"};
    public ArrayList<DidiMapExt.MJOLinkInfo> mjoLinkInfos;
    public StyleConfig dataBinder;
    public MjoMemoryMonitor lowMemoryChecker;
    public byte[] cacheMjoBytes;
    public LatLng carLatLng;
    public PointF anchorPoint;
    public double bearingAngle;
    public CameraController cameraState;
    public RouteInfo cameraHolder;
    public List<DidiMap.ViewBounds> viewBoundsList;
    public Rect visibleRect;
    public boolean fullScreen;
    public boolean bigShow;
    public int lineWidth;
    public int sequence;
    public boolean dirty;
    public boolean isCharging;
    public boolean isDestroyed;
    public boolean gestureEnabled;
    public HashMap<Long, NaviMissionListener.a> missionCache;
    public MapMarker currentMission;
    public long lastMissionId;
    public boolean autoZoom;
    public boolean initialized;
    public DidiMap map;
    public BitmapDescriptor2 startMarker;
    public BitmapDescriptor2 endMarker;
    public BitmapDescriptor2 carIconSet;
    public AutoCameraController lightBarController;
    public BubbleIndexTracker routeListener;
    public MapPolyline routeLine;
    public List<MapPolyline> routeLines;
    public List<LatLng> routePoints;
    public boolean isAnimating;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public final boolean isDebugMode;
    public int arrowType;
    public double arrowSize;
    public float arrowOffset;
    public int arrowColor;
    public int arrowStyle;
    public int arrowLayer;
    public boolean arrowEnabled;
    public int arrowDirection;
    public boolean isEtaShown;
    public boolean missionShown;
    public List<IllegalParkMsg> parkBubbles;
    public boolean compassOn;
    public final int landscapeMode;
    public boolean isCameraLocked;
    public boolean animating2;
    public boolean isLandscape;
    public LableMarkerManager.b_2 endLabelMarker;
    public LableMarkerManager.b_2 bubbleSwitch;
    public List<MapMarker> arrowMarkers;
    public List<MapMarker> collideMarkers;
    public String labelSmallBubble;
    public String labelMediumBubble;
    public String labelLargeBubble;
    public DidiMapExt.MJOListener mjoListener;
    @NonNull
    public final NavigationWrapper_V2 navigationWrapper;
    public final NavigationPlanner routeProvider;
    public final DisplayFlags config;
    public final DestPointOverlay layerConfig;
    public final GuideDestArea layerFactory;
    public final MapEngine audioPlayer;
    public final MapSearcher extraOverlay;

    private boolean shouldShowGuideIcon() {
        // The guide icon needs a non-zero Q(), isCharging and bigShow unset, and initialized set.
        boolean isHighLanding = navigationWrapper.getNavigationFlag().Q() != 0
                && !isCharging && !bigShow && initialized;
        HWLog.j("NavigationView", "processGuideIcon:" + isHighLanding);
        return isHighLanding;
    }

    public static int nextSequence(NavigationView view) {
        // Returns the value before incrementing: with sequence 0 this returns 0 and leaves
        // sequence at 1.
        return view.sequence++;
    }

    public static boolean isMjoReady(NavigationView view) {
        return view.isAnimating;
    }

    private void reportNaviEvent(String event, boolean result, long id) {
        // The id is passed as a decimal string, and the boolean is true only when Q() is 1.
        NaviEvents.trackNaviEvent(event, result, navigationWrapper.getNavigationFlag().Q() == 1,
                navigationWrapper.getNavigationFlag().t(), navigationWrapper.getNavigationFlag().S(), "" + id);
    }

    private void clearMissionMarker() {
        MapMarker marker = currentMission;
        if (marker != null) {
            marker.remove();
        }
        // currentMission is removed but not nulled. The cache entry, traffic events and event data
        // are only reset when missionShown was set.
        if (missionShown) {
            missionShown = false;
            missionCache.remove(Long.valueOf(lastMissionId));
            DidiMap didiMap = getMap();
            if (didiMap != null) {
                didiMap.showTrafficEvent(true);
                didiMap.setZhongYanEventData(null, 0L);
            }
        }
    }

    private LatLngBounds buildRouteBounds(List<LatLng> routePoints) {
        if (routeLine != null) {
            Rect routeRect = routeLine.getBoundsRect();
            if (routeRect != null) {
                // An all-zero rect is treated as no bounds, so callers get null rather than a box
                // around (0,0).
                if (routeRect.bottom == 0
                        && routeRect.top == 0
                        && routeRect.left == 0
                        && routeRect.right == 0) {
                    return null;
                }
                // The bounds rect holds coordinates scaled by one million, so dividing by 1E6
                // gives degrees; a bottom of 39900000 becomes latitude 39.9. Bottom and left form
                // the southwest corner, top and right the northeast.
                LatLng southwest = new LatLng(routeRect.bottom * 1.0 / 1E6, routeRect.left * 1.0 / 1E6);
                LatLng northeast = new LatLng(routeRect.top * 1.0 / 1E6, routeRect.right * 1.0 / 1E6);
                final LatLngBounds.a latLngBounds = new LatLngBounds.a();
                latLngBounds.c(southwest);
                latLngBounds.c(northeast);
                if (routePoints != null && routePoints.size() > 0) {
                    int idx = 0;
                    while (idx < routePoints.size()) {
                        LatLng point = routePoints.get(idx);
                        // Null points and points at exactly (0,0) are skipped so they cannot
                        // stretch the bounds. Points can only widen the box from the line rect,
                        // never shrink it.
                        if (point != null && (point.latitude != 0 || point.longitude != 0)) {
                            latLngBounds.c(point);
                        }
                        idx++;
                    }
                }
                LatLng carPosition = getCarPosition();
                if (carPosition != null && (carPosition.latitude != 0 || carPosition.longitude != 0)) {
                    latLngBounds.c(carPosition);
                }

                return latLngBounds.b();
            }
        }
        return null;
    }

    public static int getZoomPaddingLeft(NavigationView view) {
        return view.marginLeft;
    }

    private void updateRouteLine2(ArrayList<Integer> listOfIndex, ArrayList<Integer> listOfClose) {
        if (listOfIndex == null || listOfClose == null) {
            return;
        }
        if (map == null) {
            return;
        }
        if (routeProvider == null) {
            return;
        }
        final RouteResult mNewRoute = routeProvider.getFocusRoute();
        if (mNewRoute == null) {
            return;
        }
        if (routePoints != null) {
            this.routePoints.clear();
        } else {
            this.routePoints = new ArrayList<LatLng>();
        }
        // This reset happens before the route points are checked, so a route with no points still
        // leaves routePoints empty and the listener reset.
        routeListener.reset();
        ArrayList<LatLng> routeLatLngs = mNewRoute.points;
        if (routeLatLngs == null) {
            return;
        }
        int routeSize = routeLatLngs.size();
        if (routeSize <= 0) {
            return;
        }
        for (int j = 0; j < routeSize; j++) {
            LatLng point = routeLatLngs.get(j);
            if (point != null) {
                LatLng insertPoint = new LatLng(point);
                this.routePoints.add(insertPoint);
            }
        }
        if (routeLine == null) {
            HWLog.j("hw", "NavOverlay updateRouteLine line is null");
            final PolylineOptions mOptions = new PolylineOptions();
            mOptions.n0(this.routePoints);
            mOptions.q0(true);
            mOptions.m(ApolloConfig.routeLineMode);
            mOptions.y0(50.0f);
            mOptions.r0(routeProvider.getNaviId());
            HWLog.j("hw", "Traffic updateRouteLine=" + routeProvider.getNaviId());
            // This only reports the first null entry. listOfClose is passed on unchanged, nulls
            // included.
            for (Integer num : listOfClose) {
                if (num == null) {
                    NaviEvents.trackNavException("insertNewRouteLatLngs listTraffic item == null, routeid = " + routeProvider.getNaviId());
                    break;
                }
            }
            mOptions.u0(listOfClose, listOfIndex);
            mOptions.w0(config.isMarkerVisible);
            mOptions.c0(true);
            if (navigationWrapper.getNavigationFlag().X()) {
                mOptions.h0(textureNames[1], "", 1);
            } else {
                mOptions.h0(textureNames[0], "", 1);
            }
            mOptions.m0(config.eraseLine);
            // The line is created fully transparent while animating2 is set, and opaque otherwise;
            // the update path below applies the same alpha rule.
            mOptions.g(animating2 ? 0.0f : 1.0f);
            // A lineWidth of 0 keeps the default width.
            if (lineWidth != 0) {
                mOptions.x0(lineWidth);
            }
            // routeLine is assigned before the null check. If the polyline cannot be added, it
            // stays null, isEtaShown is not set, and the next call takes this creation path again.
            routeLine = map.i2(mOptions);
            if (routeLine == null) {
                HWLog.j("hw", "Traffic updateRouteLine addPolyline fail updateRouteLine()");
                return;
            }
            routeLine.setRouteId(routeProvider.getNaviId());
            if (!dirty) {
                setParkFocus(routeLine, false);
            }
            routeLines.add(routeLine);
            if (routeLine != null) {
                setArrowVisible(config.isCompassVisible);
                routeLine.setEraseLine(config.eraseLine);

            } else {
                HWLog.j("hw", "updateRouteLine addPolyline error, map.isDestroyed:" + map.k2());
            }
        } else {
            HWLog.j("hw", "NavOverlay updateRouteLine line is not null");
            showAllRoutes();
            routeLine.setVisible(true);
            routeLine.setAlpha(animating2 ? 0.0f : 1.0f);
            for (Integer num : listOfClose) {
                if (num == null) {
                    NaviEvents.trackNavException("listTraffic item == null, routeid = " + routeProvider.getNaviId());
                    break;
                }
            }
            routeLine.getOptions().n0(MapUtil.getLatLngsFromLatLngs(mNewRoute.points));
            routeLine.getOptions().u0(listOfClose, listOfIndex);

            if (navigationWrapper.getNavigationFlag().X()) {
                routeLine.setTexture(textureNames[1], "", 1);
            } else {
                routeLine.setTexture(textureNames[0], "", 1);
            }

            if (routeLine.getOptions().x() != null) {
                routeLine.updateDisplayRange(routeLine.getOptions().E(), routeLine.getOptions().x()[1], routeLine.getOptions().x()[0]);
            }

            // The width is only written when it differs from lineWidth, and never when lineWidth
            // is 0.
            if (lineWidth != 0 && routeLine.getWidth() != lineWidth) {
                routeLine.setWidth(lineWidth);
            }
            clearCurrentPark();
        }
        // Set only when the method runs to the end on either path; every early return leaves it
        // unchanged.
        isEtaShown = true;
    }

    private void processMjoShow() {
        if (map == null) {
            return;
        }
        // MJO needs a non-zero Q() and autoZoom. Every path that cannot show it calls
        // closeCurrentMJO.
        if (navigationWrapper.getNavigationFlag().Q() != 0 && autoZoom) {
            if (mjoLinkInfos == null || mjoLinkInfos.size() == 0) {
                HWLog.j("NavigationView", "processMJOShow cant show by cacheLinkInfo is null");
                routeProvider.closeCurrentMJO();
                return;
            }
            if (cacheMjoBytes == null || cacheMjoBytes.length == 0) {
                HWLog.j("NavigationView", "processMJOShow cant show by cacheMJO byte is null");
                routeProvider.closeCurrentMJO();
                return;
            }
            if (lowMemoryChecker != null && lowMemoryChecker.isLowMemory()) {
                HWLog.j("NavigationView", "processMJOShow cant by low memory");
                CarState match = routeProvider.getMatchedRouteInfo();
                String deviceState = match != null ? match.getRouteId() : " -1L";
                NaviEvents.trackMjoClose(routeProvider.getNaviTimestamp(), deviceState, 2);
                routeProvider.closeCurrentMJO();
                return;
            }
            long timestamp = routeProvider.getNaviTimestamp();
            int linkIndex = routeProvider.getLinkIndex();
            HWLog.j("NavigationView", "processMJOShow:" + timestamp + ",linkIndex=" + linkIndex + ",cacheLinkInfo:" + mjoLinkInfos.size() + ",cacheMJOByte:" + cacheMjoBytes.length);
            ArrayList<LatLng> latlngs = ((DidiMapExt) map).w(timestamp, linkIndex, mjoListener, cacheMjoBytes, mjoLinkInfos, routeProvider.getNaviId());
            // Binding needs dataBinder and at least one returned point; otherwise MJO is closed
            // and W(false) is called.
            if (dataBinder != null && latlngs != null && latlngs.size() > 0) {
                StringBuilder pointDesc = new StringBuilder();
                for (int idx = 0; idx < latlngs.size(); idx++) {
                    LatLng coordinate = latlngs.get(idx);
                    pointDesc.append(coordinate.longitude);
                    pointDesc.append(",");
                    pointDesc.append(coordinate.latitude);
                    pointDesc.append(";");
                }
                HWLog.j("NavigationView", "mjo start set bind route:" + latlngs.size() + ",spline latlng:" + pointDesc);
                // isDestroyed is true while a spline route is bound to dataBinder; it is cleared
                // on failure here and in processMjoHide.
                isDestroyed = true;
                dataBinder.setBindRoute(latlngs);
            } else {
                HWLog.j("NavigationView", "mjo cant show by: latlngs =" + (latlngs == null ? 0 : latlngs.size()));
                routeProvider.closeCurrentMJO();
                ((DidiMapExt) map).W(false);
                isDestroyed = false;
            }
        } else {
            HWLog.j("mjo", "mjo cant show because light navi or isAlive:" + autoZoom);
            routeProvider.closeCurrentMJO();
        }
    }

    public static void resetRouteStateFor(NavigationView view) {
        view.resetRouteState();
    }

    public static int getZoomPaddingRight(NavigationView view) {
        return view.marginRight;
    }

    private void zoomToLeftRoute2(List<LatLng> drivedLatlngs, List<MapOverlay2> trafficBubbles, boolean animation) {
        boolean isLandscape = navigationWrapper.getNavigationFlag().W();
        HWLog.j("NavigationView", "zoomToLeftRouteInner :" + isLandscape);
        ArrayList<LatLng> targetPoints = new ArrayList<>();
        // Route bounds are only used in portrait, when W() is false. If the route has no usable
        // bounds, the plan bounds from buildCarBounds are tried instead.
        if (!isLandscape) {
            LatLngBounds bounds = computeRouteBounds();
            if (bounds != null) {
                HWLog.j("NavigationView", "zoomToLeftRouteInner latLngBound southwest:" + bounds.southwest + ", northeast:" + bounds.northeast);
                targetPoints.add(bounds.southwest);
                targetPoints.add(bounds.northeast);
            } else {
                bounds = buildCarBounds();
                if (bounds != null) {
                    HWLog.j("NavigationView", "zoomToLeftRouteInnerFromRoute latLngBound southwest:" + bounds.southwest + ", northeast:" + bounds.northeast);
                    targetPoints.add(bounds.southwest);
                    targetPoints.add(bounds.northeast);
                }
            }
        }
        if (drivedLatlngs != null) {
            targetPoints.addAll(drivedLatlngs);
        }
        ArrayList<MapOverlay2> overlays = new ArrayList<>();
        if (trafficBubbles != null) {
            overlays.addAll(trafficBubbles);
        }
        if (cameraState != null && cameraState.isVisible() && isLandscape) {
            overlays.add(cameraState);
        }
        // cameraState can be added a second time here when the landscape check above also added
        // it.
        if (navigationWrapper.getNavigationFlag().s() != -1
                && navigationWrapper.getNavigationFlag().Q() == 0) {
            overlays.add(cameraState);
        }
        if (extraOverlay != null) {
            overlays.addAll(extraOverlay.getOverlays());
        }
        // With nothing to fit, the camera is not moved. When isFullScreenOptimize is set, the map
        // is recentred instead.
        if (targetPoints.size() == 0 && overlays.size() == 0) {
            if (ApolloHawaii.isFullScreenOptimize) {
                updateMapCenter(navigationWrapper.getNavigationFlag().F(), false, true);
            }
            return;
        }
        if (map != null) {
            CameraPosition target;
            // visibleRect and viewBoundsList are used once and then cleared, so the next call
            // falls back to the four margins unless both are set again.
            if (visibleRect != null && viewBoundsList != null) {
                HWLog.j("NavigationView", "zoomToLeftRouteInner use calculateCameraPosition");
                target = map.m2(overlays, targetPoints, viewBoundsList, visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.bottom);
                viewBoundsList = null;
                visibleRect = null;
            } else {
                target = map.calculateZoomToSpanLevel(overlays, targetPoints, marginLeft, marginTop, marginRight, marginBottom);
            }
            animateCameraWithPosition(target, animation);
        }
    }

    private void processMjoHide() {
        HWLog.j("NavigationView", "processMJOHide:" + isCharging + "," + isDestroyed);
        // Precondition: map is non-null, since it is cast and used below without a check.
        if (isDestroyed) {
            isDestroyed = false;
        }
        // When isCharging is set, the memory monitor is told MJO closed and W gets autoZoom;
        // otherwise W always gets false.
        if (isCharging) {
            HWLog.j("NavigationView", "closed mjo now");
            if (lowMemoryChecker != null) {
                lowMemoryChecker.onMjoClosed();
            }
            if (!autoZoom) {
                ((DidiMapExt) map).W(false);
                return;
            } else {
                ((DidiMapExt) map).W(true);
                return;
            }
        }
        ((DidiMapExt) map).W(false);
    }

    public static int getLastRouteIndex(NavigationView view) {
        return view.arrowType;
    }

    public static int getZoomPaddingTop(NavigationView view) {
        return view.marginTop;
    }

    private void clearDynamicMarkers() {
        for (IllegalParkMsg pool : parkBubbles) {
            // An entry with show type 0 and an icon marker is removed locally and its route-line
            // display updated. Any other entry is removed by event id through the map.
            if (IllegalParkMsg.showTypeOf(pool) == 0 && IllegalParkMsg.iconMarkerOf(pool) != null) {
                if (IllegalParkMsg.iconMarkerOf(pool) != null) {
                    setParkDisplay(routeLine, IllegalParkMsg.eventIdOf(pool));
                    IllegalParkMsg.iconMarkerOf(pool).remove();
                }
            } else if (map != null) {
                ((DidiMapExt) map).O(IllegalParkMsg.eventIdOf(pool));
            }
        }
        // The list is emptied in every case, including entries not removed from the map because
        // map was null.
        parkBubbles.clear();
    }

    public static int getLastStatus(NavigationView view) {
        return view.arrowDirection;
    }

    public static int getZoomPaddingBottom(NavigationView view) {
        return view.marginBottom;
    }

    public static boolean isTextureLoaded(NavigationView view, String textureName) {
        return view.isTextureLoaded(textureName);
    }

    private void initMapHelpers() {
        if (map == null) {
            return;
        }
        LatLng viewCenter = carLatLng;
        // Falls back to the destination when there is no car position; viewCenter may still be
        // null when passed to bindMap.
        if (viewCenter == null && navigationWrapper != null
                && (navigationWrapper.getDestinationPosition() != null)) {
            viewCenter = navigationWrapper.getDestinationPosition();
        }
        layerConfig.bindMap(viewCenter, map);
        layerFactory.setMap(map);
        setRouteLineVisible(config.isRouteLineVisible);
    }

    public static float getLastSpeed(NavigationView view) {
        return view.arrowOffset;
    }

    // Rounds seconds to whole minutes; a remainder of 20 seconds or more rounds up.
    public static long roundSecondsToMinutes(long seconds) {
        // Negative input returns 0, but anything from 0 to 59 seconds returns 1, so a zero
        // duration still shows one minute. Worked numbers: 79 s has remainder 19 and gives 1, 80 s
        // gives 2, 140 s gives 3.
        if (seconds < 0) {
            return 0;
        }
        long minutes = 1;
        if (seconds < 60) {
            return minutes;
        }
        minutes = seconds / 60;
        if (seconds % 60 < 20) {
            return minutes;
        } else {
            return minutes + 1;
        }
    }

    public static boolean setCustomTextureFor(NavigationView view, String fileName, byte[] data, int length) {
        return view.setCustomTexture(fileName, data, length);
    }

    private void resetRouteState() {
        // arrowType is reset to -1, so getLastRouteIndex returns -1 after a reset; the other
        // fields return to 0 or false.
        arrowType = -1;
        arrowColor = 0;
        arrowStyle = 0;
        arrowSize = 0;
        arrowOffset = 0.0f;
        arrowLayer = 0;
        arrowEnabled = false;
        arrowDirection = 0;
    }

    private void addDynamicRouteMarkers(List<RouteGuidanceJniWrapper.MarkerInfo> callBubbles) {
        HWLog.j("nv_bubble", "addDynamicRouteMarker");
        // Route AB test value 1 selects the "_b" images; any other value, or a null wrapper,
        // selects "_a".
        String suffix = (navigationWrapper != null && navigationWrapper.getRouteABTest() == 1) ? "_b.9.png" : "_a.9.png";
        // Existing bubbles are always removed first, so a null or empty list just clears them.
        removeDynamicRouteMarkers();
        int dataCount = 0;
        if (callBubbles != null && ((dataCount = callBubbles.size()) > 0)) {
            Object bubbleCache = new ArrayList(dataCount);
            switch (dataCount) {
                case 1:
                    addBubbleMarker(callBubbles.get(0), "dynamic/dynamic_route_bubble_right_top" + suffix);
                    break;
                default:
                    // The loop starts at 1 so the first two bubbles are placed together at index
                    // 1. Every later bubble uses the right_top image.
                    for (int index = 1; index < dataCount; index++) {
                        if (index == 1) {
                            // The first two bubbles get facing images by their relative position.
                            // If bubble 0 lies west and south of bubble 1, bubble 0 gets right_top
                            // and bubble 1 gets left_bottom.
                            if (callBubbles.get(0).position.longitude < callBubbles.get(1).position.longitude) {
                                // right
                                if (callBubbles.get(0).position.latitude < callBubbles.get(1).position.latitude) {
                                    // top
                                    ((ArrayList) bubbleCache).add("dynamic/dynamic_route_bubble_right_top" + suffix);
                                    ((ArrayList) bubbleCache).add("dynamic/dynamic_route_bubble_left_bottom" + suffix);
                                } else {
                                    ((ArrayList) bubbleCache).add("dynamic/dynamic_route_bubble_right_bottom" + suffix);
                                    ((ArrayList) bubbleCache).add("dynamic/dynamic_route_bubble_left_top" + suffix);
                                }
                            } else {
                                if (callBubbles.get(0).position.latitude < callBubbles.get(1).position.latitude) {
                                    // left
                                    ((ArrayList) bubbleCache).add("dynamic/dynamic_route_bubble_left_top" + suffix);
                                    ((ArrayList) bubbleCache).add("dynamic/dynamic_route_bubble_right_bottom" + suffix);
                                } else {
                                    ((ArrayList) bubbleCache).add("dynamic/dynamic_route_bubble_left_bottom" + suffix);
                                    ((ArrayList) bubbleCache).add("dynamic/dynamic_route_bubble_right_top" + suffix);
                                }
                            }
                            addBubbleMarker(callBubbles.get(0), (String) ((ArrayList) bubbleCache).get(0));
                            addBubbleMarker(callBubbles.get(1), (String) ((ArrayList) bubbleCache).get(1));
                        } else {
                            addBubbleMarker(callBubbles.get(index), "dynamic/dynamic_route_bubble_right_top" + suffix);
                        }
                    }
                    break;
            }
        }
    }

    public static boolean setRouteLineShown(NavigationView view, boolean shown) {
        // Only the arrowEnabled flag changes; the argument is returned as is.
        view.arrowEnabled = shown;
        return shown;
    }

    public static void processMjoShowFor(NavigationView view) {
        view.processMjoShow();
    }

    public static byte[] transformBytesFor(NavigationView view, byte[] data) {
        return view.transformMapData(data);
    }

    private void initWidget() {
        if (map == null) {
            return;
        }
        // Created once per view and left disabled.
        if (cameraHolder == null) {
            cameraHolder = new RouteInfo(map.O1().getContext(), map);
            cameraHolder.setEnabled(false);
        }
    }

    public static void processMjoHideFor(NavigationView view) {
        view.processMjoHide();
    }

    private BitmapDescriptor2 getCarIcon(boolean isCompassVisible) {
        boolean isHostRoute = navigationWrapper.getNavigationFlag().Q() == 0;
        // On the host route (Q() == 0) a set carIconSet takes priority over every other choice.
        if (isHostRoute && carIconSet != null) {
            HWLog.j("NavigationView", "getCar return seticon");
            return carIconSet;
        }
        // Off the host route with the compass hidden, arrowType 4 selects the alternate icon and
        // any other value the default.
        if (!isHostRoute && !isCompassVisible) {
            BitmapDescriptor2 descriptor2 = audioPlayer.getDefaultCarIcon();
            switch (config.arrowType) {
                case 1:
                case 2:
                case 3:
                default:
                    descriptor2 = audioPlayer.getDefaultCarIcon();
                    break;
                case 4:
                    descriptor2 = audioPlayer.getAlternateCarIcon();
                    break;
            }
            return descriptor2;
        }
        // Every remaining case, including the host route without carIconSet, picks endMarker for
        // arrowType 4 and startMarker otherwise.
        return config.arrowType == 4 ? endMarker : startMarker;
    }

    private boolean shouldUseDynamicCamera() {
        // The dynamic camera needs isCharging unset, gestures enabled and F() equal to 1 or 3.
        return !isCharging && gestureEnabled && (navigationWrapper.getNavigationFlag().F() == 1
                || navigationWrapper.getNavigationFlag().F() == 3);
    }

    public static int getLastProgress(NavigationView view) {
        return view.arrowColor;
    }

    public static void clearRouteStateFor(NavigationView view) {
        view.updateRouteLine3();
    }

    private void setNaviAnimationState(boolean isReady) {
        boolean isHostRoute = navigationWrapper.getNavigationFlag().Q() == 0;
        // No-op on the host route. Elsewhere the bubble layer is hidden while the animation state
        // is on.
        if (isHostRoute) {
            return;
        }
        if (map != null) {
            map.e2().getBubbleSwitch().isNaviAnimationState = isReady;
            map.e2().setVisible(isReady ? false : true);
        }
    }

    private LatLngBounds buildCarBounds() {
        LatLngBounds.a carBounds = null;
        // With isCameraFollow set, the bounds cover every navigation plan; otherwise only the
        // focus route. Returns null when nothing was added.
        if (config.isCameraFollow) {
            List<NavigationPlanDescriptor> plans = routeProvider.getNavigationPlans();
            if (plans != null && plans.size() > 0) {
                for (NavigationPlanDescriptor plan : plans) {
                    carBounds = extendBounds(plan.route, carBounds);
                }
            }
        } else {
            RouteResult carRoute = routeProvider.getFocusRoute();
            if (carRoute == null) {
                return null;
            }
            carBounds = extendBounds(carRoute, null);
        }
        if (carBounds != null) {
            return carBounds.b();
        }
        return null;
    }
}
