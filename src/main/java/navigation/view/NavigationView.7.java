package navigation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.TrafficHintShowBarn;
import com.didi.map.core.SurfaceChangeListener;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.navi.outer.navigation.NaviMissionListener;

import sdk.base.hint.ui.view.HintController;
import app.map.camera.CameraUpdateFactory;
import app.map.model.BitmapDescriptorFactory;
import app.map.model.CameraController;
import sdk.base.map.api.model.MapMarker;
import app.map.model.MapOverlay2;
import app.map.model.MapPolyline;
import app.map.model.MarkerOptions;
import sdk.base.map.traffic.event.TrafficEventPoint;
import sdk.base.map.util.text.PacketHeader;
import map.navigation.camera.AutoCameraController;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.DriveRecorder;
import map.navigation.camera.GeoUtils2;
import sdk.base.nav.common.RouteInfo;
import sdk.base.nav.common.RouteResultListener;
import app.navi.destarea.DestPointOverlay;
import app.navi.destarea.GuideDestArea;
import app.map.mjo.MjoMemoryMonitor;
import app.map.mjo.NaviEvents;
import sdk.base.nav.result.model.RouteResult;
import nav.util.RouteGuidanceJniWrapper;
import nav.util.StyleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 导航地图视图，负责管理相机控制、路线显示、Marker 管理等功能
 */
public class NavigationView implements NaviMapController {

    private static final String TAG = "nv";

    private static final String DEFAULT_START_MARKER_IMAGE = "line_strat_point.png";
    private static final String DEFAULT_END_MARKER_IMAGE = "line_end_point.png";

    public ArrayList<DidiMapExt.MJOLinkInfo> mjoLinkInfos;
    public StyleConfig dataBinder;
    public MjoMemoryMonitor lowMemoryChecker;
    public TrafficEventPoint currentRoute;
    public LatLng carLatLng;
    public double scaleValue;
    public PointF anchorPoint;
    public PointF offsetPoint;
    public double bearingAngle;
    public float zoomScale;
    public CameraController cameraState;
    public boolean hasRoute;
    public RouteOverlayListener hudPanel;
    public RouteOverlayListener cameraPanel;
    public RouteInfo routeNameView;
    public List<DidiMap.ViewBounds> viewBoundsList;
    public Rect visibleRect;
    public boolean hasSavedCamera;
    public boolean mjoEnabled;
    public final String tag;
    public int navState;
    public int bottomPadding;
    public boolean animating;
    public final Handler handler;
    public boolean followCar;
    public long lastUpdateTime;
    public boolean isCharging;
    public boolean isDestroyed;
    public boolean gestureEnabled;
    public boolean routeReady;
    public int routeCount;
    public NaviMissionListener naviMissionListener;
    public HashMap<Long, NaviMissionListener.a> naviMissionInfoMap;
    public MapMarker currentMission;
    public long preMissionId;
    public boolean missionVisible;
    public long lastEventTime;
    public boolean pendingRefresh;
    public boolean cameraMoved;
    public HintController hintController;
    public DidiMap map;
    public boolean trafficShown;
    public RouteResultListener routeResultListener;
    public BubbleIndexTracker routeListener;
    public MapMarker startItem;
    public MapMarker arrowMarker;
    public MapPolyline routeLine;
    public ArrayList<MapPolyline> backRouteViews;
    public List<MapPolyline> routeLines;
    public boolean routeDrawn;
    public boolean arrowHidden;
    public List<LatLng> routePoints;
    public int routeStyle;
    public boolean is3D;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public final boolean isLandscapeMode;
    public int bubbleStyle;
    public double routeLength;
    public float bearingOffset;
    public int initCompassW;
    public int compassWidth;
    public int compassHeight;
    public boolean compassOn;
    public int arrowStyle;
    public boolean arrowEnabled;
    public boolean dashed;
    public boolean hidden;
    public boolean animated;
    public boolean fadeOut;
    public List<IllegalParkMsg> illegalParkMsgs;
    public boolean dirty;
    public final int arrowDirection;
    public boolean fullScreen;
    public SurfaceChangeListener surfaceListener;
    public boolean animating2;
    public boolean buildingShown;
    public boolean animating3;
    public List<MapMarker> arrowMarkers;
    public List<MapMarker> collideMarkers;
    public String endLabel;
    public String labelMiniBubble;
    public String startLabel;
    public String viaLabel;
    public boolean isLabelVisible;
    public boolean mjo3DModeSet;
    @NonNull
    public final NavigationWrapper_V2 wrapper;
    public final NaviRouteProvider routeProvider;
    public final RouteMetrics trackingService;
    public final DisplayFlags config;
    public final DestPointOverlay layerConfig;
    public final GuideDestArea layerFactory;
    public final NaviMapListener audioPlayer;
    public final TollRouteMarkers extraOverlay;
    @NonNull
    public final DriveRecorder driveRecorder;
    @NonNull
    public final AutoCameraController lightBarController;
    public final BestViewController eventDispatcher;

    public static class DisplayFlags {
        /**
         * Defaults show everything except forceHidden and fullMode, with arrow type 1.
         */
        public boolean showRoute = true;
        public boolean showTraffic = true;
        public boolean multiRouteVisible = true;
        public boolean isCameraLock = true;
        public int arrowType = 1;
        public boolean forceHidden = false;
        public boolean isRouteLineVisible = true;
        public boolean arrow3D = true;
        public boolean checkZoom = true;
        public boolean isMarkerVisible = true;
        public boolean fullMode = false;
        public boolean show3DBar = true;

        public DisplayFlags() {}
    }

    private void addMultiRouteMarkers(List<RouteGuidanceJniWrapper.MarkerInfo> markers) {
        HWLog.j("nv_bubble", "addMultiRouteMarker");
        // Old markers are cleared before the empty check, so a null or empty list simply removes
        // all existing multi-route labels.
        clearMultiRouteMarkers();
        if (markers == null || markers.size() <= 0) {
            return;
        }
        int size = markers.size();
        List<String> miniLabelsV2 = new ArrayList<String>(size);
        if (size == 1) {
            // 单气泡
            addRouteLabel(markers.get(0), buildLabelText(markers.get(0).text, 1));
        } else {
            for (int i = 1; i < size; i++) {
                if (i == 1) {
                    // With two or more markers, only the first two get paired text directions. The
                    // one with the smaller longitude (the western one, or the first on a tie) gets
                    // 1 and the other gets -1. Every later marker always gets 1.
                    if (markers.get(0).position.longitude <= markers.get(1).position.longitude) {
                        miniLabelsV2.add(buildLabelText(markers.get(0).text, 1));
                        miniLabelsV2.add(buildLabelText(markers.get(1).text, -1));
                    } else {
                        miniLabelsV2.add(buildLabelText(markers.get(0).text, -1));
                        miniLabelsV2.add(buildLabelText(markers.get(1).text, 1));
                    }
                    addRouteLabel(markers.get(0), miniLabelsV2.get(0));
                    addRouteLabel(markers.get(1), miniLabelsV2.get(1));
                } else {
                    addRouteLabel(markers.get(i), buildLabelText(markers.get(i).text, 1));
                }
            }
        }
        // Collide markers are handed over only after at least one label was added; an empty list
        // returns earlier and skips this.
        if (map != null && map.e2() != null) {
            map.e2().setCollideMarkers(collideMarkers);
        }
    }

    public static void doClearParkControllers(NavigationView navigationView) {
        navigationView.clearParkControllers();
    }

    private void applyMjoNaviMode(boolean enabled) {
        if (enabled) {
            // Entering MJO forces mode 1. mjo3DModeSet records this so that leaving MJO restores
            // the flag's F() mode only when it was forced here.
            HWLog.j("NavigationView", "set MJO naviMode to 3D");
            setNaviMode(1);
            setMapCenter(1, false);
            mjo3DModeSet = true;
            routeProvider.refreshNaviMode();
        } else {
            // trackingService is cleared on every disable, even when no mode was forced.
            trackingService.clear();
            if (mjo3DModeSet) {
                HWLog.j("NavigationView", "reset MJO naviMode to north mode");
                setNaviMode(wrapper.getNavigationFlag().F());
                setMapCenter(wrapper.getNavigationFlag().F(), false);
                routeProvider.refreshNaviMode();
                mjo3DModeSet = false;
            }
        }
    }

    private LatLngBounds getRoutesBounds() {
        if (routeLine != null) {
            LatLngBounds.a builder = new LatLngBounds.a();
            Rect rect = routeLine.getBounds();
            if (rect != null) {
                HWLog.j("NavigationView", "mainRouteRect=" + rect);
                // 路线矩形以经纬度乘以 1E6 的整数存放
                LatLng southWest = new LatLng(rect.bottom * 1.0 / 1E06, rect.left * 1.0 / 1E06);
                LatLng northEast = new LatLng(rect.top * 1.0 / 1E06, rect.right * 1.0 / 1E06);
                builder.c(southWest).c(northEast);
            }
            // Alternative routes widen the bounds only while multi-route display is on.
            // backRouteViews must be non-null here. The method returns null only when there is no
            // main route line.
            if (backRouteViews.size() > 0 && config.multiRouteVisible) {
                for (MapPolyline backRoute : backRouteViews) {
                    Rect backRect = backRoute.getBounds();
                    if (backRect != null) {
                        HWLog.j("NavigationView", "backRouteRect=" + backRect);
                        LatLng southWest = new LatLng(backRect.bottom * 1.0 / 1E06, backRect.left * 1.0 / 1E06);
                        LatLng northEast = new LatLng(backRect.top * 1.0 / 1E06, backRect.right * 1.0 / 1E06);
                        builder.c(southWest).c(northEast);
                    }
                }
            }
            return builder.b();
        }
        return null;
    }

    public static int getCompassWidth(NavigationView navigationView) {
        return navigationView.compassWidth;
    }

    public static void doClearAllParkControllers(NavigationView navigationView) {
        navigationView.clearAllParkControllers();
    }

    private void addRouteBubble(List<RouteSectionWithName> labelSections, long routeID, List<LatLng> points, int itemId, int diffTime, String chargeInfo, String lable, int diffTrafficLights, int diffDistance) {
        // When the new-bubble switch is on, this branch always returns, even if nothing was drawn,
        // so map.Q1 is used only with the switch off.
        if (com.didi.map.common.ApolloHawaii.USE_NEWBUBBLE) {
            if (map != null && points != null && labelSections != null) {
                LableMarkerManager_v3 lableMarkerV3 = (LableMarkerManager_v3) map.e2();
                TextLableOnRoute labelOnRoute = new TextLableOnRoute();
                // labelSections must be non-empty, and every startNum must be a valid index into
                // points, or get() throws.
                labelOnRoute.name = PacketHeader.toDisplayName(labelSections.get(0).roadName);
                LatLng tmp = points.get(labelSections.get(0).startNum);
                DoublePoint position = labelOnRoute.position;
                position.x = tmp.longitude;
                position.y = tmp.latitude;
                labelOnRoute.chargeInfo = chargeInfo;
                labelOnRoute.diffDistance = diffDistance;
                labelOnRoute.diffTime = diffTime;
                labelOnRoute.diffTrafficLights = diffTrafficLights;
                labelOnRoute.routeID = routeID;
                labelOnRoute.lable = lable;
                labelOnRoute.name = labelOnRoute.name + ";" + labelOnRoute.routeID + ";," + labelOnRoute.diffDistance + "," + labelOnRoute.diffTrafficLights + "," + labelOnRoute.type;

                Bubble.PointArea area = new Bubble.PointArea();
                area.points = points;
                int areaCount = labelSections.size();
                area.sectionCount = areaCount;
                area.startNums = new int[areaCount];
                area.endNums = new int[areaCount];
                for (int i = 0; i < areaCount; i++) {
                    area.startNums[i] = labelSections.get(i).startNum;
                    area.endNums[i] = labelSections.get(i).endNum;
                }
                area.routeID = routeID;

                // Only itemId 1 (type 3, flag false) and itemId 2 (type 4, flag true) add a
                // bubble; any other value adds nothing.
                if (itemId == 1) {
                    labelOnRoute.type = 3;
                    lableMarkerV3.addMultiBubble(labelOnRoute, area, false);
                } else if (itemId == 2) {
                    labelOnRoute.type = 4;
                    lableMarkerV3.addMultiBubble(labelOnRoute, area, true);
                }
            }
            return;
        }
        if (map != null) {
            map.Q1(labelSections, routeID, points, itemId, diffTime, chargeInfo, lable, diffTrafficLights, diffDistance);
        }
    }

    private void releaseRouteLoader() {
        StyleConfig binder = dataBinder;
        // The field is nulled after release, so a second call does nothing.
        if (binder != null) {
            binder.release();
            dataBinder = null;
        }
    }

    public static int getCompassHeight(NavigationView navigationView) {
        return navigationView.compassHeight;
    }

    public static List getRoutePoints(NavigationView navigationView) {
        return navigationView.routePoints;
    }

    private void addTurnArrow(int index, double startRatio, int length, int maxLength, int tailMaxActionLength, int useNewLen) {
        HWLog.j("NavigationView", "addTurnArrow:index=" + index + ",length=" + length + ", maxLength=" + maxLength + " startRatio:" + startRatio + " tailMaxActionLength:" + tailMaxActionLength + " useNewLen:" + useNewLen);
        if (routeLine == null) {
            return;
        }
        // The turn arrow is drawn only when the flag's Q() is 1 and 3D arrows are allowed.
        // Otherwise index -1 with zero lengths clears any arrow.
        if (wrapper.getNavigationFlag().Q() == 1 && config.arrow3D) {
            routeLine.setTurnArrow(index, startRatio, length, maxLength, tailMaxActionLength, useNewLen);
        } else {
            routeLine.setTurnArrow(-1, 0.0, 0, 0, 0, 0);
        }

    }

    private void setRouteMjoId(long i) {
        if (this.map != null) {
            map.y0(i);
        }
    }

    public static boolean isCompassOn(NavigationView navigationView) {
        return navigationView.compassOn;
    }

    public static MjoMemoryMonitor getNaviMissionHelper(NavigationView navigationView) {
        return navigationView.lowMemoryChecker;
    }

    public static float callAdjustScale(NavigationView navigationView, float value) {
        return navigationView.adjustScale(value);
    }

    private void initHandlers() {
        hudPanel = new CameraBubbleController2(this);
        cameraPanel = new CameraBubbleController(this);
    }

    public static boolean isArrowEnabled(NavigationView navigationView) {
        return navigationView.arrowEnabled;
    }

    @Override
    public void setMainRouteVisible(boolean z) {
        HWLog.j(TAG, "setMainRouteVisible = " + z);
        // Skipping unchanged values avoids redundant polyline updates. The main route's visibility
        // is kept in isMarkerVisible.
        if (config.isMarkerVisible == z) {
            return;
        }
        config.isMarkerVisible = z;
        if (routeLine != null) {
            routeLine.setVisible(z);
        }
    }

    @Override
    public void setCurRouteNameViewSpace(int i, int i2, int i3, int i4) {
        HWLog.j(TAG, "setCurRouteNameViewSpace = |" + i + "|" + i2 + "|" + i3 + "|" + i4);
        if (routeNameView != null) {
            routeNameView.setViewSpace(i, i2, i3, i4);
        }

    }

    @Override
    public void showRouteSegment(final List<LatLng> list, final List<MapOverlay2> allStreetIds, final int newLen) {
        // The work is posted to the handler, so it runs later on the handler's thread and reads
        // the list contents as they are at that time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                NavigationView.zoomToRoutes(NavigationView.this, list, allStreetIds, newLen);
            }
        });
    }

    @Override
    public boolean isVisibleAt(int isVisible) {
        // Without a camera the value is only stored and true is returned. A later call with the
        // same value then returns false, so the car icon is not applied until the value changes.
        if (cameraState == null) {
            config.arrowType = isVisible;
            return true;
        }
        if (config.arrowType == isVisible) {
            return false;
        }
        config.arrowType = isVisible;
        cameraState.setCarIcon(getCarIcon(wrapper.getNavigationFlag().F() == 2));
        // Automatic rerouting is enabled only for type 4 and switched off for every other type.
        routeProvider.setAutoRerouteEnabled(isVisible == 4);
        return true;
    }

    @Override
    public void setArrowMarkersVisible(boolean isVisible) {
        this.isLabelVisible = isVisible;
        // arrowMarkers must be non-null here, unlike in clearArrowMarkers, which checks for null.
        for (int i = 0; i < arrowMarkers.size(); i++) {
            arrowMarkers.get(i).setVisible(isVisible);
        }
    }

    @Override
    public void clearArrowMarkers() {
        List<MapMarker> overlays = arrowMarkers;
        if (overlays != null) {
            for (MapMarker marker : overlays) {
                marker.remove();
            }
            overlays.clear();
        }
    }

    @Override
    public void setFpsMode(int mode) {
        if (map != null) {
            map.setFpsMode(mode);
        }
    }

    @Override
    public boolean isMjoShowing() {
        // MJO counts as showing when either state flag is set and MJO is enabled.
        return (isCharging || isDestroyed) && mjoEnabled;
    }

    @Override
    public void updateBounds(List<DidiMap.ViewBounds> viewBounds, Rect visibleRect) {
        this.viewBoundsList = viewBounds;
        this.visibleRect = visibleRect;
    }

    @Override
    public void setGuideVisible(boolean visible) {
        HWLog.j(TAG, "setGuideVisible = " + visible);
        config.isRouteLineVisible = visible;
        layerConfig.setVisible(visible);
    }

    @Override
    public void setBubbles(boolean z, LableMarkerManager.BubblesSwitch builder) {
        buildingShown = z;
        updateBubbles(z, builder);
    }

    @Override
    public void closeCurrentMjo(boolean visible) {
        if (map == null) {
            return;
        }
        HWLog.j("NavigationView", "close current mjo:" + visible + "," + isDestroyed + "," + isCharging);
        // The isDestroyed state passes the request straight through and is cleared. isCharging is
        // not reset here.
        if (isDestroyed) {
            ((DidiMapExt) map).W(visible);
            isDestroyed = false;
        } else if (isCharging) {
            if (visible) {
                // A request to keep it visible within 600 ms of the last event is treated as a
                // close. Example: an event at t and a call at t+500 close it.
                if (HWSystem.currentTime() - lastEventTime < 600L) {
                    ((DidiMapExt) map).W(false);
                    wrapper.W2();
                } else {
                    ((DidiMapExt) map).W(true);
                }
            } else {
                ((DidiMapExt) map).W(false);
                wrapper.W2();
            }
        }
        if (!isCharging) {
            return;
        }
        // Only closes in the isCharging state are reported, with code 1 when visible was requested
        // and 3 otherwise.
        if (visible) {
            NaviEvents.reportMjoClose(routeProvider.getReportContext(), 1);
        } else {
            NaviEvents.reportMjoClose(routeProvider.getReportContext(), 3);
        }
    }

    @Override
    public void setFullMode(boolean z) {
        config.fullMode = z;
    }

    @Override
    public void resetCameraToCar() {
        DidiMap map = getMap();
        if (map == null) {
            return;
        }
        LatLng latLng = getCarPosition();
        if (latLng == null) {
            return;
        }
        // Skipped when the flag's mode F() is 2. The camera goes to the car at zoom 19 with both
        // angles 0. a1 is called first only once a camera was marked saved.
        if (wrapper.getNavigationFlag().F() != 2) {
            // 恢复车头朝上
            CameraPosition cameraWithRotateAngle = new CameraPosition(latLng, 19, 0.0F, 0.0F);
            if (hasSavedCamera) {
                map.a1(CameraUpdateFactory.newCameraPosition(cameraWithRotateAngle));
            }
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraWithRotateAngle));
        }
    }

    @Override
    public void setCurRouteNameVisible(boolean z) {
        if (z) {
            // gestureEnabled always follows z, while the name view appears only when dynamic
            // camera use also allows it.
            gestureEnabled = true;
        } else {
            gestureEnabled = false;
        }
        if (routeNameView != null) {
            if (z && shouldUseDynamicCamera()) {
                routeNameView.setVisible(true);
            } else {
                routeNameView.setVisible(false);
            }
        }
    }

    @Override
    public void setArrowHidden(boolean z) {
        arrowHidden = z;
        // animating is reset only when the flag's mode F() is 1.
        if (wrapper.getNavigationFlag().F() == 1) {
            animating = false;
        }
    }

    @Override
    public void setNaviMode(int i) {
        if (cameraState == null) {
            return;
        }
        int arrowMode = 0;
        // Mode 1 maps to 1, mode 3 to 2, and every other value to 0.
        if (i == 1) {
            arrowMode = 1;
        } else if (i == 3) {
            arrowMode = 2;
        }
        cameraState.setNaviMode(arrowMode);
    }

    @Override
    public void setFullScreen(boolean z) {
        fullScreen = z;
        // Resets per-route state before the widgets are rebuilt. preMissionId -1 means no previous
        // mission, and naviMissionInfoMap must be non-null.
        arrowHidden = true;
        bottomPadding = 0;
        animating = false;
        BubbleIndexTracker tracker = routeListener;
        if (tracker != null) {
            tracker.reset();
        }
        naviMissionInfoMap.clear();
        preMissionId = -1L;
        hasRoute = true;
        initWidget();
        loadCompassSize();
        applyMargins(marginLeft, marginTop, marginRight, marginBottom);
        initMapHelpers();
    }

    @Override
    public void updateOtherRouteLines() {
        if (routeProvider != null) {
            List<MapPolyline> routeLines = this.routeLines;
            if (routeLines != null && routeLines.size() > 0) {
                for (int i = 0; i < this.routeLines.size(); i++) {
                    MapPolyline mapPolyline = this.routeLines.get(i);
                    // Only alternative routes are restyled: a positive id that differs from the
                    // current route.
                    if (wrapper != null && mapPolyline != null && mapPolyline.getRouteId() > 0L && mapPolyline.getRouteId() != routeProvider.getCurrentRouteId()) {
                        updatePolylineOptions(mapPolyline);
                    }
                }
            }
        }
    }

    @Override
    public CameraController getCameraState() {
        return cameraState;
    }

    @Override
    public void resetRotateAndTilt() {
        // Only in 2D and when the flag's mode F() is not 2.
        if (!is3D && map != null && wrapper.getNavigationFlag().F() != 2) {
            map.a1(CameraUpdateFactory.newBearingTilt(0.0F, 0.0F));
        }
    }

    @Override
    public void setMapCenter(int paddingRatio, boolean z2) {
        updateMapCenter(paddingRatio, z2, false);
    }

    @Override
    public void setDisplayMode(boolean z) {
        if (cameraState == null) {
            return;
        }
        audioPlayer.setDisplayMode(z);
        layerFactory.setDisplayMode(z);
        // The camera takes the mode back from audioPlayer after it was set, so both stay in step
        // with what audioPlayer holds.
        cameraState.setDisplayMode(audioPlayer.getDisplayMode());
        cameraState.setCarIcon(getCarIcon(wrapper.getNavigationFlag().F() == 2));
    }

    @Override
    public void setIllegalParkVisible(boolean z) {
        HWLog.j("NavigationView", "IllegalPark--Bubble--ParkVisible:" + z);
        followCar = z;
        // Only messages with show type 0 and an icon are toggled. followCar keeps the requested
        // value either way.
        for (IllegalParkMsg item : illegalParkMsgs) {
            if (IllegalParkMsg.getShowType(item) == 0 && IllegalParkMsg.getIconMarker(item) != null) {
                IllegalParkMsg.getIconMarker(item).setVisible(z);
            }
        }
    }

    public void populateNaviMap(Context context, boolean a2) {
        // initWidget runs even when there is no map, before the null check.
        initWidget();
        if (map == null) {
            HWLog.j("hw", "populate map == null");
            return;
        }
        resetRouteState();
        RouteResult routeResult = routeProvider.getNaviRoute();
        if (routeResult == null) {
            HWLog.j("hw", "populate naviRout == null");
            return;
        }
        if (startItem == null) {
            // Start and end markers are created only in full mode, but existing ones are always
            // moved. A failed creation leaves the field null, so the next call tries again.
            if (config.fullMode) {
                Bitmap bitmap = BitmapConverter.convert(GeoUtils2.loadAsset(context, DEFAULT_START_MARKER_IMAGE, false));
                MapMarker marker = map.m(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(new LatLng(routeResult.getStart().point)).anchor(0.5f, 0.5f));
                startItem = marker;
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                } else {
                    HWLog.j("hw", "populate markerStart addMarker error, map.isDestroyed:" + map.k2());
                }
            }
        } else {
            startItem.setPosition(new LatLng(routeResult.getStart().point));
        }
        if (arrowMarker == null) {
            if (config.fullMode) {
                Bitmap bitmap = BitmapConverter.convert(GeoUtils2.loadAsset(context, DEFAULT_END_MARKER_IMAGE, false));
                MapMarker marker = map.m(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(new LatLng(routeResult.getEnd().point)).anchor(0.5f, 0.5f));
                arrowMarker = marker;
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                } else {
                    HWLog.j("hw", "populate markerEnd addMarker error, map.isDestroyed:" + map.k2());
                }
            }
        } else {
            arrowMarker.setPosition(new LatLng(routeResult.getEnd().point));
        }
        RouteResultListener routeResultListener = this.routeResultListener;
        // The listener is told only when a route result exists.
        if (routeResultListener != null) {
            routeResultListener.onRouteResult(routeResult);
        }
    }

    @Override
    public void updateTrafficHintBarn() {
        if (currentRoute == null || map == null || routeLine == null) {
            return;
        }
        // When the guide icon should not show, K1 is called instead of updating the barn.
        if (shouldShowGuideIcon()) {
            map.X0(currentRoute.getId(), routeLine.getRouteId(), TrafficHintShowBarn.makeBarn(scaleValue, anchorPoint, offsetPoint, bearingAngle));
            wrapper.g1.a(routeLine.getRouteId(), currentRoute.getType(), currentRoute.getLocation());
        } else {
            map.K1();
        }

    }

    @Override
    public void setShowRoute(boolean z) {
        config.showRoute = z;
        if (cameraState != null) {
            cameraState.setShowRoute(z);
        }
    }

    @Override
    public void markCameraSaved() {
        hasSavedCamera = true;
    }

    @Override
    public void setTimeRange(long pos, long duration) {
        extraOverlay.setTimeRange(pos, duration);
    }

    @Override
    public void showLanes(final List<RouteGuidanceJniWrapper.MarkerInfo> lableList) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                NavigationView.applyRouteSections(NavigationView.this, lableList);
            }
        };
        handler.post(runnable);
    }

    @Override
    public void setNightMode(boolean z) {
        driveRecorder.setNightMode(z);
        lightBarController.setNightMode(z);
    }

    @Override
    public void setMultiRouteVisible(boolean z) {
        HWLog.j(TAG, "setMultiRouteVisible = " + z);
        config.multiRouteVisible = z;
        for (MapPolyline mapPolyline : backRouteViews) {
            if (mapPolyline != null) {
                setBackRouteVisible(mapPolyline, z);
            }
        }
        setTrafficHintVisible(z);
        setArrowMarkersVisible(z);
    }

    @Override
    public void setMap(DidiMap map) {
        // The same map or null is ignored. The surface listener is registered on each new map.
        // cameraState is refreshed only if one already existed, so this never creates it.
        if (this.map != map && map != null) {
            this.map = map;
            map.O1().e(surfaceListener);
            if (cameraState != null) {
                this.cameraState = ((DidiMapExt) this.map).L1();
            }
        }
    }

    @Override
    public void onNaviModeChanged(boolean z2) {
        // Traffic is off when z2 or fadeOut is set, or for arrow types 4 and 2. It is on only when
        // none of these holds.
        if (z2) {
            setShowTraffic(false);
        } else if (!fadeOut) {
            if (config.arrowType != 4 && config.arrowType != 2) {
                setShowTraffic(true);
            } else {
                setShowTraffic(false);
            }
        } else {
            setShowTraffic(false);
        }
        if (cameraState != null) {
            cameraState.setCarIcon(getCarIcon(z2));
        }
    }

    @Override
    public void setProgress(final long j, final int len) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                NavigationView.updateRouteTime(NavigationView.this, j, len);
            }
        };
        handler.post(runnable);
    }

    @Override
    public void setShowTraffic(boolean visible) {
        // Turning traffic on is ignored while the flag's Q() is 0, leaving config unchanged.
        // Turning it off always applies.
        if (visible && wrapper.getNavigationFlag().Q() == 0) {
            return;
        }
        config.showTraffic = visible;
        if (cameraState != null) {
            // fadeOut forces the camera's traffic off while config keeps the requested value, so
            // it can be restored later.
            if (fadeOut) {
                cameraState.setShowTraffic(false);
            } else {
                cameraState.setShowTraffic(visible);
            }
        }
    }

    @Override
    public LatLng getCarLatLng() {
        return carLatLng;
    }
}
