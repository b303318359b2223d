package navigation.view;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.core.SurfaceChangeListener;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.navi.outer.navigation.NaviMissionListener;

import app.navi.engine.CarLocation;
import app.navi.engine.GpsLocation;
import app.navi.engine.NaviEventListener;
import app.nav.map.env.thread.ThreadUtils;
import app.nav.map.gl.engine.MapEngineHandle;
import app.map.camera.CameraUpdateFactory;
import app.map.model.BitmapDescriptor2;
import app.map.model.BitmapDescriptorFactory;
import app.nav.map.model.overlay.CarMarker;
import app.nav.map.model.overlay.MapMarker;
import app.map.model.MapOverlay2;
import app.map.model.MapPolyline;
import app.map.model.MarkerOptions;
import app.nav.navi.base.AssetUtils;
import map.navigation.camera.AutoCameraController;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.BlockBubbleManager;
import app.nav.navi.base.CameraHolder;
import map.navigation.camera.DriveRecorder;
import map.navigation.camera.NaviMapListener;
import nav.util.RouteGuidanceJniWrapper;
import nav.util.StyleConfig;
import app.nav.navi.data.route.RouteResult;
import app.map.mjo.ApolloConfig;
import app.map.mjo.CoordinateUtils;
import app.map.mjo.MjoMemoryMonitor;
import app.map.mjo.NaviEvents;
import app.navi.destarea.DestPointOverlay;
import app.navi.destarea.GuideDestArea;
import hawaii.support.CrashReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Controller for the navigation overlays on the map: the focus route and alternative route
 * polylines, stay and mission markers, the car marker and camera helpers. Work that touches route
 * drawing is posted to the handler, so it runs in post order on that handler's thread.
 */
public class NavigationView implements NaviMapController {
    // day, night, unselected day, unselected night
    public static final String[] ROUTE_TEXTURES = {"color_texture.png", "color_texture_night.png", "color_texture_unselected.png",
            "color_texture_unselected_night.png"};
    public StyleConfig dataBinder;
    public MjoMemoryMonitor lowMemoryChecker;
    public MapEngineHandle engineHandle;
    public PointF centerPoint;
    public int routeState;
    public float bearing;
    public CarMarker cameraState;
    public boolean hasRoute;
    public MarkerPanel hudPanel;
    public MarkerPanel cameraPanel;
    public CameraHolder cameraHolder;
    public boolean mjoEnabled;
    public boolean bigShow;
    public final String logTag;
    public int topPadding;
    public int bottomPadding;
    public boolean animating;
    public boolean started;
    public boolean paused;
    public final Handler handler;
    public ArrayList<MapMarker> markerList;
    public float skewAngle;
    public float rotateAngle;
    public float tiltAngle;
    /**
     * The value -1 means there is no route, and removeNaviBubble skips removal in that case.
     */
    public long lastRouteId;
    public boolean mjoBound;
    public boolean overviewMode;
    public NaviMissionListener missionListener;
    /**
     * Keyed by mission id. naviMissionDialogShow looks entries up here and shows nothing when
     * there is no entry.
     */
    public HashMap<Long, NaviMissionListener.MissionInfoData> missionCache;
    public MapMarker currentMission;
    public long lastMissionId;
    public NaviEventListener mNaviEventListener;
    @NonNull
    public final OnMapScaleChangedListener scaleListener;
    public boolean locked;
    public DidiMap map;
    public BitmapDescriptor2 startIcon;
    public BitmapDescriptor2 endIcon;
    public BitmapDescriptor2 missionIcon;
    public boolean nightMode;
    public BitmapDescriptor2 carIconSet;
    public boolean isCompassVisible;
    public boolean isCameraLocked;
    public AutoCameraController lightBarController;
    public NaviViewCallback viewCallback;
    public MapMarker startItem;
    public MapMarker arrowMarker;
    public MapMarker jamMarker;
    public MapPolyline routeLine;
    public ArrayList<MapPolyline> backRouteViews;
    public List<MapPolyline> routeLines;
    public boolean routeReady;
    public boolean pendingRedraw;
    public List<LatLng> routePoints;
    public int padding;
    public int naviBarHeight;
    public int topBarHeight;
    public int markerCount;
    public int arrowType;
    public float arrowOffset;
    public int arrowColor;
    public int arrowStyle;
    public int arrowLayer;
    public boolean arrowEnabled;
    public boolean addedToMap;
    public boolean animated;
    public NaviMapListener guideLineConfig;
    public boolean missionShowing;
    public boolean released;
    public final int screenDensity;
    public boolean surfaceCreated;
    public SurfaceChangeListener surfaceListener;
    public boolean animateRoute;
    public List<MapMarker> bubbleMarkers;
    public String routeTag;
    public String orderId;
    public String traceId;
    public boolean stayMarkersAdded;
    @NonNull
    public final NavigationWrapper_V2 navigationWrapper;
    public final RouteProvider routeProvider;
    public final BestViewController eventDispatcher;
    public final DisplayFlags config;
    public final DestPointOverlay layerConfig;
    public final GuideDestArea layerFactory;
    public final NaviIconProvider iconProvider;
    public final MjoTimeSync mjoTimeSync;
    @NonNull
    public final DriveRecorder driveRecorder;
    @NonNull
    public final BlockBubbleManager blockBubbleManager;

    /**
     * Everything defaults to on except eraseLine and fullMode, and arrowType starts at 1. Setters
     * write into these fields so later drawing can read the current choice.
     */
    public static class DisplayFlags {
        public boolean showRoute = true;
        public boolean showTraffic = true;
        public boolean isCameraFollow = true;
        public boolean arrowVisible = true;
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

    @Override
    public void removeStayMarkers() {
        // The flag is reset before removal. If removal throws partway, addStayMarkers can still
        // run again.
        this.stayMarkersAdded = false;
        try {
            if (markerList != null && markerList.size() > 0) {
                for (int i = 0; i < markerList.size(); i++) {
                    MapMarker marker = markerList.get(i);
                    // markerList can hold null entries because addStayMarkers adds whatever
                    // addMarker returned, so nulls are skipped here.
                    if (marker != null) {
                        marker.remove();
                        hudPanel.removeMarker(marker);
                    }
                }
                markerList.clear();
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown. The list is then left uncleared.
            CrashReporter.logException(e);
        }

    }

    public void updateLocationForEnlarge(GpsLocation location) {
        HWLog.info("NavigationView", "updateLocation4VecEnlarge " + location);

        DidiMap last = getMap();
        if (last != null) {
            ((DidiMapExt) last).setEnlargeLocation(location.latitude, location.longitude,
                    location.accuracy, location.direction, location.speed, location.time);
        }
    }

    @Override
    public void updateLanes(final List<RouteGuidanceJniWrapper.MarkerInfo> laneInfos) {

        Runnable update = new Runnable() {
            @Override
            public void run() {
                updateRouteSections(NavigationView.this, laneInfos);
            }
        };

        // The lane list is captured as given and applied later on the handler's thread. Changes
        // made to it before the post runs will be seen by the update.
        handler.post(update);
    }

    @Override
    public void onRouteAnimationStart(boolean animate) {
        this.animateRoute = animate;
        MapPolyline routePolyline = routeLine;
        if (null != routePolyline) {
            // The route line is set fully opaque and the camera mode and frame rate are reapplied
            // each time an animation starts.
            routePolyline.setAlpha(1.0F);
        }
        this.setCameraMode(2);
        this.setMapFps(NavigationWrapper_V2.NAVI_FPS);
    }

    @Override
    public void setDynamicCameraEnabled(boolean enabled) {
        if (cameraHolder != null) {
            // The dynamic camera turns on only when both the caller asks for it and
            // shouldUseDynamicCamera agrees. Without a cameraHolder this does nothing.
            if (enabled && shouldUseDynamicCamera()) {
                cameraHolder.setEnabled(true);
            } else {
                cameraHolder.setEnabled(false);
            }
        }
    }

    @Override
    public void setMapListener(DidiMap.MapListener adapterV2) {
        if (adapterV2 != null && cameraState == null) {}
    }

    @Override
    public void removeNaviBubble() {
        HWLog.info("NavigationView", "removeNaviBubble");

        clearDynamicMarkers();

        long routeId = this.lastRouteId;
        if (routeId != -1L) {
            DidiMap last = this.map;
            if (last != null) {
                ((DidiMapExt) last).removeNaviBubble(routeId);
            }
        }
    }

    @Override
    public void setMjoEnabled(boolean isOpen) {
        if (isOpen) {
            HWLog.info("NavigationView",
                    "mjo MASS=" + ApolloHawaii.IS_OPEN_MSAA + ",shareContext=" + ApolloHawaii.USE_SHARE_CONTEXT);
            HWLog.info("NavigationView", "mjoNewBind apollo is:" + ApolloConfig.mjoEnabled);
        }

        // With no map this returns before mjoEnabled is stored, so the flag keeps its previous
        // value.
        if (this.map == null) {
            HWLog.log(1, "mjo", "map == null," + isOpen);
            return;
        }

        this.mjoEnabled = isOpen;
        HWLog.info("mjo", "setMJOEnabled:" + isOpen);

        if (isOpen) {
            // The binder and memory monitor are created at most once and are kept when MJO is
            // turned off. Turning it back on reuses them.
            if (null == dataBinder) {
                dataBinder = new StyleConfig("MJOBind");
                dataBinder.start();
            }
            // The memory monitor is only created when the memory limit switch is on.
            if (null == lowMemoryChecker && ApolloHawaii.IS_MJO_MEMORY_LIMIT) {
                lowMemoryChecker = new MjoMemoryMonitor();
            }
        } else {
            setMjoActive(false);
            releaseRouteLoader();
        }
        ((DidiMapExt) this.map).setMjoEnabled(isOpen);

        routeProvider.setMjoEnabled(isOpen);
    }

    @Override
    public void removeRouteLines(boolean clearAll) {
        List<MapPolyline> lines = this.routeLines;
        if (lines != null && lines.size() > 0) {
            Iterator<MapPolyline> iterator = this.routeLines.iterator();
            // Overlays are cleared before the loop, and only when every route is being removed.
            if (clearAll) clearMapOverlays();

            while (iterator.hasNext()) {
                MapPolyline polyline = iterator.next();
                // without clearAll, only alternative routes with a valid id are removed
                if ((clearAll || polyline.getRouteId() > 0L)
                        && (clearAll || polyline.getRouteId() != Long.valueOf(routeProvider
                        .getFocusRoute().getRouteId()))) {
                    // In partial mode the label bubble of each removed alternative goes with it.
                    // In clearAll mode the focus line is removed too, so routeLine is reset.
                    if (!clearAll) {
                        removeRouteBubble(polyline.getRouteId());
                    }
                    polyline.remove();
                    iterator.remove();
                    if (clearAll) {
                        routeLine = null;
                    }
                }
            }
            HWLog.info("hw", "removePolyline = " + clearAll + " other size = " + this.routeLines.size());
        }

        // Alternative views and start, end and via markers are cleared in both modes, including
        // when the focus line is kept.
        this.backRouteViews.clear();

        removeEndMarkers();
        removeStartMarkers();
        removeViaMarkers();
        if (clearAll) {
            this.hudPanel.clearMarkers();
        }
        eventDispatcher.reset();
    }

    @Override
    public void hideMission() {
        if (this.missionShowing) {
            clearTrafficEvent();
            HWLog.info("Mission", "onWayOut naviMission hide");
            if (getMap() != null) {
                NaviMissionListener listener = this.missionListener;
                if (listener != null) {
                    listener.needHideMission();
                }
            }
        }
    }

    @Override
    public void showNaviRoute(final NavigationPlanDescriptor plan,
                              final boolean isUserTapSelect, boolean isAnimate) {
        HWLog.info("NavigationView", "addPolyLineAsyn---:" + isUserTapSelect + " animate:" + isAnimate);
        this.animateRoute = isAnimate;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                drawRoutePlan(NavigationView.this, plan, isUserTapSelect);
            }
        };
        handler.post(runnable);
    }

    @Override
    public void setNaviBarHeights(int naviBarHeight, int topBarHeight) {
        this.naviBarHeight = naviBarHeight;
        this.topBarHeight = topBarHeight;
    }

    @Override
    public void moveCameraTo(LatLng targetLatLng) {
        // A navi state of -1 makes this call a no-op. Otherwise the camera jumps without animation
        // to zoom 17, with the other two angles set to zero.
        if (navigationWrapper.getNavigationFlag().getNaviState() == -1) return;
        if (map != null) {
            CameraPosition cameraPosition =
                    new CameraPosition(targetLatLng, 17.0F, 0.0F, 0.0F);
            map.moveCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public void setRouteReady(boolean valid) {
        this.routeReady = valid;
    }

    @Override
    public void onNaviModeChanged() {
        // The recorder refresh is told to keep route points for every navi mode except 5.
        boolean needRoutePoints = navigationWrapper.getNavigationFlag().getNaviMode() != 5;
        this.refreshDriveRecorder(needRoutePoints);
    }

    @Override
    public boolean isRouteReady() {
        return this.routeReady;
    }

    @Override
    public void setRouteNightMode(boolean night) {
        MapPolyline polyline = routeLine;
        if (null != polyline) {
            if (night) {
                polyline.setTexture(ROUTE_TEXTURES[1], "", 1);
            } else {
                polyline.setTexture(ROUTE_TEXTURES[0], "", 1);
            }
        }

        for (MapPolyline backPolyline : backRouteViews) {
            if (backPolyline != null) {
                if (night) {
                    backPolyline.setTexture(ROUTE_TEXTURES[3], "", 1);
                } else {
                    backPolyline.setTexture(ROUTE_TEXTURES[2], "", 1);
                }
            }
        }
    }

    @Override
    public synchronized void releaseOverlays() {
        postWindowUpdate();
        updateParkControllers();
    }

    @Override
    public void showRoute(List<LatLng> points, List<MapOverlay2> focusMarkers) {
        zoomToRoute(points, focusMarkers, false);
    }

    @Override
    public synchronized void attachMap(DidiMap map, boolean needRouteBubble) {
        // Markers are cleared and the recorder is reset before the null check, so even a call with
        // a null map drops them.
        this.hudPanel.clearMarkers();
        this.driveRecorder.reset();
        if (null == map) {
            HWLog.info("hw", "addToMap mapv == null");
            return;
        }

        this.map = map;

        map.getMapView().addSurfaceChangeListener(surfaceListener);

        // re-register so the listener is attached only once
        ((DidiMapExt) this.map).removeOnMapScaleChangedListener(scaleListener);
        ((DidiMapExt) this.map).addOnMapScaleChangedListener(scaleListener);

        if (routeProvider != null) {
            routeProvider.setNaviCallback(mNaviEventListener);
            routeProvider.setCarConfig(guideLineConfig);
        }

        populateNaviMap(this.map.getMapView().getContext(), needRouteBubble);
        // This is set only after populateNaviMap returns. An exception there leaves the view
        // marked as not added.
        this.addedToMap = true;
    }

    @Override
    public void addStayMarkers() {
        // Stay markers are added once per route. They need labels visible, an active route and
        // hasRoute, and navi mode 2 skips them.
        if (config.isLabelVisible && !stayMarkersAdded && routeProvider.getActiveRoute() != null && hasRoute) {
            if (this.navigationWrapper.getNavigationFlag().getNaviMode() == 2) {
                return;
            }
            DidiMap currentMap = this.map;
            // Below zoom 15 nothing is added and the flag stays false, so a later call at a closer
            // zoom can add them. With no map the zoom check is skipped.
            if (null != currentMap && currentMap.getCameraPosition().zoom < 15.0F) {
                return;
            }
            // The flag is set before the points are read. An empty point list or a missing map
            // still counts as added until removeStayMarkers resets it.
            this.stayMarkersAdded = true;
            RouteResult route = routeProvider.getActiveRoute();
            // The active route is fetched again because it may have changed since the check above.
            if (null == route) return;
            List<LatLng> stayList = route.stayPoints;

            this.iconProvider.setNightMode(this.navigationWrapper.getNavigationFlag().isNightMode());
            this.layerFactory.setNightMode(this.navigationWrapper.getNavigationFlag().isNightMode());

            BitmapDescriptor2 stayIcon = iconProvider.getStayIcon();
            if (null != stayList && stayList.size() > 0) {
                for (int i = 0; i < stayList.size(); i++) {
                    LatLng point = stayList.get(i);
                    LatLng latLng = new LatLng(point);

                    MarkerOptions textMarkerOptions = new MarkerOptions().position(latLng).icon(
                            stayIcon).anchor(0.5F, 0.5F);
                    // Stay markers sit at zIndex 0, below mission markers at 10. They avoid label
                    // collisions and ignore taps.
                    textMarkerOptions.avoidCollision(true);
                    textMarkerOptions.fastLoad(true);
                    textMarkerOptions.is3D(false);
                    textMarkerOptions.zIndex(0.0F);
                    textMarkerOptions.draggable(false);

                    if (null != currentMap) {
                        MapMarker textMarker = currentMap.addMarker(textMarkerOptions);
                        if (null != textMarker) {
                            textMarker.setClickable(false);
                        }
                        // A null result from addMarker is still stored. Readers of markerList skip
                        // null entries.
                        markerList.add(textMarker);
                        this.hudPanel.addMarker(textMarker);
                    }
                }
            }
        }
    }

    @Override
    public LatLng getCarPosition() {
        CarMarker carMarker = cameraState;
        if (carMarker == null) return null;
        return carMarker.getPosition();
    }

    @Override
    public List<Rect> getCollideRects() {
        // Label collision rects come first, then the screen rects of visible stay markers that lie
        // inside the map. markerList must be non-null here.
        List<Rect> rects = new ArrayList<>();
        DidiMap currentMap = map;
        if (currentMap != null) {
            rects.addAll(currentMap.getLabelManager().getCollideRects());
        }
        for (MapMarker marker : markerList) {
            if (marker != null && marker.isVisible()
                    && !isRectOutOfMap(marker.getScreenRect())) {
                rects.add(marker.getScreenRect());
            }
        }
        return rects;
    }

    @Override
    public LatLng getMatchedPoint() {
        long id = routeProvider.getNaviId();
        RGGPSPoint_t point = routeProvider.getGpsPoint(id);
        if (point != null) {
            RGGeoPoint_t geoPoint = point.getRouteMapPos().getGeoPoint();
            // The conversion takes longitude first, then latitude. Swapping the two arguments
            // would swap the coordinates of the result.
            LatLng latLng = CoordinateUtils.mercatorToLatLng(
                    geoPoint.getLng(), geoPoint.getLat());

            HWLog.info("NavigationView", "getMatchedPoint, id=" + id + ",latlng:" + latLng);

            return latLng;
        } else {
            return null;
        }

    }

    @Override
    public int getNaviBarHight() {
        return this.naviBarHeight;
    }

    @Override
    public LatLngBounds getRouteBounds(List<LatLng> stationPoints) {
        HWLog.info("hw", "getRouteBounds");
        RouteResult result = routeProvider.getFocusRoute();

        // The result is null when there is no focus route, no map, or no route points. Null
        // entries among the route and station points are skipped.
        if (null == result) {
            return null;
        }

        if (null == this.map) {
            return null;
        }
        ArrayList<LatLng> listPoints = result.routePoints;
        if (null == listPoints) {
            return null;
        }
        int size = listPoints.size();
        if (size <= 0) {
            return null;
        }
        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < size; i++) {
            LatLng point = listPoints.get(i);
            if (point == null) continue;
            LatLng latLng = new LatLng(point);
            latLngBuilder.include(latLng);
        }
        // Station points are optional. When given, they widen the bounds beyond the route itself.
        if (stationPoints != null) {
            for (int i = 0; i < stationPoints.size(); ++i) {
                LatLng latLng = stationPoints.get(i);
                if (latLng == null) continue;
                LatLng bias = new LatLng(latLng);
                latLngBuilder.include(bias);
            }
        }

        return latLngBuilder.build();
    }

    @Override
    public void setFollowCar(boolean isFollowingCar) {
        this.hudPanel.setFollowCar(isFollowingCar);
        cameraPanel.setFollowCar(isFollowingCar);
    }

    @Override
    public void setCameraTempPool(boolean startTmpPool) {
        CameraHolder holder = this.cameraHolder;
        if (holder != null) {
            holder.setTempPool(startTmpPool);
        }
    }

    public void updatePolylineOptions(MapPolyline polyline) {
        PolylineOptions polylineOptions = polyline.getOptions();
        // Alternative-route textures (indices 2 and 3) are always used here. Day or night comes
        // from the navigation flag, not from this.nightMode.
        if (this.navigationWrapper.getNavigationFlag().isNightMode()) {
            polylineOptions.setTexture(ROUTE_TEXTURES[3], "", 1);
        } else {
            polylineOptions.setTexture(ROUTE_TEXTURES[2], "", 1);
        }
        polyline.setOptions(polylineOptions);
    }

    @Override
    public void setEraseLine(boolean isClearMode) {
        // The flag is stored first so lines drawn later pick up the mode. Existing focus and
        // alternative lines are updated in place.
        this.config.eraseLine = isClearMode;
        HWLog.info("hw", "navOverlay setIsEraseLine " + isClearMode);

        MapPolyline polyline = routeLine;
        if (null != polyline) {
            polyline.setEraseLine(isClearMode);
        }

        for (int i = 0; i < backRouteViews.size(); i++) {
            MapPolyline outPoly = backRouteViews.get(i);
            if (outPoly != null) {
                outPoly.setEraseLine(isClearMode);
            }
        }
    }

    @Override
    public void updateGpsTime(long time) {
        mjoTimeSync.updateGpsTime(time);
    }

    @Override
    public int getBottomPadding() {
        return bottomPadding;
    }

    @Override
    public void setMapFps(int fps) {
        DidiMap currentMap = this.map;
        if (currentMap != null) {
            currentMap.setFps(fps);
        }
    }

    @Override
    public void requestRefresh() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                refreshFor(NavigationView.this);
            }
        };
        // On the main thread the refresh runs at once. From other threads it is queued on the
        // handler, so its timing relative to the caller differs.
        if (ThreadUtils.isMainThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @NonNull
    public DriveRecorder getDriveRecorder() {
        return this.driveRecorder;
    }

    @Override
    public void setOverviewEnabled(boolean isLabelVisible) {
        // Both marker panels follow this flag.
        this.config.isOverviewEnabled = isLabelVisible;
        this.hudPanel.setVisible(isLabelVisible);
        this.cameraPanel.setVisible(isLabelVisible);
    }

    @Override
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @Override
    public void resetCarState() {
        CarMarker carMarker = this.cameraState;
        if (carMarker == null) {
            return;
        }
        carMarker.setState(0);
    }

    @Override
    public void updateSystemTime(long time) {
        mjoTimeSync.updateSystemTime(time);
    }

    @Override
    public void set3DArrowVisible(boolean isVisible) {
        HWLog.info("nv", "set3DArrowVisible = " + isVisible);
        // When the arrow mode is 0, requests to show the 3D arrow are ignored entirely and the
        // flag stays unchanged. Hiding always applies.
        if (isVisible && navigationWrapper.getNavigationFlag().getArrowMode() == 0) {
            return;
        }
        this.config.arrow3D = isVisible;
        MapPolyline polyline = routeLine;
        if (null != polyline) {
            polyline.set3DArrowVisible(isVisible);
        }
        // The turn arrow is re-added with the last stored parameters. arrowEnabled is passed as 1
        // or 0.
        addTurnArrow(this.arrowType, this.arrowOffset, this.arrowColor,
                this.arrowStyle, this.arrowLayer, this.arrowEnabled ? 1 : 0);
    }

    @Override
    public void updateLocationForMjo(GpsLocation gpsLocation) {
        // Locations are forwarded only when the global MJO switch is on and mjoBound is set.
        // Otherwise they are dropped.
        if (ApolloConfig.mjoEnabled && mjoBound) {
            CarLocation carLocation = new CarLocation();
            carLocation.point = new LatLng(gpsLocation.latitude, gpsLocation.longitude);
            carLocation.accuracy = gpsLocation.accuracy;
            carLocation.direction = gpsLocation.direction;
            carLocation.speed = gpsLocation.speed;
            carLocation.time = gpsLocation.time;
            HWLog.info("mjoNewBind", "updateLocation4MJO origin gps");
            updateMapNavigation(carLocation);
        }
    }

    @Override
    public void naviMissionDialogDisMiss() {
        clearTrafficEvent();
        if (getMap() != null) {
            HWLog.info("Mission", "naviMissionDialogDisMiss");
        }
    }

    @Override
    public void naviMissionDialogShow(long missionID) {
        DidiMap missionMap = getMap();
        if (missionMap != null) {
            NaviMissionListener.MissionInfoData missionInfoData = missionCache.get(missionID);
            // Nothing is shown unless the cached entry has both a position and picture data.
            if (missionInfoData == null
                    || missionInfoData.missionPos == null
                    || missionInfoData.missionPicData == null) {
                return;
            }

            // The mission icon is loaded from assets again on every show.
            missionIcon = BitmapDescriptorFactory.fromBitmap(
                    BitmapConverter.convert(AssetUtils
                            .loadBitmap(missionMap.getMapView().getContext(),
                                    "mission.png", true)));
            currentMission = missionMap.addMarker(new MarkerOptions(
                    missionInfoData.missionPos).anchor(0.5F, 1.0F).icon(missionIcon)
                    .is3D(true).zIndex(10.0F));
            // lastMissionId and currentMission are replaced on each show.
            lastMissionId = missionID;

            // Traffic events are hidden before the mission picture data is handed to the map.
            missionMap.showTrafficEvent(false);

            byte[] picData = missionInfoData.missionPicData;
            missionMap.setZhongYanEventData(picData, picData.length);
            boolean validRoute = isValidRouteId(missionInfoData.routeId);
            // The tracking group is 1 when the mission's route id is valid and 0 otherwise.
            int testGroup = validRoute ? 1 : 0;
            NaviEvents.trackFilterVerification(
                    missionInfoData.routeId,
                    missionInfoData.missionId,
                    0, null, testGroup);
            missionShowing = true;
            HWLog.info("Mission", "naviMissionDialogShow");
        }
    }

    @Override
    public void notifyBigShow(boolean isBigShow, final float leftBottom) {
        this.eventDispatcher.notifyBigShow(isBigShow, leftBottom);
        // The dispatcher is notified and bigShow is stored before the layout is refreshed.
        this.bigShow = isBigShow;
        refreshLayout();
    }

    @Override
    public void refreshDriveRecorder(boolean clearMap) {
        boolean started = driveRecorder.isStarted();
        driveRecorder.setEnabled(started);
    }

    @Override
    public void clearAllRoutes() {
        List<MapPolyline> lines = this.routeLines;
        if (lines != null && lines.size() > 0) {
            Iterator<MapPolyline> iterator = this.routeLines.iterator();
            // Unlike removeRouteLines(false), every polyline is removed here whatever its route
            // id. Route points are also cleared and routeLine is reset unconditionally.
            clearMapOverlays();
            while (iterator.hasNext()) {
                MapPolyline polyline = iterator.next();
                if (polyline != null) {
                    polyline.remove();
                }
                iterator.remove();
            }
        }

        this.backRouteViews.clear();
        removeStartMarkers();
        removeViaMarkers();
        removeEndMarkers();
        routePoints.clear();
        this.hudPanel.clearMarkers();
        eventDispatcher.reset();
        routeLine = null;
    }

    @Override
    public synchronized void onDestroy() {
        // Both listeners registered in attachMap are removed. Nulling the map afterwards turns
        // later map-guarded calls into no-ops.
        if (null != this.map) {
            this.map.getMapView().removeSurfaceChangeListener(this.surfaceListener);
            ((DidiMapExt) this.map).removeOnMapScaleChangedListener(this.scaleListener);
        }
        this.map = null;
        blockBubbleManager.release();
    }

    @Override
    public DidiMap getMap() {
        return this.map;
    }

    @Override
    public void setNightMode(boolean night) {
        // Repeating the current mode returns early, so icons are not reloaded.
        if (this.nightMode == night) {
            return;
        }
        this.nightMode = night;
        iconProvider.setNightMode(night);
        CarMarker carMarker = this.cameraState;
        if (carMarker != null) {
            carMarker.setIcon(iconProvider.getCarIcon());
        }
        this.layerFactory.setNightMode(night);
    }

    @Override
    public boolean isOverviewEnabled() {
        DisplayFlags flags = config;
        if (flags == null) {
            return false;
        }
        return flags.isOverviewEnabled;
    }

    @Override
    public void updateLocationTime(long time) {
        mjoTimeSync.updateLocationTime(time);
    }

    @Override
    public int getTopBarHeight() {
        return topBarHeight;
    }

    @Override
    public synchronized void clearRouteState() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                clearRouteStateFor(NavigationView.this);
            }
        };
        handler.post(runnable);
    }

    @Override
    public synchronized void removeFromMap() {
        // MJO deactivation, overlay clearing and callback detachment happen even when there is no
        // map. The remaining teardown needs a map.
        setMjoActive(false);
        clearMapOverlays();

        if (routeProvider != null) {
            routeProvider.setNaviCallback(null);
            routeProvider.setCarConfig(null);
        }

        if (this.map == null) return;
        this.map.stopAnimation();
        this.map.getLabelManager().setOnSelectMapRouteIdListener(null);
        if (null != hudPanel) {
            hudPanel.clearMarkers();
            hudPanel.onDestroy();
        }
        this.driveRecorder.reset();

        // The car marker is hidden here and destroyed further down. The lock and compass flags are
        // reset along with it.
        if (cameraState != null) {
            cameraState.setVisible(false);
        }

        if (arrowMarker != null) {
            this.arrowMarker.remove();
            this.arrowMarker = null;
        }

        if (startItem != null) {
            this.startItem.remove();
            this.startItem = null;
        }

        removeEndMarkers();

        iconProvider.release();

        if (lightBarController != null) {
            lightBarController.release();
            lightBarController = null;
        }

        if (cameraState != null) {
            this.cameraState.destroy(false);
            this.cameraState = null;
            this.isCameraLocked = false;
            this.isCompassVisible = false;
        }

        if (null != jamMarker) {
            jamMarker.remove();
            jamMarker = null;
        }

        postWindowUpdate();
        updateParkControllers();

        layerConfig.remove();

        if (cameraHolder != null) {
            cameraHolder.release();
            // With the holder nulled, setDynamicCameraEnabled and setCameraTempPool become no-ops
            // until a new holder is set.
            cameraHolder = null;
        }

        if (carIconSet != null) {
            carIconSet = null;
        }

        if (startIcon != null) {
            startIcon = null;
        }
        if (endIcon != null) {
            endIcon = null;
        }
    }

    @Override
    public LatLng[] getVisibleCorners() {
        return eventDispatcher.getVisibleCorners();
    }

    @Override
    public boolean isAnimating() {
        return animating;
    }

    public void removeRouteBubble(long routeId) {
        // setRouteMjoId is called even when there is no map to remove the bubble from.
        setRouteMjoId(routeId);
        DidiMap currentMap = this.map;
        if (currentMap != null) {
            ((LableMarkerManager_v3) currentMap.getLabelManager()).removeMultiBubble(routeId);
        }
    }

    public ArrayList<MapPolyline> getBackRouteLines() {
        return this.backRouteViews;
    }

    public void setArrowVisible(boolean show) {
        HWLog.info("nv", "setArrow = " + show);
        this.config.arrowVisible = show;
        MapPolyline polyline = this.routeLine;
        if (null != polyline) {
            polyline.setArrowVisible(show);
        }
    }
}
