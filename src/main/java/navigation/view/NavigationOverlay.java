package navigation.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGMapRoutePoint_t;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.MapApolloHawaii;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.util.PolylineUtils;

import hawaii.support.CrashReporter;
import app.base.map.callback.zoom.ZoomDiffCallback;
import app.base.map.common.BubbleBitmapBuilder;
import app.base.map.common.util.GeoUtil;
import app.base.map.common.util.RoadNameUtil;
import app.base.map.common.util.ThreadUtil;
import app.map.camera.CameraUpdateFactory;
import app.base.map.outer.model.BitmapDescriptor;
import app.map.model.BitmapDescriptorFactory;
import app.base.map.outer.model.DestinationAoi;
import app.base.map.outer.model.MapElement;
import app.base.map.outer.model.Marker;
import app.map.model.MarkerOptions;
import app.base.map.outer.model.OverlayElement;
import app.base.map.outer.model.Polyline;
import app.base.map.traffic.event.TrafficEventPoint;
import app.base.navcore.api.model.NavArrivedInfo;
import app.base.navcore.api.model.detail.RouteNode;
import app.base.navcore.outer.data.TrafficData;
import app.navi.engine.CameraDescriptor;
import app.navi.engine.CarLocation;
import app.navi.engine.NavSignInfo;
import app.navi.engine.NaviEventAdapter;
import app.navi.engine.NaviEventListener;
import app.base.navcore.outer.model.NaviStatus;
import app.base.navi.engine.core.data.RouteGuideData;
import app.navi.nopark.NoParkEvent;
import app.base.navi.guide.GuideLineManager;
import app.base.navi.route.model.RouteResult;
import app.map.mjo.CoordinateUtils;
import app.base.navi.support.util.NaviApollo;
import app.base.navi.support.util.NaviTracker;
import app.base.navi.widget.AssetLoader;
import map.navigation.camera.AutoCameraController;
import app.base.navi.widget.BitmapScaler;
import map.navigation.camera.NaviMapListener;
import map.navigation.camera.OnRouteLocationListener;
import map.navigation.camera.SmoothMover;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import order_route_api_proto.OrderRouteApi;

/**
 * 导航线路图层
 */
public class NavigationOverlay implements NaviMapController {
    public static final int[] routeTrendWeights = {0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 6, 10, 14, 18, 24, 27, 30, 26, 18, 10, 2, 2, 2};
    /**
     * 导航线底纹理
     */
    public static final String[] lineTextures = {
            "color_texture.png",                  //日间未走过色带
            "color_texture_night.png",            //夜间未走过色带
            "color_texture_unselected.png",       //日间备选路色带
            "color_texture_unselected_night.png", //夜间备选路色带
    };
    /**
     * Destination used by the guide line. setGuidelineDest stores a copy here, and initGuideLine
     * uses it in preference to the wrapper's destination position.
     */
    public LatLng guidelineDest;
    /**
     * True from startNavi until stopNavi. onRoutesUpdated only installs cameras, and
     * addTrafficLights only draws lights, while this is set.
     */
    public boolean naviStarted;
    /**
     * Compass icon height divided by the display density from BitmapScaler, or 228 when the asset
     * bounds cannot be decoded; adjustProportionY subtracts half of it when placing the 3D car.
     */
    public int compassHeight;
    /**
     * Text view inside routeNameLayout that shows curRouteName. It is created lazily by
     * createRouteNameView and set to null again when the layout is detached.
     */
    public TextView curRouteNameView;
    /**
     * Latest non-empty road name received in onNoticeShow. The text updater copies it into
     * curRouteNameView on the handler thread.
     */
    public String curRouteName;
    /**
     * Full-width container that holds the road-name label. addRouteNameView adds it at the
     * bottom-centre of the map container, and it is removed in removeFromMap or
     * removeRouteNameView.
     */
    public LinearLayout routeNameLayout;
    public CameraDescriptor cameraDescriptor;
    /**
     * Z-index for the vehicle and compass markers. A value of 0 means that newly created markers
     * get the default of 99.
     */
    public float carMarkerZIndex;
    /**
     * Night and day compass bitmaps, each loaded and scaled the first time it is needed.
     * removeFromMap sets both to null, so they are reloaded on the next use.
     */
    public Bitmap compassBitmapNight;
    public Bitmap compassBitmapDay;
    /**
     * Camera overlay for the whole route (a CameraOverlay). It receives route camera lists and
     * traffic-light markers, and it is cleared or destroyed together with the routes.
     */
    public RouteOverlayListener routeOverlayListener;
    /**
     * Camera overlay for the selected route after a route switch (a SelectedCameraOverlay). It
     * shares visibility and zoom gating with routeOverlayListener.
     */
    public RouteOverlayListener speedOverlay;
    public final String tag;
    public final String compassDayIcon;
    public final String compassNightIcon;
    public final String startPointIcon;
    public final String endPointIcon;
    /**
     * 导航线宽度
     */
    public int lineWidth;
    /**
     * Event id of the last traffic section added through onTrafficSection operation 0. -1 means
     * none, and removeTrafficEvent only acts when this is not -1.
     */
    public long trafficEventId;
    /**
     * Counts full onUpdateMapView passes but stops at 2, so getUpdateCount can only report 0, 1 or
     * 2 after each startNavi.
     */
    public int updateCount;
    /**
     * False until one full onUpdateMapView pass completes. It is reset by startNavi, stopNavi and
     * setCameraCentered. In map mode 3 a false value makes the next update jump the camera, and in
     * map mode 2 it keeps the vehicle animation off.
     */
    public boolean hasUpdatedRoute;
    /**
     * Guards replaceCarIcon and restoreCarIcon so that each swaps the marker options only once
     * until the other one runs.
     */
    public boolean carIconReplaced;
    /**
     * Set when setMapScreenCenter moves the 3D centre. The next routeNameUpdater run then resets
     * the label translation instead of positioning it, and clears this flag.
     */
    public boolean routeNameAnimating;
    /**
     * Camera position most recently computed by calculateZoomDiff. The zoom helpers reuse it
     * instead of recomputing when their useLast argument is true.
     */
    public CameraPosition lastCameraPosition;
    /**
     * Horizontal distance from the left edge at which the road-name label is centred: half the map
     * width minus half the label width. animateRouteNameTo subtracts it to turn absolute x values
     * into translations.
     */
    public float routeNameOffset;
    /**
     * Visibility applied to every route polyline, including lines created later, which are hidden
     * right after creation when this is false.
     */
    public boolean routeVisible;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the overlay must
     * be built on a thread that has a Looper. Every posted update runs there.
     */
    public final Handler handler;
    /**
     * Traffic-light markers added by addTrafficLights. Each one is also registered with
     * routeOverlayListener, and both are undone in removeTrafficLights.
     */
    public ArrayList<Marker> trafficMarkers;
    /**
     * Screen fractions where the car is pinned: (0.5, 0.73) for 3D and (0.5, 0.5) for 2D.
     * setMapScreenCenter remaps them into the margin-inset area before applying them.
     */
    public float fixingProportionX;
    public float fixingProportionY;
    public float fixingProportion2DX;
    public float fixingProportion2DY;
    public long pendingEventId;
    /**
     * Engine event listener that updates cameras, traffic sections, lane shape, the road name and
     * the arrival flag. It is registered on the planner in the constructor and again in addToMap.
     */
    public NaviEventListener routeListener;
    /**
     * Target map. It is null until setMap, addToMap or updateVehiclePosition supplies one, and
     * onDestroy sets it to null. Most methods return early while it is null.
     */
    public DidiMap map;
    /**
     * Vehicle icons loaded together when the vehicle marker is first created. getCarIcon chooses
     * among them by navigation status, gray mode and vehicleState.
     */
    public BitmapDescriptor weakLocationIcon;
    public BitmapDescriptor locationIcon;
    public BitmapDescriptor smallLocationIcon;
    public BitmapDescriptor smallGrayLocationIcon;
    /**
     * Whether the compass marker currently shows its night bitmap. setDirectionDarkMode compares
     * against it to skip redundant icon changes.
     */
    public boolean darkMode;
    /**
     * Caller-supplied vehicle icon. getCarIcon prefers it only while navigation status is 0.
     */
    public BitmapDescriptor customCarIcon;
    /**
     * The car marker. It is created lazily by updateVehicleMarker and recreated whenever
     * updateDirectionMarker first builds the compass marker.
     */
    public Marker vehicleMarker;
    /**
     * Animates the vehicle marker along the route. It is rebuilt on every vehicle marker creation
     * and needs setRoute before animateTo is useful.
     */
    public AutoCameraController vehicleMarkerController;
    public SmoothMover smoothMover;
    /**
     * Moves the car point along mainRoute from matched positions. It keeps its own forward-only
     * segment index, which updateRouteLine and startNavi reset.
     */
    public PointInserter pointInserter;
    public Marker startMarker;
    public Marker endMarker;
    public Marker directionMarker;
    public Marker extraMarker;
    /**
     * Polyline of the selected route. It is also held in allRoutes, and it receives the car point,
     * the turn arrow, lane shape and erase state.
     */
    public Polyline mainRoute;
    /**
     * Polylines of the alternative routes. They are a subset of allRoutes, and their style, erase
     * state and visibility follow the multi-route settings.
     */
    public ArrayList<Polyline> secondaryRoutes;
    public List<Polyline> allRoutes;
    /**
     * Set through setMapGestureActive. Together with cameraCentered it selects the 3D follow
     * branch in onUpdateMapView and decides whether the locator follows.
     */
    public boolean mapGestureActive;
    public boolean cameraCentered;
    /**
     * Copy of the current route's non-null points, rebuilt on each route line update.
     * PointInserter searches its segments by index, so its order must match the drawn line.
     */
    public List<LatLng> routePoints;
    public LatLng lastLatLng;
    public int routeIndex;
    /**
     * Height of the top navigation bar. Without explicit margins, this top gap is used when
     * fitting bounds and when testing whether a point is on screen.
     */
    public int reservedHeight;
    public int naviBarHeight;
    public int bottomBarHeight;
    /**
     * 导航线宽度,单位像素
     */
    public int routeLineWidthPx;
    /**
     * 导航线宽度,单位dp
     */
    public int routeLineWidthDp;
    /**
     * Passed to BestViewController on each follow update. When false, resetRotation flattens the
     * camera.
     */
    public boolean is3D;
    /**
     * Margins in pixels around the route area, 15 by default. They apply to zoom padding,
     * screen-centre mapping and visibility tests only after setNavigationLineMargin has set
     * marginsSet.
     */
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public final boolean cacheEnabled;
    public boolean boHovNaviGuide;
    /**
     * Turn arrow position along the main route. -1 with offset 0 means no arrow.
     */
    public int turnArrowIndex;
    public int turnArrowOffset;
    /**
     * Set when the route line is rebuilt with traffic. The next onUpdateMapView re-adds the turn
     * arrow on the new geometry and clears it.
     */
    public boolean routeUpdated;
    public boolean marginsSet;
    /**
     * Markers removed in bulk by clearExtraMarkers on attach and on detach.
     */
    public List<Marker> extraMarkers;
    /**
     * 标记是否到达目的地
     */
    public boolean arrived;
    /**
     * Enables marker animation along the route in map mode 2, through the controller in
     * onUpdateMapView and through SmoothMover in updateDefaultPosition.
     */
    public boolean mapDirectionFollow;
    public boolean zoomToRouteEnabled;
    public int bottomMarginPx;
    /**
     * Hides the compass while GPS is lost or weak. This is kept separate from
     * navState.directionVisible so that recovery does not override the caller's choice.
     */
    public boolean directionHidden;
    /**
     * Set on GPS recovery. The next 3D follow update then updates the best view without animation
     * and snaps the vehicle animation, then clears it.
     */
    public boolean cameraPaused;
    public NaviMapListener naviMapListener;
    /**
     * When false, updateNaviLocation does nothing and the locator and compass hiding steps in
     * updateDirectionMarker are skipped.
     */
    public boolean naviLocatorEnabled;
    /**
     * These three values also appear as literals (28, 0.8, 0.5) in adjustProportionY, which does
     * not read these fields.
     */
    public final int routeNameMargin;
    public final float maxCenterY;
    public final float minCenterY;
    /**
     * True unless startNavi is called with false. While true, padding is not applied, route
     * cameras are cleared instead of set, the compass is removed, and the road-name label stays
     * hidden.
     */
    public boolean externalCamera;
    /**
     * Label colours and background assets. changeCurRouteNightDay and getRouteNameBackground use
     * the same values as literals.
     */
    public final int routeNameDayColor;
    public final int routeNameNightColor;
    public final String routeNameDayBackground;
    public final String routeNameNightBackground;
    /**
     * Repositions the road-name label. onUpdateMapView cancels and re-posts it with a 20 ms delay,
     * so a burst of updates repositions it once.
     */
    public Runnable routeNameUpdater;
    public Runnable routeNameTextUpdater;
    /**
     * Pixel gap between the road-name label and the bottom of the map, 60 by default. Only the
     * bottom argument of setCurRouteNameViewSpace changes it.
     */
    public float routeNameSpace;
    /**
     * Master switch for road-name labels and bubbles, read once from a static switch at
     * construction and then changed by setBubblesSwitch.
     */
    public boolean bubblesEnabled;
    /**
     * Forward route bubble selections to the wrapper as clickMapLine type 2 for route bubbles and
     * type 6 for other bubbles. addMultiRouteMarkers installs one of them based on its mode.
     */
    public LableMarkerManager.OnSelectMapRouteIdListener routeBubbleSelectListener;
    public LableMarkerManager.OnSelectMapRouteIdListener otherBubbleSelectListener;
    public List<Marker> routeBubbleMarkers;
    /**
     * Asset path prefixes for the four bubble corners. showRouteBubbles and addRouteBubble append
     * an A/B suffix and compare the full names to choose anchors.
     */
    public String bubbleLeftTop;
    public String bubbleLeftBottom;
    public String bubbleRightTop;
    public String bubbleRightBottom;
    public List<Marker> otherBubbleMarkers;
    /**
     * Nine-patch backgrounds for other-route bubbles, chosen by getOtherBubbleAsset from night
     * mode, screen density and side.
     */
    public String labelLeftDay;
    public String labelRightDay;
    public String labelLeft3Day;
    public String labelRight3Day;
    public String labelLeftNight;
    public String labelRightNight;
    public String labelLeft3Night;
    public String labelRight3NightImage;
    public BubbleBitmapBuilder bubbleBitmapBuilder;
    /**
     * Current visibility of each bubble group, applied to markers created later as well.
     */
    public boolean routeBubblesVisible;
    public boolean otherBubblesVisible;
    @Nullable
    public final NavigationWrapper_V2 navigationWrapper;
    public final NavigationPlanner naviPlanner;
    /**
     * Best-view camera helper. It is built with this overlay and the planner, and it is reset
     * whenever routes are rebuilt or removed.
     */
    public final BestViewController routeOverlay;
    /**
     * Mutable visibility and state settings that survive marker and line recreation. New objects
     * read their initial state from here.
     */
    public final NavState navState;

    /**
     * Both listeners are assigned before registerListeners runs, because registration hands them
     * to the planner. routeOverlay and the camera overlays are built last, after the planner and
     * wrapper fields are set.
     */
    public NavigationOverlay(@NonNull NavigationPlanner planner, @NonNull NavigationWrapper_V2 wrapper) {
        tag = "NavigationOverlay";
        compassDayIcon = "navi_location_compass_nav_new.png";
        compassNightIcon = "navi_location_compass_nav_night_new.png";
        startPointIcon = "line_strat_point.png";
        endPointIcon = "line_end_point.png";
        lineWidth = 0;
        trafficEventId = -1L;
        updateCount = 0;
        hasUpdatedRoute = false;
        carIconReplaced = false;
        routeNameAnimating = false;
        lastCameraPosition = null;
        routeNameOffset = 0.0F;
        routeVisible = true;
        // Constructed on the calling thread's looper; all posted work and the label debounce use
        // it.
        handler = new Handler();
        trafficMarkers = new ArrayList<>();
        fixingProportionX = 0.5F;
        fixingProportionY = 0.73F;
        fixingProportion2DX = 0.5F;
        fixingProportion2DY = 0.5F;
        pendingEventId = -1L;
        routeListener = new NaviEventAdapter() {
            @Override
            public void onRoutesUpdated(String naviState, ArrayList<CameraDescriptor> cameraDescriptorList) {
                // An empty or null list changes nothing. A non-empty list replaces the route
                // cameras during active navigation with internal camera control, and otherwise
                // clears them.
                if (cameraDescriptorList != null && cameraDescriptorList.size() != 0) {
                    if (naviStarted && !externalCamera) {
                        routeOverlayListener.setCameras(cameraDescriptorList);
                        return;
                    }
                    routeOverlayListener.clear();
                }
            }

            @Override
            public void onNaviStart() {
                // Arrival is reset only here. onArrivedInfo, onResetState and addToMap set it to
                // true, and isNotArrived reports the inverse.
                arrived = false;
            }

            @Override
            public void onRouteChanged(TrafficData trafficData) {
                // The payload is parsed as a route response message. Only a non-empty event field
                // is forwarded to setTrafficEventData as bytes, and parse errors are printed and
                // otherwise ignored.
                if (trafficData != null) {
                    byte[] data = trafficData.data;
                    if (data != null) {
                        try {
                            OrderRouteApi.DriverOrderRouteRes driverOrderRouteRes = OrderRouteApi.DriverOrderRouteRes.parseFrom(data);
                            if (driverOrderRouteRes != null && driverOrderRouteRes.getEvent() != null && driverOrderRouteRes.getEvent().size() > 0) {
                                setTrafficEventData(driverOrderRouteRes.getEvent().toByteArray());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onVoiceText(String voiceText) {
                // Voice text is passed to the planner unchanged.
                NavigationOverlay.this.naviPlanner.dispatchVoiceText(voiceText);
            }

            @Override
            public void onRouteNodeChanged(CameraDescriptor driverLocation) {
                // Adds a single camera to the route camera overlay; null is ignored.
                if (driverLocation == null) {
                    return;
                }
                routeOverlayListener.addCamera(driverLocation);
            }

            @Override
            public void onRouteSwitched(boolean success, int routeIndex, List<CameraDescriptor> selectRouteList) {
                // On a successful switch the selected-route overlay gets the new list as a whole.
                // On failure each camera in a non-null list is added one by one instead.
                if (success) {
                    speedOverlay.setCameras(selectRouteList);
                } else if (selectRouteList != null) {
                    for (CameraDescriptor item : selectRouteList) {
                        speedOverlay.addCamera(item);
                    }
                }
            }

            @Override
            public void onArrivedInfo(NavArrivedEventBackInfo navArrivedEventBackInfo) {
                arrived = true;
            }

            @Override
            public void onTrafficSection(int operationType, NavTrafficSection navTrafficSection) {
                // Each call wraps one section in a one-element list. The label comes from
                // RoadNameUtil.toRoadName of "distance_time": distance 1200 and time 300 give
                // "1200_300".
                if (map != null && NavigationOverlay.this.naviPlanner != null) {
                    ArrayList<RouteSectionWithName> sectionWithNameList = new ArrayList<>();
                    RouteSectionWithName sectionWithName = new RouteSectionWithName();
                    sectionWithName.startNum = navTrafficSection.getStartNum();
                    sectionWithName.endNum = navTrafficSection.getEndNum();
                    sectionWithName.roadName = RoadNameUtil.toRoadName(navTrafficSection.getDistance() + "_" + navTrafficSection.getTime());
                    sectionWithNameList.add(sectionWithName);
                    // Operation 0 adds the section against the planner's route points and
                    // remembers its id, 1 updates it, and 2 removes it. Other values do nothing.
                    switch (operationType) {
                        case 0:
                            List<LatLng> pointList = NavigationOverlay.this.naviPlanner.getRoutePoints();
                            if (pointList != null) {
                                ((DidiMapExt) map).addTrafficSection(sectionWithNameList, pointList, navTrafficSection.getEventId(), 3);
                                trafficEventId = navTrafficSection.getEventId();
                            }
                            break;
                        case 1:
                            ((DidiMapExt) map).updateTrafficSection(sectionWithNameList, navTrafficSection.getEventId());
                            break;
                        case 2:
                            ((DidiMapExt) map).removeTrafficSection(navTrafficSection.getEventId());
                            break;
                    }
                }
            }

            @Override
            public void onRouteIndexUpdate(ArrayList<Integer> trafficList, ArrayList<Integer> indexList) {
                // Posted so that the polyline rebuild runs on the handler thread rather than the
                // engine callback's thread.
                Runnable showTrafficLineRunnable = new Runnable() {
                    @Override
                    public void run() {
                        updateRouteLineWithTraffic(indexList, trafficList);
                    }
                };
                handler.post(showTrafficLineRunnable);
            }

            @Override
            public void onResetState() {
                arrived = true;
            }

            @Override
            public void onLaneUpdate(String name, int mstShapeWithLance, long[] lanesInfo) {
                // The engine's shape value is converted by PolylineUtils before it is applied, and
                // it is dropped while no main route exists.
                int fmtLine = PolylineUtils.toLineShape(mstShapeWithLance);
                if (mainRoute != null) {
                    mainRoute.setLaneShape(fmtLine);
                }
            }

            @Override
            public void onNoticeShow(String curRoadName) {
                // A non-empty name is passed to the label handler and stored. A fixed road-name
                // string hides the label; any other name posts the text update. A null or empty
                // name hides the label.
                if (curRoadName != null && map != null && curRoadName.length() > 0) {
                    DidiMap.LabelMarkerHandler onCurRouteNameCallBack = map.getLabelMarkerHandler();
                    if (onCurRouteNameCallBack != null) {
                        onCurRouteNameCallBack.callBackCurRouteName(curRoadName);
                    }
                    curRouteName = curRoadName;
                    if (curRouteName.equalsIgnoreCase("\u65e0\u540d\u8def")) {
                        showCurRouteNameView(false);
                    } else {
                        handler.post(routeNameTextUpdater);
                    }
                } else {
                    HWLog.i("hw", "curRoadname===" + curRoadName);
                    showCurRouteNameView(false);
                }
            }

            @Override
            public int onRouteCheck(NavArrivedInfo arrivedInfo) {
                // The check is delegated to the planner, and the result is 1 for every input.
                NavigationOverlay.this.naviPlanner.checkRoute(arrivedInfo);
                return 1;
            }
        };
        map = null;
        weakLocationIcon = null;
        locationIcon = null;
        smallLocationIcon = null;
        smallGrayLocationIcon = null;
        darkMode = false;
        customCarIcon = null;
        vehicleMarker = null;
        vehicleMarkerController = null;
        smoothMover = null;
        pointInserter = new PointInserter();
        startMarker = null;
        endMarker = null;
        directionMarker = null;
        extraMarker = null;
        mainRoute = null;
        secondaryRoutes = new ArrayList<>();
        allRoutes = new ArrayList<>();
        mapGestureActive = false;
        cameraCentered = true;
        routePoints = new ArrayList<>();
        lastLatLng = null;
        routeIndex = -1;
        reservedHeight = 0;
        naviBarHeight = 0;
        bottomBarHeight = 0;
        routeLineWidthPx = 0;
        routeLineWidthDp = 50;
        is3D = true;
        marginLeft = 15;
        marginRight = 15;
        marginTop = 15;
        marginBottom = 15;
        cacheEnabled = false;
        boHovNaviGuide = true;
        turnArrowIndex = -1;
        turnArrowOffset = 0;
        routeUpdated = false;
        marginsSet = false;
        extraMarkers = new ArrayList<>();
        arrived = false;
        mapDirectionFollow = false;
        zoomToRouteEnabled = true;
        bottomMarginPx = 0;
        directionHidden = false;
        cameraPaused = false;
        naviMapListener = new NaviMapListener() {
            // Makes the tracker report in onUpdateMapView happen at most once per listener
            // instance, while the log line is written every time.
            public boolean loggedOnce = true;

            @Override
            public void onNoParkEvent(NoParkEvent noParkEvent) {
                handleNoParkEvent(noParkEvent);
            }

            @Override
            public void onGpsLost(int status) {
                // Loss hides the compass through the GPS flag and sets vehicle state 3, which
                // keeps the normal icon.
                directionHidden = true;
                if (directionMarker != null) {
                    setDirectionVisible(false);
                }
                setVehicleState(3);
            }

            @Override
            public void onGpsRecovered(int status) {
                // Recovery shows the compass again, sets state 1 and arms cameraPaused so that the
                // next follow update snaps instead of animating.
                directionHidden = false;
                cameraPaused = true;
                if (directionMarker != null) {
                    setDirectionVisible(true);
                }
                setVehicleState(1);
            }

            @Override
            public void onGpsStatusChanged(int status) {
                // Status 2 only clears the hide flag and restores state 1, without re-showing the
                // marker. Any other status hides the compass but leaves the vehicle state
                // unchanged.
                if (status == 2) {
                    directionHidden = false;
                    setVehicleState(1);
                    return;
                }
                directionHidden = true;
                if (directionMarker != null) {
                    setDirectionVisible(false);
                }
            }

            @Override
            public void onUpdateMapView(CarLocation carLocation, NavSignInfo navSignInfo, boolean closeLoop) {
                // Processing runs only while the drawn main route's id equals the planner's
                // current route id, parsed from its string. A mismatch resets the best-view
                // controller and skips the update.
                NavigationPlanner planner = NavigationOverlay.this.naviPlanner;
                NavigationWrapper_V2 wrapper = NavigationOverlay.this.navigationWrapper;
                if (planner != null && planner.getCurrentRoute() != null && mainRoute != null
                        && mainRoute.getRouteId() == Long.parseLong(planner.getCurrentRoute().getRouteId())) {
                    try {
                        if (map == null) {
                            HWLog.d("navsdk", "NavigationOverlay-onUpdateMapView---checkroute map==null");
                            return;
                        }
                        if (carLocation != null) {
                            updateNaviLocation(MapUtil.getGeoPointFromLatLng(carLocation.point), carLocation.angle, 5.0F);
                        }
                        // Saturates at 2, so getUpdateCount distinguishes only none, one, and two
                        // or more updates.
                        if (updateCount < 2) {
                            updateCount++;
                        }
                        // The turn arrow is refreshed from the planner on every update that has
                        // sign info, except in map mode 2. Event codes 60–62 clear the arrow with
                        // (-1, 0). routeUpdated is cleared because the arrow is now current.
                        if (navSignInfo != null) {
                            RouteGuideData.TurnArrowInfo intersectionInfo = planner.getTurnArrowInfo();
                            if (intersectionInfo != null) {
                                turnArrowIndex = intersectionInfo.index;
                                turnArrowOffset = intersectionInfo.offset;
                            } else {
                                turnArrowIndex = -1;
                                turnArrowOffset = 0;
                            }
                            if (turnArrowIndex >= 0 && mainRoute != null
                                    && wrapper.getNavigationFlag().getNaviMapMode() != 2) {
                                if (isSpecialEvent(navSignInfo.eventCode)) {
                                    addTurnArrow(-1, 0);
                                } else {
                                    addTurnArrow(turnArrowIndex, turnArrowOffset);
                                }
                                routeUpdated = false;
                            }
                        }
                        // Covers a route rebuild when no sign info arrived this time: the arrow is
                        // re-added once on the new geometry.
                        if (routeUpdated) {
                            routeUpdated = false;
                            if (navSignInfo != null && mainRoute != null && wrapper.getNavigationFlag().getNaviMapMode() != 2) {
                                if (isSpecialEvent(navSignInfo.eventCode)) {
                                    addTurnArrow(-1, 0);
                                } else {
                                    addTurnArrow(turnArrowIndex, turnArrowOffset);
                                }
                            }
                            HWLog.i("hw", "test boHasUpdateLinePoints use");
                            if (loggedOnce) {
                                NaviTracker.reportEvent("test boHasUpdateLinePoints use");
                                loggedOnce = false;
                            }
                        }
                        if (map == null) {
                            HWLog.d("navsdk", "NavigationOverlay-onUpdateMapView---checkroute map==null");
                            return;
                        }
                        // Following in map mode 1 with internal camera control creates or moves
                        // the compass marker before the vehicle marker is checked.
                        if (mapGestureActive && cameraCentered && carLocation != null
                                && wrapper.getNavigationFlag().getNaviMapMode() == 1 && !externalCamera) {
                            updateDirectionMarker(carLocation);
                        }
                        // The first location creates the vehicle marker. The current route is
                        // passed to the freshly built controller, because updateVehicleMarker
                        // replaces the controller without a route.
                        if (vehicleMarker == null && carLocation != null) {
                            updateVehicleMarker(carLocation.point, 0.0F);
                            RouteResult routeResult = planner.getCurrentRoute();
                            if (routeResult != null && vehicleMarkerController != null) {
                                vehicleMarkerController.setRoute(routeResult);
                            }
                        }
                        // Without a vehicle marker, the remaining steps (camera, point insertion,
                        // refresh) are skipped for this update.
                        if (vehicleMarker == null) {
                            HWLog.d("navsdk", "NavigationOverlay-onUpdateMapView---checkroute markerVehicle==null");
                            return;
                        }
                        // While following, both markers are forced into 3D without animation if
                        // the vehicle is still in 2D.
                        boolean navi3DMode = vehicleMarker.isNavi3DMode();
                        if (mapGestureActive && cameraCentered && !navi3DMode) {
                            updateVehicleMarkerState(true, false);
                            if (directionMarker != null) {
                                directionMarker.setNavi3DMode(true, true);
                            }
                        }
                        // Map mode 1 follow: the marker takes the heading and the best view is
                        // updated with animation. After GPS recovery the best view updates once
                        // without animation, and the controller animates to the new point.
                        if (mapGestureActive && cameraCentered && carLocation != null
                                && wrapper.getNavigationFlag().getNaviMapMode() == 1) {
                            vehicleMarker.setRotateAngle(carLocation.angle);
                            if (cameraPaused) {
                                cameraPaused = false;
                                NavigationOverlay.this.routeOverlay.update(is3D, carLocation, false, null, null);
                                vehicleMarkerController.animateTo(carLocation.segmentIndex, carLocation.point, carLocation.angle, closeLoop);
                            } else {
                                NavigationOverlay.this.routeOverlay.update(is3D, carLocation, true, null, null);
                            }
                        } else if (carLocation != null) {
                            // Not following in mode 1: the compass is kept only with internal
                            // camera control. With an external camera it is removed and set to
                            // null.
                            if (!externalCamera) {
                                updateDirectionMarker(carLocation);
                            } else if (directionMarker != null) {
                                directionMarker.remove();
                                directionMarker = null;
                            }
                            // Following in another map mode switches the markers to 3D with
                            // animation. Otherwise both go to 2D and are moved directly to the
                            // location.
                            if (mapGestureActive && cameraCentered && !externalCamera) {
                                updateVehicleMarkerState(true, true);
                                if (directionMarker != null) {
                                    directionMarker.setNavi3DMode(true, true);
                                }
                            } else {
                                updateVehicleMarkerState(false, true);
                                if (carLocation != null && carLocation.point != null) {
                                    HWLog.log(1, "nv", "markerVehicle setPosition1 = " + carLocation.point.toString());
                                }
                                vehicleMarker.setPosition(carLocation.point);
                                if (directionMarker != null) {
                                    directionMarker.setNavi3DMode(false, true);
                                    directionMarker.setPosition(carLocation.point);
                                }
                            }
                            // The inserter's upper search bound only grows with on-route
                            // locations, so later matches are searched up to the furthest index
                            // seen.
                            if (carLocation.onRoute) {
                                pointInserter.setMaxIndex(carLocation.coorIndex);
                            }
                            // Map mode 2 with direction follow animates along the route once an
                            // update has completed and the marker is visible. All other cases only
                            // set the heading.
                            if (vehicleMarkerController != null && wrapper.getNavigationFlag().getNaviMapMode() == 2
                                    && mapDirectionFollow && carLocation.onRoute && hasUpdatedRoute && vehicleMarker.isVisible()) {
                                vehicleMarkerController.animateTo(carLocation.segmentIndex, carLocation.point, carLocation.angle, closeLoop);
                            } else {
                                vehicleMarker.setRotateAngle(carLocation.angle);
                            }
                            // Map mode 3 with a centred internal camera: the first update jumps to
                            // the car at zoom 19, north-up and flat, and every update then
                            // animates to the same view.
                            if (wrapper.getNavigationFlag().getNaviMapMode() == 3 && !externalCamera && cameraCentered) {
                                if (!hasUpdatedRoute && carLocation.point != null) {
                                    LatLng exploreTarget = new LatLng(carLocation.point.latitude, carLocation.point.longitude);
                                    CameraPosition exploreNow = CameraPosition.builder().target(exploreTarget).bearing(0.0F).tilt(0.0F).zoom(19.0F).build();
                                    map.moveCamera(CameraUpdateFactory.newCameraPosition(exploreNow));
                                }
                                map.animateToNaviPosition2(carLocation.point, 0.0F, 0.0F, 19.0F, false);
                            }
                        }
                        // On-route locations insert the matched point into the main line with a
                        // passed count of 0, then into each alternative line at that line's own
                        // matched point.
                        if (carLocation != null && carLocation.onRoute) {
                            if (mainRoute != null) {
                                HWLog.log(1, "insertPoint2=", carLocation.coorIndex + "," + carLocation.point.toString() + "," + carLocation.segmentIndex);
                                mainRoute.insertPoint(carLocation.coorIndex, carLocation.point, 0, carLocation.segmentIndex);
                                insertSecondaryRoutePoints();
                            } else {
                                HWLog.d("navsdk", "NavigationOverlay-onUpdateMapView---checkroute polylineRoute==null");
                            }
                        }
                        // Marks the first full pass. The label reposition is cancelled and
                        // re-posted 20 ms later, so only the last of several quick updates moves
                        // the label.
                        hasUpdatedRoute = true;
                        handler.removeCallbacks(routeNameUpdater);
                        handler.postDelayed(routeNameUpdater, 20L);
                        map.refreshMap();
                        if (routeOverlayListener != null) {
                            routeOverlayListener.update();
                        }
                        if (speedOverlay != null) {
                            speedOverlay.update();
                        }
                    } catch (Exception e) {
                        CrashReporter.logException(e);
                    }
                    return;
                }
                HWLog.i("hw", "onUpdateMapView:polylineRoute routeid != naviRouteCurrent routeid");
                NavigationOverlay.this.routeOverlay.reset();
            }

            @Override
            public void onRoutePointMatched(CarLocation carLocation) {
                // Unlike onUpdateMapView, this insertion passes the node count from
                // countPassedNodes for the matched index.
                if (carLocation != null && carLocation.onRoute && mainRoute != null) {
                    int passedPointCount = countPassedNodes(carLocation.coorIndex);
                    HWLog.log(1, "insertPoint1=", carLocation.coorIndex + "," + carLocation.point.toString() + "," + carLocation.segmentIndex);
                    mainRoute.insertPoint(carLocation.coorIndex, carLocation.point, passedPointCount, carLocation.segmentIndex);
                }
            }

            // 这几种事件下不显示转向箭头
            private boolean isSpecialEvent(int navCode) {
                return navCode == 60 || navCode == 61 || navCode == 62;
            }

            // The callbacks below are empty, or return false, null or empty defaults, so these
            // events have no effect on this overlay.
            @Override
            public void onTrafficEventRoutePoint(TrafficEventRoutePoint trafficEventRoutePoint) {}

            @Override
            public void onNaviMission(NaviMissionListener.MissionInfo missionInfo) {}

            @Override
            public void onTrafficEventPoint(TrafficEventPoint trafficEventPoint, int noParkTimeout) {}

            @Override
            public boolean onSendData(String s, byte[] bytes, int i) {
                return false;
            }

            @Override
            public byte[] transformData(byte[] naviInfo) {
                return null;
            }

            @Override
            public void onNaviPause() {}

            @Override
            public int[] getExtraIndexes() {
                return null;
            }

            @Override
            public void onLightNaviChanged(boolean b) {}

            @Override
            public void onNaviModeChanged(int type) {}

            @Override
            public void onNaviStop() {}

            @Override
            public void onMjoLinkInfo(ArrayList<DidiMapExt.MJOLinkInfo> arrayList) {}
        };
        naviLocatorEnabled = false;
        routeNameMargin = 28;
        maxCenterY = 0.8F;
        minCenterY = 0.5F;
        // Starts true, so no padding, compass or label is applied until startNavi selects internal
        // camera control.
        externalCamera = true;
        routeNameDayColor = -11447709;
        routeNameNightColor = -591112;
        routeNameDayBackground = "map/cur_route_name.9.png";
        routeNameNightBackground = "map/cur_route_name_night.9.png";
        // One run after a 3D centre change resets the label translation instead of positioning it.
        // Later runs compute the position from the car's screen x.
        routeNameUpdater = new Runnable() {
            @Override
            public void run() {
                if (routeNameAnimating) {
                    resetRouteNameAnimation();
                    routeNameAnimating = false;
                    return;
                }
                updateRouteNamePosition();
            }
        };
        // Runs on the handler thread. If the label has no background yet, the day or night style
        // is applied so the text has its frame.
        routeNameTextUpdater = new Runnable() {
            @Override
            public void run() {
                if (curRouteName != null && curRouteNameView != null) {
                    curRouteNameView.setText(curRouteName);
                    if (curRouteNameView.getBackground() == null) {
                        HWLog.i("hw", "curRouteNameViewBackground=null");
                        changeCurRouteNightDay(isNightMode());
                    }
                }
            }
        };
        routeNameSpace = 60.0F;
        bubblesEnabled = false;
        // Route bubbles report selection as type 2.
        routeBubbleSelectListener = new LableMarkerManager.OnSelectMapRouteIdListener() {
            @Override
            public void onSelectMapRouteId(long routeId) {
                NavigationOverlay.this.navigationWrapper.clickMapLine(routeId, 2);
            }
        };
        // Other-route bubbles report selection as type 6.
        otherBubbleSelectListener = new LableMarkerManager.OnSelectMapRouteIdListener() {
            @Override
            public void onSelectMapRouteId(long routeId) {
                NavigationOverlay.this.navigationWrapper.clickMapLine(routeId, 6);
            }
        };
        routeBubbleMarkers = new ArrayList<>();
        bubbleLeftTop = "dynamic/dynamic_route_bubble_left_top";
        bubbleLeftBottom = "dynamic/dynamic_route_bubble_left_bottom";
        bubbleRightTop = "dynamic/dynamic_route_bubble_right_top";
        bubbleRightBottom = "dynamic/dynamic_route_bubble_right_bottom";
        otherBubbleMarkers = new ArrayList<>();
        labelLeftDay = "map/lable_marker_other_left_day.9.png";
        labelRightDay = "map/lable_marker_other_right_day.9.png";
        labelLeft3Day = "map/lable_marker_other_left3_day.9.png";
        labelRight3Day = "map/lable_marker_other_right3_day.9.png";
        labelLeftNight = "map/lable_marker_other_left_night.9.png";
        labelRightNight = "map/lable_marker_other_right_night.9.png";
        labelLeft3Night = "map/lable_marker_other_left3_night.9.png";
        labelRight3NightImage = "map/lable_marker_other_right3_night.9.png";
        bubbleBitmapBuilder = new BubbleBitmapBuilder();
        routeBubblesVisible = true;
        otherBubblesVisible = true;
        // Reads the bubble switch before the planner listeners can fire label updates.
        initBubbleSwitch();
        navigationWrapper = wrapper;
        naviPlanner = planner;
        // Hands both listeners to the planner. A null planner skips registration.
        registerListeners(planner);
        // The best-view controller receives this instance, so it must be created after the fields
        // above are initialised.
        routeOverlay = new BestViewController(this, naviPlanner);
        navState = new NavState();
        initOverlays();
    }

    /**
     * With margins set, the bounds are fitted inside all four margins. Otherwise only the
     * navigation bar height is reserved at the top.
     */
    private void animateCameraWithMargin(LatLngBounds bounds) {
        if (map == null) {
            return;
        }
        HWLog.i("hw", "navOverlay animateCameraWithMargin");
        if (marginsSet) {
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, marginLeft, marginRight, marginTop, marginBottom));
        } else {
            int barHeight = naviBarHeight;
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 0, 0, barHeight, 0));
        }
    }

    /**
     * Falls back to the wrapper's destination when no guideline destination was set. It calls
     * navigationWrapper without a null check and re-applies the stored guide visibility after
     * initialising.
     */
    private void initGuideLine() {
        if (map != null) {
            LatLng dest = guidelineDest;
            if (dest == null) {
                NavigationWrapper_V2 wrapper = navigationWrapper;
                if (wrapper != null && wrapper.getDestinationPosition() != null) {
                    dest = navigationWrapper.getDestinationPosition();
                }
            }
            GuideLineManager.getInstance().init(map, dest, navigationWrapper.getNavigationFlag());
            setGuideVisible(navState.guideVisible);
        }
    }

    /**
     * Rebuilds the main line with engine-supplied traffic and index lists. It creates the polyline
     * if missing, otherwise replaces its points and traffic, then sets routeUpdated so the next
     * location update re-adds the turn arrow.
     */
    private void updateRouteLineWithTraffic(ArrayList<Integer> indexList, ArrayList<Integer> trafficList) {
        if (indexList != null && trafficList != null && map != null) {
            NavigationPlanner planner = naviPlanner;
            if (planner != null) {
                RouteResult route = planner.getCurrentRoute();
                if (route == null) {
                    return;
                }
                // routePoints is emptied in place when it exists, so PointInserter sees the new
                // geometry on its next message.
                List<LatLng> points = routePoints;
                if (points != null) {
                    points.clear();
                } else {
                    routePoints = new ArrayList<>();
                }
                // Restarts the car-point search at segment 0 for the new geometry.
                pointInserter.reset();
                ArrayList<LatLng> routeLatLngs = route.routePoints;
                if (routeLatLngs == null) {
                    return;
                }
                int size = routeLatLngs.size();
                if (size <= 0) {
                    return;
                }
                // Null entries are skipped, so routePoints can be shorter than the route's point
                // list.
                for (int i = 0; i < size; i++) {
                    LatLng lng = routeLatLngs.get(i);
                    if (lng != null) {
                        routePoints.add(new LatLng(lng));
                    }
                }
                if (mainRoute == null) {
                    HWLog.i("hw", "NavOverlay updateRouteLine line is null");
                    PolylineOptions options = new PolylineOptions();
                    options.points(routePoints);
                    options.width(50.0F);
                    NavigationPlanner planner2 = naviPlanner;
                    if (planner2 != null) {
                        options.routeId(planner2.getCurrentRouteId());
                        HWLog.i("hw", "Traffic updateRouteLine=" + naviPlanner.getCurrentRouteId());
                    }
                    // Only reports the first null entry to the tracker; the list itself is passed
                    // on unchanged.
                    for (Integer integer : trafficList) {
                        if (integer == null) {
                            NaviTracker.reportError("insertNewRouteLatLngs listTraffic item == null, routeid = " + naviPlanner.getCurrentRouteId());
                            break;
                        }
                    }
                    options.traffic(trafficList, indexList);
                    options.visible(navState.lineVisible);
                    options.smooth(true);
                    // Texture 1 is the night main-route texture and texture 0 the day one.
                    if (isNightMode()) {
                        options.colorTexture(lineTextures[1], "", 1);
                    } else {
                        options.colorTexture(lineTextures[0], "", 1);
                    }
                    // A failed add leaves mainRoute null, and the method returns before
                    // routeUpdated is set.
                    Polyline line = map.addPolyline(options);
                    mainRoute = line;
                    if (line == null) {
                        HWLog.i("hw", "Traffic updateRouteLine addPolyline fail updateRouteLine()");
                        return;
                    }
                    NavigationPlanner planner3 = naviPlanner;
                    if (planner3 != null) {
                        line.setRouteId(planner3.getCurrentRouteId());
                    }
                    // A hidden overlay keeps newly created lines hidden.
                    if (!routeVisible) {
                        mainRoute.setVisible(false);
                    }
                    allRoutes.add(mainRoute);
                    if (mainRoute != null) {
                        // Carries the stored arrow, erase and width settings over to the new line;
                        // a lineWidth of 0 keeps width 50.
                        setArrow(navState.arrowVisible);
                        mainRoute.setEraseLine(navState.eraseLine);
                        int width = lineWidth;
                        if (width != 0) {
                            mainRoute.setWidth(width);
                        }
                    } else {
                        HWLog.i("hw", "updateRouteLine addPolyline error, map.isDestroyed:" + map.isDestroyed());
                    }
                } else {
                    HWLog.i("hw", "NavOverlay updateRouteLine line is not null");
                    // Every line, including the main one, is switched to externally supplied
                    // traffic before the new traffic lists are applied.
                    setAllRoutesExternalTraffic();
                    mainRoute.setExternalTraffic(true);
                    for (Integer integer : trafficList) {
                        if (integer == null) {
                            NaviTracker.reportError("listTraffic item == null, routeid = " + naviPlanner.getCurrentRouteId());
                            break;
                        }
                    }
                    // Points come from the route's own list through MapUtil, not from routePoints,
                    // and traffic from the given lists.
                    mainRoute.getPolylineOptions().points(MapUtil.getLatLngsFromLatLngs(route.routePoints));
                    mainRoute.getPolylineOptions().traffic(trafficList, indexList);
                    if (isNightMode()) {
                        mainRoute.setColorTexture(lineTextures[1], "", 1);
                    } else {
                        mainRoute.setColorTexture(lineTextures[0], "", 1);
                    }
                    // The drawn geometry is only pushed when the options produced traffic arrays.
                    if (mainRoute.getPolylineOptions().getTrafficArrays() != null) {
                        Polyline line = mainRoute;
                        line.updatePoints(line.getPolylineOptions().getPoints(), mainRoute.getPolylineOptions().getTrafficArrays()[1],
                                mainRoute.getPolylineOptions().getTrafficArrays()[0]);
                    }
                    // The width is reapplied only when a custom width is set and differs from the
                    // current one.
                    if (lineWidth != 0) {
                        float currentWidth = mainRoute.getWidth();
                        int width = lineWidth;
                        if (currentWidth != width) {
                            mainRoute.setWidth(width);
                        }
                    }
                    refreshMainRouteTraffic();
                }
                routeUpdated = true;
            }
        }
    }

    /**
     * Skips null entries.
     */
    private void setAllRoutesExternalTraffic() {
        if (allRoutes != null) {
            for (int i = 0; i < allRoutes.size(); i++) {
                Polyline line = allRoutes.get(i);
                if (line != null) {
                    line.setExternalTraffic(true);
                }
            }
        }
    }

    /**
     * Reuses the cached camera only when useLast is set and a cache exists. Otherwise it fits the
     * bounds from index, falling back to the full route when those bounds are missing or both
     * corners are (0, 0).
     */
    private void zoomToLeftRouteFromIndex(List<LatLng> list, boolean useLast, List<MapElement> elements, int index) {
        CameraPosition position;
        if (!useLast || (position = lastCameraPosition) == null) {
            LatLngBounds bounds = getLeftRouteBoundsFrom(list, index);
            if (bounds != null) {
                LatLng southwest = bounds.southwest;
                if (southwest.latitude == 0.0 && southwest.longitude == 0.0) {
                    LatLng northeast = bounds.northeast;
                    if (northeast.latitude == 0.0 && northeast.longitude == 0.0) {
                        bounds = getRouteBounds(list);
                    }
                }
            } else {
                bounds = getRouteBounds(list);
            }
            position = calculateCameraPosition(elements, bounds);
        }
        HWLog.i("hw", "PassengerOverlay zoomToLeftRoute");
        animateCameraWithPosition(position);
    }

    /**
     * Builds the label once, then attaches it at bottom-centre (gravity 81), full width and
     * wrap-content height. It is removed from any other parent first, because a view can only have
     * one parent.
     */
    private void addRouteNameView() {
        DidiMap map = this.map;
        if (map == null) {
            return;
        }
        Context context = map.getMapContainer().getContext();
        if (routeNameLayout == null) {
            createRouteNameView(context);
        }
        if (this.map.getMapContainer().indexOfChild(routeNameLayout) < 0) {
            HWLog.d("KLM", "\u6dfb\u52a0\u5230mapView");
            if (routeNameLayout.getParent() != null) {
                HWLog.i("hw", "mapViewDouble");
                ((ViewGroup) routeNameLayout.getParent()).removeView(routeNameLayout);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.gravity = 81;
            routeNameLayout.setLayoutParams(params);
            this.map.getMapContainer().addView(routeNameLayout);
        }
        // With an external camera the label is hidden. Otherwise the map's label markers are
        // shown, subject to the bubble switch and zoom.
        if (externalCamera) {
            showCurRouteNameView(false);
        } else {
            setLabelMarkersVisible(true, null);
        }
    }

    /**
     * Maps a fraction of the margin-inset width back to a fraction of the full width. Width 1080,
     * margins 100 and 0, ratio 0.5: (100 + 980 × 0.5) / 1080 ≈ 0.546. A zero-size container leaves
     * the ratio unchanged.
     */
    private float adjustProportionX(float ratio) {
        FrameLayout layout = map.getMapContainer();
        if (layout == null) {
            return ratio;
        }
        if (layout.getWidth() != 0 && layout.getHeight() != 0) {
            int width = layout.getWidth();
            int left = marginLeft;
            ratio = (left + (width - left - marginRight) * ratio) / layout.getWidth();
        }
        return ratio;
    }

    /**
     * Returns null when there is no map container or the asset cannot be loaded, which leaves the
     * label without a background.
     */
    private NinePatchDrawable getRouteNameBackground(boolean night) {
        DidiMap map = this.map;
        NinePatchDrawable drawable = null;
        if (map != null && map.getMapContainer() != null) {
            Context context = this.map.getMapContainer().getContext();
            try {
                drawable = BitmapUtil.getNinePathDrawableFromBitmap(context,
                        BitmapUtil.getBitmapFromAsset(context,
                        night ? "map/cur_route_name_night.9.png" : "map/cur_route_name.9.png"));
            } catch (Exception e) {}
        }
        return drawable;
    }

    /**
     * Navigation status 0 selects the custom icon when one is set, otherwise the small icons.
     * Other statuses use the full icons unless gray is requested. State 4 selects the weak or gray
     * variant.
     */
    private BitmapDescriptor getCarIcon(boolean gray) {
        int useCustom;
        if (navigationWrapper.getNavigationFlag().getNaviStatus() == 0) {
            useCustom = 1;
        } else {
            useCustom = 0;
        }
        if (useCustom != 0 && customCarIcon != null) {
            HWLog.i("NavigationOverlay", "getCar return seticon");
            return customCarIcon;
        }
        if (useCustom == 0 && !gray) {
            BitmapDescriptor icon = locationIcon;
            int state = navState.vehicleState;
            if (state != 1 && state != 2 && state != 3) {
                if (state == 4) {
                    icon = weakLocationIcon;
                }
            } else {
                icon = locationIcon;
            }
            return icon;
        }
        return navState.vehicleState == 4 ? smallGrayLocationIcon : smallLocationIcon;
    }

    /**
     * Applies the same inset mapping vertically. Map mode 1 then places the car above the label
     * and half the compass: height 2000, label 100, compass 228, gap 60 gives
     * (2000−100−114−60−28)/2000 = 0.849, clamped to 0.8.
     */
    private float adjustProportionY(float ratio) {
        FrameLayout layout = map.getMapContainer();
        if (layout == null) {
            return ratio;
        }
        if (layout.getWidth() != 0 && layout.getHeight() != 0) {
            int height = layout.getHeight();
            int top = marginTop;
            ratio = (top + (height - top - marginBottom) * ratio) / layout.getHeight();
            if (navigationWrapper.getNavigationFlag().getNaviMapMode() == 1) {
                int nameHeight = getRouteNameHeight();
                int compass = getCompassHeight();
                ratio = (layout.getHeight() - nameHeight - compass / 2 - getRouteNameSpace() - 28.0F) / layout.getHeight();
                if (ratio > 0.8F) {
                    ratio = 0.8F;
                }
                if (ratio < 0.5F) {
                    ratio = 0.5F;
                }
            }
        }
        return ratio;
    }

    /**
     * Thin pass-through that drops the call while no map is attached.
     */
    private void addMultiRouteMarker(List<RouteSectionWithName> sections, long routeId, List<LatLng> points, int mode,
            int timeDiff, String label, String trafficLabel, int lightDiff, int distanceDiff) {
        DidiMap map = this.map;
        if (map != null) {
            map.addMultiRouteMarker(sections, routeId, points, mode, timeDiff, label, trafficLabel, lightDiff, distanceDiff);
        }
    }

    /**
     * A real arrow is drawn only when navigation status is 1 and the turn arrow is enabled.
     * Otherwise (-1, 0) clears any arrow on the main line.
     */
    private void addTurnArrow(int index, int offset) {
        if (mainRoute != null) {
            if (navigationWrapper.getNavigationFlag().getNaviStatus() == 1 && navState.turnArrowVisible) {
                mainRoute.addTurnArrow(index, offset);
            } else {
                mainRoute.addTurnArrow(-1, 0);
            }
        }
    }

    /**
     * On first use the vehicle marker is removed, so the updateVehicleMarker call at the end
     * recreates it alongside the new compass. Later calls only move both markers.
     */
    private void updateDirectionMarker(CarLocation carLocation) {
        if (directionMarker == null) {
            Marker marker = vehicleMarker;
            if (marker != null) {
                marker.remove();
                vehicleMarker = null;
            }
            updateNaviLocation(MapUtil.getGeoPointFromLatLng(carLocation.point), carLocation.angle, 5.0F);
            if (naviLocatorEnabled) {
                map.setLocatorVisible(false);
            }
            if (compassBitmapNight == null) {
                // Compass bitmaps are loaded and scaled once, then kept until removeFromMap sets
                // them to null.
                compassBitmapNight = AssetLoader.loadAsset(map.getMapContainer().getContext(), "navi_location_compass_nav_night_new.png",
                        false);
                compassBitmapNight = BitmapScaler.scale(compassBitmapNight);
            }
            if (compassBitmapDay == null) {
                compassBitmapDay = AssetLoader.loadAsset(map.getMapContainer().getContext(), "navi_location_compass_nav_new.png", false);
                compassBitmapDay = BitmapScaler.scale(compassBitmapDay);
            }
            darkMode = isNightMode();
            // The marker starts hidden when GPS has hidden it or the caller disabled it.
            directionMarker = map.addMarker(new MarkerOptions().anchor(0.5F, 0.5F)
                    .icon(BitmapDescriptorFactory.fromBitmap(darkMode ? compassBitmapNight : compassBitmapDay))
                    .position(carLocation.point).is3D(true).avoidAnnotation(false)
                    .visible(!directionHidden && navState.directionVisible));
            StringBuilder builder = new StringBuilder().append("createDirectionMarker() called with: bDark=").append(darkMode)
                    .append(", marker=");
            Marker created = directionMarker;
            HWLog.i("DirectionMarker",
                    builder.append(created == null ? "null" : created.toString()).append(", curNaviMapMODE=")
                    .append(navigationWrapper.getNavigationFlag().getNaviMapMode()).append(", ").append(this)
                    .append(", visible=").append(!directionHidden && navState.directionVisible)
                    .toString());
            Marker direction = directionMarker;
            if (direction != null) {
                direction.setRotateAngle(1e-05F);
                directionMarker.setNavi3DMode(true, true);
                directionMarker.setInfoWindowEnable(false);
                directionMarker.setClickable(false);
                Marker zMarker = directionMarker;
                float zIndex = carMarkerZIndex;
                // A z-index of 0 falls back to 99, so the compass is drawn above most map content.
                zMarker.setZIndex(zIndex == 0.0F ? 99.0F : zIndex);
                setDirectionVisible(navState.directionVisible);
            } else {
                HWLog.i("hw", "onUpdateMapView markerDirection addMarker error, map.isDestroyed:" + map.isDestroyed());
            }
        }
        // With the engine locator enabled, the compass marker is taken off the map, but the field
        // still holds it, so no new compass is built.
        if (naviLocatorEnabled) {
            Marker marker = directionMarker;
            if (marker != null) {
                marker.remove();
            }
        }
        // The vehicle marker gets the location and heading, and the compass follows its position.
        if (carLocation != null) {
            updateVehicleMarker(carLocation.point, carLocation.angle);
            Marker marker = directionMarker;
            if (marker != null) {
                marker.setPosition(carLocation.point);
            }
        }
    }

    /**
     * Animates translationX over 1 s from the current x to the target, both made relative to
     * routeNameOffset. With offset 400, x 400 and target 500, the translation runs from 0 to 100.
     */
    private void animateRouteNameTo(float targetX) {
        TextView view = curRouteNameView;
        if (view != null && routeNameLayout != null) {
            float[] values = new float[2];
            float x = view.getX();
            float offset = routeNameOffset;
            values[0] = x - offset;
            values[1] = targetX - offset;
            ObjectAnimator.ofFloat(view, "translationX", values).setDuration(1000L).start();
        }
    }

    /**
     * Builds a text bubble for another route with padding of 7 dp on both sides and a
     * density-dependent top, bottom and text offset. Left-side assets anchor at x 0, others at x
     * 1. Text that trims to "hidden" creates no marker.
     */
    private void addOtherRouteBubble(RouteGuideData.RouteBubble bubble, String asset) {
        DidiMap map = this.map;
        if (map != null && bubble != null && bubble.position != null && map != null && map.getMapContainer() != null) {
            LatLng lng = new LatLng(bubble.position);
            int dip2px = DisplayUtils.dip2px(this.map.getMapContainer().getContext(), 7.0F);
            int paddingTop;
            int paddingBottom;
            int textOffset;
            if (BitmapUtil.fDensityXH >= 1.0F) {
                paddingTop = 8;
                paddingBottom = 8;
                textOffset = 19;
            } else {
                paddingTop = 14;
                paddingBottom = 11;
                textOffset = 31;
            }
            int[] padding = new int[4];
            padding[0] = dip2px;
            padding[2] = dip2px;
            padding[1] = paddingTop;
            padding[3] = paddingBottom;
            BubbleBitmapBuilder builder = this.bubbleBitmapBuilder;
            Context context = this.map.getMapContainer().getContext();
            String text = bubble.text;
            // Text size 18, colour from getBubbleColor, and 17 is passed as the last builder
            // argument.
            Bitmap bitmap = builder.build(context, text, 18.0F, getBubbleColor(text), asset, textOffset, padding, 17);
            float anchorX = asset.equals(getOtherBubbleAsset(bubble.text, -1)) ? 0.0F : 1.0F;
            MarkerOptions options = new MarkerOptions().position(lng).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(anchorX, 1.0F);
            options.title(bubble.text);
            options.zIndex(98.0F);
            options.draggable(false);
            options.infoWindowEnable(true);
            options.setNoDistanceScale(true);
            options.is3D(false);
            options.visible(otherBubblesVisible);
            if (!bubble.text.trim().equals("hidden")) {
                Marker marker = this.map.addMarker(options);
                if (marker != null) {
                    marker.setInfoWindowEnable(true);
                    this.otherBubbleMarkers.add(marker);
                    // Clicking reports the bubble's route id to the wrapper as type 6. Returning
                    // true consumes the click.
                    marker.setOnClickListener(new DidiMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker clicked) {
                            if (navigationWrapper != null) {
                                navigationWrapper.clickMapLine(bubble.routeId, 6);
                            }
                            return true;
                        }
                    });
                    marker.setVisible(otherBubblesVisible);
                }
            }
        }
    }

    /**
     * Also tells the map to show only the gray fishbone bubbles while the car is in 3D mode.
     */
    private void updateVehicleMarkerState(boolean navi3D, boolean animate) {
        Marker marker = vehicleMarker;
        if (marker != null) {
            marker.setNavi3DMode(navi3D, animate);
            DidiMapExt ext = (DidiMapExt) map;
            if (ext != null) {
                if (navi3D) {
                    ext.setDisplayFishBoneGrayBubbleOnly(true);
                } else {
                    ext.setDisplayFishBoneGrayBubbleOnly(false);
                }
            }
        }
    }

    /**
     * A missing map counts as out of screen. A null rect counts as on screen. Otherwise any edge
     * outside 0 to the map width or height counts as out.
     */
    private boolean isOutOfScreen(Rect rect) {
        DidiMap map = getMap();
        if (map != null && map.getMapContainer() != null) {
            if (rect != null) {
                int left = rect.left;
                int top = rect.top;
                int bottom = rect.bottom;
                int right = rect.right;
                if (left < 0 || top < 0 || bottom > map.getHeight() || right > map.getWidth()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The label starts INVISIBLE (4) with 18 sp bold, centred, single-line text. Before layout,
     * getWidth() returns 0, so the first offset is half the map width.
     */
    private void createRouteNameView(Context context) {
        if (context == null) {
            return;
        }
        routeNameLayout = new LinearLayout(context);
        routeNameLayout.setGravity(16);
        routeNameLayout.setGravity(17);
        curRouteNameView = new TextView(context);
        curRouteNameView.setTextSize(2, 18.0F);
        curRouteNameView.setGravity(17);
        curRouteNameView.setSingleLine();
        curRouteNameView.setText("");
        curRouteNameView.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        routeNameLayout.addView(curRouteNameView, params);
        routeNameLayout.setVisibility(4);
        changeCurRouteNightDay(isNightMode());
        DidiMap map = getMap();
        if (map != null) {
            routeNameOffset = map.getWidth() / 2 - curRouteNameView.getWidth() / 2;
        }
    }

    /**
     * For every route other than routeId, compares ETA, distance, lights and congestion with the
     * reference route and adds a labelled multi-route marker over its marker sections. Afterwards
     * the bubble listener for this mode is installed.
     */
    private void addMultiRouteMarkers(long routeId, int mode) {
        if (naviPlanner != null) {
            DidiMap map = this.map;
            if (map != null && map.getLabelMarkerHandler() != null) {
                long curEta = naviPlanner.getRouteEta(routeId);
                long curDistance = naviPlanner.getRouteDistance(routeId);
                int curLightCount = naviPlanner.getLightCount(routeId);
                int curCongestion = naviPlanner.getCongestionLength(routeId);
                List<RouteInfo> routes = naviPlanner.getAllRoutes();
                if (routes == null) {
                    return;
                }
                for (int i = 0; i < routes.size(); i++) {
                    RouteInfo routeInfo = routes.get(i);
                    if (routeInfo != null && !TextUtils.isEmpty(routeInfo.getRouteId())) {
                        long longValue = Long.valueOf(routeInfo.getRouteId());
                        if (routeId != Long.valueOf(routeInfo.getRouteId()).longValue()) {
                            String trafficLabel = naviPlanner.getRouteLabel(longValue);
                            long distance = naviPlanner.getRouteDistance(longValue);
                            int lightCount = naviPlanner.getLightCount(longValue);
                            int congestion = naviPlanner.getCongestionLength(longValue);
                            long etaDiff = naviPlanner.getRouteEta(longValue) - curEta;
                            // Java division truncates toward zero. The remainder is rounded up to
                            // a whole minute away from zero. etaDiff −150 s gives minutes −2 and
                            // seconds 30.
                            long minutes = etaDiff / 60L;
                            long seconds = Math.abs(etaDiff) % 60L;
                            String text;
                            long diffMinutes;
                            int compareType;
                            // Mode 1 rounds from 20 s and labels any non-zero difference: −150 s
                            // becomes −3 (faster, type 1). 100 s becomes 2 (slower, type 2), and
                            // only 0 is "close".
                            if (mode == 1) {
                                diffMinutes = minutes + (seconds >= 20L ? 1 : 0) * (etaDiff >= 0L ? 1 : -1);
                                if (diffMinutes <= 0L) {
                                    if (diffMinutes < 0L) {
                                        text = "\u5feb" + Math.abs(diffMinutes) + "\u5206\u949f";
                                        compareType = 1;
                                    } else {
                                        text = "\u7528\u65f6\u63a5\u8fd1";
                                        compareType = 0;
                                    }
                                } else {
                                    text = "\u6162" + Math.abs(diffMinutes) + "\u5206\u949f";
                                    compareType = 2;
                                }
                            } else {
                                // Other modes round from 30 s and treat −2 to 2 minutes as close.
                                // 100 s gives 2, which is close (type 0), while −150 s gives −3,
                                // which is faster (type 1).
                                diffMinutes = minutes + (seconds >= 30L ? 1 : 0) * (etaDiff >= 0L ? 1 : -1);
                                if (diffMinutes <= 2L) {
                                    if (diffMinutes < -2L) {
                                        text = "\u5feb" + Math.abs(diffMinutes) + "\u5206\u949f";
                                        compareType = 1;
                                    } else {
                                        text = "\u7528\u65f6\u63a5\u8fd1";
                                        compareType = 0;
                                    }
                                } else {
                                    text = "\u6162" + Math.abs(diffMinutes) + "\u5206\u949f";
                                    compareType = 2;
                                }
                            }
                            int distanceDiff = (int) (distance - curDistance);
                            int lightDiff = lightCount - curLightCount;
                            // A route without a planner label whose congestion exceeds the
                            // reference by more than 200 gets a label chosen by compareType. Close
                            // routes get an empty label.
                            if (TextUtils.isEmpty(trafficLabel) && congestion - curCongestion > 200) {
                                if (compareType != 0) {
                                    if (compareType != 1) {
                                        if (compareType == 2) {
                                            trafficLabel = "\u591a\u62e5\u5835";
                                        }
                                    } else {
                                        trafficLabel = "\u5c11\u62e5\u5835";
                                    }
                                } else {
                                    trafficLabel = "";
                                }
                            }
                            String tagText = routeInfo.getRouteTag();
                            // A route tag turns the text into "time,tag,trafficLabel" before it
                            // becomes the section road name.
                            if (tagText != null && tagText.length() > 0) {
                                text = text + "," + tagText + "," + trafficLabel;
                            }
                            List<RouteGuideData.MarkerSection> sections = naviPlanner.getMarkerSections(longValue);
                            HWLog.i("mul",
                                    new StringBuilder().append("addMultiRouteMarker_").append(routeInfo.getRouteId())
                                    .append(",roadName=").append(text).append("_markerSections:")
                                    .append(sections != null ? (Object) Integer.valueOf(sections.size()) : "null")
                                    .append("_isCharge:").append(naviPlanner.isChargeRoute(longValue)).toString());
                            // Routes without marker sections get no marker. Each section keeps its
                            // index range and shares the same road-name text.
                            if (sections != null) {
                                ArrayList<RouteSectionWithName> sectionWithNames = new ArrayList<>();
                                List<LatLng> sectionPoints = new ArrayList<>();
                                for (int j = 0; j < sections.size(); j++) {
                                    RouteGuideData.MarkerSection section = sections.get(j);
                                    sectionPoints.add(section.startPoint);
                                    sectionPoints.add(section.endPoint);
                                    RouteSectionWithName name = new RouteSectionWithName();
                                    name.startNum = section.startNum;
                                    name.endNum = section.endNum;
                                    name.roadName = RoadNameUtil.toRoadName(text);
                                    sectionWithNames.add(name);
                                }
                                RouteResult route = routeInfo.route;
                                if (route != null) {
                                    ArrayList<LatLng> points = route.routePoints;
                                    int timeDiff = (int) diffMinutes;
                                    // The text label is passed only for charge routes, otherwise
                                    // null. The minute difference becomes the time difference.
                                    addMultiRouteMarker(sectionWithNames, longValue, points, mode, timeDiff,
                                            naviPlanner.isChargeRoute(longValue) ? text : null, trafficLabel, lightDiff, distanceDiff);
                                }
                            }
                        }
                    }
                }
                // Mode 1 installs the route-bubble listener (type 2); every other mode installs
                // the other-bubble listener (type 6).
                this.map.getLabelMarkerHandler().setOnSelectMapRouteIdListener(mode == 1 ? routeBubbleSelectListener : otherBubbleSelectListener);
            }
        }
    }

    /**
     * The first call loads all four icons, creates the marker, registers it with the engine, the
     * label handler and the guide line, and replaces the camera controller. Later calls move the
     * vehicle and compass. Every call ends by setting the heading.
     */
    private synchronized void updateVehicleMarker(LatLng lng, float angle) {
        if (map != null && lng != null) {
            if (vehicleMarker == null) {
                weakLocationIcon = BitmapDescriptorFactory.fromBitmap(BitmapScaler.scale(AssetLoader.loadAsset(map.getMapContainer().getContext(),
                        "navi_marker_weak_location_new.png", false)));
                smallLocationIcon = BitmapDescriptorFactory.fromBitmap(BitmapScaler.scale(AssetLoader.loadAsset(map.getMapContainer().getContext(),
                        "navi_marker_location_small.png", false)));
                smallGrayLocationIcon = BitmapDescriptorFactory.fromBitmap(BitmapScaler.scale(AssetLoader.loadAsset(map.getMapContainer().getContext(),
                        "navi_marker_location_small_gray.png", false)));
                locationIcon = BitmapDescriptorFactory.fromBitmap(BitmapScaler.scale(AssetLoader.loadAsset(map.getMapContainer().getContext(),
                        "navi_marker_location_new.png", false)));
                if (customCarIcon != null && map != null && map.getMapContainer() != null
                        && customCarIcon.getBitmap(map.getMapContainer().getContext()) == null) {
                    HWLog.i("hw", "mBitmapVehicle not null , mBitmapVehicle.getBitmap is null");
                }
                // The marker is created with the normal icon and then given getCarIcon(false), so
                // the state-dependent icon wins.
                vehicleMarker = map.addMarker(new MarkerOptions().anchor(0.5F, 0.5F).icon(locationIcon).position(lng).is3D(true)
                        .zIndex(carMarkerZIndex != 0.0F ? carMarkerZIndex : 99.0F).clockwise(false).flat(true)
                        .visible(navState.vehicleVisible).avoidAnnotation(false));
                if (vehicleMarker != null) {
                    HWLog.i("navsdk", "addVehicleMarker:" + vehicleMarker.toString() + "@" + lng);
                    vehicleMarker.setIcon(getCarIcon(false));
                    GeoPoint geoPointFromLatLng = MapUtil.getGeoPointFromLatLng(lng);
                    // The engine takes the vehicle position as integer E6 coordinates.
                    map.setVehicleGeoPoint(geoPointFromLatLng.getLatitudeE6(), geoPointFromLatLng.getLongitudeE6());
                    updateVehicleMarkerState(true, false);
                    vehicleMarker.setInfoWindowEnable(false);
                    if (directionMarker != null) {
                        directionMarker.setNavi3DMode(true, true);
                    }
                    map.getLabelMarkerHandler().setCollideMarker(vehicleMarker);
                    GuideLineManager.getInstance().setVehicleMarker(vehicleMarker);
                } else {
                    HWLog.i("hw", "addVehicleMarker markerVehicle addMarker error, map.isDestroyed:" + map.isDestroyed());
                }
                // The old controller is destroyed before the new one is built around the new
                // marker and the shared point inserter, even when the marker could not be created.
                if (vehicleMarkerController != null) {
                    vehicleMarkerController.destroy();
                    vehicleMarkerController = null;
                }
                vehicleMarkerController = new AutoCameraController(vehicleMarker, pointInserter);
            } else {
                if (lng != null) {
                    HWLog.log(1, "nv", "markerVehicle setPosition2 = " + lng.toString());
                }
                vehicleMarker.setPosition(lng);
                if (directionMarker != null) {
                    directionMarker.setPosition(lng);
                }
            }
            if (vehicleMarker != null) {
                vehicleMarker.setRotateAngle(angle);
            }
        }
    }

    /**
     * Without a wrapper the overlay treats itself as day mode.
     */
    private boolean isNightMode() {
        NavigationWrapper_V2 wrapper = navigationWrapper;
        return wrapper != null ? wrapper.getNavigationFlag().isNightMode() : false;
    }

    /**
     * Each node adds 1 when it ends at or before index and 1 when it starts at or before index.
     * Nodes [0,10] and [10,20] with index 15 give 2 + 1 = 3. No planner or no nodes gives 0.
     */
    private int countPassedNodes(int index) {
        NavigationPlanner planner = naviPlanner;
        int i = 0;
        if (planner == null) {
            return 0;
        }
        ArrayList<RouteNode> nodes = planner.getRouteNodes();
        if (nodes != null && nodes.size() > 0) {
            int count = 0;
            for (; i < nodes.size(); i++) {
                RouteNode node = nodes.get(i);
                if (node != null) {
                    int start = node.startIndex;
                    if (node.endIndex <= index) {
                        count++;
                    }
                    if (start <= index) {
                        count++;
                    }
                }
            }
            return count;
        }
        return 0;
    }

    private void updateDirectionMarkerState(boolean navi3D, boolean animate) {
        Marker marker = directionMarker;
        if (marker != null) {
            marker.setNavi3DMode(navi3D, animate);
        }
    }

    /**
     * Labels from addMultiRouteMarkers contain one marker character for faster routes and another
     * for slower ones. These get two colour pairs, and every other text gets a third. Night mode
     * picks the second colour of each pair.
     */
    private int getBubbleColor(String text) {
        if (text.contains("\u5feb")) {
            if (!isNightMode()) {
                return Color.parseColor("#B3009E4F");
            }
            return Color.parseColor("#B354D192");
        }
        if (text.contains("\u6162")) {
            if (!isNightMode()) {
                return Color.parseColor("#B3F2514B");
            }
            return Color.parseColor("#B3DE5954");
        }
        if (!isNightMode()) {
            return Color.parseColor("#B31D98F0");
        }
        return Color.parseColor("#B34DACF0");
    }

    /**
     * Returns left, right, top and bottom insets. Without margins the top and bottom include 20%
     * of the width: width 1080 and bar 200 give [0, 0, 416, 216]. With margins set, the bottom
     * uses bottomBarHeight.
     */
    private int[] getScreenMargins() {
        if (!marginsSet) {
            int barHeight = naviBarHeight;
            int margin = (int) (map.getMapContainer().getWidth() * 0.2);
            return new int[]{0, 0, barHeight + margin, margin};
        }
        return new int[]{marginLeft, marginRight, marginTop, bottomBarHeight};
    }

    /**
     * Centres the label on the car's screen x, but keeps it 5 px inside the margins. Width 1080,
     * margins 15, label 300, car x 950 gives 1100 > 1060, so x = 760. Car x 100 gives 20.
     */
    private float computeRouteNameX(View view) {
        routeNameOffset = getMap().getWidth() / 2 - view.getWidth() / 2;
        float right = getMap().getWidth() - 5.0F - marginRight;
        float left = marginLeft + 5.0F;
        int width;
        if (getMap().getCarScreenX() + view.getWidth() / 2 > right) {
            width = view.getWidth();
        } else {
            if (getMap().getCarScreenX() - view.getWidth() / 2 < left) {
                return left;
            }
            // When the label fits, the car's configured screen ratio is used instead of its actual
            // screen x.
            right = getMap().getWidth() * routeOverlay.getCarScreenRatioX();
            width = view.getWidth() / 2;
        }
        return right - width;
    }

    /**
     * No-op while no main route exists.
     */
    private void refreshMainRouteTraffic() {
        Polyline line = mainRoute;
        if (line == null) {
            return;
        }
        line.refreshTraffic();
    }

    /**
     * Removes every marker from the map and then empties the list, so the list never keeps removed
     * markers.
     */
    private void clearExtraMarkers() {
        List<Marker> markers = this.extraMarkers;
        if (markers != null && markers.size() > 0) {
            for (int i = 0; i < this.extraMarkers.size(); i++) {
                this.extraMarkers.get(i).remove();
            }
            this.extraMarkers.clear();
        }
    }

    /**
     * Fits the bounds' two corners plus visible vehicle and compass markers and extra elements.
     * Side padding is 10% of the width (108 for 1080) unless margins are set. With margins set, a
     * zero left or right margin still falls back to 10%.
     */
    private CameraPosition calculateCameraPosition(List<MapElement> list, LatLngBounds bounds) {
        if (bounds == null) {
            return null;
        }
        if (map == null) {
            return null;
        }
        ArrayList<MapElement> elements = new ArrayList<>();
        ArrayList<LatLng> points = new ArrayList<>();
        points.add(bounds.northeast);
        points.add(bounds.southwest);
        Marker vehicle = vehicleMarker;
        if (vehicle != null && vehicle.isVisible()) {
            elements.add(vehicleMarker);
        }
        Marker direction = directionMarker;
        if (direction != null && direction.isVisible()) {
            elements.add(directionMarker);
        }
        if (list != null) {
            elements.addAll(list);
        }
        int margin = (int) (map.getMapContainer().getWidth() * 0.1);
        CameraPosition position;
        if (marginsSet) {
            int left = this.marginLeft;
            int right = marginRight;
            int leftPadding = left == 0 ? margin : left;
            int rightPadding = marginRight != 0 ? right : margin;
            position = map.calculateZoomToSpanLevel(elements, points, leftPadding, rightPadding, marginTop, marginBottom);
        } else {
            position = map.calculateZoomToSpanLevel(elements, points, margin, margin, 0, 0);
        }
        return position;
    }

    /**
     * Side below 0 selects the left asset, otherwise the right one. Density of at least 1 selects
     * the plain set, below 1 the "3" set, with day and night variants. The text argument is not
     * read.
     */
    private String getOtherBubbleAsset(String text, int side) {
        if (!isNightMode()) {
            if (BitmapUtil.fDensityXH >= 1.0F) {
                if (side < 0) {
                    return labelLeftDay;
                }
                return labelRightDay;
            }
            if (side < 0) {
                return labelLeft3Day;
            }
            return labelRight3Day;
        }
        if (BitmapUtil.fDensityXH >= 1.0F) {
            if (side < 0) {
                return labelLeftNight;
            }
            return labelRightNight;
        }
        if (side < 0) {
            return labelLeft3Night;
        }
        return labelRight3NightImage;
    }

    /**
     * With bubbles disabled the label is hidden. Otherwise it is shown only while the car is in
     * 3D. y is set directly, and x is animated only when it changed.
     */
    private void moveRouteName(float x, float y) {
        if (routeNameLayout == null) {
            return;
        }
        if (!bubblesEnabled) {
            showCurRouteNameView(false);
            return;
        }
        Marker marker = vehicleMarker;
        if (marker != null) {
            if (marker.isNavi3DMode()) {
                showCurRouteNameView(true);
            } else {
                showCurRouteNameView(false);
            }
        }
        routeNameLayout.setY(y);
        if (curRouteNameView.getX() == x) {
            return;
        }
        animateRouteNameTo(x);
    }

    /**
     * The line's bounds come as E6 integers: bottom and left form the south-west corner, top and
     * right the north-east. An all-zero rect means no bounds. Extra points and the car widen it,
     * skipping null and (0, 0) points.
     */
    private LatLngBounds getLeftRouteBounds(List<LatLng> list) {
        Polyline line = mainRoute;
        if (line != null) {
            Rect rect = line.getBounds();
            if (rect != null) {
                if (rect.bottom == 0 && rect.top == 0 && rect.left == 0 && rect.right == 0) {
                    return null;
                }
                LatLng southwest = new LatLng(rect.bottom * 1.0 / 1E06, rect.left * 1.0 / 1E06);
                LatLng northeast = new LatLng(rect.top * 1.0 / 1E06, rect.right * 1.0 / 1E06);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(southwest);
                builder.include(northeast);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LatLng point = list.get(i);
                        if (point != null && (point.latitude != 0.0 || point.longitude != 0.0)) {
                            builder.include(point);
                        }
                    }
                }
                LatLng carPosition = getCarPosition();
                if (carPosition != null && (carPosition.latitude != 0.0 || carPosition.longitude != 0.0)) {
                    builder.include(carPosition);
                }
                return builder.build();
            }
        }
        return null;
    }

    private void applyNaviPadding(int left, int right, int top, int bottom) {
        if (externalCamera) {
            return;
        }
        DidiMap map = this.map;
        if (map != null) {
            map.setNaviPadding(top, left, bottom, right);
        }
    }

    /**
     * Same construction as getLeftRouteBounds, but uses the main line's bounds from the given
     * coordinate index onward.
     */
    private LatLngBounds getLeftRouteBoundsFrom(List<LatLng> list, int index) {
        Polyline line = mainRoute;
        if (line != null) {
            Rect rect = line.getBoundsFrom(index);
            mainRoute.getBounds();
            if (rect != null) {
                if (rect.bottom == 0 && rect.top == 0 && rect.left == 0 && rect.right == 0) {
                    return null;
                }
                LatLng southwest = new LatLng(rect.bottom * 1.0 / 1E06, rect.left * 1.0 / 1E06);
                LatLng northeast = new LatLng(rect.top * 1.0 / 1E06, rect.right * 1.0 / 1E06);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(southwest);
                builder.include(northeast);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LatLng point = list.get(i);
                        if (point != null && (point.latitude != 0.0 || point.longitude != 0.0)) {
                            builder.include(point);
                        }
                    }
                }
                LatLng carPosition = getCarPosition();
                if (carPosition != null && (carPosition.latitude != 0.0 || carPosition.longitude != 0.0)) {
                    builder.include(carPosition);
                }
                return builder.build();
            }
        }
        return null;
    }

    /**
     * Builds a box centred on the car whose half-sizes are the largest offsets to the points. Car
     * (30, 120) with points (30.01, 120.02) and (29.99, 119.995) gives 29.99–30.01 and
     * 119.98–120.02.
     */
    private LatLngBounds getBoundsAroundCar(List<LatLng> list) {
        if (list != null && list.size() > 0) {
            LatLng carPosition = getCarPosition();
            if (carPosition != null) {
                double latSpan = 0.0;
                double lngSpan = 0.0;
                for (int i = 0; i < list.size(); i++) {
                    LatLng point = list.get(i);
                    if (point != null && (point.latitude != 0.0 || point.longitude != 0.0)) {
                        latSpan = Math.max(Math.abs(carPosition.latitude - point.latitude), latSpan);
                        lngSpan = Math.max(Math.abs(carPosition.longitude - point.longitude), lngSpan);
                    }
                }
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(carPosition.latitude + latSpan, carPosition.longitude + lngSpan));
                builder.include(new LatLng(carPosition.latitude - latSpan, carPosition.longitude - lngSpan));
                return builder.build();
            }
        }
        return null;
    }

    /**
     * Starts from the main line's bounds and widens them with each alternative line's bounds,
     * skipping all-zero ones, then with the extra points and the car.
     */
    private LatLngBounds getAllRoutesBounds(List<LatLng> list) {
        Polyline line = mainRoute;
        if (line != null) {
            Rect rect = line.getBounds();
            if (rect != null) {
                if (rect.bottom == 0 && rect.top == 0 && rect.left == 0 && rect.right == 0) {
                    return null;
                }
                LatLng southwest = new LatLng(rect.bottom * 1.0 / 1E06, rect.left * 1.0 / 1E06);
                LatLng northeast = new LatLng(rect.top * 1.0 / 1E06, rect.right * 1.0 / 1E06);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(southwest);
                builder.include(northeast);
                if (secondaryRoutes.size() > 0) {
                    for (Polyline route : secondaryRoutes) {
                        Rect routeRect = route.getBounds();
                        LatLng routeSouthwest;
                        LatLng routeNortheast;
                        if (routeRect != null
                                && (routeRect.bottom != 0 || routeRect.top != 0 || routeRect.left != 0 || routeRect.right != 0)) {
                            routeSouthwest = new LatLng(routeRect.bottom * 1.0 / 1E06, routeRect.left * 1.0 / 1E06);
                            routeNortheast = new LatLng(routeRect.top * 1.0 / 1E06, routeRect.right * 1.0 / 1E06);
                        } else {
                            routeSouthwest = null;
                            routeNortheast = null;
                        }
                        if (routeSouthwest != null) {
                            builder.include(routeSouthwest);
                        }
                        if (routeNortheast != null) {
                            builder.include(routeNortheast);
                        }
                    }
                }
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LatLng point = list.get(i);
                        if (point != null && (point.latitude != 0.0 || point.longitude != 0.0)) {
                            builder.include(point);
                        }
                    }
                }
                LatLng carPosition = getCarPosition();
                if (carPosition != null && (carPosition.latitude != 0.0 || carPosition.longitude != 0.0)) {
                    builder.include(carPosition);
                }
                return builder.build();
            }
        }
        return null;
    }

    /**
     * Runs a 1 s animation of translationX from 0 to 0, which puts the label back at its laid-out
     * x.
     */
    private void resetRouteNameAnimation() {
        TextView view = curRouteNameView;
        if (view == null) {
            return;
        }
        ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, 0.0F}).setDuration(1000L).start();
    }

    /**
     * Hides the map's label markers. It assumes the label handler is present.
     */
    private void hideLabelMarkers() {
        DidiMap map = this.map;
        if (map != null) {
            map.getLabelMarkerHandler().setVisible(false);
        }
    }

    /**
     * The A/B value 1 picks "_b" assets, anything else "_a". Text with the slower-route character
     * swaps an "_a" background for "_b". Anchors: left-top (0,0), left-bottom (0,1), right-top
     * (1,0), anything else (1,1).
     */
    private void addRouteBubble(RouteGuideData.RouteBubble bubble, String asset) {
        NavigationWrapper_V2 wrapper = navigationWrapper;
        String suffix;
        if (wrapper != null && wrapper.getRouteABTest() == 1) {
            suffix = "_b.9.png";
        } else {
            suffix = "_a.9.png";
        }
        DidiMap map = this.map;
        if (map != null && bubble != null && bubble.position != null) {
            if (map.getMapContainer() == null) {
                return;
            }
            LatLng lng = new LatLng(bubble.position);
            String bgAsset = navigationWrapper != null && bubble.text.contains("\u6162") ? asset.replaceAll("_a.9.png", "_b.9.png") : asset;
            Bitmap bitmap = BitmapUtil.drawTextToBitmap(this.map.getMapContainer().getContext(), bubble.text, bgAsset);
            boolean equals = asset.equals(bubbleLeftTop + suffix);
            float anchorX = 1.0F;
            float anchorY = 0.0F;
            if (equals) {
                anchorX = 0.0F;
            } else if (asset.equals(bubbleLeftBottom + suffix)) {
                anchorX = 0.0F;
                anchorY = 1.0F;
            } else if (!asset.equals(bubbleRightTop + suffix)) {
                anchorY = 1.0F;
            }
            MarkerOptions options = new MarkerOptions().position(lng).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(anchorX, anchorY);
            options.title(bubble.text);
            options.zIndex(98.0F);
            options.draggable(false);
            options.infoWindowEnable(true);
            options.setNoDistanceScale(true);
            options.is3D(false);
            if (!bubble.text.trim().equals("hidden")) {
                Marker marker = this.map.addMarker(options);
                if (marker != null) {
                    marker.setInfoWindowEnable(true);
                    routeBubbleMarkers.add(marker);
                    // Clicking reports the bubble's route id as type 2 and consumes the click.
                    marker.setOnClickListener(new DidiMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker clicked) {
                            if (navigationWrapper != null) {
                                navigationWrapper.clickMapLine(bubble.routeId, 2);
                            }
                            return true;
                        }
                    });
                    marker.setVisible(routeBubblesVisible);
                }
            }
        }
    }

    /**
     * Removal is posted, so the main line stays on screen until the handler runs, and code that
     * runs before then still sees the old mainRoute.
     */
    private void postRemoveMainRoute() {
        Runnable removeRunnable = new Runnable() {
            @Override
            public void run() {
                removeMainRoute();
            }
        };
        handler.post(removeRunnable);
    }

    private void removeMainRoute() {
        Polyline line = mainRoute;
        if (line != null) {
            line.remove();
            mainRoute = null;
        }
    }

    /**
     * Replaces all route bubbles. One bubble gets the right-top frame. For two or more, the first
     * two point away from each other: if bubble 0 is south-west of bubble 1, they get right-top
     * and left-bottom. The rest get right-top.
     */
    private void showRouteBubbles(List<RouteGuideData.RouteBubble> list) {
        NavigationWrapper_V2 wrapper = navigationWrapper;
        String suffix;
        if (wrapper != null && wrapper.getRouteABTest() == 1) {
            suffix = "_b.9.png";
        } else {
            suffix = "_a.9.png";
        }
        removeRouteBubbles();
        if (list != null && list.size() > 0) {
            int size = list.size();
            List<String> assets = new ArrayList<>(size);
            if (size == 1) {
                addRouteBubble(list.get(0), bubbleRightTop + suffix);
            } else {
                for (int i = 1; i < size; i++) {
                    if (i == 1) {
                        if (list.get(0).position.longitude < list.get(1).position.longitude) {
                            if (list.get(0).position.latitude < list.get(1).position.latitude) {
                                assets.add(bubbleRightTop + suffix);
                                assets.add(bubbleLeftBottom + suffix);
                            } else {
                                assets.add(bubbleRightBottom + suffix);
                                assets.add(bubbleLeftTop + suffix);
                            }
                        } else if (list.get(0).position.latitude < list.get(1).position.latitude) {
                            assets.add(bubbleLeftTop + suffix);
                            assets.add(bubbleRightBottom + suffix);
                        } else {
                            assets.add(bubbleLeftBottom + suffix);
                            assets.add(bubbleRightTop + suffix);
                        }
                        addRouteBubble(list.get(0), assets.get(0));
                        addRouteBubble(list.get(1), assets.get(1));
                    } else {
                        addRouteBubble(list.get(i), bubbleRightTop + suffix);
                    }
                }
            }
        }
    }

    /**
     * Removes each alternative's multi-route marker along with its line, then drops the lines from
     * allRoutes and empties the list.
     */
    private void removeSecondaryRoutes() {
        for (int i = 0; i < secondaryRoutes.size(); i++) {
            Polyline line = secondaryRoutes.get(i);
            if (line != null) {
                onRouteRemoved(line.getRouteId());
                line.remove();
            }
        }
        allRoutes.removeAll(secondaryRoutes);
        secondaryRoutes.clear();
    }

    /**
     * Must run after routeOverlay exists, because both overlays are built with this instance.
     */
    private void initOverlays() {
        routeOverlayListener = new CameraOverlay(this);
        speedOverlay = new SelectedCameraOverlay(this);
    }

    /**
     * Read once here; setBubblesSwitch changes it later.
     */
    private void initBubbleSwitch() {
        bubblesEnabled = MapApolloHawaii.canShowRouteBubbles();
    }

    /**
     * Decodes only the asset's bounds. A -1 width or height means it could not be decoded, and 228
     * is used instead. Otherwise the height is divided by the display density.
     */
    private void initCompassHeight() {
        if (HWContextProvider.getContext() == null) {
            return;
        }
        BitmapFactory.Options options = AssetLoader.decodeBounds(HWContextProvider.getContext(),
                "navi_location_compass_nav_new.png", false);
        if (options.outWidth != -1) {
            int outHeight = options.outHeight;
            if (outHeight != -1) {
                compassHeight = (int) (outHeight / BitmapScaler.getDensity());
                return;
            }
        }
        compassHeight = 228;
    }

    /**
     * Registration is skipped for a null planner; addToMap registers again later.
     */
    private void registerListeners(NavigationPlanner planner) {
        if (planner == null) {
            return;
        }
        planner.setNaviEventListener(routeListener);
        planner.setNaviMapListener(naviMapListener);
    }

    /**
     * Replaces all other-route bubbles. For two or more, the western or equal-longitude bubble of
     * the first pair uses the right-side asset and the other the left. Afterwards the markers are
     * registered as collision objects.
     */
    private void showOtherRouteBubbles(List<RouteGuideData.RouteBubble> list) {
        removeOtherRouteBubbles();
        if (list != null && list.size() > 0) {
            int size = list.size();
            List<String> assets = new ArrayList<>(size);
            if (size == 1) {
                addOtherRouteBubble(list.get(0), getOtherBubbleAsset(list.get(0).text, 1));
            } else {
                for (int i = 1; i < size; i++) {
                    if (i == 1) {
                        if (list.get(0).position.longitude <= list.get(1).position.longitude) {
                            assets.add(getOtherBubbleAsset(list.get(0).text, 1));
                            assets.add(getOtherBubbleAsset(list.get(1).text, -1));
                        } else {
                            assets.add(getOtherBubbleAsset(list.get(0).text, -1));
                            assets.add(getOtherBubbleAsset(list.get(1).text, 1));
                        }
                        addOtherRouteBubble(list.get(0), assets.get(0));
                        addOtherRouteBubble(list.get(1), assets.get(1));
                    } else {
                        addOtherRouteBubble(list.get(i), getOtherBubbleAsset(list.get(i).text, 1));
                    }
                }
            }
            DidiMap map = this.map;
            if (map != null && map.getLabelMarkerHandler() != null) {
                this.map.getLabelMarkerHandler().setCollideMarkers(otherBubbleMarkers);
            }
        }
    }

    /**
     * Calls map.getMapContainer() directly, so the map must be attached. With no container it
     * returns the screen centre, 0.5.
     */
    private float getCenterProportionX() {
        if (map.getMapContainer() != null) {
            return getCenterProportion().x;
        }
        return 0.5F;
    }

    private float getCenterProportionY() {
        if (map.getMapContainer() != null) {
            return getCenterProportion().y;
        }
        return 0.5F;
    }

    /**
     * Only target and zoom are applied, so bearing and tilt in the computed position are ignored.
     */
    private void animateCameraWithPosition(CameraPosition position) {
        if (map != null && position != null) {
            HWLog.i("hw", "navoverlay animateCameraWithPosition target zoom = " + position.zoom);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(position.target, position.zoom));
            return;
        }
        HWLog.i("hw", "zoom animateCameraWithPosition ,error return map:" + map + "  position:" + position);
    }

    /**
     * Centre of the area left after map padding, as fractions. Width 1000 with left padding 100
     * gives x = (100 + 900 / 2) / 1000 = 0.55. A zero-size map gives 0.5, 0.5.
     */
    private PointF getCenterProportion() {
        DidiMap map = this.map;
        if (map != null) {
            int width = map.getWidth();
            int height = this.map.getHeight();
            int left = this.map.getPaddingLeft();
            int right = this.map.getPaddingRight();
            int top = this.map.getPaddingTop();
            int bottom = this.map.getPaddingBottom();
            float centerX = left + (width - left - right) / 2.0F;
            float centerY = top + (height - top - bottom) / 2.0F;
            if (width != 0 && height != 0) {
                return new PointF(centerX * 1.0F / width, centerY * 1.0F / height);
            }
        }
        return new PointF(0.5F, 0.5F);
    }

    /**
     * Only the main line is affected. Repeating the current value returns without touching it.
     */
    @Override
    public void setLineVisible(boolean visible) {
        NavState state = navState;
        if (state.lineVisible == visible) {
            return;
        }
        state.lineVisible = visible;
        Polyline line = mainRoute;
        if (line != null) {
            line.setVisible(visible);
        }
    }

    /**
     * Only the bottom value is stored, as the label's gap. The log shows the value before the
     * change.
     */
    @Override
    public void setCurRouteNameViewSpace(int left, int top, int right, int bottom) {
        HWLog.i("nv", "setCurRouteNameViewSpace = " + routeNameSpace);
        routeNameSpace = bottom;
        handler.post(routeNameUpdater);
    }

    /**
     * Posted so that the bounds are computed on the handler thread after pending line updates.
     */
    @Override
    public void postZoomToLeftRoute(List<LatLng> points, List<MapElement> elements, int index) {
        Handler postHandler = handler;
        if (postHandler != null) {
            postHandler.post(new Runnable() {
                @Override
                public void run() {
                    zoomToLeftRouteFromIndex(points, false, elements, index);
                }
            });
        }
    }

    /**
     * Without a marker the state is only stored, and true is returned. An unchanged state returns
     * false. Otherwise the icon is swapped (gray in map mode 2) and the planner is told the GPS is
     * weak exactly when the state is 4.
     */
    @Override
    public boolean setVehicleState(int state) {
        Marker marker = vehicleMarker;
        if (marker == null) {
            navState.vehicleState = state;
            return true;
        }
        NavState currentState = navState;
        int current = currentState.vehicleState;
        boolean weak = false;
        if (current == state) {
            return false;
        }
        currentState.vehicleState = state;
        marker.setIcon(getCarIcon(navigationWrapper.getNavigationFlag().getNaviMapMode() == 2));
        naviPlanner.setGpsWeak(state == 4 ? true : weak);
        return true;
    }

    /**
     * Writes the alternative texture (3 at night, 2 by day) into the line's options and applies
     * them again.
     */
    public void setUnselectedStyle(Polyline line) {
        PolylineOptions options = line.getPolylineOptions();
        if (isNightMode()) {
            options.colorTexture(lineTextures[3], "", 1);
        } else {
            options.colorTexture(lineTextures[2], "", 1);
        }
        line.setPolylineOptions(options);
    }

    /**
     * Rebuilds the main line from the planner's current route with its traffic items and road
     * names, creating it if needed. Then it resets the best view, re-adds the turn arrow, marks
     * the start point and inserts the engine's matched point.
     */
    public synchronized void updateRouteLine() {
        if (map != null && pointInserter != null && naviPlanner != null) {
            RouteResult route = naviPlanner.getCurrentRoute();
            if (route == null) {
                return;
            }
            if (routePoints != null) {
                routePoints.clear();
            } else {
                routePoints = new ArrayList<>();
            }
            // The turn arrow position is refreshed here, so the re-add below uses the new route's
            // arrow.
            RouteGuideData.TurnArrowInfo turnArrowInfo = naviPlanner.getTurnArrowInfo();
            if (turnArrowInfo != null) {
                turnArrowIndex = turnArrowInfo.index;
                turnArrowOffset = turnArrowInfo.offset;
            } else {
                turnArrowIndex = -1;
                turnArrowOffset = 0;
            }
            pointInserter.reset();
            ArrayList<LatLng> list = route.routePoints;
            if (list == null) {
                return;
            }
            int size = list.size();
            if (size <= 0) {
                return;
            }
            for (int i = 0; i < size; i++) {
                LatLng lng = list.get(i);
                if (lng != null) {
                    routePoints.add(new LatLng(lng));
                }
            }
            if (mainRoute == null) {
                PolylineOptions options = new PolylineOptions();
                options.points(routePoints);
                options.roadNameSegments(route.roadNameSegments);
                options.roadNameIndexes(route.roadNameIndexes);
                if (naviPlanner != null) {
                    options.routeId(naviPlanner.getCurrentRouteId());
                }
                options.width(50.0F);
                for (Integer integer : naviPlanner.getCurrentRoute().trafficIndexList) {
                    if (integer == null) {
                        NaviTracker.reportError("naviManager.naviRouteCurrent.trafficIndexList item == null, routeid = " + naviPlanner.getCurrentRouteId());
                        break;
                    }
                }
                options.trafficItems(naviPlanner.getCurrentRoute().getTrafficItems());
                options.visible(navState.lineVisible);
                options.smooth(true);
                if (isNightMode()) {
                    options.colorTexture(lineTextures[1], "", 1);
                } else {
                    options.colorTexture(lineTextures[0], "", 1);
                }
                mainRoute = map.addPolyline(options);
                HWLog.i("hw", "updateRouteLine=" + route.getRouteId());
                if (mainRoute == null) {
                    HWLog.i("hw", "updateRouteLine addPolyline fail updateRouteLine()");
                    return;
                }
                mainRoute.setRouteId(Long.valueOf(route.getRouteId()));
                if (!routeVisible) {
                    mainRoute.setVisible(false);
                }
                allRoutes.add(mainRoute);
                if (mainRoute != null) {
                    setArrow(navState.arrowVisible);
                    mainRoute.setEraseLine(navState.eraseLine);
                    if (lineWidth != 0) {
                        mainRoute.setWidth(lineWidth);
                    }
                } else {
                    HWLog.i("hw", "updateRouteLine addPolyline error, map.isDestroyed:" + map.isDestroyed());
                }
            } else {
                // An existing line is switched back to the route's own traffic before its points
                // and traffic items are replaced.
                mainRoute.setRouteId(Long.valueOf(route.getRouteId()));
                mainRoute.setExternalTraffic(false);
                ArrayList<Integer> trafficIndexList = naviPlanner.getCurrentRoute().trafficIndexList;
                if (trafficIndexList != null) {
                    for (Integer integer : trafficIndexList) {
                        if (integer == null) {
                            NaviTracker.reportError("insertNewRouteLatLngs list item == null, routeid = " + naviPlanner.getCurrentRouteId());
                            break;
                        }
                    }
                    mainRoute.getPolylineOptions().points(MapUtil.getLatLngsFromLatLngs(route.routePoints));
                    mainRoute.getPolylineOptions().trafficItems(naviPlanner.getCurrentRoute().getTrafficItems());
                    if (mainRoute.getPolylineOptions().getTrafficArrays() != null) {
                        mainRoute.updatePoints(mainRoute.getPolylineOptions().getPoints(), mainRoute.getPolylineOptions().getTrafficArrays()[1],
                                mainRoute.getPolylineOptions().getTrafficArrays()[0]);
                    }
                }
                mainRoute.setRoadNameSegments(route.roadNameSegments);
                mainRoute.setRoadNameIndexes(route.roadNameIndexes);
                if (isNightMode()) {
                    mainRoute.setColorTexture(lineTextures[1], "", 1);
                } else {
                    mainRoute.setColorTexture(lineTextures[0], "", 1);
                }
                if (lineWidth != 0 && mainRoute.getWidth() != lineWidth) {
                    mainRoute.setWidth(lineWidth);
                }
                if (trafficIndexList != null) {
                    refreshMainRouteTraffic();
                }
            }
            // The best-view controller is reset after every rebuild so that it does not work from
            // the old geometry.
            routeOverlay.reset();
            // The arrow is drawn only with internal camera control and outside map mode 2.
            if (mainRoute != null && !externalCamera && navigationWrapper.getNavigationFlag().getNaviMapMode() != 2) {
                addTurnArrow(turnArrowIndex, turnArrowOffset);
                HWLog.i("hw", "updateRouteLine addTurnArrow iTurnArrowIndex=" + turnArrowIndex);
            }
            // Places the car point on the first route point before any match arrives.
            if (pointInserter != null) {
                pointInserter.insertFirstPoint();
            }
            if (mainRoute != null) {
                // The engine's matched point for this route is inserted, with its coordinate index
                // used for all three index arguments.
                RGGPSPoint_t gpsPoint = naviPlanner.getMatchedGpsPoint(mainRoute.getRouteId());
                if (gpsPoint != null) {
                    RGMapRoutePoint_t routeMapPos = gpsPoint.getRouteMapPos();
                    RGGeoPoint_t geoPoint = routeMapPos.getGeoPoint();
                    LatLng lng = CoordinateUtils.toLatLng(geoPoint.getLng(), geoPoint.getLat());
                    HWLog.log(1, "insertPoint3=", routeMapPos.getCoorIdx() + "," + lng.toString());
                    mainRoute.insertPoint(routeMapPos.getCoorIdx(), lng, routeMapPos.getCoorIdx(), routeMapPos.getCoorIdx());
                }
            }
        }
    }

    /**
     * Applies to existing markers and is remembered for bubbles added later.
     */
    @Override
    public void setRouteBubblesVisible(boolean visible) {
        this.routeBubblesVisible = visible;
        for (int i = 0; i < routeBubbleMarkers.size(); i++) {
            routeBubbleMarkers.get(i).setVisible(visible);
        }
    }

    /**
     * Removes every marker from the map, then empties the list.
     */
    @Override
    public void removeRouteBubbles() {
        List<Marker> list = routeBubbleMarkers;
        if (list != null) {
            for (Marker marker : list) {
                marker.remove();
            }
            routeBubbleMarkers.clear();
        }
    }

    /**
     * Same fallback rules as zoomToLeftRouteFromIndex, but it fits the main line together with all
     * alternative lines.
     */
    public void zoomToAllRoutes(List<LatLng> list, boolean useLast, List<MapElement> elements) {
        CameraPosition position;
        if (!useLast || (position = lastCameraPosition) == null) {
            LatLngBounds bounds = getAllRoutesBounds(list);
            if (bounds != null) {
                LatLng southwest = bounds.southwest;
                if (southwest.latitude == 0.0 && southwest.longitude == 0.0) {
                    LatLng northeast = bounds.northeast;
                    if (northeast.latitude == 0.0 && northeast.longitude == 0.0) {
                        bounds = getRouteBounds(list);
                    }
                }
            } else {
                bounds = getRouteBounds(list);
            }
            position = calculateCameraPosition(elements, bounds);
        }
        animateCameraWithPosition(position);
    }

    /**
     * Returns 0 before the label exists; before layout the height is also 0.
     */
    public int getRouteNameHeight() {
        LinearLayout layout = routeNameLayout;
        if (layout == null) {
            return 0;
        }
        return layout.getHeight();
    }

    /**
     * Stores the flag and updates the guide line's visibility, its vehicle marker and its guide
     * state together.
     */
    @Override
    public void setGuideVisible(boolean visible) {
        HWLog.i("nv", "setGuideVisible = " + visible);
        navState.guideVisible = visible;
        GuideLineManager.getInstance().setVisible(visible);
        GuideLineManager.getInstance().setVehicleMarker(vehicleMarker);
        GuideLineManager.getInstance().setGuideVisible(visible);
    }

    @Override
    public void setBubblesSwitch(boolean enabled, LableMarkerManager.BubblesSwitch bubblesSwitch) {
        bubblesEnabled = enabled;
        setLabelMarkersVisible(enabled, bubblesSwitch);
    }

    @Override
    public Marker getCarMarker() {
        return vehicleMarker;
    }

    @Override
    public void setShowStartEndMarker(boolean show) {
        navState.startEndMarkerVisible = show;
    }

    /**
     * Zooms to level 19 on the car, but not in map mode 2.
     */
    @Override
    public void zoomToCar() {
        DidiMap map = getMap();
        if (map == null) {
            return;
        }
        LatLng carPosition = getCarPosition();
        if (carPosition == null) {
            return;
        }
        if (navigationWrapper.getNavigationFlag().getNaviMapMode() != 2) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(carPosition, 19));
        }
    }

    /**
     * Clearing hasUpdatedRoute makes map mode 3 jump the camera to the car again on the next
     * update.
     */
    @Override
    public void setCameraCentered(boolean centered) {
        cameraCentered = centered;
        hasUpdatedRoute = false;
    }

    /**
     * Resets the per-session flags and point search, then attaches the label, measures the
     * compass, applies padding (skipped for external cameras), initialises the guide line and puts
     * the label at its centred x.
     */
    @Override
    public void startNavi(boolean external) {
        externalCamera = external;
        cameraCentered = true;
        updateCount = 0;
        hasUpdatedRoute = false;
        PointInserter inserter = pointInserter;
        if (inserter != null) {
            inserter.reset();
        }
        naviStarted = true;
        addRouteNameView();
        initCompassHeight();
        applyNaviPadding(marginLeft, marginRight, marginTop, marginBottom);
        initGuideLine();
        if (curRouteNameView != null || routeNameLayout != null) {
            curRouteNameView.setX(routeNameOffset);
        }
    }

    /**
     * Restyles every line whose id is positive and different from the current route.
     */
    @Override
    public void updateUnselectedRouteStyle() {
        if (naviPlanner != null) {
            List<Polyline> list = allRoutes;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < allRoutes.size(); i++) {
                    Polyline line = allRoutes.get(i);
                    if (navigationWrapper != null && line != null && line.getRouteId() > 0L && line.getRouteId() != naviPlanner.getCurrentRouteId()) {
                        setUnselectedStyle(line);
                    }
                }
            }
        }
    }

    @Override
    public void setMarkers3DMode(boolean navi3D, boolean animate) {
        updateVehicleMarkerState(navi3D, animate);
        updateDirectionMarkerState(navi3D, animate);
    }

    /**
     * Returns 0 when no bounds exist from that index. Otherwise it returns the zoom gap to the
     * fitted view and caches that view.
     */
    public float getZoomDiffFromIndex(List<LatLng> list, List<MapElement> elements, int index) {
        LatLngBounds bounds = getLeftRouteBoundsFrom(list, index);
        if (bounds == null) {
            return 0.0F;
        }
        return calculateZoomDiff(bounds, elements);
    }

    /**
     * Flattens rotation and skew only in 2D and outside map mode 2.
     */
    @Override
    public void resetRotation() {
        if (!is3D && map != null && navigationWrapper.getNavigationFlag().getNaviMapMode() != 2) {
            map.animateCamera(CameraUpdateFactory.newRotateSkew(0.0F, 0.0F));
        }
    }

    /**
     * center forces the screen middle. Mode 1 uses the 3D pin point adjusted for margins and
     * label, and flags the label for reset. Mode 2 uses the centre of the padded area. Any other
     * mode uses the 2D pin point.
     */
    @Override
    public void setMapScreenCenter(int mode, boolean center) {
        DidiMap map = this.map;
        if (map != null) {
            if (center) {
                map.setMapScreenCenterProportion(0.5F, 0.5F);
                return;
            }
            if (mode == 1) {
                HWLog.i("hw", "NavigationOverlay startNavi setMapScreenCenterProportion 3d");
                routeNameAnimating = true;
                this.map.setMapScreenCenterProportion(adjustProportionX(fixingProportionX), adjustProportionY(fixingProportionY));
            } else if (mode == 2) {
                map.setMapScreenCenterProportion(getCenterProportionX(), getCenterProportionY());
            } else {
                map.setMapScreenCenterProportion(adjustProportionX(fixingProportion2DX), adjustProportionY(fixingProportion2DY));
            }
        }
    }

    /**
     * Loads any missing compass bitmap and swaps the icon. Unlike setDirectionDarkMode, it neither
     * reads nor updates darkMode.
     */
    @Override
    public void toggleLocatorAndCompassDayNight(boolean dark) {
        if (directionMarker == null) {
            return;
        }
        if (compassBitmapNight == null) {
            compassBitmapNight = AssetLoader.loadAsset(map.getMapContainer().getContext(), "navi_location_compass_nav_night_new.png", false);
            compassBitmapNight = BitmapScaler.scale(compassBitmapNight);
        }
        if (compassBitmapDay == null) {
            compassBitmapDay = AssetLoader.loadAsset(map.getMapContainer().getContext(), "navi_location_compass_nav_new.png", false);
            compassBitmapDay = BitmapScaler.scale(compassBitmapDay);
        }
        if (dark) {
            directionMarker.setIcon(BitmapDescriptorFactory.fromBitmap(compassBitmapNight));
        } else {
            directionMarker.setIcon(BitmapDescriptorFactory.fromBitmap(compassBitmapDay));
            HWLog.i("DirectionMarker", "toggleLocatorAndCompassDayNight called with: bDark=" + dark);
        }
    }

    public Marker getVehicleMarker() {
        return vehicleMarker;
    }

    /**
     * Stored so that a marker created later starts with the same visibility.
     */
    @Override
    public void setVehicleVisible(boolean visible) {
        navState.vehicleVisible = visible;
        Marker marker = vehicleMarker;
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    /**
     * Returns 0 when no bounds exist. Otherwise it returns the zoom gap and caches the fitted
     * view.
     */
    public float getLeftRouteZoomDiff(List<LatLng> list, List<MapElement> elements) {
        LatLngBounds bounds = getLeftRouteBounds(list);
        if (bounds == null) {
            return 0.0F;
        }
        return calculateZoomDiff(bounds, elements);
    }

    /**
     * Runs on the handler thread. A null callback skips the work, and a missing bounds result
     * reports 0.
     */
    public void postZoomDiffFromIndex(List<LatLng> points, List<MapElement> elements, int index, ZoomDiffCallback callback) {
        Handler postHandler = handler;
        if (postHandler != null) {
            postHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }
                    LatLngBounds bounds = getLeftRouteBoundsFrom(points, index);
                    float diff = bounds != null ? calculateZoomDiff(bounds, elements) : 0.0F;
                    callback.onZoomDiff(diff);
                }
            });
        }
    }

    /**
     * Posted so that bubble markers are created on the handler thread.
     */
    @Override
    public void setRouteBubbles(List<RouteGuideData.RouteBubble> bubbles) {
        Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                showRouteBubbles(bubbles);
            }
        };
        handler.post(showRunnable);
    }

    @Override
    public void hideCarInfoWindow() {
        Marker marker = vehicleMarker;
        if (marker != null) {
            marker.hideInfoWindow();
        }
    }

    /**
     * A selected route becomes the main line: wide, with arrow, road names and main texture, and
     * the previous main line is removed. An unselected one is thin, with no arrow or road names,
     * always erased, and follows multi-route visibility. A non-zero lineWidth overrides both
     * widths.
     */
    public void addPolyline(RouteInfo routeInfo, boolean selected) {
        if (map != null && routeInfo != null && routeInfo.getRoutePoints() != null && routeInfo.getRouteTrafficIndex() != null) {
            PolylineOptions options = new PolylineOptions();
            options.points(routeInfo.getRoutePoints());
            for (Integer integer : routeInfo.getRouteTrafficIndex()) {
                if (integer == null) {
                    NaviTracker.reportError("route.getRouteTrafficIndex() item == null, routeid = " + naviPlanner.getCurrentRouteId());
                    break;
                }
            }
            options.trafficItems(routeInfo.route.getTrafficItems());
            options.lineType(0);
            if (selected) {
                options.roadNameSegments(routeInfo.route.roadNameSegments);
                options.roadNameIndexes(routeInfo.route.roadNameIndexes);
                options.arrow(navState.arrowVisible);
                options.width(50.0F);
                if (isNightMode()) {
                    options.colorTexture(lineTextures[1], "", 1);
                } else {
                    options.colorTexture(lineTextures[0], "", 1);
                }
            } else {
                options.arrow(false);
                options.width(10.0F);
                options.roadNameSegments(null);
                if (isNightMode()) {
                    options.colorTexture(lineTextures[3], "", 1);
                } else {
                    options.colorTexture(lineTextures[2], "", 1);
                }
            }
            long longValue = Long.valueOf(routeInfo.getRouteId());
            options.routeId(longValue);
            options.visible(navState.lineVisible);
            options.smooth(true);
            Polyline line = map.addPolyline(options);
            HWLog.i("hw", "addPolyline=" + longValue + "_selected=" + selected);
            if (line != null) {
                if (!routeVisible) {
                    line.setVisible(false);
                }
                // Inserts the engine's matched point for this route, so a new line starts with the
                // car position already placed.
                RGGPSPoint_t gpsPoint = naviPlanner.getMatchedGpsPoint(longValue);
                if (gpsPoint != null) {
                    RGMapRoutePoint_t routeMapPos = gpsPoint.getRouteMapPos();
                    RGGeoPoint_t geoPoint = routeMapPos.getGeoPoint();
                    LatLng lng = CoordinateUtils.toLatLng(geoPoint.getLng(), geoPoint.getLat());
                    line.insertPoint(routeMapPos.getCoorIdx(), lng, routeMapPos.getCoorIdx(), routeMapPos.getCoorIdx());
                }
                line.setRouteId(longValue);
                int width = lineWidth;
                if (width != 0) {
                    line.setWidth(width);
                }
                if (selected) {
                    line.setEraseLine(navState.eraseLine);
                    try {
                        if (mainRoute != null) {
                            mainRoute.remove();
                            mainRoute = null;
                        }
                    } catch (Exception e) {
                        CrashReporter.logException(e);
                    }
                    mainRoute = line;
                } else {
                    line.setEraseLine(true);
                    secondaryRoutes.add(line);
                    line.setVisible(navState.multiRouteVisible);
                }
                allRoutes.add(line);
            }
            return;
        }
        HWLog.i("navoverlay", "addPolyLine_return");
    }

    /**
     * Runs on the handler thread. A null callback skips the work, and a missing bounds result
     * reports 0.
     */
    public void postLeftRouteZoomDiff(List<LatLng> points, List<MapElement> elements, ZoomDiffCallback callback) {
        Handler postHandler = handler;
        if (postHandler != null) {
            postHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }
                    LatLngBounds bounds = getLeftRouteBounds(points);
                    float diff = bounds != null ? calculateZoomDiff(bounds, elements) : 0.0F;
                    callback.onZoomDiff(diff);
                }
            });
        }
    }

    /**
     * Also applies the value to both bubble groups, so alternatives and their bubbles appear and
     * disappear together.
     */
    @Override
    public void setMultiRouteVisible(boolean visible) {
        HWLog.i("nv", "setMultiRouteVisible = " + visible);
        navState.multiRouteVisible = visible;
        for (Polyline line : secondaryRoutes) {
            if (line != null) {
                line.setVisible(visible);
            }
        }
        setOtherRouteBubblesVisible(visible);
        setRouteBubblesVisible(visible);
    }

    /**
     * Only replaces the reference. Existing markers and lines are not moved to the new map.
     */
    @Override
    public void setMap(DidiMap map) {
        if (this.map == map) {
            return;
        }
        this.map = map;
    }

    /**
     * Gray mode always hides the compass. Leaving gray mode shows it only when GPS has not hidden
     * it and the state is not 4. The vehicle icon follows gray mode either way.
     */
    @Override
    public void setGrayMode(boolean gray) {
        if (gray) {
            setDirectionVisible(!gray);
        } else if (!directionHidden && navState.vehicleState != 4) {
            setDirectionVisible(!gray);
        }
        Marker marker = vehicleMarker;
        if (marker != null) {
            marker.setIcon(getCarIcon(gray));
        }
    }

    /**
     * Posted so that the marker computation runs on the handler thread.
     */
    @Override
    public void showMultiRouteMarkers(long routeId, int mode) {
        Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                addMultiRouteMarkers(routeId, mode);
            }
        };
        handler.post(showRunnable);
    }

    /**
     * A request to show the compass is ignored while navigation status is 0; hiding always
     * applies.
     */
    @Override
    public void setDirectionVisible(boolean visible) {
        if (visible && navigationWrapper.getNavigationFlag().getNaviStatus() == 0) {
            return;
        }
        navState.directionVisible = visible;
        Marker marker = directionMarker;
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    /**
     * Each marker is also removed from the camera overlay. Any exception is reported and the
     * method returns normally.
     */
    @Override
    public void removeTrafficLights() {
        try {
            if (trafficMarkers != null && trafficMarkers.size() > 0) {
                for (int i = 0; i < trafficMarkers.size(); i++) {
                    Marker marker = trafficMarkers.get(i);
                    if (marker != null) {
                        marker.remove();
                        routeOverlayListener.removeMarker(marker);
                    }
                }
                trafficMarkers.clear();
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * Posted so that bubble markers are created on the handler thread.
     */
    @Override
    public void setOtherRouteBubbles(List<RouteGuideData.RouteBubble> bubbles) {
        Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                showOtherRouteBubbles(bubbles);
            }
        };
        handler.post(showRunnable);
    }

    /**
     * True as soon as any of the marker's bound points falls outside the inset screen area. No map
     * or no points gives false.
     */
    public boolean isVehicleOutOfView() {
        DidiMap map = this.map;
        if (map == null) {
            return false;
        }
        List<LatLng> list = map.getMarkerBoundPoints(vehicleMarker);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (isOutOfView(list.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isMainRouteEmpty() {
        return mainRoute == null;
    }

    /**
     * Posted to the handler. Bubbles disabled gives INVISIBLE (4). Map modes other than 1 and 3,
     * or empty text, give GONE (8). Otherwise show picks VISIBLE (0) or GONE.
     */
    @Override
    public void showCurRouteNameView(boolean show) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (routeNameLayout != null) {
                    if (!bubblesEnabled) {
                        routeNameLayout.setVisibility(4);
                        return;
                    }
                    int mode = navigationWrapper.getNavigationFlag().getNaviMapMode();
                    int gone = 8;
                    if (mode != 1 && navigationWrapper.getNavigationFlag().getNaviMapMode() != 3) {
                        routeNameLayout.setVisibility(8);
                    } else if (curRouteNameView != null && curRouteNameView.getText().length() > 0) {
                        routeNameLayout.setVisibility(show ? 0 : gone);
                    } else {
                        routeNameLayout.setVisibility(8);
                    }
                }
            }
        });
    }

    /**
     * Needs both an adapter and a marker; the marker's info window is enabled before it is shown.
     */
    @Override
    public void showCarInfoWindow(DidiMap.InfoWindowAdapter adapter) {
        if (adapter != null) {
            Marker marker = vehicleMarker;
            if (marker != null) {
                marker.setInfoWindowEnable(true);
                vehicleMarker.setInfoWindowAdapter(adapter);
                vehicleMarker.showInfoWindow();
            }
        }
    }

    /**
     * Screen test against getScreenMargins: x must be above the left inset (exclusive) and the
     * others are inclusive. With margins [0, 0, 416, 216], a point at y 300 is out. Null, (0, 0)
     * and an unknown projection count as in view.
     */
    public boolean isOutOfView(LatLng lng) {
        if (lng != null && (lng.latitude != 0.0 || lng.longitude != 0.0)) {
            DidiMap map = this.map;
            if (map != null && map.getProjection() != null) {
                Point point = ((DidiMapExt) this.map).toScreenLocation(lng);
                if (point != null) {
                    int[] margins = getScreenMargins();
                    if (margins != null && margins.length == 4) {
                        int x = point.x;
                        if (x > margins[0] && x <= this.map.getMapContainer().getWidth() - margins[1]) {
                            int y = point.y;
                            if (y >= margins[2] && y <= this.map.getMapContainer().getHeight() - margins[3]) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Removes the last added traffic section; trafficEventId keeps its value afterwards.
     */
    @Override
    public void removeTrafficEvent() {
        long eventId = trafficEventId;
        if (eventId != -1L) {
            DidiMap map = this.map;
            if (map != null) {
                ((DidiMapExt) map).removeTrafficSection(eventId);
            }
        }
    }

    @Override
    public void setMjoEnabled(boolean enabled) {
        if (map == null) {
            return;
        }
        HWLog.i("NavigationOverlay", "mjo enabled=" + enabled);
        ((DidiMapExt) map).setMjoEnabled(false);
        naviPlanner.setMjoEnabled(false);
    }

    /**
     * all removes every line, clears road names and empties the camera overlay. Otherwise lines
     * with id ≤ 0 and the current route are kept, and the rest are removed with their multi-route
     * markers. Both empty the alternative list and all bubbles.
     */
    @Override
    public void removePolylines(boolean all) {
        List<Polyline> list = allRoutes;
        if (list != null && list.size() > 0) {
            Iterator<Polyline> iterator = allRoutes.iterator();
            if (all) {
                clearRouteNameSegments();
            }
            while (iterator.hasNext()) {
                Polyline line = iterator.next();
                if (!all && (line.getRouteId() <= 0L || line.getRouteId() == Long.valueOf(naviPlanner.getCurrentRoute().getRouteId()).longValue())) {
                    continue;
                }
                if (!all) {
                    onRouteRemoved(line.getRouteId());
                }
                line.remove();
                iterator.remove();
                if (all) {
                    mainRoute = null;
                }
            }
            HWLog.i("hw", "removePolyline = " + all + " other size = " + allRoutes.size());
        }
        secondaryRoutes.clear();
        removeRouteBubbles();
        removeOtherRouteBubbles();
        if (all) {
            routeOverlayListener.clear();
        }
        routeOverlay.reset();
    }

    /**
     * Drops the map's multi-route marker for that route.
     */
    public void onRouteRemoved(long routeId) {
        removeMultiRouteMarker(routeId);
    }

    /**
     * Posted so the polyline is created on the handler thread.
     */
    @Override
    public void postAddPolyline(RouteInfo routeInfo, boolean selected, boolean unused) {
        Runnable addRunnable = new Runnable() {
            @Override
            public void run() {
                addPolyline(routeInfo, selected);
            }
        };
        handler.post(addRunnable);
    }

    @Override
    public void setNaviBarHeight(int naviBarHeight, int bottomBarHeight) {
        this.naviBarHeight = naviBarHeight;
        this.bottomBarHeight = bottomBarHeight;
    }

    /**
     * Computes the fitted view, caches it for the useLast paths and returns its absolute zoom
     * distance from the current camera; any missing piece gives 0.
     */
    public float calculateZoomDiff(LatLngBounds bounds, List<MapElement> elements) {
        if (map == null) {
            return 0.0F;
        }
        CameraPosition position = calculateCameraPosition(elements, bounds);
        CameraPosition cameraPosition = map.getCameraPosition();
        if (cameraPosition != null && position != null) {
            lastCameraPosition = position;
            return Math.abs(position.zoom - cameraPosition.zoom);
        }
        return 0.0F;
    }

    @Override
    public void setMapGestureActive(boolean active) {
        mapGestureActive = active;
    }

    public void clearRouteNameSegments() {
        DidiMap map = this.map;
        if (map != null) {
            map.clearRouteNameSegments();
        }
    }

    /**
     * Fits a box centred on the car around the points. When no box can be built, it zooms to level
     * 16 on the car, and then map must be non-null.
     */
    public void zoomToPointsAroundCar(List<LatLng> list) {
        if (list != null && list.size() > 0) {
            LatLngBounds bounds = getBoundsAroundCar(list);
            if (bounds != null) {
                animateCameraWithMargin(bounds);
                return;
            }
        }
        LatLng carPosition = getCarPosition();
        if (carPosition != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(carPosition, 16.0F));
        }
    }

    @Override
    public boolean isMapGestureActive() {
        return mapGestureActive;
    }

    /**
     * Main line texture 1 or 0, alternative texture 3 or 2, for night or day.
     */
    @Override
    public void setLineNightMode(boolean night) {
        Polyline line = mainRoute;
        if (line != null) {
            if (night) {
                line.setColorTexture(lineTextures[1], "", 1);
            } else {
                line.setColorTexture(lineTextures[0], "", 1);
            }
        }
        for (Polyline route : secondaryRoutes) {
            if (route != null) {
                if (night) {
                    route.setColorTexture(lineTextures[3], "", 1);
                    continue;
                }
                route.setColorTexture(lineTextures[2], "", 1);
            }
        }
    }

    /**
     * Main line removal is posted, while alternatives are removed immediately.
     */
    @Override
    public synchronized void removeRoutes() {
        postRemoveMainRoute();
        removeSecondaryRoutes();
    }

    /**
     * Delegates to zoomToLeftRoute, which posts a fit of all routes.
     */
    @Override
    public void zoomToRemainingRoute(List<LatLng> list, List<MapElement> elements) {
        zoomToLeftRoute(list, elements);
    }

    /**
     * The camera overlay is cleared before the null check. Then the map is stored, the guide line
     * initialised, listeners registered again and extra markers cleared. populate draws the route
     * and markers, and arrived is set to true.
     */
    @Override
    public synchronized void addToMap(DidiMap map, boolean z) {
        HWLog.i("hw", "addToMap start");
        routeOverlayListener.clear();
        if (map == null) {
            HWLog.i("hw", "addToMap mapv == null");
            return;
        }
        this.map = map;
        initGuideLine();
        if (naviPlanner != null) {
            naviPlanner.setNaviEventListener(routeListener);
            naviPlanner.setNaviMapListener(naviMapListener);
        }
        clearExtraMarkers();
        populate(this.map.getMapContainer().getContext(), z);
        arrived = true;
        HWLog.i("hw", "addToMap end");
    }

    /**
     * Redraws lights only while enabled, with a current route, after startNavi, outside map mode 2
     * and at zoom 15 or above. Existing light markers are removed first.
     */
    @Override
    public void addTrafficLights() {
        if (navState.trafficLightsVisible) {
            removeTrafficLights();
            if (naviPlanner.getCurrentRoute() != null && naviStarted) {
                if (navigationWrapper.getNavigationFlag().getNaviMapMode() == 2) {
                    return;
                }
                DidiMap map = this.map;
                if (map != null && map.getZoomLevel() < 15) {
                    return;
                }
                List<LatLng> lights = naviPlanner.getCurrentRoute().trafficLights;
                if (lights != null && lights.size() > 0) {
                    HWLog.d("morgan", "NavigationWrapper_V2-addLights() lights.size=" + lights.size());
                    for (int i = 0; i < lights.size(); i++) {
                        LatLng lng = new LatLng(lights.get(i));
                        HWLog.d("morgan",
                                "NavigationWrapper_V2-addLights() index=" + i + "----latlng=" + lng.toString());
                        BitmapDescriptor icon = isNightMode() ? BitmapDescriptorFactory.fromAsset("navi/red_green_light_night.png")
                                : BitmapDescriptorFactory.fromAsset("navi/red_green_light.png");
                        MarkerOptions options = new MarkerOptions().position(lng).icon(icon).anchor(0.5F, 0.5F);
                        options.draggable(true);
                        options.infoWindowEnable(true);
                        options.is3D(false);
                        options.zIndex(0.0F);
                        options.avoidAnnotation(true);
                        if (map != null) {
                            Marker marker = map.addMarker(options);
                            if (marker != null) {
                                marker.setClickable(false);
                            }
                            trafficMarkers.add(marker);
                            routeOverlayListener.addMarker(marker);
                        }
                    }
                }
            }
        }
    }

    /**
     * Null until the vehicle marker exists.
     */
    @Override
    public LatLng getCarPosition() {
        Marker marker = vehicleMarker;
        if (marker == null) {
            return null;
        }
        return marker.getPosition();
    }

    /**
     * Combines the label handler's collision rects with visible, on-screen traffic-light rects.
     */
    @Override
    public List<Rect> getCollideRects() {
        List<Rect> list = new ArrayList<>();
        DidiMap map = this.map;
        if (map != null) {
            list.addAll(map.getLabelMarkerHandler().getCollideRects());
        }
        for (Marker marker : trafficMarkers) {
            if (marker != null && marker.isVisible() && !isOutOfScreen(marker.getScreenRect())) {
                list.add(marker.getScreenRect());
            }
        }
        return list;
    }

    @Override
    public int getNaviBarHight() {
        return naviBarHeight;
    }

    /**
     * Box around every non-null point of the current route plus any extra points. It is null
     * without a route, a map or points.
     */
    @Override
    public LatLngBounds getRouteBounds(List<LatLng> list) {
        HWLog.i("hw", "getRouteBounds");
        RouteResult route = naviPlanner.getCurrentRoute();
        if (route == null) {
            return null;
        }
        if (map == null) {
            return null;
        }
        ArrayList<LatLng> points = route.routePoints;
        if (points == null) {
            return null;
        }
        int size = points.size();
        if (size <= 0) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int i = 0;
        for (int j = 0; j < size; j++) {
            LatLng lng = points.get(j);
            if (lng != null) {
                builder.include(new LatLng(lng));
            }
        }
        if (list != null) {
            for (; i < list.size(); i++) {
                LatLng lng = list.get(i);
                if (lng != null) {
                    builder.include(lng);
                }
            }
        }
        return builder.build();
    }

    @Override
    public void setCameraDarkMode(boolean dark) {
        routeOverlayListener.setDarkMode(dark);
    }

    /**
     * Sets the day or night text colour and nine-patch background, then padding of 7 dp on both
     * sides and 10 and 12 px on top and bottom.
     */
    @Override
    public void changeCurRouteNightDay(boolean night) {
        if (curRouteNameView == null) {
            HWLog.i("hw", "changeCurRouteRNightDay==null" + night);
            return;
        }
        int dip2px = DisplayUtils.dip2px(HWContextProvider.getContext(), 7.0F);
        if (night) {
            curRouteNameView.setTextColor(-591112);
            NinePatchDrawable drawable = getRouteNameBackground(night);
            curRouteNameView.setBackgroundDrawable(drawable);
        } else {
            curRouteNameView.setTextColor(-11447709);
            NinePatchDrawable drawable = getRouteNameBackground(night);
            curRouteNameView.setBackgroundDrawable(drawable);
        }
        curRouteNameView.setPadding(dip2px, 10, dip2px, 12);
    }

    /**
     * Stored for lines created later and applied now to the main and alternative lines.
     */
    @Override
    public void setIsEraseLine(boolean erase) {
        navState.eraseLine = erase;
        HWLog.i("hw", "navOverlay setIsEraseLine " + erase);
        Polyline line = mainRoute;
        if (line != null) {
            line.setEraseLine(erase);
        }
        for (int i = 0; i < secondaryRoutes.size(); i++) {
            Polyline route = secondaryRoutes.get(i);
            if (route != null) {
                route.setEraseLine(erase);
            }
        }
    }

    @Override
    public int getUpdateCount() {
        return updateCount;
    }

    public float getRouteNameSpace() {
        return routeNameSpace;
    }

    @Override
    public void setMapMode(int mode) {
        DidiMap map = this.map;
        if (map != null) {
            map.setMapMode(mode);
        }
    }

    /**
     * On the main thread it removes the routes at once; from any other thread it posts to the
     * handler.
     */
    @Override
    public void removeAllRoutesSafely() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                removeAllRoutes();
            }
        };
        if (ThreadUtil.isMainThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Vertical position is the map height minus the label height and the gap: 1920 − 80 − 60 =
     * 1780. Without the view or map the label is hidden instead.
     */
    public void updateRouteNamePosition() {
        TextView view = curRouteNameView;
        if (view != null && map != null) {
            float x = computeRouteNameX(view);
            float y = map.getHeight() - curRouteNameView.getHeight() - routeNameSpace;
            if (curRouteNameView.getHeight() == 0 || routeNameSpace == 0.0F) {
                HWLog.i("nv", "curRouteNameVie height = " + curRouteNameView.getHeight() + " , " + routeNameSpace);
            }
            moveRouteName(x, y);
            return;
        }
        showCurRouteNameView(false);
    }

    /**
     * Stores the flag and applies it to both camera overlays; onZoomChanged combines it with zoom.
     */
    @Override
    public void setCameraVisible(boolean visible) {
        navState.cameraVisible = visible;
        routeOverlayListener.setCameraVisible(visible);
        speedOverlay.setCameraVisible(visible);
    }

    @Override
    public void setZoomToRouteEnabled(boolean enabled) {
        this.zoomToRouteEnabled = enabled;
    }

    /**
     * Attaches the label, converts the line width to pixels once and posts a line rebuild. Start
     * and end markers are created only when enabled, and otherwise existing ones are moved.
     * Finally the route is handed to the camera controller.
     */
    public void populate(Context context, boolean z) {
        bottomMarginPx = DisplayUtils.dip2px(context, 50.0F);
        addRouteNameView();
        if (map == null) {
            HWLog.i("hw", "populate map == null");
            return;
        }
        if (routeLineWidthPx == 0) {
            routeLineWidthPx = AssetLoader.dpToPx(context, routeLineWidthDp);
        }
        postUpdateRouteLine();
        RouteResult route = naviPlanner.getCurrentRoute();
        if (route == null) {
            HWLog.i("hw", "populate naviRout == null");
            return;
        }
        if (startMarker == null) {
            // Start and end markers are created only when startEndMarkerVisible is set, which is
            // false by default.
            if (navState.startEndMarkerVisible) {
                Bitmap bitmap = BitmapScaler.scale(AssetLoader.loadAsset(context, "line_strat_point.png", false));
                LatLng lng = new LatLng(route.getStartPoint().point);
                Marker marker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(lng).anchor(0.5F, 0.5F));
                startMarker = marker;
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                } else {
                    HWLog.i("hw", "populate markerStart addMarker error, map.isDestroyed:" + map.isDestroyed());
                }
            }
        } else {
            LatLng lng = new LatLng(route.getStartPoint().point);
            startMarker.setPosition(lng);
        }
        if (endMarker == null) {
            if (navState.startEndMarkerVisible) {
                Bitmap bitmap = BitmapScaler.scale(AssetLoader.loadAsset(context, "line_end_point.png", false));
                LatLng lng = new LatLng(route.getEndPoint().point);
                Marker marker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(lng).anchor(0.5F, 0.5F));
                endMarker = marker;
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                } else {
                    HWLog.i("hw", "populate markerEnd addMarker error, map.isDestroyed:" + map.isDestroyed());
                }
            }
        } else {
            LatLng lng = new LatLng(route.getEndPoint().point);
            endMarker.setPosition(lng);
        }
        AutoCameraController controller = vehicleMarkerController;
        if (controller != null) {
            controller.setRoute(route);
        }
    }

    /**
     * The custom icon is applied first when set. Then, only once until restoreCarIcon runs, the
     * given icon is written into the marker options.
     */
    public void replaceCarIcon(BitmapDescriptor icon) {
        Marker marker = vehicleMarker;
        if (marker != null) {
            BitmapDescriptor customIcon = customCarIcon;
            if (customIcon != null) {
                marker.setIcon(customIcon);
            }
        }
        if (carIconReplaced) {
            return;
        }
        Marker vehicle = vehicleMarker;
        if (vehicle != null) {
            MarkerOptions options = vehicle.getOptions().icon(icon);
            vehicleMarker.setMarkerOptions(options);
        }
        carIconReplaced = true;
    }

    /**
     * A request to show the arrow is ignored while status is 0. Otherwise the arrow is redrawn at
     * the stored position.
     */
    @Override
    public void setTurnArrowVisible(boolean visible) {
        if (visible && navigationWrapper.getNavigationFlag().getNaviStatus() == 0) {
            return;
        }
        navState.turnArrowVisible = visible;
        addTurnArrow(turnArrowIndex, turnArrowOffset);
    }

    /**
     * Does nothing unless replaceCarIcon ran. It reloads the normal icon asset and needs an
     * attached map.
     */
    public void restoreCarIcon() {
        if (!carIconReplaced) {
            return;
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapScaler.scale(AssetLoader.loadAsset(map.getMapContainer().getContext(),
                "navi_marker_location_new.png", false)));
        Marker marker = vehicleMarker;
        if (marker != null) {
            MarkerOptions options = marker.getOptions().icon(icon);
            vehicleMarker.setMarkerOptions(options);
        }
        carIconReplaced = false;
    }

    @Override
    public void notifyBigShow(boolean z, float f2) {
        routeOverlay.notifyBigShow(z, f2);
    }

    /**
     * Removes every line and its road names, all bubbles, the route points and the camera list,
     * and resets the best view and mainRoute.
     */
    @Override
    public void clearRoutes() {
        List<Polyline> list = allRoutes;
        if (list != null && list.size() > 0) {
            Iterator<Polyline> iterator = allRoutes.iterator();
            clearRouteNameSegments();
            while (iterator.hasNext()) {
                Polyline line = iterator.next();
                if (line != null) {
                    line.remove();
                }
                iterator.remove();
            }
        }
        secondaryRoutes.clear();
        removeRouteBubbles();
        removeOtherRouteBubbles();
        routePoints.clear();
        routeOverlayListener.clear();
        routeOverlay.reset();
        mainRoute = null;
    }

    /**
     * Only drops the map reference; markers and lines are left in place.
     */
    @Override
    public void onDestroy() {
        map = null;
    }

    @Override
    public DidiMap getMap() {
        return map;
    }

    /**
     * Does nothing when the mode is unchanged. The icon is swapped only when both bitmaps are
     * loaded and the marker exists, but darkMode is updated regardless.
     */
    @Override
    public void setDirectionDarkMode(boolean dark) {
        if (darkMode == dark) {
            return;
        }
        darkMode = dark;
        Bitmap nightBitmap = this.compassBitmapNight;
        if (nightBitmap != null) {
            Marker marker = directionMarker;
            if (marker != null) {
                Bitmap dayBitmap = this.compassBitmapDay;
                if (dayBitmap != null) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(!dark ? dayBitmap : nightBitmap));
                    HWLog.i("nv", "DirectionMarker----bDark=" + darkMode);
                }
            }
        }
    }

    @Override
    public boolean isCameraVisible() {
        NavState state = navState;
        if (state == null) {
            return false;
        }
        return state.cameraVisible;
    }

    /**
     * Removes every line and then posts updateRouteLine, so the current route is redrawn
     * afterwards.
     */
    public void removeAllRoutes() {
        List<Polyline> list = allRoutes;
        if (list != null) {
            Iterator<Polyline> iterator = list.iterator();
            clearRouteNameSegments();
            while (iterator.hasNext()) {
                Polyline line = iterator.next();
                if (line != null) {
                    line.remove();
                }
                iterator.remove();
            }
            if (mainRoute != null) {
                mainRoute = null;
            }
            ArrayList<Polyline> routes = secondaryRoutes;
            if (routes != null) {
                routes.clear();
            }
        }
        postUpdateRouteLine();
        removeRouteBubbles();
        removeOtherRouteBubbles();
        routeOverlayListener.clear();
        routeOverlay.reset();
    }

    /**
     * Stored for lines created later and applied to the current main line.
     */
    public void setArrow(boolean arrow) {
        HWLog.i("nv", "setArrow = " + arrow);
        navState.arrowVisible = arrow;
        Polyline line = mainRoute;
        if (line != null) {
            line.setArrow(arrow);
        }
    }

    @Override
    public int getBottomBarHeight() {
        return bottomBarHeight;
    }

    /**
     * Posted so the rebuild runs on the handler thread.
     */
    @Override
    public synchronized void postUpdateRouteLine() {
        Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                updateRouteLine();
            }
        };
        handler.post(updateRunnable);
    }

    public void removeMultiRouteMarker(long routeId) {
        DidiMap map = this.map;
        if (map != null) {
            map.removeMultiRouteMarker(routeId);
        }
    }

    /**
     * No-op before the controller exists; a new controller after marker recreation does not keep
     * this interval.
     */
    public void setAnimationInterval(int interval) {
        AutoCameraController controller = vehicleMarkerController;
        if (controller != null) {
            controller.setInterval(interval);
        }
    }

    /**
     * Stops the label updates and detaches both listeners even when no map is attached. All
     * marker, line, label and bitmap clean-up requires a map.
     */
    @Override
    public synchronized void removeFromMap() {
        clearRouteNameSegments();
        if (routeNameUpdater != null && handler != null) {
            handler.removeCallbacks(routeNameUpdater);
        }
        if (naviPlanner != null) {
            naviPlanner.setNaviEventListener(null);
            naviPlanner.setNaviMapListener(null);
        }
        if (map == null) {
            return;
        }
        if (routeOverlayListener != null) {
            routeOverlayListener.clear();
            routeOverlayListener.onDestroy();
        }
        if (cameraDescriptor != null) {
            cameraDescriptor = null;
        }
        clearExtraMarkers();
        if (directionMarker != null) {
            directionMarker.remove();
            directionMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (compassBitmapNight != null) {
            compassBitmapNight = null;
        }
        if (compassBitmapDay != null) {
            compassBitmapDay = null;
        }
        smoothMover = null;
        if (vehicleMarkerController != null) {
            vehicleMarkerController.destroy();
            vehicleMarkerController = null;
        }
        if (vehicleMarker != null) {
            vehicleMarker.remove();
            vehicleMarker = null;
        }
        if (extraMarker != null) {
            extraMarker.remove();
            extraMarker = null;
        }
        // Main line removal is posted, so it runs after this method returns.
        postRemoveMainRoute();
        removeSecondaryRoutes();
        GuideLineManager.getInstance().destroy(map);
        if (routeNameLayout != null && map != null && map.getMapContainer() != null && map.getMapContainer().indexOfChild(routeNameLayout) >= 0) {
            map.getMapContainer().removeView(routeNameLayout);
            HWLog.d("KLM",
                    "\u4ecemapview-------------------------\u4e2d\u79fb\u9664" + Thread.currentThread().getName());
        }
        if (routeNameLayout != null) {
            routeNameLayout = null;
        }
        if (curRouteNameView != null) {
            curRouteNameView = null;
        }
        if (compassBitmapNight != null) {
            compassBitmapNight = null;
        }
        if (compassBitmapDay != null) {
            compassBitmapDay = null;
        }
        if (customCarIcon != null) {
            customCarIcon = null;
        }
        if (locationIcon != null) {
            locationIcon = null;
        }
        if (weakLocationIcon != null) {
            weakLocationIcon = null;
        }
        if (smallLocationIcon != null) {
            smallLocationIcon = null;
        }
        if (smallGrayLocationIcon != null) {
            smallGrayLocationIcon = null;
        }
    }

    @Override
    public boolean hasUpdatedRoute() {
        return hasUpdatedRoute;
    }

    public void setMapDirectionFollow(boolean follow) {
        this.mapDirectionFollow = follow;
    }

    @Override
    public void set3D(boolean is3D) {
        this.is3D = is3D;
    }

    /**
     * Stored for later icon choices and applied at once when there is a marker; a null icon is
     * only stored.
     */
    @Override
    public void setCarMarkerBitmap(BitmapDescriptor icon) {
        customCarIcon = icon;
        Marker marker = vehicleMarker;
        if (marker != null && icon != null) {
            marker.setIcon(icon);
        }
    }

    /**
     * Applied directly to an existing marker, even 0. Markers created later map 0 to the default
     * 99.
     */
    @Override
    public void setCarMarkerZIndex(float zIndex) {
        carMarkerZIndex = zIndex;
        Marker marker = vehicleMarker;
        if (marker != null) {
            marker.setZIndex(zIndex);
        }
    }

    /**
     * A null value is ignored. A copy is stored and passed to the guide line.
     */
    @Override
    public void setGuidelineDest(LatLng lng) {
        if (lng == null) {
            return;
        }
        guidelineDest = new LatLng(lng.latitude, lng.longitude);
        GuideLineManager.getInstance().setDestination(guidelineDest);
    }

    /**
     * Takes effect only on the next setMapScreenCenter call.
     */
    @Override
    public void setNaviFixingProportion(float x, float y) {
        fixingProportionX = x;
        fixingProportionY = y;
    }

    @Override
    public void setNaviFixingProportion2D(float x, float y) {
        this.fixingProportion2DX = x;
        this.fixingProportion2DY = y;
    }

    /**
     * Margins become active for zoom, screen tests and centre mapping. They are also applied as
     * map padding (skipped with an external camera) and passed to the best-view controller.
     */
    @Override
    public void setNavigationLineMargin(int left, int right, int top, int bottom) {
        HWLog.i("navsdk", "setNavigationLineMargin " + left + ":" + right + ":" + top + ":" + bottom);
        this.marginLeft = left;
        marginRight = right;
        marginTop = top;
        this.marginBottom = bottom;
        marginsSet = true;
        applyNaviPadding(left, right, top, bottom);
        routeOverlay.setMargin(left, right, top, bottom);
    }

    @Override
    public void setNavigationLineMargin3DOffset(int left, int right, int top, int bottom) {
        routeOverlay.setMargin3DOffset(left, right, top, bottom);
    }

    /**
     * 0 restores the default width of 50 on the current main line. Later lines ignore 0.
     */
    @Override
    public void setNavigationLineWidth(int width) {
        if (lineWidth != width) {
            Polyline line = mainRoute;
            if (line != null) {
                line.setWidth(width != 0 ? width : 50);
            }
        }
        lineWidth = width;
    }

    /**
     * With bubbles disabled the map's road names are forced visible, whatever was requested.
     */
    @Override
    public void setRouteNameVisible(boolean visible) {
        DidiMap map = this.map;
        if (map != null) {
            if (bubblesEnabled) {
                map.setRouteNameVisible(visible);
            } else {
                map.setRouteNameVisible(true);
            }
        }
    }

    @Override
    public void stopAnimation() {
        DidiMap map = this.map;
        if (map != null) {
            map.stopAnimation();
        }
    }

    /**
     * Resets the session flags and clears routes, overlays, the label, label markers and the guide
     * line, then stops the best-view controller.
     */
    @Override
    public void stopNavi() {
        directionHidden = false;
        externalCamera = true;
        hasUpdatedRoute = false;
        naviStarted = false;
        clearRoutes();
        routeOverlayListener.clear();
        routeOverlayListener.onDestroy();
        speedOverlay.onDestroy();
        showCurRouteNameView(false);
        setLabelMarkersVisible(false, null);
        GuideLineManager.getInstance().destroy(map);
        routeOverlay.stop();
    }

    /**
     * Enabling redraws the lights, which still requires the conditions in addTrafficLights;
     * disabling removes them.
     */
    @Override
    public void setTrafficLightsVisible(boolean visible) {
        navState.trafficLightsVisible = visible;
        if (visible) {
            addTrafficLights();
        } else {
            removeTrafficLights();
        }
    }

    /**
     * Applies to the main line, alternatives and guide line; newly created lines read
     * routeVisible.
     */
    public void setRouteVisible(boolean visible) {
        routeVisible = visible;
        Polyline line = mainRoute;
        if (line != null) {
            line.setVisible(visible);
        }
        for (int i = 0; i < secondaryRoutes.size(); i++) {
            Polyline route = secondaryRoutes.get(i);
            if (route != null) {
                route.setVisible(visible);
            }
        }
        GuideLineManager.getInstance().setVisible(visible);
    }

    /**
     * Applies to existing markers and is remembered for bubbles added later.
     */
    @Override
    public void setOtherRouteBubblesVisible(boolean visible) {
        this.otherBubblesVisible = visible;
        for (int i = 0; i < otherBubbleMarkers.size(); i++) {
            otherBubbleMarkers.get(i).setVisible(visible);
        }
    }

    /**
     * Moves both markers, then lets the best-view controller react. The second argument is true
     * when the camera is not centred.
     */
    @Override
    public void onCarLocationUpdate(CarLocation carLocation) {
        updateDirectionMarker(carLocation);
        routeOverlay.onCarLocation(carLocation, !cameraCentered);
    }

    /**
     * Forwarded only when a static traffic-event feature check passes and a map is attached.
     */
    public void setTrafficEventData(byte[] data) {
        if (NaviApollo.isTrafficEventEnabled()) {
            DidiMap map = this.map;
            if (map != null) {
                map.setTrafficEventData(data);
            }
        }
    }

    /**
     * Map mode 2 with follow moves the marker through SmoothMover, created on first use. Otherwise
     * navigation status 0 puts the marker in 2D and sets position, heading and locator directly.
     * Exceptions are swallowed.
     */
    @Override
    public void updateDefaultPosition(LatLng lng, float angle) {
        if (lng != null && map != null) {
            updateVehicleMarker(lng, angle);
            try {
                if (navigationWrapper.getNavigationFlag().getNaviMapMode() == 2 && mapDirectionFollow) {
                    if (smoothMover == null) {
                        smoothMover = new SmoothMover(vehicleMarker);
                    }
                    if (smoothMover != null) {
                        smoothMover.moveTo(lng, angle);
                    }
                } else if (navigationWrapper.getNavigationFlag().getNaviStatus() == 0) {
                    updateVehicleMarkerState(false, true);
                    if (lng != null) {
                        HWLog.log(1, "nv", "markerVehicle setPosition3 = " + lng.toString());
                    }
                    vehicleMarker.setPosition(lng);
                    if (directionMarker != null) {
                        directionMarker.setPosition(lng);
                    }
                    updateNaviLocation(MapUtil.getGeoPointFromLatLng(lng), angle, 5.0F);
                    vehicleMarker.setRotateAngle(angle);
                }
            } catch (Exception e) {}
        }
    }

    /**
     * With bubbles enabled the visibility applies only at zoom 15 or above. With bubbles disabled
     * the label markers are hidden regardless of the argument.
     */
    @Override
    public void setLabelMarkersVisible(boolean visible, LableMarkerManager.BubblesSwitch bubblesSwitch) {
        DidiMap map = this.map;
        if (map != null) {
            if (bubblesEnabled) {
                if (map.getZoomLevel() >= 15) {
                    this.map.getLabelMarkerHandler().setVisible(visible);
                }
            } else {
                hideLabelMarkers();
            }
        }
    }

    /**
     * After removal the handler is given the now empty list as its collision set, and the bubble
     * bitmap builder is cleared.
     */
    @Override
    public void removeOtherRouteBubbles() {
        List<Marker> markers = this.otherBubbleMarkers;
        if (markers != null) {
            for (Marker marker : markers) {
                marker.remove();
            }
            this.otherBubbleMarkers.clear();
            DidiMap map = this.map;
            if (map != null && map.getLabelMarkerHandler() != null) {
                this.map.getLabelMarkerHandler().setCollideMarkers(this.otherBubbleMarkers);
            }
        }
        bubbleBitmapBuilder.clear();
    }

    public int getCompassHeight() {
        return compassHeight;
    }

    /**
     * Also attaches the given map. In map mode 2 both markers are switched to 2D with animation.
     */
    public synchronized void updateVehiclePosition(DidiMap map, LatLng lng, float angle) {
        if (lng != null && map != null) {
            this.map = map;
            updateVehicleMarker(lng, angle);
            if (vehicleMarker != null && navigationWrapper.getNavigationFlag().getNaviMapMode() == 2) {
                updateVehicleMarkerState(false, true);
                if (directionMarker != null) {
                    directionMarker.setNavi3DMode(false, true);
                }
            }
        }
    }

    @Override
    public boolean isNotArrived() {
        return !arrived;
    }

    /**
     * Each alternative line gets its own engine-matched point; lines without a match are left
     * unchanged.
     */
    public void insertSecondaryRoutePoints() {
        for (int i = 0; i < secondaryRoutes.size(); i++) {
            Polyline line = secondaryRoutes.get(i);
            NavigationPlanner planner = naviPlanner;
            if (planner != null && line != null) {
                RGGPSPoint_t gpsPoint = planner.getMatchedGpsPoint(line.getRouteId());
                if (gpsPoint != null) {
                    RGMapRoutePoint_t routeMapPos = gpsPoint.getRouteMapPos();
                    RGGeoPoint_t geoPoint = routeMapPos.getGeoPoint();
                    LatLng lng = CoordinateUtils.toLatLng(geoPoint.getLng(), geoPoint.getLat());
                    line.insertPoint(routeMapPos.getCoorIdx(), lng, routeMapPos.getCoorIdx(), routeMapPos.getCoorIdx());
                }
            }
        }
    }

    /**
     * Does nothing unless the engine locator is enabled. Following is passed as true only while
     * following with internal camera control.
     */
    public void updateNaviLocation(GeoPoint point, float angle, float accuracy) {
        if (!naviLocatorEnabled) {
            return;
        }
        DidiMap map = this.map;
        if (map != null) {
            map.updateNaviLocation(point, angle, accuracy, mapGestureActive && cameraCentered && !externalCamera);
        }
    }

    /**
     * Resets the camera state before applying skew and rotation, so earlier camera changes do not
     * interfere.
     */
    @Override
    public void setSkewAndRotate(float skew, float rotate) {
        DidiMap map = this.map;
        if (map != null) {
            map.resetCameraState();
            this.map.setSkewAngle(skew);
            this.map.setRotateAngle(rotate);
        }
    }

    /**
     * Detaches the label only from the given view, and then also sets the label references to null
     * so the next attach rebuilds them.
     */
    public void removeRouteNameView(MapView view, boolean removeMainRoute) {
        if (removeMainRoute) {
            postRemoveMainRoute();
        }
        removeSecondaryRoutes();
        LinearLayout layout = routeNameLayout;
        if (layout != null && view != null && view.indexOfChild(layout) >= 0) {
            HWLog.d("KLM", "\u4ecemapview\u4e2d\u79fb\u9664");
            view.removeView(routeNameLayout);
            routeNameLayout = null;
            curRouteNameView = null;
        }
    }

    /**
     * Cameras show only at zoom 16 or above and only when the caller enabled them.
     */
    @Override
    public void onZoomChanged(float zoom) {
        boolean visible = isHighZoom(zoom) && navState.cameraVisible;
        routeOverlayListener.setCameraVisible(visible);
        speedOverlay.setCameraVisible(visible);
    }

    /**
     * Also removes the main line, which is posted.
     */
    public void detachFromMapView(MapView view) {
        removeRouteNameView(view, true);
    }

    /**
     * Posted to the handler. Despite the name, it fits all routes, alternatives included, without
     * the cache.
     */
    @Override
    public void zoomToLeftRoute(List<LatLng> points, List<MapElement> elements) {
        Handler postHandler = handler;
        if (postHandler != null) {
            postHandler.post(new Runnable() {
                @Override
                public void run() {
                    zoomToAllRoutes(points, false, elements);
                }
            });
        }
    }

    /**
     * Fits the remaining main route and the car inside the margins, falling back to the full route
     * when the bounds are missing or zero.
     */
    @Override
    public void zoomToLeftRoute2D() {
        LatLngBounds bounds = getLeftRouteBounds(null);
        if (bounds != null) {
            LatLng southwest = bounds.southwest;
            if (southwest.latitude == 0.0 && southwest.longitude == 0.0) {
                LatLng northeast = bounds.northeast;
                if (northeast.latitude == 0.0 && northeast.longitude == 0.0) {
                    bounds = getRouteBounds(null);
                }
            }
        } else {
            bounds = getRouteBounds(null);
        }
        if (bounds != null) {
            animateCameraWithMargin(bounds);
        }
    }

    /**
     * Fits every route point and the car inside the margins; disabled by
     * setZoomToRouteEnabled(false).
     */
    @Override
    public void zoomToNaviRoute() {
        HWLog.i("hw", "zoomToNaviRoute");
        if (!zoomToRouteEnabled) {
            return;
        }
        RouteResult route = naviPlanner.getCurrentRoute();
        if (route == null) {
            return;
        }
        if (map == null) {
            return;
        }
        ArrayList<LatLng> list = route.routePoints;
        if (list == null) {
            return;
        }
        int size = list.size();
        if (size <= 0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < size; i++) {
            LatLng lng = list.get(i);
            if (lng != null) {
                builder.include(new LatLng(lng));
            }
        }
        LatLng carPosition = getCarPosition();
        if (carPosition != null && (carPosition.latitude != 0.0 || carPosition.longitude != 0.0)) {
            builder.include(carPosition);
        }
        animateCameraWithMargin(builder.build());
    }

    private void handleNoParkEvent(NoParkEvent noParkEvent) {}

    /**
     * Zoom 16 is the first level counted as high, and the camera overlays use it.
     */
    public static boolean isHighZoom(float zoom) {
        return zoom >= 16.0F;
    }

    /**
     * The overrides below are empty, or return false, null or an empty array, so these interface
     * calls have no effect here.
     */
    @Override
    public void setNaviScene(int scene) {}

    @Override
    public boolean isTrafficGuideShown() {
        return false;
    }

    @Override
    public void setViewBounds(List<DidiMap.ViewBounds> list, Rect rect) {}

    @Override
    public void setShowCamera(boolean show) {}

    @Override
    public void setWalkGuideVisible(boolean visible) {}

    @Override
    public void setRouteBubbleStyle(int style) {}

    @Override
    public OverlayElement getCarOverlay() {
        return null;
    }

    @Override
    public void setTrafficEventVisible(boolean visible) {}

    @Override
    public void hideTrafficGuide() {}

    @Override
    public void showTrafficGuide() {}

    @Override
    public void onRouteReplaced(long oldRouteId, long newRouteId) {}

    @Override
    public void setDynamicRouteEnabled(boolean enabled) {}

    @Override
    public LatLng getDestinationPoint() {
        return null;
    }

    @Override
    public void setFollowEnabled(boolean enabled) {}

    @Override
    public void clearTrafficEvents() {}

    @Override
    public void setStartPoint(LatLng lng) {}

    @Override
    public void removeDestinationAoi() {}

    @Override
    public LatLng getMatchedPoint() {
        return null;
    }

    @Override
    public void selectRoute(long routeId) {}

    @Override
    public void setVdrEnabled(boolean enabled) {}

    @Override
    public void onLocationLost() {}

    @Override
    public void highlightRoute(long routeId) {}

    @Override
    public void onNaviStatusUpdate(NaviStatus status) {}

    @Override
    public void naviMissionDialogDisMiss() {}

    @Override
    public void naviMissionDialogShow(long l1) {}

    @Override
    public void notifyTrafficDialogShow(long l1, boolean z) {}

    @Override
    public void setDestinationVisible(boolean visible) {}

    @Override
    public void onRouteSelected(long routeId) {}

    @Override
    public LatLng[] getRouteEndPoints() {
        return new LatLng[0];
    }

    @Override
    public void setDestinationAOI(DestinationAoi aoi) {}

    @Override
    public void setGuideInfo(NaviPoi poi, String s1) {}

    @Override
    public void setLandScapeView(boolean z) {}

    @Override
    public void setMapVisibility(boolean z) {}

    @Override
    public void setNaviMissionListener(NaviMissionListener listener) {}

    @Override
    public void setTrafficGuideBarn(double d1, PointF f2, PointF f3, double d2) {}

    @Override
    public void setTrafficGuideIconState(boolean z) {}

    @Override
    public void setUseDefaultRes(boolean z) {}

    @Override
    public void setLaneVisible(boolean visible) {}

    @Override
    public List<MapElement> getAvoidElements() {
        return null;
    }

    @Override
    public void showDestinationAoi() {}

    @Override
    public void setParkingVisible(boolean visible) {}

    @Override
    public void hideDestinationAoi() {}

    @Override
    public void setExtendData(byte[] data) {}

    @Override
    public void zoomAndOverview(List<MapElement> list, int i1, int i2, int i3, int i4) {}

    /**
     * Per-overlay settings that outlive individual markers and lines. New objects read their
     * initial visibility from here.
     */
    public class NavState {
        public boolean vehicleVisible = true;
        public boolean directionVisible = true;
        public boolean multiRouteVisible = true;
        public boolean arrowVisible = true;
        /**
         * 1 is the normal state, 3 is set on GPS loss, and 4 selects the weak and gray icons.
         */
        public int vehicleState = 1;
        public boolean eraseLine = false;
        public boolean guideVisible = true;
        public boolean turnArrowVisible = true;
        public boolean trafficLightsVisible = true;
        public boolean lineVisible = true;
        /**
         * False by default, so populate draws no start or end markers unless enabled.
         */
        public boolean startEndMarkerVisible = false;
        public boolean cameraVisible = true;
    }

    /**
     * 把车辆匹配点插入到主路线上
     */
    public class PointInserter implements OnRouteLocationListener {
        /**
         * Segment that last received the car point. The search starts here, so the car point never
         * moves back to an earlier segment.
         */
        public int lastIndex = 0;
        /**
         * Furthest route coordinate index reported on route. It bounds the forward search and is
         * clamped to the last point of routePoints.
         */
        public int maxIndex = 0;
        /**
         * Messages are handled on the main looper, so the main line is updated there whichever
         * thread reports the match.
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
                    // Negative indices are dropped, as is any positive index before the first
                    // maxIndex is known.
                    if (maxIndex == 0 && index > 0 || index < 0) {
                        return;
                    }
                    if (mainRoute != null) {
                        // A match on the final point is accepted only when it equals that point
                        // exactly.
                        int segment = findSegmentIndex(index, point);
                        if (segment == routePoints.size() - 1 && !point.equals(routePoints.get(segment))) {
                            return;
                        }
                        int next = segment + 1;
                        if (next < routePoints.size()) {
                            LatLng start = routePoints.get(segment);
                            LatLng end = routePoints.get(next);
                            // The point must lie on the chosen segment; otherwise the update is
                            // skipped and the car point stays where it was.
                            if (!isOnSegment(start, end, point)) {
                                return;
                            }
                        }
                        lastIndex = segment;
                        HWLog.log(1, "insertPoint4=", lastIndex + "," + point.toString());
                        mainRoute.updateCarPoint(lastIndex, point);
                    }
                } catch (Exception e) {}
            }
        };

        /**
         * Starts at the larger of lastIndex and index, clamped to the list. It scans segments
         * forward up to maxIndex and returns the first one containing the point, else the start.
         * lastIndex 5, index 3 and maxIndex 9 scan segments 5 to 8.
         */
        private int findSegmentIndex(int index, LatLng point) {
            int max = Math.max(lastIndex, index);
            if (max < 0) {
                max = 0;
            }
            if (max >= routePoints.size()) {
                return routePoints.size() - 1;
            }
            if (maxIndex >= routePoints.size()) {
                maxIndex = routePoints.size() - 1;
            }
            int next;
            for (; max < maxIndex; max = next) {
                if (max == routePoints.size() - 1 || routePoints.size() <= 0) {
                    return max;
                }
                LatLng start = routePoints.get(max);
                List<LatLng> points = routePoints;
                next = max + 1;
                if (isOnSegment(start, points.get(next), point)) {
                    return max;
                }
            }
            return Math.max(lastIndex, index);
        }

        /**
         * Collinearity test: the two legs through the point must add up to the segment length
         * within 0.2. Lengths 100, 40 and 60.1 leave 0.1, which counts as on the segment.
         */
        private boolean isOnSegment(LatLng start, LatLng end, LatLng point) {
            return start != null && end != null && Math.abs(GeoUtil.distanceBetween(start.latitude, start.longitude, end.latitude,
                    end.longitude) - GeoUtil.distanceBetween(start.latitude, start.longitude, point.latitude, point.longitude)
                    - GeoUtil.distanceBetween(point.latitude, point.longitude, end.latitude, end.longitude))
                    < 0.20000000298023224;
        }

        /**
         * Only the index and point are sent. A new Message is built for each report and handled
         * later on the main looper.
         */
        @Override
        public void onPointMatched(int index, int i1, LatLng point, boolean z) {
            Message message = new Message();
            message.arg1 = index;
            message.obj = point;
            handler.sendMessage(message);
        }

        /**
         * Only the search start is reset; maxIndex keeps its value.
         */
        public synchronized void reset() {
            lastIndex = 0;
        }

        /**
         * Puts the car point at the first route point; errors are reported instead of thrown.
         */
        public synchronized void insertFirstPoint() {
            try {
                if (mainRoute != null && routePoints != null && routePoints.size() > 0) {
                    mainRoute.updateCarPoint(0, routePoints.get(0));
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }

        /**
         * Accepts only non-zero values that do not lower the bound, so maxIndex only grows.
         */
        public synchronized void setMaxIndex(int index) {
            if (index != 0 && index >= maxIndex) {
                maxIndex = index;
            }
        }
    }
}
