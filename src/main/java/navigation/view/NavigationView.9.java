package navigation.view;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.core.SurfaceChangeListener;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.navi.outer.navigation.NaviMissionListener;

import app.map.camera.CameraUpdateFactory;
import app.map.camera.CameraUpdateHolder;
import app.map.core.IconRenderer;
import app.map.core.geo.GeoUtils;
import app.map.model.BitmapDescriptor2;
import app.map.model.CameraController;
import app.map.model.MapMarker;
import app.map.model.MapOverlay2;
import app.map.model.MapPolyline;
import app.map.model.PolygonOverlay;
import app.map.mjo.ApolloConfig;
import app.map.mjo.MjoMemoryMonitor;
import app.map.traffic.TrafficEventPoint;
import app.navi.destarea.DestPointOverlay;
import app.navi.destarea.GuideDestArea;
import app.navi.engine.CarLocation;
import hawaii.support.CrashReporter;
import map.navigation.camera.DriveRecorder;
import map.navigation.camera.NaviAssistant;
import map.navigation.camera.OnRouteLocationListener;
import navigation.route.RouteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NavigationView implements NaviMapController {
    private static final String TAG = "NavigationView";

    private static final float BUBBLE_COLLIDE_THRESHOLD = 0.2F;

    private static final float OVERVIEW_Z_THRESHOLD = 15.0f;

    public static class DisplayFlags {
        public boolean showRoute = true;
        public boolean showTraffic = true;
        public boolean isCameraFollow = true;
        public boolean isCompassVisible = true;
        public int arrowType = 1;
        public boolean eraseLine = false;
        public boolean isRouteLineVisible = true;
        public boolean arrow3D = true;
        public boolean isLabelVisible = true;
        public boolean isMarkerVisible = true;
        public boolean fullMode = false;
        public boolean isOverviewEnabled = true;

        public DisplayFlags() {}
    }

    public static class IllegalParkMsg {
        public long routeId;

        public int eventId;

        public int showType;

        public int startCoorIdx;
        public LatLng startPos;
        public int endCoorIdx;
        public LatLng endPos;

        public int iconCoorIdx;
        public LatLng iconPos;

        public LatLng iconLastPos;
        public MapMarker iconMarker;

        public float startOffsetRate;
        public float endOffsetRate;

        public IllegalParkMsg() {}

        @Override
        public String toString() {
            return "IllegalParkMsg{" +
                    "routeId=" + routeId +
                    ", eventId=" + eventId +
                    ", showType=" + showType +
                    ", startCoorIdx=" + startCoorIdx +
                    ", startPos=" + startPos +
                    ", endCoorIdx=" + endCoorIdx +
                    ", endPos=" + endPos +
                    ", iconCoorIdx=" + iconCoorIdx +
                    ", iconPos=" + iconPos +
                    ", iconLastPos=" + iconLastPos +
                    ", iconMarker=" + iconMarker +
                    ", startOffsetRate=" + startOffsetRate +
                    ", endOffsetRate=" + endOffsetRate +
                    '}';
        }
    }

    public MjoMemoryMonitor lowMemoryChecker;
    public TrafficEventPoint trafficEventPoint;
    public byte[] cacheMjoBytes;
    public LatLng carLatLng;
    public double trafficGuideDistance;
    public PointF anchorPoint;
    public PointF offsetPoint;
    public double bearingAngle;
    public float bearingOffset;
    public CameraController cameraState;
    public boolean hasRoute;
    public RouteOverlayListener cameraPanel;
    public RouteOverlayListener hudPanel;
    public NaviAssistant naviAssistant;
    public List<DidiMap.ViewBounds> viewBoundsList;
    public Rect visibleRect;
    public boolean mapLoaded;
    public boolean styleLoaded;
    public final String viewTag;
    public int lineWidth;
    public int lineStyle;
    public boolean animating;
    public boolean trafficEnabled;
    public boolean compassEnabled;
    public final Handler mainHandler;
    public ArrayList<MapMarker> trafficMarkers;
    public float dashOffset;
    public float dashLength;
    public float bearing;
    public float lineCenterY;
    public boolean userInteracting;
    public long lastInteractionTime;
    public boolean gestureEnabled;
    public boolean autoRotate;
    public int naviMode;
    public NaviMissionListener naviMissionListener;
    public HashMap<Long, NaviMissionListener.a> missionMap;
    public boolean autoZoom;
    public boolean isMarginSet;
    @NonNull
    public final OnMapScaleChangedListener scaleChangedListener;
    public boolean initialized;
    public DidiMap map;
    public BitmapDescriptor2 carIconSet;
    public BubbleIndexTracker bubbleIndexTracker;
    public MapPolyline routeLine;
    public List<MapPolyline> routeLines;
    public boolean arrowHidden;
    public List<LatLng> routePoints;
    public LatLng carPosition;
    public int routeIndex;
    public int mapWidth;
    public int mapHeight;
    public boolean is3D;
    public boolean isAnimating;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int topOffset;
    public int bottomOffset;
    public boolean hasMargin;
    public boolean navigationBlocked;
    public boolean animated;
    public boolean overviewMode;
    public boolean isCameraLocked;
    public final int maxScaleLevel;
    public boolean naviStopped;
    public SurfaceChangeListener mCallback;
    public boolean surfaceCreated;
    public boolean buildingShown;
    public LableMarkerManager.b_2 labelMarkerCallback;
    public List<MapMarker> collideMarkers;
    public String naviSessionId;
    public IconRenderer animationHelper;
    public boolean isCarMarkerVisible;
    @NonNull
    public final NavigationWrapper_V2 navigationWrapper;
    public final RouteLoader routeProvider;
    public final NavigationViewEventDispatcher eventDispatcher;
    public final DisplayFlags config;
    public final DestPointOverlay layerConfig;
    public final GuideDestArea layerFactory;
    public final RenderListener audioPlayer;
    public final TollRouteMarkers tollRouteMarkers;
    @NonNull
    public final DriveRecorder driveRecorder;

    @Override
    public void set3D(boolean b) {
        is3D = b;
    }


    @Override
    public void setCarMarkerBitmap(BitmapDescriptor2 bitmapDescriptor2) {
        this.carIconSet = bitmapDescriptor2;
        // The icon is stored even without a cameraState. A null icon is stored but not forwarded.
        if (cameraState != null && bitmapDescriptor2 != null
        ) {
            cameraState.setCarIcon(bitmapDescriptor2);
        }
    }

    @Override
    public void setCarMarkerZIndex(float zIndex) {
        this.bearingOffset = zIndex;
        if (cameraState != null) {
            cameraState.setZIndex(zIndex);
        }
    }

    @Override
    public void setDestinationAOI(PolygonOverlay polygon) {
        eventDispatcher.onNaviStateChanged(polygon);
    }




    @Override
    public void setGuideInfo(NaviPoi endPoint, String guideIcoTag) {

        layerFactory.setDestination(endPoint, guideIcoTag);
        List<MapOverlay2> endPointDest = new ArrayList<>();
        MapOverlay2 map3D_CrashMarker = layerFactory.getCollisionMarker();
        if (map3D_CrashMarker != null) {
            endPointDest.add(map3D_CrashMarker);
        }
        navigationWrapper.setElements4FullScreen(endPointDest);
    }

    @Override
    public void setGuidelineDest(LatLng dest) {
        // A null destination leaves both carLatLng and the layer position unchanged.
        if (dest == null) {
            return;
        }
        carLatLng = new LatLng(dest.latitude, dest.longitude);
        layerConfig.setPosition(dest);
    }

    @Override
    public void setLandScapeView(boolean isLand) {
        eventDispatcher.setLandscape(isLand);

        audioPlayer.setLandscape(isLand);
        if (cameraState != null) {
            cameraState.setCarIcon(getCarIcon(navigationWrapper.getNavigationFlag().F() == 2));
            cameraState.setLightIcon(audioPlayer.getLightIcon());
        }
    }

    @Override
    public void setMapVisibility(boolean needCamera) {
        HWLog.j(TAG, "setMapVisibility:" + needCamera);
        autoZoom = needCamera;

    }

    @Override
    public void setNaviFixingProportion(float leftRatio, float bottomRatio) {
        this.dashOffset = leftRatio;
        this.dashLength = bottomRatio;

    }

    @Override
    public void setNaviFixingProportion2D(float topRatio, float rightRatio) {
        this.bearing = topRatio;
        this.lineCenterY = rightRatio;
    }


    @Override
    public void setNaviMissionListener(NaviMissionListener naviMissionListener) {
        this.naviMissionListener = naviMissionListener;
    }

    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        HWLog.j("navsdk", "setNavigationLineMargin " + left + ":" + top + ":" + right + ":" + bottom);
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        // Set on every call, even when all four margins are 0.
        hasMargin = true;

        moveMapBounds(left,top,right,bottom);

        eventDispatcher.setMapPadding(left, top, right, bottom);

        if (map != null) {
            // the camera padding is set separately from the map padding
            float topY = 0.0f;
            if (isAnimating) {
                // Only a positive top view margin is added, and only while isAnimating. A margin
                // of zero or less adds nothing.
                topY += (eventDispatcher.getViewMargins().top <= 0 ? 0 : eventDispatcher.getViewMargins().top);

            }
            ((DidiMapExt) map).J(marginLeft, topY + marginRight, marginTop, marginBottom);

        }
    }

    @Override
    public void setNavigationLineMargin3DOffset(int left, int top, int right, int bottom) {
        eventDispatcher.setViewPadding(left, top, right, bottom);
        if (map != null) {
            // the camera padding is set separately from the map padding
            float topY = 0.0f;
            if (isAnimating) {
                topY += (eventDispatcher.getViewMargins().top <= 0 ? 0 : eventDispatcher.getViewMargins().top);

            }
            ((DidiMapExt) map).J(marginLeft, topY + marginRight, marginTop, marginBottom);

        }
    }

    @Override
    public void setNavigationLineWidth(int width) {
        // The width reaches the line only when it changes and a line exists. The field is updated
        // either way, so a width set while routeLine is null is stored but not applied to any line
        // here.
        if (lineWidth != width && routeLine != null) {
            routeLine.setWidth(width);
        }
        this.lineWidth = width;
    }

    @Override
    public void setRouteNameVisible(boolean visible) {

        boolean isSimulate = navigationWrapper.getNavigationFlag().F() == 2
                || navigationWrapper.getNavigationFlag().F() == 5 ? true : false;
        // Names are shown only when the flag value is 2 or 5. In that case, with buildingShown
        // false they are forced on and the argument is ignored. With buildingShown true, the
        // argument decides.
        if (map != null) {
            if(buildingShown) {
                if (!isSimulate) {
                    map.setRouteNameVisible(false);
                } else {
                    map.setRouteNameVisible(visible);
                }
            } else {
                if (!isSimulate) {
                    map.setRouteNameVisible(false);
                } else {
                    map.setRouteNameVisible(true);
                }
            }
        }
    }

    @Override
    public void setTrafficGuideBarn(double arg0, PointF pointF, PointF pointF1, double arg1) {
        trafficGuideDistance = arg0;
        anchorPoint = pointF;
        offsetPoint = pointF1;
        bearingAngle = arg1;
        isCameraLocked = true;

        refreshTrafficGuide();
    }

    @Override
    public void setTrafficGuideIconState(boolean isBeside) {
        // Returns when the state is unchanged, so repeated calls do not refresh the guide.
        if (initialized == isBeside) {
            return;
        }
        initialized = isBeside;

        refreshTrafficGuide();
    }

    @Override
    public void stopAnimation() {
        if (map != null) {
            map.stopAnimation();
        }
    }

    @Override
    public void stopNavi() {
        if (map != null) {
            ((LableMarkerManager_v3) map.e2()).clearBubble4StopNavi();
            map.O1().o(mCallback);
        }

        setNaviActive(false);

        clearTrafficEvent();

        missionMap.clear();

        layerFactory.clearMarkers();

        driveRecorder.reset();

        releaseRouteLoader();


        if (map != null) {
            ((DidiMapExt) map).t0();
            ((DidiMapExt) map).g0(3);
            map.K1();

        }

        trafficEventPoint = null;

        isCameraLocked = false;

        if (lowMemoryChecker != null) {
            lowMemoryChecker.stop();
            lowMemoryChecker = null;
        }


        navigationWrapper.getLocationSwitchStateManager().g(false);

        overviewMode = false;

        naviStopped = true;

        animating = false;

        // hasRoute must be false before setLabelMarkerVisible runs below, so that call takes its
        // hide branch.
        hasRoute = false;

        isMarginSet = false;

        resetNaviState();

        // cameraPanel and hudPanel are used without null checks, so they must be set before
        // stopNavi runs. The same applies to missionMap above.
        cameraPanel.clearOverlays();

        cameraPanel.onDestroy();

        hudPanel.onDestroy();

        setCurrentRouteId(-1L);

        clearTollRouteMarkers();

        setRouteBubbleVisible(false);

        // Because hasRoute is already false, labels are hidden whatever the flag, and the bubble
        // switch is set to null.
        setLabelMarkerVisible(false, null);

        // Whether names actually hide still depends on the flag value and buildingShown checks
        // inside setRouteNameVisible, not only on the false passed here.
        setRouteNameVisible(false);

        layerConfig.hide();

        eventDispatcher.clearRoute();

        if (cameraState != null) {
            cameraState.clear();
            cameraState.setFollowMode(0);
        }


        if (map != null) {
            map.stopAnimation();

            map.moveCamera(CameraUpdateFactory.rotateAndSkew(0.0F, 0.0F));

            setMapMode(1);

        }

    }


    @Override
    public void setLightsVisible(boolean flag) {


        HWLog.j("nv", "setLightsVisible = " + flag);

        this.config.isLabelVisible = flag;
        if (flag) {
            showLights();
        } else {
            hideLights();
        }
    }



    @Override
    public void setGesturesEnabled(boolean fixFlag) {
        if (null != map) {
            map.f2().o(fixFlag);

            map.f2().t(fixFlag);
        }
    }


    public void sendTrafficEventData(byte[] bytes) {
        // The config check comes first. Data is dropped silently when it is disabled or when there
        // is no map.
        if (!ApolloConfig.isTrafficEventEnabled()) {
            return;
        }
        if (map != null) {
            map.setTrafficEventData(bytes);
        }
    }

    @Override
    public void setCollideMarkersVisible(boolean carMarkerVisible) {

        isCarMarkerVisible = carMarkerVisible;
        // collideMarkers must be non-null here, unlike in clearCollideMarkers, which checks for
        // null.
        for (int i = 0; i < collideMarkers.size(); i++) {
            collideMarkers.get(i).setVisible(carMarkerVisible);
        }
    }

    @Override
    public void setRouteData(CarLocation location) {
        updateDirectionMarker(location);
        eventDispatcher.updateForNullRoute(location,!arrowHidden);
    }


    @Override
    public void updateDefaultPosition(LatLng latLng, float v) {
        // A null position or missing map skips everything, including the cameraState update.
        if (latLng != null && map != null) {
            addVehicleMarker(latLng, v);

            if (navigationWrapper.getNavigationFlag().Q() == 0) {
                setFishBoneGrayBubbleOnly(false, true);
                setCameraOverview(false);
            }

            if (cameraState != null) {
                cameraState.updatePosition(true, latLng, v);
            }
        }
    }

    @Override
    public void setLabelMarkerVisible(boolean visible, LableMarkerManager.BubblesSwitch bubblesSwitch) {
        HWLog.j(TAG, "IllegalPark--Bubble--setLableMarkerVisible--visible:" + visible + " boIsNavigation:" + hasRoute + " roadNameMarkerVisible:" + buildingShown);
        if (null == map) {
            return;
        }
        // With no route, labels are hidden whatever visible says. The bubble switch is applied on
        // every path.
        if (!hasRoute) {
            map.e2().setVisible(false);
            map.e2().setBubblesSwitch(bubblesSwitch);
            return;
        }

        if (buildingShown) {
            map.e2().setVisible(visible);
            map.e2().setBubblesSwitch(bubblesSwitch);

        } else {
            map.e2().setVisible(false);
            map.e2().setBubblesSwitch(bubblesSwitch);
        }
    }

    @Override
    public MapMarker getSelectedMarker() {
        return null;

    }

    @Override
    public void clearCollideMarkers() {
        if (collideMarkers != null) {
            for (MapMarker collideMarker : collideMarkers) {
                collideMarker.remove();
            }
            // The list is emptied in place, and that same empty list is handed to the label
            // manager.
            collideMarkers.clear();
            if (null != map && null !=map.e2()) {
                map.e2().setCollideMarkers(collideMarkers);
            }
        }

        // Runs even when collideMarkers is null.
        animationHelper.clear();
    }

    @Override
    public List<MapOverlay2> getTollRouteOverlays() {
        return tollRouteMarkers.getAllMarkers();
    }

    @Override
    public void hideLanes() {

    }

    @Override
    public boolean isNavigationAllowed() {
        return !navigationBlocked;
    }

    @Override
    public void setMarkersVisible(boolean flag, boolean carMarkerVisible) {

    }


    @Override
    public void clearTollRouteMarkers() {
        if (tollRouteMarkers != null) {
            tollRouteMarkers.clearAll();
        }

    }

    @Override
    public void notifyTrafficDialogShow(long routeId, boolean fullScreen) {

    }

    @Override
    public void setSimpleMode(boolean flag) {

    }




    @Override
    public void setZoomTapCenterSwitch(boolean flag) {
        if (null != map) {
            map.setZoomInTapCenterSwitch(flag);
            map.setZoomOutTapCenterSwitch(flag);
        }

    }

    @Override
    public void invalidateGuide() {
        layerFactory.invalidate();

    }



    @Override
    public void setRotateAndSkewAngle(float v, float v1) {
        if (map != null) {
            map.setRotateAngle(v);
            map.setSkewAngle(v1);
        }
    }


    @Override
    public void setMjoBytes(byte[] cartoonBytes) {
        this.cacheMjoBytes = cartoonBytes;

    }

    @Override
    public void updateScaleLevel(float range) {
        // Zoom detail shows only when the zoom is at least 15 and the overview is enabled.
        boolean visible = isZoomLevelEnough(range) && config.isOverviewEnabled;
        setZoomDetailVisible(visible);
    }

    @Override
    public void setUseDefaultRes(boolean useDefault) {

    }

    @Override
    public void zoomAndOverview(List<MapOverlay2> overlayList, int top, int bottom, int left, int right) {
        // map is used without a null check, so it must be set before this is called.
        CameraUpdateHolder cameraSnap = CameraUpdateFactory.newCameraPositionZero(map
                .calculateZoomToSpanLevel(overlayList, null, top, left, bottom, right));
        map.a1(cameraSnap);
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> points, List<MapOverlay2> overlayList) {
        boolean isSimulation = navigationWrapper.getNavigationFlag().Q() == 1;
        zoomToLeftRoute2(points, overlayList, isSimulation);
    }

    @Override
    public void zoomToLeftRoute2D() {
        LatLngBounds routeBound = buildRouteBounds(null);
        // A box with both corners at 0,0 is handled like a null one.
        if(routeBound == null || (routeBound.southwest.latitude == 0.0D && routeBound.southwest.longitude == 0.0D && routeBound.northeast.latitude == 0.0D && routeBound.northeast.longitude == 0.0D)) {
            // fall back to the bounds of the route points when no bounds could be built
            routeBound = getRouteBounds(null);
        }
        if (routeBound != null) {
            animateCameraWithMargin(routeBound);
        }
    }
    @Override
    public void zoomToNaviRoute() {
        HWLog.j("hw", "zoomToNaviRoute");
        // The camera never moves here until animated is set.
        if (!animated) {
            return;
        }
        RouteResult route = routeProvider.getFocusRoute();
        if (route == null) {
            return;
        }
        if (map == null) {
            return;
        }
        ArrayList<LatLng> coorPoints = route.routePoints;
        if (coorPoints == null) {
            return;
        }
        int coorPointsSize = coorPoints.size();
        // An empty point list returns before the builder is built with nothing in it.
        if (coorPointsSize <= 0) {
            return;
        }

        LatLngBounds.a boundsBuilder = new LatLngBounds.a();
        for (int i = 0; i < coorPointsSize; i++) {
            LatLng latLng = coorPoints.get(i);
            // Null route points are skipped rather than failing the whole fit.
            if (latLng != null) {

                boundsBuilder.c(new LatLng(latLng));
            }
        }

        LatLng location = getCarPosition();
        // A car position of exactly 0,0 is treated as unknown and left out, so the bounds are not
        // stretched to it.
        if (location != null && !(location.latitude == 0 && location.longitude == 0)) {
            boundsBuilder.c(location);
        }
        LatLngBounds bounds = boundsBuilder.b();

        animateCameraWithMargin(bounds);
    }

    public static boolean isZoomLevelEnough(float zoomLevel) {
        // Inclusive threshold: 15.0 counts as enough, 14.9 does not.
        return zoomLevel >= OVERVIEW_Z_THRESHOLD;
    }

    private boolean isInRange(int value, int min, int max) {
        return min <= value && value <= max;
    }



    /**
     * Matches reported car positions to route segments and moves the car point on routeLine, never
     * going past maxIndex.
     */
    public class BubbleIndexTracker implements OnRouteLocationListener {

        public int lastIndex = 0;
        public int maxIndex = 0;
        /**
         * Bound to the main looper, so routeLine is always updated on the main thread, whichever
         * thread delivers onLocation.
         */
        public Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                try {
                    int index = message.arg1;
                    LatLng point = (LatLng) message.obj;
                    if (point == null) {
                        return;
                    }
                    // Drops negative indexes. Also drops any positive index while maxIndex is
                    // still 0, so only index 0 gets through before setMaxIndex has raised the
                    // limit.
                    if (maxIndex == 0 && index > 0 || index < 0) {
                        return;
                    }
                    if (routeLine != null) {
                        int segmentIndex = findSegmentIndex(index, point);
                        // When the search lands on the last route point there is no segment left
                        // to test, so only a point equal to that last point is accepted.
                        if (segmentIndex == routePoints.size() - 1 && !point.equals(routePoints.get(segmentIndex))) {
                            return;
                        }
                        int nextIndex = segmentIndex + 1;
                        // The segment check only runs when a next point exists. The last index
                        // skips it and relies on the equality test above.
                        if (nextIndex < routePoints.size()) {
                            LatLng start = routePoints.get(segmentIndex);
                            LatLng end = routePoints.get(nextIndex);
                            if (!isOnSegment(start, end, point)) {
                                return;
                            }
                        }
                        // The search starts at the larger of lastIndex and the message index, so
                        // the matched index keeps moving forward along the route.
                        lastIndex = segmentIndex;
                        routeLine.updateCarPoint(lastIndex, point);
                    }
                } catch (Exception e) {
                    // a point that cannot be matched to the route is skipped
                }
            }
        };

        public BubbleIndexTracker() {}

        // Finds the route segment from the last matched index on that holds the point.
        private int findSegmentIndex(int index, LatLng point) {
            // The scan never starts behind the last match. A negative start is raised to 0.
            int current = Math.max(lastIndex, index);
            if (current < 0) {
                current = 0;
            }
            // A start past the end of the route snaps to the last point without scanning.
            if (current >= routePoints.size()) {
                return routePoints.size() - 1;
            }
            // This caps maxIndex on the field itself, so a later route with fewer points also
            // lowers the stored limit.
            if (maxIndex >= routePoints.size()) {
                maxIndex = routePoints.size() - 1;
            }
            int next;
            // Tests segments current..maxIndex-1 and stops at the first one that holds the point.
            // If none matches, it returns the unclamped start index, and the caller's checks then
            // decide whether to accept it.
            for (; current < maxIndex; current = next) {
                if (current == routePoints.size() - 1 || routePoints.size() <= 0) {
                    return current;
                }
                LatLng start = routePoints.get(current);
                next = current + 1;
                if (isOnSegment(start, routePoints.get(next), point)) {
                    return current;
                }
            }
            return Math.max(lastIndex, index);
        }

        // True when the detour over the point is nearly as short as the segment itself.
        private boolean isOnSegment(LatLng start, LatLng end, LatLng point) {
            // Triangle check: the point counts as on the segment when going start to point to end
            // is less than 0.2 longer than going straight from start to end, in the unit
            // GeoUtils.distanceBetween returns. For example, a 100 segment with legs 60 and 40.1
            // differs by 0.1 and matches, while legs 60 and 40.3 differ by 0.3 and fail. A null
            // start or end never matches. The point must be non-null, which the handler checks
            // before calling.
            return start != null && end != null && Math.abs(GeoUtils.distanceBetween(start.latitude, start.longitude,
                    end.latitude, end.longitude)
                    - GeoUtils.distanceBetween(start.latitude, start.longitude, point.latitude, point.longitude)
                    - GeoUtils.distanceBetween(point.latitude, point.longitude, end.latitude, end.longitude))
                    < BUBBLE_COLLIDE_THRESHOLD;
        }

        @Override
        public void onLocation(int driveTime, int driveDistance, LatLng tmpCarLatLng, boolean lastPoint) {
            Message message = new Message();
            message.arg1 = driveTime;
            message.obj = tmpCarLatLng;
            handler.sendMessage(message);
        }

        /**
         * Only lastIndex is rewound. maxIndex keeps its value.
         */
        public synchronized void reset() {
            lastIndex = 0;
        }

        /**
         * Places the car at route point 0. Failures are reported to CrashReporter and never
         * thrown.
         */
        public synchronized void sendFirstPoint() {
            try {
                if (routeLine != null && routePoints != null && routePoints.size() > 0) {
                    routeLine.updateCarPoint(0, routePoints.get(0));
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }

        /**
         * maxIndex only grows: 0 and smaller values are ignored. For example, 10 followed by 5
         * leaves 10.
         */
        public synchronized void setMaxIndex(int setlastIndex) {
            if (setlastIndex == 0 || setlastIndex < maxIndex) {
                return;
            }
            maxIndex = setlastIndex;
        }

    }
}
