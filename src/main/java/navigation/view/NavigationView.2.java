package navigation.view;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.didi.hawaii.basic.DisPlayType;
import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.SurfaceChangeListener;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.util.PolylineUtils;

import hawaii.support.CrashReporter;
import app.sdk.engine.api.data.TrafficData;
import app.navi.engine.CameraDescriptor;
import app.navi.engine.CarLocation;
import app.navi.engine.GpsLocation;
import app.sdk.engine.api.model.MapCenterMode;
import app.navi.engine.NavSignInfo;
import app.navi.engine.NaviEventAdapter;
import app.navi.engine.NaviEventListener;
import app.sdk.engine.event.info.NavArrivedInfo;
import app.sdk.engine.event.info.NavEventInfo;
import app.sdk.map.icon.IconRenderer;
import app.sdk.map.outer.camera.CameraUpdate;
import app.map.camera.CameraUpdateFactory;
import app.map.model.BitmapDescriptor2;
import app.sdk.map.outer.model.MapMarker;
import app.map.model.MapPolyline;
import app.sdk.map.outer.model.VehicleMarker;
import app.sdk.map.traffic.event.TrafficEventPoint;
import app.map.mjo.ApolloConfig;
import app.map.mjo.MjoMemoryMonitor;
import app.map.mjo.NaviEvents;
import map.navigation.camera.AutoCameraController;
import map.navigation.camera.BlockBubbleManager;
import map.navigation.camera.DriveRecorder;
import map.navigation.camera.NaviMapListener;
import app.sdk.navi.core.NaviWidget;
import app.sdk.navi.data.route.guide.GuidanceProvider;
import app.sdk.navi.data.route.guide.GuideController;
import app.navi.destarea.DestPointOverlay;
import app.navi.destarea.GuideDestArea;
import app.navi.nopark.NoParkEvent;
import app.sdk.navi.result.model.RouteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import order_route_api_proto.OrderRouteApi;

/**
 * Map-side view of an active navigation session. The constructor first builds the listener objects
 * that the engine, map and label layers call back into, then assigns the planner and wrapper, and
 * only then builds the helper objects. The listeners read and write state through the static
 * accessors rather than touching fields directly.
 */
public class NavigationView implements NavigationMapController {
    public GuideController guideController;
    public TrafficEventPoint currentTrafficPoint;
    public byte[] eventBytes;
    public LatLng lastLatLng;
    public double savedZoom;
    public PointF screenAnchor;
    public double savedDistance;
    public int lineStyleIndex;
    public float mapScale;
    public VehicleMarker vehicleMarker;
    public MapLayer mainLayer;
    public MapLayer backupLayer;
    public NaviWidget naviWidget;
    public List<DidiMap.ViewBounds> viewBoundsList;
    public Rect visibleRect;
    public boolean isSurfaceChanged;
    public boolean dirty;
    public final String tag;
    public int bindFailCount;
    public int renderCount;
    public boolean isDestroyed;
    public boolean hasRoute;
    public boolean followCar;
    public final Handler mainHandler;//主线程
    public ArrayList<MapMarker> markerList;
    public float anchorX;
    public float anchorY;
    public float naviAnchorX;
    public float naviAnchorY;
    public boolean carVisible;
    public long lastUpdateTime;
    public boolean animating;
    public boolean eraseLine;
    public boolean autoZoom;
    public boolean zoomLocked;
    public int lineWidth;
    public int bottomPadding;
    public NaviMissionListener missionListener;
    public HashMap<Long, NaviMissionListener.MissionInfoData> missionCache;
    public MapMarker currentMission;
    public long lastMissionId;
    public boolean showMission;
    public long mjoShowTime;
    public boolean mjoRequested;
    public boolean featureEnabled;
    public NaviEventListener naviEventListener;
    @NonNull
    public final OnMapScaleChangedListener scaleChangedListener;
    public boolean mapVisible;
    public DidiMap map;
    public BitmapDescriptor2 startMarker;
    public BitmapDescriptor2 endMarker;
    public BitmapDescriptor2 missionIcon;
    public boolean hasVia;
    public BitmapDescriptor2 carIconSet;
    public boolean carDirectionOn;
    public boolean cameraLocked;
    public AutoCameraController lightBarController;
    public ViewState viewState;
    public MapMarker jamMarker;
    public MapMarker startItem;
    public MapMarker endItem;
    public MapPolyline routeLine;
    public ArrayList<MapPolyline> backRouteViews;
    public List<MapPolyline> routeLines;
    public boolean routeDirty;
    public boolean arrowHidden;
    public List<LatLng> routePoints;
    public LatLng carPosition;
    public int coorIdxA;
    public int colorIndex;
    public int coorIdxC;
    public boolean is3D;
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
    public boolean isMarginSet;
    public boolean arrivedDest;
    public boolean dashed;
    public boolean showLine;
    public boolean fullScreen;
    public boolean compassOn;
    public NaviMapListener naviMapListener;
    public boolean buildingShown;
    public List<BubbleItem> bubbleItems;
    public boolean hasSavedWidth;
    public final int compassSize;
    public boolean visibleFlag;
    public SurfaceChangeListener surfaceListener;
    public boolean compassVisible;
    public boolean carIconChanged;
    public boolean animating2;
    public LableMarkerManager.OnLabelClickListener bubbleSwitch;
    public LableMarkerManager.OnLabelClickListener endLabelMarker;
    public List<MapMarker> arrowMarkers;
    public List<MapMarker> collideMarkers;
    public String labelLeftDay;
    public String labelRightDay;
    public String labelLeft3Day;
    public String labelRight3Day;
    public String labelLeftNight;
    public String labelRightNight;
    public String labelLeft3Night;
    public String labelRight3Night;
    public IconRenderer iconRenderer;
    public boolean bubbleEnabled;
    public boolean labelEnabled;
    public boolean mjoEnabled;
    public DidiMapExt.MJOListener mjoListener;
    public boolean mjoLoaded;
    @NonNull
    public final NavigationWrapper_V2 navigationWrapper;
    public final NavigationPlanner routeProvider;
    public final BestViewController eventDispatcher;
    public final DisplayFlags config;
    public final DestPointOverlay layerConfig;
    public final GuideDestArea layerFactory;
    public final RenderListener audioPlayer;
    public final TollRouteMarkers extraOverlay;
    @NonNull
    public final DriveRecorder driveRecorder;
    @NonNull
    public final BlockBubbleManager driveEventSource;
    public final RouteBubbleUpdater mapEventController;

    /**
     * Default display switches. Buildings and the junction view start off; everything else starts
     * on.
     */
    public static class DisplayFlags {
        public boolean showCar = true;
        public boolean showCompass = true;
        public boolean showRoute = true;
        public boolean showTraffic = true;
        public int routeMode = 1;
        public boolean showBuilding = false;
        public boolean showCamera = true;
        public boolean showJam = true;
        public boolean showDest = true;
        public boolean showStart = true;
        public boolean showMjo = false;
        public boolean showBubble = true;

        public DisplayFlags() {}
    }

    public NavigationView(@NonNull NavigationPlanner routeProvider, @NonNull NavigationWrapper_V2 wrapper) {
        tag = "NavigationView";
        bindFailCount = 0;
        renderCount = 0;
        isDestroyed = false;
        hasRoute = false;
        followCar = true;
        // Bound to the main looper, so tasks posted here, such as route changes from the engine,
        // run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        markerList = new ArrayList<>();
        anchorX = 0.5F;
        anchorY = 0.73F;
        naviAnchorX = 0.5F;
        naviAnchorY = 0.5F;
        carVisible = true;
        // -1 marks "not set yet" for the time and id fields. lastMissionId is compared against -1
        // when deciding whether to show a mission.
        lastUpdateTime = -1L;
        animating = false;
        eraseLine = false;
        autoZoom = true;
        zoomLocked = false;
        lineWidth = 0;
        bottomPadding = 0;
        missionListener = null;
        missionCache = new HashMap<>();
        currentMission = null;
        lastMissionId = -1L;
        showMission = true;
        mjoShowTime = -1L;
        mjoRequested = false;
        featureEnabled = ApolloConfig.featureEnabled;
        naviEventListener = new NaviEventAdapter() {
            @Override
            public void onShowTrafficCameras(String routeId, ArrayList<CameraDescriptor> list) {
                // A null or empty list changes nothing. Cameras are shown only when enabled and no
                // junction view is up; otherwise the existing ones are cleared.
                if (list != null && list.size() != 0) {
                    if (NavigationView.isCameraEnabled(NavigationView.this) && !NavigationView.isMjoShown(NavigationView.this)) {
                        NavigationView.getTrafficCameraManager(NavigationView.this).showCameras(list);
                    } else {
                        NavigationView.getTrafficCameraManager(NavigationView.this).clearCameras();
                    }
                }
            }

            @Override
            public void onArrivedReset() {
                NavigationView.this.arrivedDest = false;
            }

            @Override
            public void onOrderRouteResponse(TrafficData trafficData) {
                if (trafficData != null) {
                    byte[] bytes = trafficData.data;
                    if (bytes != null) {
                        try {
                            // The payload is parsed as an order-route response. Malformed bytes
                            // are caught and only printed. Events are forwarded, re-serialized to
                            // bytes, only when the response has at least one event.
                            OrderRouteApi.DriverOrderRouteRes res = OrderRouteApi.DriverOrderRouteRes.parseFrom(bytes);
                            if (res != null && res.getEvent() != null && res.getEvent().size() > 0) {
                                NavigationView.this.updateRouteEvents(res.getEvent().toByteArray());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onNavEvent(NavEventInfo eventInfo) {
                if (NavigationView.getRoadNameView(NavigationView.this) != null) {
                    NavigationView.getRoadNameView(NavigationView.this).updateNavEvent(eventInfo);
                }
            }

            @Override
            public void onRouteIdUpdate(String routeId) {
                NavigationView.getPlanner(NavigationView.this).updateRouteId(routeId);
            }

            @Override
            public void onHideTrafficCamera(CameraDescriptor camera) {
                if (camera == null) {
                    return;
                }
                NavigationView.getTrafficCameraManager(NavigationView.this).removeCamera(camera);
            }

            @Override
            public void onNaviCameraUpdate(boolean show, int type, List<CameraDescriptor> list) {
                // When showing, the list is passed on unchecked, even if null. When hiding, a null
                // list is ignored and each camera is removed one by one.
                if (show) {
                    NavigationView.getNaviCameraManager(NavigationView.this).showCameras(list);
                } else if (list != null) {
                    HWLog.info("naviCamera", " bShow:" + show + "|" + list.size());
                    for (CameraDescriptor camera : list) {
                        NavigationView.getNaviCameraManager(NavigationView.this).removeCamera(camera);
                    }
                }
            }

            @Override
            public void onEnlargeMapAllowed(boolean allow) {
                // The map is cast to the extended map type. A map of any other type would throw a
                // ClassCastException here.
                HWLog.info("NavigationView", "animateEnlargeMap=" + NavigationView.this.map + ",allow=" + allow);
                DidiMap map = NavigationView.this.map;
                if (map != null) {
                    ((DidiMapExt) map).setEnlargeMapAllowed(allow);
                }
            }

            @Override
            public void onMapDataUpdate(String data) {
                DidiMapExt didiMapExt = (DidiMapExt) NavigationView.this.getMap();
                if (didiMapExt != null) {
                    didiMapExt.updateMapData(data);
                }
            }

            @Override
            public void onBackupRouteUpdate(String routeId, ArrayList<Integer> firstList, ArrayList<Integer> secondList) {
                // Updates for the focus route are ignored. The two index lists are passed on as
                // (second, first), the reverse of the order received.
                if (!routeId.equals(NavigationView.getPlanner(NavigationView.this).getFocusRoute().getRouteIdString())) {
                    NavigationView.updateBackupRoutes(NavigationView.this, routeId, secondList, firstList);
                }
            }

            @Override
            public void onRefreshRequest() {
                NavigationView.getLightBar(NavigationView.this).update();
            }

            @Override
            public void onArriveDestination(NavArrivedEventBackInfo info) {
                NavigationView.this.arrivedDest = true;
            }

            @Override
            public void onTrafficSegmentsUpdate(@Nullable NavTrafficSectionSegments segments) {
                NavigationView.getTrafficBar(NavigationView.this).setSegments(segments);
            }

            @Override
            public void onTrafficSectionUpdate(int index, NavTrafficSection section) {
                NavigationView.getTrafficBar(NavigationView.this).updateSection(index, section);
            }

            @Override
            public void onRouteChange(ArrayList<Integer> second, ArrayList<Integer> first) {
                // The route change is applied on the main thread through the handler, and the two
                // lists are passed as (first, second).
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        NavigationView.applyRouteChange(NavigationView.this, first, second);
                    }
                };
                NavigationView.getMainHandler(NavigationView.this).post(task);
            }

            @Override
            public void onArrived() {
                NavigationView.this.arrivedDest = true;
            }

            @Override
            public void onLineStyleChange(String routeId, int styleIndex, long[] ids) {
                NavigationView.setLineStyleIndex(NavigationView.this, styleIndex);
                int lineStyle = PolylineUtils.toLineStyle(styleIndex);
                if (NavigationView.getRouteLine(NavigationView.this) != null) {
                    NavigationView.getRouteLine(NavigationView.this).setLineStyle(lineStyle);
                }
            }

            @Override
            public void onHideDestStreetView() {
                NavigationView.getCarController(NavigationView.this).setDestStreetView(false);
            }

            @Override
            public void onShowDestStreetView(StreetViewOfDest dest) {
                NavigationView.getCarController(NavigationView.this).setDestStreetView(true);
            }

            @Override
            public void onRoadNameUpdate(String roadName) {
                // A non-empty name is sent to the map's route-name listener and the road name
                // view. A null or empty name hides the road name instead.
                if (roadName != null && NavigationView.this.map != null && roadName.length() > 0) {
                    DidiMap.OnRouteNameListener routeNameListener = NavigationView.this.map.getRouteNameListener();
                    if (routeNameListener != null) {
                        routeNameListener.callBackCurRouteName(roadName);
                    }
                    if (NavigationView.getRoadNameView(NavigationView.this) != null) {
                        NavigationView.getRoadNameView(NavigationView.this).setRoadName(roadName);
                        NavigationView.this.showRoadName(true);
                    }
                } else {
                    HWLog.info("hw", "curRoadname===" + roadName);
                    NavigationView.this.showRoadName(false);
                }
            }

            @Override
            public int onArrivedInfo(NavArrivedInfo arrivedInfo) {
                NavigationView.getPlanner(NavigationView.this).handleArrivedInfo(arrivedInfo);
                // Always reports 1 after handing the info to the planner.
                return 1;
            }

            @Override
            public void onTrafficEventUpdate(boolean show, TrafficEventPoint point) {
                NavigationView.onTrafficEventChanged(NavigationView.this, show, point);
            }
        };
        scaleChangedListener = new OnMapScaleChangedListener() {
            @Override
            public void onScaleChanged(OnMapScaleChangedListener.ScaleChangedType type) {
                // Scale changes are ignored until a map is attached. The traffic event overlay is
                // refreshed with its current shown state, so it re-lays out without being toggled.
                DidiMap map = NavigationView.this.map;
                if (map == null) {
                    return;
                }
                map.updateScale();
                NavigationView.getNavigationWrapper(NavigationView.this).getNavigationFlag().getNaviMode();
                boolean shown = NavigationView.getTrafficEventOverlay(NavigationView.this).isShown();
                NavigationView.getTrafficEventOverlay(NavigationView.this).refresh(shown);
            }
        };
        mapVisible = true;
        map = null;
        startMarker = null;
        endMarker = null;
        missionIcon = null;
        hasVia = false;
        carIconSet = null;
        carDirectionOn = false;
        cameraLocked = false;
        lightBarController = null;
        viewState = new ViewState();
        jamMarker = null;
        startItem = null;
        endItem = null;
        routeLine = null;
        backRouteViews = new ArrayList<>();
        routeLines = new ArrayList<>();
        routeDirty = false;
        // The arrow starts hidden, with arrowType -1 meaning no arrow until guidance supplies a
        // type.
        arrowHidden = true;
        routePoints = new ArrayList<>();
        carPosition = null;
        coorIdxA = -1;
        colorIndex = 0;
        coorIdxC = 0;
        is3D = true;
        isAnimating = false;
        marginLeft = 15;
        marginTop = 15;
        marginRight = 15;
        marginBottom = 15;
        isDebugMode = false;
        arrowType = -1;
        arrowSize = 0.0;
        arrowOffset = 0.0F;
        arrowColor = 0;
        arrowStyle = 0;
        arrowLayer = 0;
        arrowEnabled = false;
        arrowDirection = 0;
        isEtaShown = false;
        isMarginSet = false;
        arrivedDest = false;
        dashed = false;
        showLine = true;
        fullScreen = false;
        compassOn = false;
        naviMapListener = new NaviMapListener() {
            // Per-instance flag, so the tracking message is sent only on the first line-points
            // update of this listener.
            public boolean firstUpdate = true;

            @Override
            public void onIllegalPark(NoParkEvent event) {
                NavigationView.handleIllegalPark(NavigationView.this, event);
            }

            @Override
            public void onTrafficRoutePoint(TrafficEventRoutePoint point) {
                NavigationView.getTrafficEventOverlay(NavigationView.this).addRoutePoint(point);
            }

            @Override
            public void onMissionShow(NaviMissionListener.MissionInfoData missionInfoData) {
                // While lastMissionId is not -1, new missions are never shown. They are only
                // tracked as filtered, with the frequency reason and whether the route is
                // frequent.
                if (NavigationView.getLastMissionId(NavigationView.this) != -1L) {
                    int isFrequent = NavigationView.isRouteFrequent(NavigationView.this, missionInfoData.routeId) ? 1 : 0;
                    NaviEvents.trackMissionFilter(missionInfoData.routeId, missionInfoData.missionId, 1, "frequency", isFrequent);
                    return;
                }
                if (NavigationView.getMissionListener(NavigationView.this) != null) {
                    NaviMissionListener.NaviMissionInfo naviMissionInfo = new NaviMissionListener.NaviMissionInfo();
                    // Missions are cached by id only when a listener exists. A repeated id
                    // replaces the earlier entry.
                    NavigationView.getMissionCache(NavigationView.this).put(missionInfoData.missionId, missionInfoData);
                    naviMissionInfo.missionId = missionInfoData.missionId;
                    naviMissionInfo.routeId = missionInfoData.routeId;
                    naviMissionInfo.missionType = missionInfoData.missionType;
                    naviMissionInfo.missionTitlePicUrl = missionInfoData.missionTitlePicUrl;
                    naviMissionInfo.missionTitle = missionInfoData.missionTitle;
                    // Buttons are appended to the info object's existing list rather than
                    // replacing it.
                    naviMissionInfo.buttonList.addAll(missionInfoData.buttonList);
                    naviMissionInfo.missionPos = missionInfoData.missionPos;
                    HWLog.d("mission", "call listener needShowMission");
                    NavigationView.getMissionListener(NavigationView.this).needShowMission(naviMissionInfo);
                }
            }

            @Override
            public void onTrafficPointStatus(TrafficEventPoint event, @DisPlayType.StatusType int status) {
                NavigationView.updateTrafficIcon(NavigationView.this, event, status);
            }

            @Override
            public boolean onPayload(String popId, byte[] bytes, int type) {
                return NavigationView.checkPushPayload(NavigationView.this, popId, bytes, type);
            }

            @Override
            public void onLocationEnabled(int type) {
                NavigationView.setVisibleFlag(NavigationView.this, true);
                NavigationView.getNavigationWrapper(NavigationView.this).getLocationSwitchStateManager().setLocationEnabled(true);
            }

            @Override
            public void onLocationDisabled(int type) {
                // Losing location also sets route switching. The next followed update then places
                // the car marker directly instead of animating it.
                NavigationView.setVisibleFlag(NavigationView.this, false);
                NavigationView.getNavigationWrapper(NavigationView.this).getLocationSwitchStateManager().setLocationEnabled(false);
                NavigationView.setRouteSwitching(NavigationView.this, true);
            }

            @Override
            public byte[] onMjoBytes(byte[] mjoBytes) {
                return NavigationView.transformBytes(NavigationView.this, mjoBytes);
            }

            @Override
            public void onLocationResumed(int type) {
                NavigationView.getNavigationWrapper(NavigationView.this).getLocationSwitchStateManager().setLocationEnabled(true);
                NavigationView.setVisibleFlag(NavigationView.this, true);
            }

            @Override
            public void onProcessHide() {
                NavigationView.processMjoHide(NavigationView.this);
            }

            @Override
            public int[] onMapPadding() {
                // Returns null while no map is attached.
                DidiMap map = NavigationView.this.map;
                if (map == null) {
                    return null;
                }
                return ((DidiMapExt) map).getMapPadding();
            }

            @Override
            public void onUpdateMapView(CarLocation carLocation, NavSignInfo signInfo, boolean needUpdateParam) {
                // Drawing happens only when the route line on screen belongs to the planner's
                // focus route. The focus route id string must parse as a long to be compared with
                // getLineRouteId. On a mismatch, nothing is drawn and the car marker is cleared at
                // the end of this method.
                if (NavigationView.getPlanner(NavigationView.this) != null && NavigationView.getPlanner(NavigationView.this).getFocusRoute() != null
                        && NavigationView.getRouteLine(NavigationView.this) != null
                        && NavigationView.getRouteLine(NavigationView.this).getLineRouteId() == Long.parseLong(NavigationView.getPlanner(NavigationView.this).getFocusRoute().getRouteIdString())) {
                    HWLog.info("NavigationView", "onUpdateMapView called");
                    try {
                        if (NavigationView.this.map == null) {
                            HWLog.d("navsdk", "NavigationView-onUpdateMapView---checkroute map==null");
                            return;
                        }
                        // The update counter stops at 2, so it only tells apart the first update,
                        // the second update, and every later one.
                        if (NavigationView.getUpdateCount(NavigationView.this) < 2) {
                            NavigationView.increaseUpdateCount(NavigationView.this);
                        }
                        GuidanceProvider.GuidanceInfo guidanceInfo = NavigationView.getPlanner(NavigationView.this).getNavState();
                        if (signInfo != null) {
                            if (guidanceInfo != null) {
                                // In alternate mode, the alternate arrow type and size replace the
                                // normal ones. Color, style, layer and offset are always taken
                                // from the normal fields.
                                NavigationView.setArrowType(NavigationView.this, guidanceInfo.isAlternate ? guidanceInfo.alternateArrowType : guidanceInfo.arrowType);
                                NavigationView.setArrowColor(NavigationView.this, guidanceInfo.arrowColor);
                                NavigationView.setArrowStyle(NavigationView.this, guidanceInfo.arrowStyle);
                                NavigationView.setArrowLayer(NavigationView.this, guidanceInfo.arrowLayer);
                                NavigationView.setArrowSize(NavigationView.this, guidanceInfo.isAlternate ? guidanceInfo.alternateArrowSize : guidanceInfo.arrowSize);
                                NavigationView.setArrowOffset(NavigationView.this, guidanceInfo.arrowOffset);
                                NavigationView.setArrowAlternate(NavigationView.this, guidanceInfo.isAlternate);
                                NavigationView.setLineStyleIndex(NavigationView.this, guidanceInfo.lineStyleIndex);
                                HWLog.info("3dArrow", "onUpdateMapView---:" + guidanceInfo.toString());
                            } else {
                                // Without guidance info, the arrow type is reset. The check below
                                // then decides whether an arrow is drawn at all.
                                NavigationView.resetArrowType(NavigationView.this);
                            }
                            // A negative arrow type means no arrow. For the special sign codes the
                            // arrow is sent as type -1 with zero size and style, which removes it
                            // instead of drawing it.
                            if (NavigationView.getArrowType(NavigationView.this) >= 0) {
                                if (isSpecialEvent(signInfo.code)) {
                                    NavigationView.updateMarkerPosition(NavigationView.this, -1, 0.0, 0, 0, 0, 0);
                                } else {
                                    if (NavigationView.getRouteLine(NavigationView.this) != null) {
                                        NavigationView.getRouteLine(NavigationView.this).setLineStyle(PolylineUtils.toLineStyle(NavigationView.getLineStyleIndex(NavigationView.this)));
                                    }
                                    NavigationView.updateMarkerPosition(NavigationView.this, NavigationView.getArrowType(NavigationView.this), NavigationView.getArrowSize(NavigationView.this),
                                            NavigationView.getArrowColor(NavigationView.this), NavigationView.getArrowStyle(NavigationView.this),
                                            NavigationView.getArrowLayer(NavigationView.this), NavigationView.isArrowAlternate(NavigationView.this) ? 1 : 0);
                                }
                                // The flag is cleared after the arrow is drawn from guidance, so
                                // the line-points block below does not redraw the same arrow in
                                // the same update.
                                NavigationView.setHasUpdateLinePoints(NavigationView.this, false);
                            }
                        }
                        // This path redraws the arrow after the line points have changed. It is
                        // skipped in navi mode 2 and when there is no sign info or route line. The
                        // flag is consumed either way.
                        if (NavigationView.hasUpdateLinePoints(NavigationView.this)) {
                            NavigationView.setHasUpdateLinePoints(NavigationView.this, false);
                            if (signInfo != null && NavigationView.getRouteLine(NavigationView.this) != null
                                    && NavigationView.getNavigationWrapper(NavigationView.this).getNavigationFlag().getNaviMode() != 2) {
                                if (isSpecialEvent(signInfo.code)) {
                                    NavigationView.updateMarkerPosition(NavigationView.this, -1, 0.0, 0, 0, 0, 0);
                                } else {
                                    if (NavigationView.getRouteLine(NavigationView.this) != null) {
                                        NavigationView.getRouteLine(NavigationView.this).setLineStyle(PolylineUtils.toLineStyle(NavigationView.getLineStyleIndex(NavigationView.this)));
                                    }
                                    NavigationView.updateMarkerPosition(NavigationView.this, NavigationView.getArrowType(NavigationView.this), NavigationView.getArrowSize(NavigationView.this),
                                            NavigationView.getArrowColor(NavigationView.this), NavigationView.getArrowStyle(NavigationView.this),
                                            NavigationView.getArrowLayer(NavigationView.this), NavigationView.isArrowAlternate(NavigationView.this) ? 1 : 0);
                                }
                            }
                            HWLog.info("hw", "test boHasUpdateLinePoints use");
                            if (firstUpdate) {
                                NaviEvents.trackMessage("test boHasUpdateLinePoints use");
                                firstUpdate = false;
                            }
                        }
                        // While a bind is running, every map update is dropped before the car,
                        // camera or route line is touched. needBindMjo below can start a bind and
                        // end this update the same way.
                        if (ApolloConfig.mjoBindEnabled && NavigationView.isMjoBinding(NavigationView.this)) {
                            HWLog.info("mjobind", "bind return by new HAWAII_NAVI_MJO_BIND");
                            return;
                        }
                        if (NavigationView.this.needBindMjo()) {
                            NavigationView.bindMjo(NavigationView.this, carLocation);
                            if (NavigationView.isMjoBinding(NavigationView.this)) {
                                return;
                            }
                        }
                        // Assumes carLocation is non-null whenever the planner asks for a location
                        // sync.
                        if (NavigationView.getPlanner(NavigationView.this).needSyncLocation()) {
                            GpsLocation gps = new GpsLocation();
                            gps.latitude = carLocation.latLng.latitude;
                            gps.longitude = carLocation.latLng.longitude;
                            gps.heading = carLocation.heading;
                            gps.speed = carLocation.speed;
                            gps.accuracy = carLocation.accuracy;
                            gps.timestamp = carLocation.timestamp;
                            NavigationView.this.updateGpsLocation(gps);
                        }
                        if (NavigationView.isAutoFollow(NavigationView.this) && NavigationView.isVisibleFlag(NavigationView.this) && carLocation != null
                                && NavigationView.getNavigationWrapper(NavigationView.this).getNavigationFlag().getNaviMode() == 1 && !NavigationView.isMjoShown(NavigationView.this)) {
                            NavigationView.moveVehicle(NavigationView.this, carLocation);
                        }
                        // 异常保护
                        if (NavigationView.this.vehicleMarker == null && carLocation != null) {
                            // Safety net if the car marker was never created. It is placed at the
                            // current position with heading 0, and the focus route is handed to
                            // the best-view controller so overview framing has a route.
                            NavigationView.createVehicleMarker(NavigationView.this, carLocation.latLng, 0.0F);
                            RouteResult routeResult = NavigationView.getPlanner(NavigationView.this).getFocusRoute();
                            if (routeResult != null && NavigationView.getBestViewController(NavigationView.this) != null) {
                                NavigationView.getBestViewController(NavigationView.this).setRoute(routeResult);
                            }
                        }
                        // Without a car marker, none of the steps below can run, so the update
                        // stops here.
                        if (NavigationView.this.vehicleMarker == null) {
                            HWLog.d("navsdk", "NavigationView-onUpdateMapView---checkroute markerVehicle==null");
                            return;
                        }
                        if (NavigationView.isAutoFollow(NavigationView.this) && NavigationView.isVisibleFlag(NavigationView.this)) {
                            NavigationView.updateOverlay(NavigationView.this, true, false);
                        }
                        if (NavigationView.isAutoFollow(NavigationView.this) && NavigationView.isVisibleFlag(NavigationView.this) && carLocation != null
                                && NavigationView.getNavigationWrapper(NavigationView.this).getNavigationFlag().getNaviMode() == 1) {
                            // The route-switching flag is consumed once. The first update after it
                            // is set places the car marker directly, and later updates animate it.
                            if (NavigationView.isRouteSwitching(NavigationView.this)) {
                                NavigationView.setRouteSwitching(NavigationView.this, false);
                                NavigationView.getCarController(NavigationView.this).updateCarMarker(NavigationView.getCarLabel(NavigationView.this), carLocation,
                                        NavigationView.getNavigationWrapper(NavigationView.this).getCurrentRoute(), guidanceInfo);
                            } else if (!NavigationView.needCameraAnimation(NavigationView.this) && !NavigationView.isAnimateActive(NavigationView.this)) {
                                NavigationView.getCarController(NavigationView.this).animateCarMarker(NavigationView.getCarLabel(NavigationView.this), carLocation, true,
                                        NavigationView.getNavigationWrapper(NavigationView.this).getCurrentRoute(), guidanceInfo);
                            } else {
                                // While a camera animation is running, location updates are
                                // dropped so the marker and camera do not move in opposite
                                // directions. The active flag is cleared only by the animation's
                                // cancel or finish callback.
                                if (NavigationView.isAnimateActive(NavigationView.this)) {
                                    HWLog.info("onUpdateMapView", "isAnimateActive now return");
                                    return;
                                }
                                // The last camera argument is 360 minus the heading. For example,
                                // heading 90 gives 270, and heading 0 gives 360.
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPositionAt(new CameraPosition(carLocation.latLng, 19.0F, 17.0F, 360.0F - carLocation.heading),
                                        NavigationView.toAnchorX(NavigationView.this, NavigationView.getCenterX(NavigationView.this)),
                                        NavigationView.toAnchorY(NavigationView.this, NavigationView.getCenterY(NavigationView.this)));
                                // Both onCancel and onFinish clear the active flag. Without either
                                // one, the check above would drop every later update.
                                NavigationView.this.map.animateCamera(cameraUpdate, 850L, new DidiMap.CancelableCallback() {
                                    @Override
                                    public void onCancel() {
                                        NavigationView.setAnimateActive(NavigationView.this, false);
                                    }

                                    @Override
                                    public void onFinish() {
                                        NavigationView.setAnimateActive(NavigationView.this, false);
                                    }
                                });
                                // Only one camera animation runs per request. The active flag then
                                // blocks further updates until a callback clears it.
                                NavigationView.setNeedCameraAnimation(NavigationView.this, false);
                                NavigationView.setAnimateActive(NavigationView.this, true);
                                if (NavigationView.this.vehicleMarker != null) {
                                    NavigationView.this.vehicleMarker.moveTo(carLocation.latLng, carLocation.heading);
                                }
                            }
                        } else if (carLocation != null) {
                            // While the junction view is shown, the car marker is hidden instead
                            // of moved.
                            if (!NavigationView.isMjoShown(NavigationView.this)) {
                                NavigationView.moveVehicle(NavigationView.this, carLocation);
                            } else if (NavigationView.this.vehicleMarker != null) {
                                NavigationView.this.vehicleMarker.setVisible(false);
                            }
                            if (NavigationView.isAutoFollow(NavigationView.this) && NavigationView.isVisibleFlag(NavigationView.this) && !NavigationView.isMjoShown(NavigationView.this)) {
                                NavigationView.updateOverlay(NavigationView.this, true, true);
                                if (NavigationView.getNavigationWrapper(NavigationView.this).getNavigationFlag().getNaviMode() == 3) {
                                    NavigationView.this.map.setRotateAngle(0.0F);
                                }
                            } else {
                                NavigationView.updateOverlay(NavigationView.this, false, true);
                                if (NavigationView.this.vehicleMarker != null) {
                                    NavigationView.this.vehicleMarker.update(true, carLocation.latLng, carLocation.heading);
                                }
                            }
                            // The route progress index only advances on locations matched to the
                            // route.
                            if (carLocation.isMatched) {
                                NavigationView.getRouteProgress(NavigationView.this).updateIndex(carLocation.pointIndex);
                            }
                            // Best-view framing updates only in navi mode 2, for matched
                            // locations, in overview mode, with best view enabled and the car
                            // marker visible.
                            if (NavigationView.getBestViewController(NavigationView.this) != null
                                    && NavigationView.getNavigationWrapper(NavigationView.this).getNavigationFlag().getNaviMode() == 2
                                    && NavigationView.isBestViewEnabled(NavigationView.this) && carLocation.isMatched
                                    && NavigationView.isOverviewMode(NavigationView.this) && NavigationView.this.vehicleMarker.isVisible()) {
                                NavigationView.getBestViewController(NavigationView.this).update(carLocation.routePoint, carLocation.latLng, carLocation.heading, needUpdateParam);
                            }
                            // In navi mode 3, unless overview mode is on, the camera jumps without
                            // animation to the car, with zero tilt and bearing at zoom 19.
                            if (NavigationView.getNavigationWrapper(NavigationView.this).getNavigationFlag().getNaviMode() == 3
                                    && !NavigationView.isMjoShown(NavigationView.this) && NavigationView.isVisibleFlag(NavigationView.this)) {
                                if (!NavigationView.isOverviewMode(NavigationView.this) && carLocation.latLng != null) {
                                    LatLng mapCenter = new LatLng(carLocation.latLng.latitude, carLocation.latLng.longitude);
                                    CameraPosition camera = CameraPosition.builder().target(mapCenter).tilt(0.0F).bearing(0.0F).zoom(19.0F).build();
                                    NavigationView.this.map.moveCamera(CameraUpdateFactory.newCameraPosition(camera));
                                }
                                if (NavigationView.this.vehicleMarker != null) {
                                    NavigationView.this.vehicleMarker.update(true, carLocation.latLng, carLocation.heading);
                                }
                            }
                        }
                        // The route line is advanced only for matched locations. A road change
                        // detected by the map is pushed both to the GPS helper and, as a string
                        // route id, to the navigation engine.
                        if (carLocation != null && carLocation.isMatched) {
                            if (NavigationView.getRouteLine(NavigationView.this) != null) {
                                NavigationView.getRouteLine(NavigationView.this).updateLinePoint(carLocation.pointIndex, carLocation.latLng, 0, carLocation.routePoint);
                                if (NavigationView.this.map != null && ((DidiMapExt) NavigationView.this.map).checkRoadChange(NavigationView.getRouteLine(NavigationView.this).getLineRouteId(),
                                        carLocation.pointIndex, carLocation.shapeOffset)) {
                                    NavigationView.getNavigationWrapper(NavigationView.this).gpsHelper.updateRoadPosition(NavigationView.getRouteLine(NavigationView.this).getLineRouteId(),
                                            carLocation.pointIndex, carLocation.shapeOffset);
                                    NavigationView.getNavigationWrapper(NavigationView.this).setTrafficPoint2NavEngine(String.valueOf(NavigationView.getRouteLine(NavigationView.this).getLineRouteId()));
                                }
                            } else {
                                HWLog.d("navsdk", "NavigationView-onUpdateMapView---checkroute polylineRoute==null");
                            }
                        }
                        // Marked as updated only after all drawing steps above have finished
                        // without an exception.
                        NavigationView.setMapUpdated(NavigationView.this, true);
                        if (NavigationView.getTrafficCameraManager(NavigationView.this) != null) {
                            NavigationView.getTrafficCameraManager(NavigationView.this).refresh();
                        }
                        if (NavigationView.getNaviCameraManager(NavigationView.this) != null) {
                            NavigationView.getNaviCameraManager(NavigationView.this).refresh();
                        }
                        DidiMapExt didiMapExt = (DidiMapExt) NavigationView.this.getMap();
                        if (didiMapExt != null) {
                            didiMapExt.requestRender();
                        }
                    } catch (Exception e) {
                        // Any exception in the drawing steps is reported and swallowed, so the
                        // engine never sees it. The map is not asked to render for that update.
                        CrashReporter.logException(e);
                    }
                    return;
                }
                HWLog.info("hw", "onUpdateMapView:polylineRoute routeid != naviRouteCurrent routeid");
                NavigationView.getCarController(NavigationView.this).clearCarMarker();
            }

            @Override
            public void onUpdateLinePoint(CarLocation carLocation) {
                if (carLocation != null && carLocation.isMatched && NavigationView.getRouteLine(NavigationView.this) != null) {
                    // Unlike the full map update, which passes segment index 0, this path looks up
                    // the segment for the matched point index.
                    int segmentIndex = NavigationView.getSegmentIndex(NavigationView.this, carLocation.pointIndex);
                    NavigationView.getRouteLine(NavigationView.this).updateLinePoint(carLocation.pointIndex, carLocation.latLng, segmentIndex, carLocation.routePoint);
                }
            }

            @Override
            public void onAnimationAllowed(boolean allowChange) {
                // zoomLocked takes the allowChange value unchanged.
                NavigationView.setZoomLocked(NavigationView.this, allowChange);
                if (NavigationView.this.map != null) {
                    // The car controller's top padding is added only while the junction view is
                    // ready and that padding is positive. For example, top 40 with paddingTop 100
                    // gives 140; top -5 gives 100.
                    float spacing = NavigationView.isMjoReady(NavigationView.this)
                            ? 0.0F + (NavigationView.getCarController(NavigationView.this).getPadding().top <= 0 ? 0.0F : NavigationView.getCarController(NavigationView.this).getPadding().top)
                            : 0.0F;
                    ((DidiMapExt) NavigationView.this.map).setNaviPadding(NavigationView.getPaddingLeft(NavigationView.this),
                            NavigationView.getPaddingTop(NavigationView.this) + spacing,
                            NavigationView.getPaddingRight(NavigationView.this),
                            NavigationView.getPaddingBottom(NavigationView.this));
                }
            }

            @Override
            public void onLinkState(int state) {
                NavigationView.updateLinkState(NavigationView.this, state);
            }

            @Override
            public void onMjoShowRequest() {
                NavigationView.processMjoShow(NavigationView.this);
            }

            @Override
            public void onLinkInfoUpdate(ArrayList<DidiMapExt.MJOLinkInfo> infoList) {
                NavigationView.setCachedLinkInfo(NavigationView.this, infoList);
            }

            // 这些提示码下不绘制箭头
            private boolean isSpecialEvent(int code) {
                return code == 60 || code == 61 || code == 62;
            }
        };
        buildingShown = false;
        // Sized for three bubble items.
        bubbleItems = new ArrayList<>(3);
        hasSavedWidth = false;
        compassSize = 28;
        visibleFlag = true;
        surfaceListener = new SurfaceChangeListener() {
            @Override
            public void onSurfaceChange() {
                if (NavigationView.getNavigationWrapper(NavigationView.this) != null) {
                    // Each line margin is the view padding minus bufferDistance. For example,
                    // padding 100 with a bufferDistance of 20 gives 80. The map center is then
                    // refreshed for the new surface.
                    NavigationView.getNavigationWrapper(NavigationView.this)
                            .setNavigationLineMargin(NavigationView.getPaddingLeft(NavigationView.this) - NavigationWrapper_V2.bufferDistance,
                            NavigationView.getPaddingRight(NavigationView.this) - NavigationWrapper_V2.bufferDistance,
                            NavigationView.getPaddingTop(NavigationView.this) - NavigationWrapper_V2.bufferDistance,
                            NavigationView.getPaddingBottom(NavigationView.this) - NavigationWrapper_V2.bufferDistance);
                    NavigationView.refreshMapCenter(NavigationView.this, MapCenterMode.DEFAULT, false, true);
                }
            }
        };
        compassVisible = false;
        carIconChanged = false;
        animating2 = false;
        bubbleSwitch = new LableMarkerManager.OnLabelClickListener() {
            @Override
            public void onLabelClick(long tpId) {
                // Label clicks are forwarded with a fixed type code. The end label below uses a
                // different code.
                NavigationView.getNavigationWrapper(NavigationView.this).clickMapLine(tpId, 2);
            }
        };
        endLabelMarker = new LableMarkerManager.OnLabelClickListener() {
            @Override
            public void onLabelClick(long tpId) {
                NavigationView.getNavigationWrapper(NavigationView.this).clickMapLine(tpId, 6);
            }
        };
        arrowMarkers = new ArrayList<>();
        collideMarkers = new ArrayList<>();
        // Nine-patch label backgrounds in day and night variants. The plain and "3" variants each
        // come in left and right forms.
        labelLeftDay = "map/lable_marker_other_left_day.9.png";
        labelRightDay = "map/lable_marker_other_right_day.9.png";
        labelLeft3Day = "map/lable_marker_other_left3_day.9.png";
        labelRight3Day = "map/lable_marker_other_right3_day.9.png";
        labelLeftNight = "map/lable_marker_other_left_night.9.png";
        labelRightNight = "map/lable_marker_other_right_night.9.png";
        labelLeft3Night = "map/lable_marker_other_left3_night.9.png";
        labelRight3Night = "map/lable_marker_other_right3_night.9.png";
        iconRenderer = new IconRenderer();
        bubbleEnabled = true;
        labelEnabled = true;
        mjoEnabled = false;
        mjoListener = new DidiMapExt.MJOListener() {
            @Override
            public void onMJOHideSuccess() {
                // Hide order: mark the junction view hidden, relayout, mark it inactive, notify
                // the wrapper, close it in the planner, then bring back the road name.
                HWLog.info("mjo", "map callback hide:" + NavigationView.this.map);
                NavigationView.setMjoShown(NavigationView.this, false);
                NavigationView.this.refreshLayout();
                NavigationView.setMjoActive(NavigationView.this, false);
                NavigationView.getNavigationWrapper(NavigationView.this).onMjoHidden();
                NavigationView.getPlanner(NavigationView.this).closeCurrentMJO();
                NavigationView.this.showRoadName(true);
            }

            @Override
            public void onMJOLoadSuccess() {
                HWLog.info("mjo", "map callback load");
                // The map has loaded the junction view, but it is shown only if the wrapper still
                // reports ready. Otherwise it is closed and made invisible. The loading flag is
                // cleared in both branches.
                boolean isReady = NavigationView.getNavigationWrapper(NavigationView.this).isMjoReady();
                HWLog.info("NavigationView", "enquire mjo isReady:" + isReady);
                if (isReady) {
                    NaviEvents.trackMjoShow(NavigationView.getPlanner(NavigationView.this).getOrderId());
                    ((DidiMapExt) NavigationView.this.map).showMjo();
                    NavigationView.getNavigationWrapper(NavigationView.this).onMjoShown();
                    NavigationView.setMjoShowTime(NavigationView.this, HWSystem.currentTime());
                    NavigationView.setMjoLoading(NavigationView.this, false);
                    NavigationView.setMjoShown(NavigationView.this, true);
                    NavigationView.this.refreshLayout();
                    NavigationView.setCarVisible(NavigationView.this, false);
                    NavigationView.setMjoActive(NavigationView.this, true);
                    if (NavigationView.getRoadNameView(NavigationView.this) != null) {
                        NavigationView.getRoadNameView(NavigationView.this).setVisible(false);
                    }
                    if (NavigationView.getMemoryMonitor(NavigationView.this) != null) {
                        // A low-memory signal closes the junction view the same way an engine hide
                        // request does, after tracking the close.
                        NavigationView.getMemoryMonitor(NavigationView.this).setListener(new MjoMemoryMonitor.LowMemoryListener() {
                            @Override
                            public void onLowMemory() {
                                NaviEvents.trackMjoClose(NavigationView.getPlanner(NavigationView.this).getOrderId(), 7);
                                NavigationView.processMjoHide(NavigationView.this);
                            }
                        });
                        NavigationView.getMemoryMonitor(NavigationView.this).start();
                    }
                } else {
                    // The not-ready branch closes the view in the planner and hides it on the map
                    // without touching the shown or active flags.
                    NavigationView.getPlanner(NavigationView.this).closeCurrentMJO();
                    ((DidiMapExt) NavigationView.this.map).setMjoVisible(false);
                    NavigationView.setMjoLoading(NavigationView.this, false);
                }
            }
        };
        mjoLoaded = false;
        // The wrapper and planner are assigned before bindRouteManager, initWidget,
        // loadCompassSize and initIcons run, so those calls can use them. The final helper fields
        // below are still null while those calls run.
        navigationWrapper = wrapper;
        this.routeProvider = routeProvider;
        bindRouteManager(routeProvider);
        initWidget();
        loadCompassSize();
        initIcons();
        // Each helper below receives `this` before the constructor ends. Any final helper field
        // assigned further down is still null if that helper reads it while being constructed.
        eventDispatcher = new BestViewController(this, this.routeProvider);
        config = new DisplayFlags();
        layerConfig = new DestPointOverlay();
        layerFactory = new GuideDestArea(HWContextProvider.getContext(), wrapper.getNavigationFlag());
        audioPlayer = new RenderListener(HWContextProvider.getContext());
        // initHandlers runs before extraOverlay, driveRecorder, driveEventSource and
        // mapEventController are assigned. Anything it reads from those fields during this call
        // will see null.
        initHandlers();
        extraOverlay = new TollRouteMarkers(this, this.routeProvider);
        driveRecorder = new DriveRecorder(wrapper, this);
        driveEventSource = new BlockBubbleManager(this, this.routeProvider, wrapper);
        mapEventController = new RouteBubbleUpdater(this, this.routeProvider);
    }
}
