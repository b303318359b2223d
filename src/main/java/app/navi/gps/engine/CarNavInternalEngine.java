/*
 * Bridges a native route-guidance engine and the app's navigation UI. The engine reports through
 * the RGCallback_* overrides: display items, behaviours such as going off route or arriving,
 * spoken prompts, discarded routes and sensor link data. Each report is routed by kind to a
 * private handler, which turns mercator points into LatLng and native arrays into Java models,
 * then forwards the result to navCallback or routeEventListener. Most of the NaviEngineBridge
 * methods go the other way and hand queries or commands to navCore. State shared across calls
 * includes currentRoute, the routeList cache of plan descriptors, cameraList, and the enlarge,
 * lane and mjo flags. The expected order is setNavCallback (which registers this object with the
 * engine), then setNavParams, setRoute and startNav, then one updateGpsPoint call per fix.
 */
package app.navi.gps.engine;

import static nav.util.RouteGuidanceJniWrapper.intArrayToString;
import static app.core.traffic.text.util.StringUtil.truncate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.core.model.CrossingPicDrawable;
import com.didi.hawiinav.core.model.car.RouteGuidanceGPSPoint;
import com.didi.hawiinav.swig.NewVecEnlargeInfo_t;
import com.didi.hawiinav.swig.RGAppActionType;
import com.didi.hawiinav.swig.RGBIArrvie_t;
import com.didi.hawiinav.swig.RGBIInfo_t;
import com.didi.hawiinav.swig.RGBIKindEnum;
import com.didi.hawiinav.swig.RGBIMission_t;
import com.didi.hawiinav.swig.RGBIVecEnlargeMap_t;
import com.didi.hawiinav.swig.RGCameraKindEnum;
import com.didi.hawiinav.swig.RGDICamera_V2_t;
import com.didi.hawiinav.swig.RGDICamera_t;
import com.didi.hawiinav.swig.RGDICamera_tArray;
import com.didi.hawiinav.swig.RGDIFlashStateEnum;
import com.didi.hawiinav.swig.RGDIHideTypeEnum;
import com.didi.hawiinav.swig.RGDIHighWayFacilities_t;
import com.didi.hawiinav.swig.RGDIHighWayFacilities_tArray;
import com.didi.hawiinav.swig.RGDIHighWayFacilityInfo_t;
import com.didi.hawiinav.swig.RGDIIllegalPark_t;
import com.didi.hawiinav.swig.RGDIInfo_t;
import com.didi.hawiinav.swig.RGDIIntersection_t;
import com.didi.hawiinav.swig.RGDIKindEnum;
import com.didi.hawiinav.swig.RGDISpeedIcon_t;
import com.didi.hawiinav.swig.RGDITrafficImage_t;
import com.didi.hawiinav.swig.RGDITrafficJamCauseToSDK_t;
import com.didi.hawiinav.swig.RGDITrafficJamCause_t;
import com.didi.hawiinav.swig.RGDITrafficJamDialog_t;
import com.didi.hawiinav.swig.RGDITrafficSectionSegment_t;
import com.didi.hawiinav.swig.RGDITrafficSectionSegment_tArray;
import com.didi.hawiinav.swig.RGDITrafficSectionSegments_t;
import com.didi.hawiinav.swig.RGDITrafficSection_t;
import com.didi.hawiinav.swig.RGDIVecEnlargeMap_t;
import com.didi.hawiinav.swig.RGDiscardRouteReason;
import com.didi.hawiinav.swig.RGDisplayItemHappenKind;
import com.didi.hawiinav.swig.RGEtaCalTypeEnum;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGGuideAttrEnum;
import com.didi.hawiinav.swig.RGGuideAttrInfo_t;
import com.didi.hawiinav.swig.RGHighWayFacilitiesSubKindEnumArray;
import com.didi.hawiinav.swig.RGMapRoutePoint_t;
import com.didi.hawiinav.swig.RGSlopeInfo_t;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.hawiinav.swig.RGToastKindEnum_t;
import com.didi.hawiinav.swig.RGTrafficIconPoint_t;
import com.didi.hawiinav.swig.RGTrafficIconPoint_tArray;
import com.didi.hawiinav.swig.RGVBIButtonInfo_t;
import com.didi.hawiinav.swig.RGVBIButtonInfo_tArray;
import com.didi.hawiinav.swig.RGVIPrefixKindEnum;
import com.didi.hawiinav.swig.RGVoiceOnLineComposePara_t;
import com.didi.hawiinav.swig.RGVoicePlayModeEnum;
import com.didi.hawiinav.swig.RGVoicePlayOption_t;
import com.didi.hawiinav.swig.RGVoicePlayTypeEnum;
import com.didi.hawiinav.swig.RGVoicePriorityEnum;
import com.didi.hawiinav.swig.RGVoiceTargetKindEnum;
import com.didi.hawiinav.swig.RGYawVoiceInteractionKindEnum;
import com.didi.hawiinav.swig.SWIGTYPE_p_p_char;
import com.didi.hawiinav.swig.SWIGTYPE_p_unsigned_short;
import com.didi.hawiinav.swig.TrafficJamTypeEnum;
import com.didi.hawiinav.swig.VDRLinkInfo_t;
import com.didi.hawiinav.swig.char_p_Array;
import com.didi.hawiinav.swig.ng_uint64Array;
import com.didi.hawiinav.swig.ng_wcharArrayArray;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.TrafficJamCauseParam;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.VoicePlayFinishInfo;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.omega.sdk.Omega;

import app.navi.engine.NavUtils;
import app.navi.state.CarState;
import app.navi.engine.NavigationEngine;
import app.navi.route.TrafficData;
import app.navi.model.NavArrivedInfo;
import app.map.mjo.ApolloConfig;
import app.map.mjo.CoordinateUtils;
import app.map.mjo.MjoManager;
import app.map.mjo.NaviEvents;
import map.enlarge.cache.EnlargeManager;
import map.enlarge.cache.EnlargeParams;
import map.enlarge.cache.TwoLevelCache;
import map.enlarge.cache.VecEnlargeParams;
import app.navi.core.engine.geo.MercatorPoint;
import app.core.navi.engine.guide.NavArrivedEventInfo;
import app.core.navi.engine.guide.NavCallback;
import app.core.navi.engine.guide.data.CameraInfo;
import app.core.navi.engine.guide.data.DestinationType;
import app.core.navi.engine.guide.data.EnlargeInfo;
import app.core.navi.engine.guide.data.EnlargeInfoParser;
import app.core.navi.engine.guide.data.EtaTracker;
import app.core.navi.engine.guide.data.GpsMatchResult;
import nav.util.LaneInfo;
import nav.util.RouteGuidanceJniWrapper;
import map.navigation.camera.AttachPoint;

import map.navigation.camera.EngineConfig;
import map.navigation.camera.EventItem;
import map.navigation.camera.ParseConfig;
import app.navi.nopark.NoParkEvent;
import map.navigation.route.RoutePoint;
import map.navigation.route.RouteResult;
import map.navigation.route.RouteSegment;
import app.core.navi.wrapper.api.GestureConfig;
import navigation.view.NaviEngineBridge;
import navigation.view.NaviSessionState;
import navigation.view.NavigationPlanDescriptor;
import hawaii.support.CrashReporter;
import app.map.traffic.TrafficEventPoint;
import app.navi.core.guide.RoadInfo;
import app.location.fusion.LocationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.didi.map.base.RouteSectionWithName;
import java.util.Map;

/**
 * 内部工作类
 */
public class CarNavInternalEngine extends NavCallback implements NaviEngineBridge {
    /**
     * Read once when the class initialises, so later changes to the remote switch don't affect
     * this process. RGCallback_DisplayHappen checks it before building accident bubbles; when it
     * is false those items are only logged.
     */
    public static final boolean accidentBubbleEnabled = ApolloConfig.isAccidentBubbleEnabled();
    /**
     * Every engine query and command goes through this wrapper. The constructor does not
     * initialise the engine: setNavParams calls initEngine, and setNavCallback registers this
     * object to receive the RGCallback_* calls.
     */
    public final RouteGuidanceJniWrapper navCore = new RouteGuidanceJniWrapper();
    public final Context appContext;
    /**
     * Updated by displayDestination (distance, time and status 1) and by displayIntersection
     * (update from the display item). updateGpsPoint stores a copy of it in navResult on each fix,
     * so callers see a snapshot rather than the live tracker.
     */
    public final EtaTracker etaTracker;
    /**
     * One instance is reused for every fix: updateGpsPoint overwrites its fields and returns this
     * same object. isFirstSegment, getRouteOffset and getCurrentIndex read its matchResult, which
     * stays null until the first non-null fix has been matched.
     */
    public final GpsMatchResult navResult;
    @NonNull
    public final EnlargeManager mapResourceLoader;
    /**
     * Cache of plan descriptors keyed by route id string. getRouteById appends to it, cacheRoutes
     * clears and refills it, and removeFromRouteList drops stale entries and moves the current
     * route to the end. getAllRoutes returns this list itself, so callers see later changes.
     */
    public final List<NavigationPlanDescriptor> routeList = new ArrayList<>();
    /**
     * Set with endRoutePoint by setRoute. getRouteById copies both into every RouteResult it
     * builds, so alternatives share the guided route's start and end nodes.
     */
    public RoutePoint startRoutePoint;
    public RoutePoint endRoutePoint;
    /**
     * The last non-null fix given to updateGpsPoint. setRoute uses it when reqType is 0 or 2 and
     * no point is passed, and refreshRoute hands it to the engine.
     */
    public RouteGuidanceGPSPoint lastGpsPoint;
    /**
     * Copied from the route in setRoute; isRerouting reports true only when it equals 1.
     */
    public int routeReqType;
    public long routeStartTime;
    /**
     * Set by setRoute for any route with status 1. While it is null, drawEnlargeMap,
     * showEnlargeMapImage, dispatchMission and notifyArrivingPass return without calling the
     * listener.
     */
    public RouteResult currentRoute;
    /**
     * The log string of the last fix. It is embedded in each TTS tracking record and returned by
     * getNavStatus; before the first fix it is null, and string concatenation then writes "null".
     */
    public String gpsLogString;
    @NonNull
    public final EngineConfig navStatus;
    /**
     * Pass points of the route last given to setRoute. For each one, getRouteById asks the engine
     * for time and distance to the destination and attaches them to the RouteResult it builds.
     */
    public List<RouteSegment> routeAlternatives = new ArrayList<>();
    /**
     * Receives slope state, sensor mode and link data from the engine callbacks. It is replaced by
     * updateEventItem when the context changes.
     */
    public LocationProvider vdrManager;
    /**
     * Set by setNavCallback. Most handlers call it without a null check, because
     * RGCallback_DisplayHappen returns before dispatching when it is null.
     */
    public NaviEventListener navCallback;
    /**
     * The route id for which startNav last showed the restriction toast, so one route shows that
     * toast at most once. It starts at 0.
     */
    public long lastRestrictRouteId = 0;
    public CarNavEngine routeEventListener;
    /**
     * Set by closeCurrentMJO and cleared when an mjo is shown. While it is true, displayMjo does
     * not forward the hide of the current mjo, because the user (or a failed show) already closed
     * it.
     */
    public boolean mjoClosedByUser = false;
    /**
     * dataDirPath is the ngUserInfo folder under the event item's data directory. mapDataPath is
     * the copied map data file, or null when the copy failed; both are passed to initEngine, and
     * mapDataPath also to setBriefVoiceInfo.
     */
    public String dataDirPath, mapDataPath = null;
    /**
     * currentMjoId is -1 while no mjo is shown and is returned by getCurrentMjoId. lastMjoShowTime
     * holds the time of the last mjo hide; displayMjo drops a show that comes within 1000 of it.
     */
    public long currentMjoId = -1, lastMjoShowTime = -1;
    /**
     * enlargeMapShowing is true between an enlarge-map show and hide, and isDynamicRoute returns
     * it. laneShowing lets a lane hide reach the listener only after a show.
     */
    public boolean enlargeMapShowing = false, laneShowing = false;
    /**
     * Lane flags of the lane panel on screen, or null when none is shown. displayLane compares
     * against it so that an update re-sends the lane only when the flags change.
     */
    public String laneFlag = null;
    public final MjoManager mjoCache;
    /**
     * Cameras already reported by addCamera, used to suppress repeat reports. It is cleared
     * whenever the route changes (onRouteChanged, changeRoute, replaceRoute), so cameras on the
     * new route are reported again.
     */
    public ArrayList<RoadInfo> cameraList = new ArrayList<>();

    /**
     * Wires the shared singletons and per-engine helpers from the event item's context; the engine
     * itself is started later through setNavParams.
     */
    public CarNavInternalEngine(EventItem eventItem, CarNavEngine listener, EngineConfig config) {
        this.appContext = eventItem.getContext();
        this.mjoCache = MjoManager.getInstance(eventItem.getContext());
        this.mapResourceLoader = new EnlargeManager(eventItem);
        this.routeEventListener = listener;
        this.etaTracker = new EtaTracker();
        this.navResult = new GpsMatchResult();
        this.navStatus = config;
        this.vdrManager = LocationProvider.getInstance(eventItem.getContext());

        // Creates the ngUserInfo folder when it is missing. mkdir creates only the last directory
        // level and its result is not checked. The map data file is then prepared by
        // initMapDataFile, which sets mapDataPath.
        dataDirPath = eventItem.getDataDir() + "/ngUserInfo";
        File dataDirFile = new File(dataDirPath);
        if (!dataDirFile.exists()) {
            dataDirFile.mkdir();
        }

        /**
         * 初始化地图数据文件
         *
         * */
        initMapDataFile(eventItem);
    }

    /**
     * 缓存算路结果
     */
    private void cacheRoutes() {
        // Rebuilds routeList from the engine's current set of routes. getRouteById appends each
        // descriptor it builds, so the list ends up in the order of the ids below.
        routeList.clear();
        List<Long> allRouteIds = getAllRouteIds();
        if (allRouteIds != null) {
            HWLog.j("hw", "cacheRoute allRouteIdS = " + allRouteIds.size());
            // Appending the current route id after the alternatives makes the loop build it last.
            // For example, alternatives [11, 12] and current 10 give descriptors in the order 11,
            // 12, 10; getRouteById skips ids that are not positive and ids the engine has no route
            // info for.
            allRouteIds.add(navCore.getCurRouteId());
            removeFromRouteList(navCore.getCurRouteId(), allRouteIds);
            for (int i = 0; i < allRouteIds.size(); ++i) {
                long routeId = allRouteIds.get(i);
                getRouteById(routeId);
            }
        } else {
            // With no alternative list, only the current route is cached.
            HWLog.j("hw", "cacheRoute allRouteIdS = null");
            getRouteById(navCore.getCurRouteId());
        }
        HWLog.j("hw", "cacheRoute allRoute size = " + routeList.size());
    }

    /**
     * 设置放大图
     *
     * @param enlargeMap
     */
    private void drawEnlargeMap(EnlargeInfo enlargeMap) {
        // Draws nothing until a route is set. loadEnlargePair fills the two-slot bitmap array from
        // the arrow and background params and returns false when it cannot; in that case the
        // listener is not called.
        if (enlargeMap == null || currentRoute == null) return;
        Bitmap[] bitmaps = new Bitmap[2];
        EnlargeParams[] params = buildEnlargeMapParams(enlargeMap.arrow, enlargeMap.background);
        if (mapResourceLoader.loadEnlargePair(currentRoute, params, bitmaps, 1)) {
            // bitmaps[1] becomes layer 0 and bitmaps[0] becomes layer 1. A LayerDrawable paints
            // layer 0 first, so bitmaps[0] is drawn on top. The zero insets below make both layers
            // fill the same bounds.
            Drawable[] drawables = new Drawable[]{new BitmapDrawable(bitmaps[1]), new BitmapDrawable(bitmaps[0])};
            // The casts below need CrossingPicDrawable to be a LayerDrawable; any other type would
            // throw ClassCastException, which the callback's catch reports.
            Drawable enlargeDrawable = new CrossingPicDrawable(drawables, enlargeMap.arrow, enlargeMap.background);
            ((LayerDrawable)enlargeDrawable).setLayerInset(0, 0, 0, 0, 0);
            ((LayerDrawable)enlargeDrawable).setLayerInset(1, 0, 0, 0, 0);
            // Overlay kind 1 marks this two-layer picture; showEnlargeMapImage sends a single
            // bitmap with kind 0.
            this.navCallback.onOverlayChange(enlargeDrawable, 1);
        }
    }

    /**
     * 本次算路 是否需要限行重路
     *
     * @return
     */
    private boolean needsRestrictReroute() {
        // True only when the current route is not tagged as a reroute, a jam avoidance or a
        // passenger switch ("1" on any of these vetoes it), there are no alternative routes, and
        // hit_restrict is non-empty and not "0". For example, hit_restrict "2" with the other tags
        // "0" and no alternatives gives true; the same tags with one alternative give false.
        long routeId = getCurrentRouteId();
        String restrictValue = navCore.getRouteTagValue(routeId, "hit_restrict");
        String Reroute = navCore.getRouteTagValue(routeId, "Reroute");
        String isAvoidJam = navCore.getRouteTagValue(routeId, "IsAvoidJam");
        String isPassengerSwitch = navCore.getRouteTagValue(routeId, "PassengerSwitchRoute");
        List<Long> canRouteIds = getAllRouteIds();
        int canRouteCnt = canRouteIds == null ? 0 : canRouteIds.size();
        return !Reroute.equals("1") && !isAvoidJam.equals("1") && !isPassengerSwitch.equals("1") && canRouteCnt <= 0 && !TextUtils.isEmpty(restrictValue) && !restrictValue.equals("0");
    }

    /**
     * mjo下载
     *
     * @param info_t
     */
    private void downloadMjo(RGBIInfo_t info_t) {
        // Starts an asynchronous download of the mjo resources named in the behaviour item.
        // displayMjo later checks isIdCached before showing.
        long mjoId = info_t.getInfoDownloadMJO().getMjoId();
        HWLog.j("MJO", "download mjoId=" + mjoId);
        mjoCache.downloadAsync(mjoId);
    }

    /**
     * null gives an empty label. The two Enter kinds give the start-of-section label, and every
     * other kind, exits included, gives the end-of-section label.
     */
    private String getCameraRangeLabel(RGCameraKindEnum kind) {
        if (kind == null) return "";
        if (kind == RGCameraKindEnum.RGCameraKind_QujianEnter || kind == RGCameraKindEnum.RGCameraKind_LianxuEnter) return "区间起点";
        return "区间终点";
    }

    /**
     * 添加电子眼，已添加过的不再重复回调
     *
     * @param camera_t
     */
    private void addCamera(RGDICamera_t camera_t) {
        // An item already in cameraList is not reported again. The match uses RoadInfo equality
        // on an item built from kind, speed, position and priority; removeCamera builds it the
        // same way so the lookup finds it.
        RoadInfo cameraItem = new RoadInfo();
        cameraItem.kind = camera_t.getKind().swigValue();
        cameraItem.limitSpeed = (int) camera_t.getLimitSpeedValue();
        cameraItem.position = CoordinateUtils.mercatorToLatLng(camera_t.getTargetPos().getGeoPoint().getLng(),
                camera_t.getTargetPos().getGeoPoint().getLat());
        cameraItem.priority = (int) camera_t.getPriority();
        if (!cameraList.contains(cameraItem)) {
            // The listener receives a one-element list holding only the camera that is new, not
            // the whole cameraList.
            ArrayList<RoadInfo> list = new ArrayList<>();
            list.add(cameraItem);
            cameraList.add(cameraItem);
            this.navCallback.onRoadList(list);
        }
    }

    /**
     * 交通信息条
     *
     * @param info_t
     * @param kind
     */
    private void dispatchTrafficSections(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // Converts a multi-segment jam bar into a NavTrafficSectionSegments and always ends by
        // calling onTrafficSegments, even when no segment survives. A null segments struct is
        // logged and nothing is sent.
        RGDITrafficSectionSegments_t rgTrafficSectionSegments_t = info_t.getTrafficSectionSegments();
        if (rgTrafficSectionSegments_t == null) {
            HWLog.j("transferTrafficSectionSegments", "trafficSectionSegments == null");
            return;
        }
        NavTrafficSectionSegments navTrafficSectionSegments = new NavTrafficSectionSegments();
        // from is 0 for a show and 1 for every other kind, update and hide alike.
        int from = kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow ? 0 : 1;
        navTrafficSectionSegments.from = from;
        RGDITrafficSectionSegment_tArray trafficSectionSegmentArray = RGDITrafficSectionSegment_tArray
                .frompointer(rgTrafficSectionSegments_t.getSegments());
        int count = rgTrafficSectionSegments_t.getCount();
        int leftDistance = rgTrafficSectionSegments_t.getLeftDistance();
        navTrafficSectionSegments.leftDistance = leftDistance;
        int leftTime = rgTrafficSectionSegments_t.getLeftTime();
        navTrafficSectionSegments.leftTime = leftTime;
        long eventId = rgTrafficSectionSegments_t.getEventId();
        navTrafficSectionSegments.eventId = eventId;
        HWLog.j("transferTrafficSectionSegments", "from = " + from + ", count = " + count + ", distance = " + leftDistance + ", time = " + leftTime + ", eventId = " + eventId);
        // When the native array pointer is null, navTrafficSectionList is never assigned, yet the
        // listener is still called with the distance, time and event id.
        if (trafficSectionSegmentArray != null) {
            List<NavTrafficSection> navTrafficSectionList = new ArrayList<>();
            // Every segment kept receives the section-wide leftDistance and leftTime, not values
            // of its own. The loop runs over the native count.
            for (int i = 0; i < count; i++) {
                RGDITrafficSectionSegment_t trafficSectionSegment = trafficSectionSegmentArray.getitem(i);
                if (trafficSectionSegment != null){
                    NavTrafficSection navTrafficSection = new NavTrafficSection();
                    navTrafficSection.setDistance(leftDistance);
                    navTrafficSection.setTime(leftTime);
                    RGMapRoutePoint_t startPos = trafficSectionSegment.getStartPos();
                    navTrafficSection.setStartNum(startPos.getCoorIdx());
                    navTrafficSection.setStartShapeOffset(startPos.getShapeOffset());
                    RGMapRoutePoint_t endPos = trafficSectionSegment.getEndPos();
                    navTrafficSection.setEndNum(endPos.getCoorIdx());
                    navTrafficSection.setEndShapeOffset(endPos.getShapeOffset());
                    navTrafficSection.setStartPoint(CoordinateUtils.mercatorToLatLng(startPos.getGeoPoint().getLng(), startPos.getGeoPoint().getLat()));
                    navTrafficSection.setEndPoint(CoordinateUtils.mercatorToLatLng(endPos.getGeoPoint().getLng(), endPos.getGeoPoint().getLat()));
                    navTrafficSection.setStartOffsetRate(trafficSectionSegment.getStartOffsetRate());
                    navTrafficSection.setEndOffsetRate(trafficSectionSegment.getEndOffsetRate());
                    // Section type chosen from the jam type: plain jam 0, accident 1, multi 2,
                    // school 3, hospital 4, image 5, light 6, charge 7, traffic control 8,
                    // construction 9, exit 10. Jam types not matched below keep 0.
                    int blockBubbleType = 0;
                    if (isAccidentOrConstructionJam(trafficSectionSegment.getCurrentJamType())) {
                        if (TrafficJamTypeEnum.TRAFFIC_JAM_ACCIDENT == trafficSectionSegment.getCurrentJamType()) {
                            blockBubbleType = 1;
                        } else if (TrafficJamTypeEnum.TRAFFIC_JAM_TRAFFIC_CONTROL == trafficSectionSegment.getCurrentJamType()) {
                            blockBubbleType = 8;
                        } else if (TrafficJamTypeEnum.TRAFFIC_JAM_CONSTRUCTION == trafficSectionSegment.getCurrentJamType()) {
                            blockBubbleType = 9;
                        }
                        // An accident, control or construction segment without an icon point or
                        // icon text is dropped from the list entirely, not sent with its type.
                        RGTrafficIconPoint_t trafficIconPoint = trafficSectionSegment.getAccidentInfo();
                        if (trafficIconPoint == null) {
                            HWLog.j("transferTrafficSectionSegments", "continue trafficIconPoint == null");
                            continue;
                        }
                        // Icon text is read up to 64 characters; image and video thumbnail URLs
                        // below are read up to 512.
                        String accidentInfoText = intArrayToString(trafficIconPoint.getText(), 64);
                        if (TextUtils.isEmpty(accidentInfoText)) {
                            HWLog.j("transferTrafficSectionSegments", "continue because accidentInfoText is empty.");
                            continue;
                        }
                        // Pipes in the icon text become commas, so "A|B" is stored as "A,B".
                        navTrafficSection.setAccidentInfo(accidentInfoText.replace('|', ','));
                        TrafficEventPoint trafficEventPoint = new TrafficEventPoint(trafficIconPoint.getEventId().longValue(),
                                trafficIconPoint.getMSubId(), trafficIconPoint.getMType(), true, CoordinateUtils.mercatorToLatLng(
                                trafficIconPoint.getPos().getLng(), trafficIconPoint.getPos().getLat()));
                        HWLog.j("transferTrafficSectionSegments", "latlan in Accident = " + trafficEventPoint.getLatLngText());
                        trafficEventPoint.setShowBubble(false);
                        trafficEventPoint.setShapeOffset(trafficIconPoint.getShapeOffset());
                        trafficEventPoint.setCoorIdx(trafficIconPoint.getCoorIdx());
                        String imgUrl = intArrayToString(trafficIconPoint.getImgUrl(), 512);
                        trafficEventPoint.setImgUrl(imgUrl);
                        String videoThumbUrl = intArrayToString(trafficIconPoint.getVideoThumbUrl(), 512);
                        trafficEventPoint.setVideoThumbUrl(videoThumbUrl);
                        navTrafficSection.setMapTrafficIcon(trafficEventPoint);
                    } else if (trafficSectionSegment.getCurrentJamType() == TrafficJamTypeEnum.TRAFFIC_JAM_MULTI) {
                        blockBubbleType = 2;
                    } else if (trafficSectionSegment.getCurrentJamType() == TrafficJamTypeEnum.TRAFFIC_JAM_SCHOOL) {
                        blockBubbleType = 3;
                    } else if (trafficSectionSegment.getCurrentJamType() == TrafficJamTypeEnum.TRAFFIC_JAM_HOSPITAL) {
                        blockBubbleType = 4;
                    } else if (trafficSectionSegment.getCurrentJamType() == TrafficJamTypeEnum.TRAFFIC_JAM_IMAGE) {
                        // buildJamImageParam takes a non-null image struct; the event id is set
                        // afterwards because the image struct does not supply it.
                        RGDITrafficImage_t rgdiTrafficImage_t = trafficSectionSegment.getJamImageInfo();
                        ClickBlockBubbleParam param = buildJamImageParam(rgdiTrafficImage_t);
                        param.eventId = eventId;
                        navTrafficSection.setBlockBubbleParam(param);
                        blockBubbleType = 5;
                    } else if (isTrafficJamWithCause(trafficSectionSegment.getCurrentJamType())) {
                        // Light, charge and exit jams need both the cause content and the cause
                        // info; a segment lacking either is skipped.
                        RGDITrafficJamCauseToSDK_t singleSdkContent = trafficSectionSegment.getJamCauseContent();
                        if (singleSdkContent == null) {
                            continue;
                        }
                        RGDITrafficJamCause_t cause = singleSdkContent.getJamCauseInfo();
                        if (cause == null) {
                            continue;
                        }
                        String accidentMsg = null;
                        if (TrafficJamTypeEnum.TRAFFIC_JAM_LIGHT == trafficSectionSegment.getCurrentJamType()) {
                            // The waiting text combines a fixed prefix with formatWaitCount; for
                            // example, a count of 2 appends the "about 2 times" form built there.
                            accidentMsg = "等灯排队," + formatWaitCount(cause.getWaitTrafficLightCount());
                            blockBubbleType = 6;
                        } else if (TrafficJamTypeEnum.TRAFFIC_JAM_CHARGE == trafficSectionSegment.getCurrentJamType()) {
                            accidentMsg = "收费站排队";
                            blockBubbleType = 7;
                        } else if (TrafficJamTypeEnum.TRAFFIC_JAM_EXIT == trafficSectionSegment.getCurrentJamType()) {
                            accidentMsg = "出口排队";
                            blockBubbleType = 10;
                        } else {
                            continue;
                        }
                        navTrafficSection.setAccidentInfo(accidentMsg);

                        TrafficJamCauseParam tjcp = buildTrafficJamCauseParam(cause);
                        navTrafficSection.setJamCauseParam(tjcp);

                        ClickBlockBubbleParam param = null;
                        HWLog.j("transferTrafficSectionSegments", "singleHasImage=" + singleSdkContent.getHasJamImage() + " " + (tjcp != null ? tjcp.toString() : ""));
                        // With a jam photo the param comes from the image struct. Without one, a
                        // card-mode param is built from the section-wide time and distance and the
                        // cause's update time. The remaining fields are set in both cases.
                        if (singleSdkContent.getHasJamImage()) {
                            // 照片模式，param 同时接收卡片模式字段
                            param = buildJamImageParam(singleSdkContent.getJamImageInfo());
                        } else {
                            param = new ClickBlockBubbleParam();
                            param.passTime = leftTime;
                            param.blockLength = leftDistance;
                            // tjcp is never null here, because buildTrafficJamCauseParam always
                            // returns an object.
                            param.updateInterval = tjcp.getJamUpdateTime();
                        }
                        param.durationTime = tjcp.getDurationTime();
                        param.eventId = eventId;
                        // The target position is null when the cause had no position or geo point,
                        // and the bubble is then placed at (0, 0).
                        if (tjcp.getTargetPos() != null) {
                            param.latLng = CoordinateUtils.mercatorToLatLng(tjcp.getTargetPos().longitude,
                                    tjcp.getTargetPos().latitude);
                        } else {
                            param.latLng = new LatLng(0.0, 0.0);
                        }
                        param.blockBubbleStatus = blockBubbleType;
                        navTrafficSection.setBlockBubbleParam(param);
                        // set bubble icon
                        TrafficEventPoint trafficEventPoint = new TrafficEventPoint();
                        trafficEventPoint.setPos(CoordinateUtils.mercatorToLatLng(cause.getPos().getGeoPoint().getLng(),
                                cause.getPos().getGeoPoint().getLat()));
                        trafficEventPoint.setShowBubble(false);
                        trafficEventPoint.setCoorIdx(cause.getPos().getCoorIdx());
                        trafficEventPoint.setShapeOffset((int) cause.getPos().getShapeOffset());
                        navTrafficSection.setMapTrafficIcon(trafficEventPoint);
                    }
                    navTrafficSection.setTrafficSectionType(blockBubbleType);
                    HWLog.j("transferTrafficSectionSegments", "trafficSectionType = " + blockBubbleType + ", index = " + i);
                    navTrafficSectionList.add(navTrafficSection);
                }
            }
            navTrafficSectionSegments.navTrafficSectionList = navTrafficSectionList;
        } else {
            HWLog.j("transferTrafficSectionSegments", "trafficSectionSegmentArray == null");
        }
        // An empty list (count 0) still reaches the listener; displayTrafficSection clears the
        // segments by sending null instead.
        this.navCallback.onTrafficSegments(navTrafficSectionSegments);
    }

    /**
     * 任务和问卷
     *
     * @param mission_t
     */
    private void dispatchMission(RGBIMission_t mission_t) {
        // Missions are dropped until a route has been set. Any failure while reading the native
        // struct is reported to the crash reporter instead of reaching the engine.
        if (this.currentRoute == null || mission_t == null) {
            return;
        }
        try {
            NaviMissionListener.MissionInfoData missionInfoData = new NaviMissionListener.MissionInfoData();
            missionInfoData.missionTitle = intArrayToString(mission_t.getMissionTitle(), 512);
            missionInfoData.missionTitlePicUrl = intArrayToString(mission_t.getMissionTitlePicUrl(), 512);
            RGGeoPoint_t missionPos = mission_t.getShowPoss();
            missionInfoData.missionPos = CoordinateUtils.mercatorToLatLng(missionPos.getLng(), missionPos.getLat());
            missionInfoData.missionType = mission_t.getMissionType();
            // The display payload is copied out as raw bytes using the size the struct reports.
            missionInfoData.missionPicData = RouteGuidanceJniWrapper.charPointerToBytes(mission_t.getMissionDisplayPb(), mission_t.getMissionDisplayPbSize());
            missionInfoData.routeId = String.valueOf(mission_t.getRouteId());
            missionInfoData.missionId = mission_t.getMissionId();
            RGVBIButtonInfo_tArray rgvbiButtonInfo_tArray = RGVBIButtonInfo_tArray.frompointer(mission_t.getButtonInfo());
            if (rgvbiButtonInfo_tArray != null) {
                // Buttons are read up to the struct's button count; titles and picture URLs are
                // decoded up to 512 characters each.
                for (int i = 0; i < mission_t.getButtonCnt(); ++i) {
                    RGVBIButtonInfo_t button = rgvbiButtonInfo_tArray.getitem(i);
                    NaviMissionListener.Button btnData = new NaviMissionListener.Button();
                    btnData.buttonType = button.getButtonType();
                    btnData.buttonTitle = intArrayToString(button.getButtonTitle(), 512);
                    btnData.buttonPicUrl = intArrayToString(button.getButtonPicUrl(), 512);
                    btnData.buttonValue = button.getButtonValue();
                    missionInfoData.buttonList.add(btnData);
                }
            }
            this.navCallback.setMissionListener(missionInfoData);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * 构造点亮路段参数
     *
     * @param enlargeMap
     */
    private EnlargeParams[] convertVecEnlargeMap(RGBIVecEnlargeMap_t enlargeMap) {
        // Builds link-id params from a behaviour item. When hasNew is set and the remote switch is
        // on, the new builder is used; otherwise the five link-id groups are collected into one
        // EnlargeParams. buildVecEnlargeMap does the same for the display struct.
        HWLog.j("nav", "new vec enlargeMap :" + enlargeMap.getHasNew());
        // getHasNew为true ，才走新放大图逻辑
        if (isNewVecEnlargeEnabled(enlargeMap.getHasNew())) {
            return buildNewVecEnlargeMap(enlargeMap.getNewVecEnlargeMap());
        }// else 走旧逻辑
        // Old path: in, out, pass, next-intersection-in and confusing-intersection ids go to
        // firstIds through fifthIds, in that order. Each group is read up to its own count and is
        // skipped when its pointer is null.
        EnlargeParams[] params = new EnlargeParams[]{new EnlargeParams()};
        ng_uint64Array inLinkIds = ng_uint64Array.frompointer(enlargeMap.getInLinkIds());
        if (inLinkIds != null) {
            for (int i = 0; i < enlargeMap.getInLinkIdsCnt(); ++i) {
                params[0].firstIds.add(inLinkIds.getitem(i).longValue());
            }
        }
        ng_uint64Array outLinkIds = ng_uint64Array.frompointer(enlargeMap.getOutLinkIds());
        if (outLinkIds != null) {
            for (int i = 0; i < enlargeMap.getOutLinkIdsCnt(); ++i) {
                params[0].secondIds.add(outLinkIds.getitem(i).longValue());
            }
        }
        ng_uint64Array passLinkIds = ng_uint64Array.frompointer(enlargeMap.getPassLinkIds());
        if (passLinkIds != null) {
            for (int i = 0; i < enlargeMap.getPassLinkIdsCnt(); ++i) {
                params[0].thirdIds.add(passLinkIds.getitem(i).longValue());
            }
        }
        // 获取下一个路口的进入link id list
        ng_uint64Array nextIntersectionInLinks = ng_uint64Array.frompointer(enlargeMap.getNextInterInLinkIds());
        if (nextIntersectionInLinks != null) {
            for (int i = 0; i < enlargeMap.getNextInterInLinkIdsCnt(); ++i) {
                params[0].fourthIds.add(nextIntersectionInLinks.getitem(i).longValue());
            }
        }
        // 获取易混淆路口的link id list
        ng_uint64Array confusingIntersectionInLinkIds = ng_uint64Array.frompointer(enlargeMap.getConfusingInterLinkIds());
        if (confusingIntersectionInLinkIds != null) {
            for (int i = 0; i < enlargeMap.getConfusingInterLinkIdsCnt(); ++i) {
                params[0].fifthIds.add(confusingIntersectionInLinkIds.getitem(i).longValue());
            }
        }
        // The URL is derived from the collected ids alone. The display path builds its URL the
        // same way from the display struct.
        String url = params[0].joinAllIds();
        params[0].url = url;
        return params;
    }

    /**
     * null and the two Enter kinds give level 0; every other kind gives level 1.
     * displayLimitSpeedCamera passes the level to onNaviCamera.
     */
    private int getCameraKindLevel(RGCameraKindEnum kind) {
        if (null == kind) {
            return 0;
        }
        if (kind == RGCameraKindEnum.RGCameraKind_QujianEnter || kind == RGCameraKindEnum.RGCameraKind_LianxuEnter) {
            return 0;
        }
        return 1;
    }

    /**
     * 下载路段点亮
     *
     * @param vecEnlargeMap
     */
    private void downloadVecEnlargeMap(RGBIVecEnlargeMap_t vecEnlargeMap) {
        // An unload evicts the cached map under the URL built from the ids; otherwise the map is
        // downloaded with type 4 when the new builder was used and 2 when the old one was, so the
        // type always matches how the params were built.
        if (vecEnlargeMap == null) return;
        EnlargeParams[] params = convertVecEnlargeMap(vecEnlargeMap);
        boolean unload = vecEnlargeMap.getIsUnload();
        String url = params[0].url;
        if (unload) {
            logAction("ACTION_UNLOAD_VEC_ENLARGE_MAP", "url=" + url);
            mapResourceLoader.evict(url);
        } else {
            int type = isNewVecEnlargeEnabled(vecEnlargeMap.getHasNew()) ? 4 : 2;
            logAction("ACTION_DOWNLOAD_VEC_ENLARGE_MAP", "url=" + url + ",type:" + type);
            mapResourceLoader.downloadEnlarge(currentRoute, params, type);
        }
    }

    /**
     * 交通事件弹框
     *
     * @param info_t
     * @param kind
     */
    private void displayTrafficAccidentDialog(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // A show sends the event point with true; update, hide and any other kind send false.
        HWLog.j("ENGINE", "displayTrafficAccidentDialog");
        RGTrafficIconPoint_t iconPoint_t = info_t.getInfoDITrafficAccidentDialog().getAccidentInfo();
        TrafficEventPoint trafficEventPoint = new TrafficEventPoint(iconPoint_t.getEventId().longValue(), iconPoint_t.getMSubId(), iconPoint_t.getMType(), true, CoordinateUtils.mercatorToLatLng(
                iconPoint_t.getPos().getLng(), iconPoint_t.getPos().getLat()));
        trafficEventPoint.setShowBubble(false);
        boolean isShow = kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow;
        this.navCallback.onRoadSelect(trafficEventPoint, isShow);
    }

    /**
     * Pass-point arrivals with a negative index, or that come before any route is set, are not
     * forwarded. The listener gets the route id of currentRoute, not the id stored in the info.
     */
    private void notifyArrivingPass(@NonNull NavArrivedEventBackInfo info) {
        if (info.getDestNo() < 0){
            return;
        }
        RouteResult routeResult = currentRoute;
        if (routeResult == null) return;
        this.navCallback.onArrived(routeResult.getRouteId(), info);
    }

    /**
     * VDR提示
     *
     * @param info_t
     * @param kind
     */
    private void displayVdrTips(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // The toast text is read up to 64 characters; a show passes true and every other kind
        // passes false, each with the same text.
        String text = intArrayToString(info_t.getInfoDIVdrToast().getText(), 64);
        boolean show = kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow;
        HWLog.j("ENGINE", "displayHappenVdrTips show:" + show + ", content:" + text);
        this.navCallback.onTextChange(show, text);
    }

    /**
     * 探索模式电子眼
     *
     * @param cameraV2
     * @param kind
     */
    private void displayExploreCameras(RGDICamera_V2_t cameraV2, RGDisplayItemHappenKind kind) {
        // Explore-style cameras (style 2). A show sends every camera in the array; a hide sends an
        // empty list through the same callback, which clears them; updates and other kinds are
        // ignored.
        ArrayList<RoadInfo> eyes = new ArrayList<>();
        if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow) {
            RGDICamera_tArray cameraArray = RGDICamera_tArray.frompointer(cameraV2.getCamerasArray());
            if (cameraArray != null) {
                long count = cameraV2.getCameraCount();
                for (int i = 0; i < count; i++) {
                    RGDICamera_t rgdiCamera_t = cameraArray.getitem(i);
                    RoadInfo cameraItem = new RoadInfo();
                    cameraItem.id = rgdiCamera_t.getId();
                    cameraItem.distance = rgdiCamera_t.getDistance();
                    cameraItem.kind = rgdiCamera_t.getKind().swigValue();
                    cameraItem.limitSpeed = (int) rgdiCamera_t.getLimitSpeedValue();
                    cameraItem.position = CoordinateUtils.mercatorToLatLng(rgdiCamera_t.getTargetPos().getGeoPoint().getLng(),
                            rgdiCamera_t.getTargetPos().getGeoPoint().getLat());
                    cameraItem.priority = (int) rgdiCamera_t.getPriority();
                    eyes.add(cameraItem);
                }
            }

            HWLog.j("CarNav", "explore cameras show=" + eyes.size());
            this.navCallback.onRoadsUpdate(eyes);
        } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide) {
            HWLog.j("CarNav", "explore cameras hide");
            this.navCallback.onRoadsUpdate(eyes);
        }
    }

    /**
     * 交通事件提示
     *
     * @param info_t
     * @param kind
     */
    private void displayTrafficRadar(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // Status 1 for a show, 2 for an update, 0 for a hide or any other kind.
        int status = kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow ? 1 : kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemUpdate ? 2 : 0;
        RGTrafficIconPoint_t iconPoint_t = info_t.getInfoDITrafficIconPoint();
        TrafficEventPoint trafficEventPoint = new TrafficEventPoint(iconPoint_t.getEventId().longValue(), iconPoint_t.getMSubId(), iconPoint_t.getMType(), true, CoordinateUtils.mercatorToLatLng(
                iconPoint_t.getPos().getLng(), iconPoint_t.getPos().getLat()));
        trafficEventPoint.setShowBubble(false);
        this.navCallback.onDisplayStatus(trafficEventPoint, status);
    }

    /**
     * The new vec builder is used only when the item carries new data and the remote switch is on;
     * either one false selects the old builder.
     */
    private boolean isNewVecEnlargeEnabled(boolean newVecEnlargeMap) {
        return newVecEnlargeMap && ApolloConfig.newVecEnlargeOn;
    }

    /**
     * 事故气泡
     *
     * @param info_t
     * @param kind
     */
    private void displayAccidentBubble(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // A hide sends only the event id with status 0. Other kinds need at least one of text,
        // image URL or video thumbnail, or nothing is sent at all.
        RGTrafficIconPoint_t iconPoint_t = info_t.getInfoDITrafficIconPoint();
        TrafficEventRoutePoint trafficEventRoutePoint = new TrafficEventRoutePoint();
        trafficEventRoutePoint.eventId = iconPoint_t.getEventId().longValue();
        if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide) {
            HWLog.j("acdbubble", "hidden displayHappenAccidentBubble kind=" + kind);
            trafficEventRoutePoint.status = 0;
            this.navCallback.onTrafficEvent(trafficEventRoutePoint);
            return;
        }
        trafficEventRoutePoint.pos = CoordinateUtils.mercatorToLatLng(iconPoint_t.getPos().getLng(), iconPoint_t.getPos().getLat());
        trafficEventRoutePoint.mSubId = iconPoint_t.getMSubId();
        trafficEventRoutePoint.mType = iconPoint_t.getMType();
        trafficEventRoutePoint.minShowLevel = iconPoint_t.getMinShowLevel();
        trafficEventRoutePoint.vPriority = iconPoint_t.getPriority();
        String text = intArrayToString(iconPoint_t.getText(), 64);
        String imgUrl = intArrayToString(iconPoint_t.getImgUrl(), 512);
        String videoThumbUrl = intArrayToString(iconPoint_t.getVideoThumbUrl(), 512);
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(videoThumbUrl)) {
            HWLog.j("displayHappenAccidentBubble", "text , imgUrl and videoImgUrl are empty");
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            // The text is split on pipes into bubble lines; fewer than two parts falls back to the
            // configured defaults. For example, "A|B|C" gives three parts and bubbleText gets "A"
            // and "B"; "A" alone uses the defaults.
            trafficEventRoutePoint.bubbleTextNav = text.split("\\|");
            if (trafficEventRoutePoint.bubbleTextNav.length < 2) {
                trafficEventRoutePoint.bubbleTextNav = ApolloConfig.getDefaultBubbleTexts();
            }
        } else {
            trafficEventRoutePoint.bubbleTextNav = ApolloConfig.getDefaultBubbleTexts();
        }
        trafficEventRoutePoint.bubbleText.add(trafficEventRoutePoint.bubbleTextNav[0]);
        trafficEventRoutePoint.bubbleText.add(trafficEventRoutePoint.bubbleTextNav[1]);
        HWLog.j("acdbubble", "point.bubbleTextNav = " + Arrays.toString(trafficEventRoutePoint.bubbleTextNav));
        if (!TextUtils.isEmpty(imgUrl)) {
            trafficEventRoutePoint.thumbnail_url = imgUrl;
        } else {
            HWLog.j("acdbubble", "empty thumbnail_url");
        }
        if (!TextUtils.isEmpty(videoThumbUrl)) {
            trafficEventRoutePoint.vThumbnailUrl = videoThumbUrl;
        } else {
            HWLog.j("acdbubble", "empty videoImgUrl");
        }
        // The status is 1 for a show and 2 for an update. A will-show or other kind reaching here
        // still sends the full bubble data, with status 0.
        if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow) {
            trafficEventRoutePoint.status = 1;
        } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemUpdate) {
            trafficEventRoutePoint.status = 2;
        } else {
            trafficEventRoutePoint.status = 0;
        }
        HWLog.j("acdbubble", "show displayHappenAccidentBubble kind=" + kind);
        this.navCallback.onTrafficEvent(trafficEventRoutePoint);
    }

    /**
     * Sends the engine's text for the AI server only when online compose is enabled and the guide
     * state is 0 or 1. When isRouteFinished is true it also requires the active route id in
     * navStatus to differ from the engine's current route. An empty text is not sent.
     */
    private void updateRouteFinishInfo(boolean isRouteFinished) {
        boolean compose = ApolloConfig.isOnlineComposeEnabled();
        boolean isOpenVoice = (navStatus.getGuideState() == 0 || navStatus.getGuideState() == 1);
        boolean showComposeVoice = compose && isOpenVoice;
        boolean shouldShow = showComposeVoice && (!isRouteFinished || navStatus.getActiveRouteId() != navCore.getCurRouteId());
        if (shouldShow) {
            String value = navCore.getTtsToAiServer();
            if (value.length() > 0) {
                this.navCallback.onVoiceText(value);
            }
        }
    }

    /**
     * 高速设施
     *
     * @param info_t
     * @param kind
     */
    private void displayHighwayFacilities(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // Builds the facility list for every kind, then picks the callback by kind. A hide calls
        // onNaviEnd and does not pass the list.
        RGDIHighWayFacilityInfo_t rgdiHighWayFacilityInfo_t = info_t.getInfoDIHighWayFacilityInfo();
        if (rgdiHighWayFacilityInfo_t == null) return;
        RGDIHighWayFacilities_tArray rgdiHighWayFacilities_tArray = RGDIHighWayFacilities_tArray.frompointer(rgdiHighWayFacilityInfo_t.getInfoDIHighWayFacilities());
        if (rgdiHighWayFacilities_tArray == null) return;
        ArrayList<NavHighwayFacility> displayFacilities = new ArrayList<>();
        int facilityCnt = rgdiHighWayFacilityInfo_t.getFacilityCnt();
        for (int i = 0; i < facilityCnt; ++i) {
            NavHighwayFacility rgdiDisplayFacility = new NavHighwayFacility();
            RGDIHighWayFacilities_t rgdiHighWayFacilities_t = rgdiHighWayFacilities_tArray.getitem(i);
            // Facility names are read up to 32 characters; sub-kinds are attached only when their
            // array pointer is not null.
            rgdiDisplayFacility.setFacilityName(intArrayToString(rgdiHighWayFacilities_t.getName(), 32));
            rgdiDisplayFacility.setKind(rgdiHighWayFacilities_t.getFacKind().swigValue());
            rgdiDisplayFacility.setRemanenDistance(rgdiHighWayFacilities_t.getDistVehicleToTarget());
            // Construct subkinds
            RGHighWayFacilitiesSubKindEnumArray rgdiHighWayFacilitiesSubKindEnum_tArray = RGHighWayFacilitiesSubKindEnumArray.frompointer(rgdiHighWayFacilities_t.getSubKinds());
            if (rgdiHighWayFacilitiesSubKindEnum_tArray != null) {
                ArrayList<Integer> subKinds = new ArrayList<>();
                int subKindsCnt = rgdiHighWayFacilities_t.getSubKindsCnt();
                for (int j = 0; j < subKindsCnt; ++j) {
                    subKinds.add(rgdiHighWayFacilitiesSubKindEnum_tArray.getitem(j).swigValue());
                }
                rgdiDisplayFacility.setSubKinds(subKinds);
            }
            displayFacilities.add(rgdiDisplayFacility);
        }
        if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow) {
            logNav("onShowHighwayFacility=" + displayFacilities.toString());
            this.navCallback.onFacilitiesUpdate(displayFacilities);
        } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemUpdate) {
            this.navCallback.onFacilitiesAhead(displayFacilities);
        } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide) {
            logNav("onHideHighwayFacility=" + displayFacilities.toString());
            this.navCallback.onNaviEnd();
        }
    }


    /**
     * Displays mjo.
     */
    private void displayMjo(final RGDIInfo_t info_t, final RGDisplayItemHappenKind kind) {
        // A show is dropped when it comes within 1000 of the last hide (e.g. hide at 5000, show at
        // 5600). A hide records its time, clears currentMjoId and stops when the user had closed
        // the mjo. Will-show and update kinds are ignored.
        long mjoId = info_t.getInfoDIMjo().getMjoId();
        long mjoVersion = info_t.getInfoDIMjo().getMjoVersion();
        String linkId = navCore.getMatchedRouteInfo().linkId;
        boolean shouldShow = false;

        if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow) {
            HWLog.j("MJO", mjoId + "_" + mjoVersion + " show mjo kind =" + kind);
            final long currentTime = HWSystem.currentTime();
            // Only shows are throttled; lastMjoShowTime is written on hides, so this is the gap
            // since the previous mjo went away.
            if (currentTime - lastMjoShowTime < 1000) {
                HWLog.j("MJO", mjoId + " return by the protect 1000");
                return;
            }
            /**
             * 打点 (mjo 展示)
             * */
            NaviEvents.trackMjoShow(mjoId, linkId);
            mjoClosedByUser = false;
            currentMjoId = mjoId;
            shouldShow = true;
        } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide) {
            // The back event is reported as type 0 for a normal hide and 2 for an out-of-way hide;
            // other hide types report nothing.
            if (info_t.getHideTypeEnum() == RGDIHideTypeEnum.HideType_Normal) {
                /**
                 * 正常返回打点：type=0
                 * */
                NaviEvents.trackMjoBack(mjoId, 0);
            } else if (info_t.getHideTypeEnum() == RGDIHideTypeEnum.HideType_OutWay) {
                /**
                 * 偏航打点：type=2
                 * */
                NaviEvents.trackMjoBack(mjoId, 2);
            }
            lastMjoShowTime = HWSystem.currentTime();
            HWLog.j("MJO", mjoId + "_" + mjoVersion + " show mjo kind =" + kind);
            currentMjoId = -1;
            if (mjoClosedByUser) {
                HWLog.j("MJO", "return hide mjo event by user closed MJO ");
                return;
            }
        } else {
            return;
        }
        // A show or hide of an mjo whose resources are not cached reports an error and closes it
        // through the engine. closeCurrentMJO sets mjoClosedByUser, so the hide that follows a
        // failed show is swallowed too.
        if (!mjoCache.isIdCached(mjoId)) {
            HWLog.j("MJO", "cant show mjo reason: resources not cached");
            /**
             * 资源未缓存
             * */
            NaviEvents.trackMjoError(mjoId, linkId, 1);
            closeCurrentMJO();
            return;
        }
        // True for a show and false for a hide; only items that passed the checks above reach this
        // call.
        this.navCallback.onSoundToggle(shouldShow);
    }

    /**
     * Index 0 carries the arrow URL and index 1 the background URL, both with the current user id
     * and map version. drawEnlargeMap and the enlarge download rely on this order.
     */
    private EnlargeParams[] buildEnlargeMapParams(String arrowUrl, String backgroundUrl) {
        EnlargeParams[] params = new EnlargeParams[2];
        params[0] = new EnlargeParams();
        params[0].url = arrowUrl;
        params[0].uid = navStatus.getUserId();
        params[0].version = navStatus.getMapVersion();
        params[1] = new EnlargeParams();
        params[1].url = backgroundUrl;
        params[1].uid = navStatus.getUserId();
        params[1].version = navStatus.getMapVersion();
        return params;
    }

    /**
     * Builds the item the same way addCamera does, so the remove finds the entry added on show and
     * the same camera can be reported again later.
     */
    private void removeCamera(RGDICamera_t camera_t) {
        if (camera_t == null) return;
        RoadInfo cameraItem = new RoadInfo();
        cameraItem.kind = camera_t.getKind().swigValue();
        cameraItem.limitSpeed = (int) camera_t.getLimitSpeedValue();
        cameraItem.position = CoordinateUtils.mercatorToLatLng(camera_t.getTargetPos().getGeoPoint().getLng(),
                camera_t.getTargetPos().getGeoPoint().getLat());
        cameraItem.priority = (int) camera_t.getPriority();
        this.navCallback.onRoadInfo(cameraItem);
        cameraList.remove(cameraItem);
    }

    /**
     * 违章停车
     *
     * @param info_t
     * @param kind
     */
    private void displayIllegalPark(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // Will-show, show and update build a full event with start, end and icon positions; a hide
        // builds one with only ids, state and flash state; other kinds send nothing.
        RGDIIllegalPark_t rgdiIllegalPark_t = info_t.getInfoDIIllegalPark();
        int eventId = rgdiIllegalPark_t.getEventId();
        // The 64-bit ids arrive as BigInteger; longValue keeps only the low 64 bits, so a value
        // above Long.MAX_VALUE becomes negative.
        BigInteger routeId = rgdiIllegalPark_t.getRouteId();
        BigInteger linkId = rgdiIllegalPark_t.getLinkId();
        RGDIFlashStateEnum rgdiFlashStateEnum = rgdiIllegalPark_t.getFlashState();
        boolean forceUpdate = rgdiIllegalPark_t.getForceUpdate();
        float startOffsetRate = rgdiIllegalPark_t.getStartOffsetRate();
        float endOffsetRate = rgdiIllegalPark_t.getEndOffsetRate();
        HWLog.j("CarNav", "IllegalPark--CarNavInternalEngine--kind:" + kind + " eventId:" + eventId + " flash:" + rgdiFlashStateEnum +
                " routeId:" + routeId + " linkId:" + linkId + " forceUpdate:" + forceUpdate + " startOffsetRate:" + startOffsetRate +
                " endOffsetRate:" + endOffsetRate);
        NoParkEvent noParkEvent = null;
        if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemWillShow == kind || RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow == kind ||
                kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemUpdate) {
            RGMapRoutePoint_t startPos = rgdiIllegalPark_t.getStartPos();
            RGMapRoutePoint_t endPos = rgdiIllegalPark_t.getEndPos();
            RGMapRoutePoint_t iconPoint = rgdiIllegalPark_t.getIconPoint();
            LatLng startLatLng = CoordinateUtils.mercatorToLatLng(startPos.getGeoPoint().getLng(), startPos.getGeoPoint().getLat());
            LatLng endLatLng = CoordinateUtils.mercatorToLatLng(endPos.getGeoPoint().getLng(), endPos.getGeoPoint().getLat());
            LatLng iconLatLng = CoordinateUtils.mercatorToLatLng(iconPoint.getGeoPoint().getLng(), iconPoint.getGeoPoint().getLat());
            noParkEvent = new NoParkEvent.Builder()
                    .setRouteId(routeId.longValue())
                    .setLinkId(linkId.longValue())
                    .setEventId(eventId)
                    .setStartPos(startLatLng)
                    .setStartCoorIdx(startPos.getCoorIdx())
                    .setStartDirection(startOffsetRate)
                    .setEndPos(endLatLng)
                    .setEndCoorIdx(endPos.getCoorIdx())
                    .setEndDirection(endOffsetRate)
                    .setIconCoorIdx(iconPoint.getCoorIdx())
                    .setIconPos(iconLatLng)
                    .setFlashState(rgdiFlashStateEnum.swigValue())        //RGDIFlashStateEnum: NoFlash、StartFlash、EndFlash
                    .setState(kind.swigValue())
                    .setForceUpdate(forceUpdate)
                    .build();
        } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide) {
            noParkEvent = new NoParkEvent.Builder()
                    .setState(kind.swigValue())
                    .setLinkId(linkId.longValue())
                    .setRouteId(routeId.longValue())
                    .setFlashState(rgdiFlashStateEnum.swigValue())        //RGDIFlashStateEnum: NoFlash、StartFlash、EndFlash
                    .setEventId(eventId)
                    .build();
        }
        if (this.navCallback != null && noParkEvent != null) {
            this.navCallback.onCameraUpdate(noParkEvent);
        }
    }

    /**
     * 日志
     *
     * @param tag
     * @param obj
     */
    public static void logAction(String tag, String obj) {
        // Writes "TAG (obj)" to the ENGINE log, or "TAG " when obj is null, which is how logNav
        // prints a bare message.
        HWLog.j("ENGINE", tag + (obj == null ? " " : " (" + obj + ")"));
    }

    /**
     * 拥堵条
     *
     * @param info_t
     * @param kind
     */
    private void displayTrafficSection(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // Single jam bar. The end uses the flexible end position. The type is 0 for a plain jam, 1
        // for an accident, 3 for school, 4 for hospital and 5 for image; other jam types stay 0.
        RGDITrafficSection_t rgdiTrafficSection_t = info_t.getInfoDITrafficSection();
        if (rgdiTrafficSection_t != null) {
            RGMapRoutePoint_t startPos = rgdiTrafficSection_t.getStartPos();
            RGMapRoutePoint_t endPos = rgdiTrafficSection_t.getFlexibleEndPos();
            int leftDistance = rgdiTrafficSection_t.getLeftDistance();
            int leftTime = rgdiTrafficSection_t.getLeftTime();
            NavTrafficSection navTrafficSection = new NavTrafficSection();
            navTrafficSection.setDistance(leftDistance);
            navTrafficSection.setTime(leftTime);
            navTrafficSection.setStartNum(startPos.getCoorIdx());
            navTrafficSection.setEndNum(endPos.getCoorIdx());
            navTrafficSection.setEventId(rgdiTrafficSection_t.getEventId());
            int trafficSectionType = 0;
            TrafficJamTypeEnum trafficJamTypeEnum = rgdiTrafficSection_t.getCurrentJamType();
            if (trafficJamTypeEnum == TrafficJamTypeEnum.TRAFFIC_JAM) {
                trafficSectionType = 0;
            } else if (trafficJamTypeEnum == TrafficJamTypeEnum.TRAFFIC_JAM_ACCIDENT) {
                RGTrafficIconPoint_t iconPoint_t = rgdiTrafficSection_t.getAccidentInfo();
                TrafficEventPoint trafficEventPoint = new TrafficEventPoint(iconPoint_t.getEventId().longValue(), iconPoint_t.getMSubId(), iconPoint_t.getMType(), true, CoordinateUtils.mercatorToLatLng(
                        iconPoint_t.getPos().getLng(), iconPoint_t.getPos().getLat()));
                HWLog.j("displayHappenTrafficSection", "latlan in Accident = " + trafficEventPoint.getLatLngText());
                trafficEventPoint.setShowBubble(false);
                navTrafficSection.setMapTrafficIcon(trafficEventPoint);
                // Accident text has pipes turned into commas; with no text, the first two default
                // bubble texts are joined with a comma.
                String text = intArrayToString(iconPoint_t.getText(), 64);
                String blockedInfoText;
                if (!TextUtils.isEmpty(text)) {
                    blockedInfoText = text.replace('|', ',');
                } else {
                    String[] texts = ApolloConfig.getDefaultBubbleTexts();
                    blockedInfoText = texts[0] + "," + texts[1];
                }
                navTrafficSection.setAccidentInfo(blockedInfoText);
                trafficSectionType = 1;
            } else if (trafficJamTypeEnum == TrafficJamTypeEnum.TRAFFIC_JAM_SCHOOL) {
                trafficSectionType = 3;
                // School and hospital sections carry an empty event point, not a positioned one.
                navTrafficSection.setMapTrafficIcon(new TrafficEventPoint());
            } else if (trafficJamTypeEnum == TrafficJamTypeEnum.TRAFFIC_JAM_HOSPITAL) {
                trafficSectionType = 4;
                navTrafficSection.setMapTrafficIcon(new TrafficEventPoint());
            } else if (trafficJamTypeEnum == TrafficJamTypeEnum.TRAFFIC_JAM_IMAGE) {
                trafficSectionType = 5;
                RGDITrafficImage_t rgdiTrafficImage_t = rgdiTrafficSection_t.getJamImageInfo();
                ClickBlockBubbleParam param = buildJamImageParam(rgdiTrafficImage_t);
                param.eventId = rgdiTrafficSection_t.getEventId();
                navTrafficSection.setBlockBubbleParam(param);
            }
            logNav("displayHappenTrafficSection trafficSectionType = " + trafficSectionType + ",kind = " + kind.toString());
            navTrafficSection.setTrafficSectionType(trafficSectionType);
            // The listener code is 0 for a show, 1 for an update and 2 for a hide. A hide first
            // sends null segments, which clears any multi-segment bar before the section itself is
            // hidden.
            if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow) {
                this.navCallback.onTrafficSection(0, navTrafficSection);
            } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide) {
                this.navCallback.onTrafficSegments(null);
                HWLog.j("transferTrafficSectionSegments", "from = 2");
                this.navCallback.onTrafficSection(2, navTrafficSection);
            } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemUpdate) {
                this.navCallback.onTrafficSection(1, navTrafficSection);
            } else {
                logNav("errBlockCallBack");
            }
        }
    }

    /**
     * 显示限速电子眼
     *
     * @param info_t
     * @param kind
     */
    private void displayLimitSpeedCamera(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // Reacts only to the four section-camera kinds (the two Enter and the two Exit kinds);
        // updates are ignored. The level and range label both come from the kind, Enter kinds
        // giving level 0.
        RGDICamera_t infoDICamera = info_t.getInfoDICamera();
        if (infoDICamera != null) {
            RGCameraKindEnum kindEnum = infoDICamera.getKind();
            if (kindEnum != null && isLimitSpeedCameraKind(kindEnum)) {
                RGMapRoutePoint_t targetPos = infoDICamera.getTargetPos();
                long limitSpeedValue = infoDICamera.getLimitSpeedValue();
                RoadInfo cameraItem = new RoadInfo();
                cameraItem.limitSpeed = (int) limitSpeedValue;
                cameraItem.position = CoordinateUtils.mercatorToLatLng(targetPos.getGeoPoint().getLng(), targetPos.getGeoPoint().getLat());
                cameraItem.rangeLabel = getCameraRangeLabel(kindEnum);
                int level = getCameraKindLevel(kindEnum);
                if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow) {
                    this.navCallback.onNaviCamera(true, level, cameraItem);
                    logNav("showLimitcamera: " + level + " speed: " + cameraItem.limitSpeed + " point: " + cameraItem.position);
                } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide) {
                    this.navCallback.onNaviCamera(false, level, cameraItem);
                    logNav("hideLimitcamera: " + level + " speed: " + cameraItem.limitSpeed + " point: " + cameraItem.position);
                }
            }
        }
    }

    /**
     * camera v2
     *
     * @param info_t
     * @param kind
     */
    private void displayCameraV2(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // Style 2 goes to displayExploreCameras. For other styles, every camera in the array is
        // converted, with the group id and a bubble style of 0 when style is 1 and 1 otherwise.
        RGDICamera_V2_t cameraV2 = info_t.getInfoDICamera_V2();
        if (cameraV2 != null) {

            if (2 == cameraV2.getStyle()) {
                displayExploreCameras(cameraV2, kind);
                return;
            }

            RGDICamera_tArray rgdiCamera_tArray = RGDICamera_tArray.frompointer(cameraV2.getCamerasArray());
            if (rgdiCamera_tArray != null) {
                int count = cameraV2.getCameraCount();
                int groupId = (int) cameraV2.getGroupId();
                int isBubble = cameraV2.getStyle();
                ArrayList<RoadInfo> eyes = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    RGDICamera_t rgdiCamera_t = rgdiCamera_tArray.getitem(i);
                    RoadInfo cameraItem = new RoadInfo();
                    cameraItem.kind = rgdiCamera_t.getKind().swigValue();
                    cameraItem.limitSpeed = (int) rgdiCamera_t.getLimitSpeedValue();
                    cameraItem.position = CoordinateUtils.mercatorToLatLng(rgdiCamera_t.getTargetPos().getGeoPoint().getLng(),
                            rgdiCamera_t.getTargetPos().getGeoPoint().getLat());
                    cameraItem.priority = (int) rgdiCamera_t.getPriority();
                    cameraItem.groupId = groupId;
                    cameraItem.id = rgdiCamera_t.getId();
                    int _style = isBubble == 1 ? 0 : 1;
                    cameraItem.bubbleStyle = _style;
                    cameraItem.distance = rgdiCamera_t.getDistance();
                    // The update flag lets the listener tell a refresh of already-shown cameras
                    // from a first show; both are sent through onRoadList.
                    cameraItem.update = kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemUpdate;
                    eyes.add(cameraItem);

                    logNav("cameraV2 | index: " + cameraItem.id + "| eye.eyeType = " + cameraItem.kind + "| weight =" + cameraItem.priority
                            + "| speed =" + cameraItem.limitSpeed + "eye.mapPoint = " + cameraItem.position + "  isBubble: " + isBubble + "distance = " + cameraItem.distance
                            + "update=" + cameraItem.update + "|kind =" + kind.toString());
                }
                if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow ||
                        kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemUpdate) {
                    logNav("cShowid: " + groupId + "  isBubble: " + isBubble + " eyes.size(): " + eyes.size());
                    this.navCallback.onRoadList(eyes);

                } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide) {
                    // A hide is sent one camera at a time through onRoadInfo, not as a list.
                    logNav("cHideid: " + groupId + "  isBubble: " + isBubble + " eyes.size(): " + eyes.size());
                    if (eyes.size() > 0) {
                        for (int j = 0; j < eyes.size(); j++) {
                            this.navCallback.onRoadInfo(eyes.get(j));
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示速度图标
     *
     * @param info_t
     * @param kind
     */
    private void displaySpeedIcon(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // Reads the current and average speed icons. A show forwards them on every call; a hide
        // logs and calls onReroute; updates and other kinds do nothing.
        RGDISpeedIcon_t rgdiSpeedIcon_t = info_t.getInfoSpeedIcon();
        int gpsSpeed = rgdiSpeedIcon_t.getGpsSpeed();
        int speedIconKind = rgdiSpeedIcon_t.getSpeedIconKind().swigValue();
        int averageSpeed = (int) rgdiSpeedIcon_t.getAverageSpeed();
        int averSpeedIconKind = rgdiSpeedIcon_t.getAverSpeedIconKind().swigValue();
        float remanentDistance = rgdiSpeedIcon_t.getRemanentDistance();

        NavSpeedInfo navSpeedInfo = new NavSpeedInfo();
        navSpeedInfo.setGpsSpeed(gpsSpeed);
        navSpeedInfo.setSpeedIconKind(speedIconKind);
        navSpeedInfo.setAverageSpeed(averageSpeed);
        navSpeedInfo.setAverSpeedIconKind(averSpeedIconKind);
        navSpeedInfo.setRemanenDistance(remanentDistance);

        if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow == kind) {
            this.navCallback.onSpeedInfo(navSpeedInfo);

            // 日志平台打点：仅状态变化时打点
            RGDISpeedIcon_t rgdiSpeedIcon = info_t.getInfoSpeedIcon();
            // Only shows where either speed status changed are logged, which keeps repeated shows
            // out of the action log.
            if (rgdiSpeedIcon.getStatusChanged() || rgdiSpeedIcon.getAverSpeedStatusChanged()) {
                logAction("ACTION_SHOW_SPEED_ICON", "speed=" + gpsSpeed
                        + "speedIconKind=" + speedIconKind + " averageSpeed: " + averageSpeed
                        + " averSpeedIconKind: " + averSpeedIconKind + " remanenDistance: " + remanentDistance);
            }
        } else if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide == kind) {
            logAction("ACTION_HIDE_SPEED_ICON", "speed=" + gpsSpeed
                    + "speedIconKind=" + speedIconKind + " averageSpeed: " + averageSpeed
                    + " averSpeedIconKind: " + averSpeedIconKind + " remanenDistance: " + remanentDistance);
            this.navCallback.onReroute();
        }
    }

    /**
     * 车道线
     *
     * @param info_t
     * @param kind
     */
    private void displayLane(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // A show records the flags and sends the lane with onRouteUpdate and onRouteChanged(0). An
        // update re-sends the lane only when its flags differ, but always calls onRouteChanged(2).
        // A hide acts only after a show, then resets both fields.
        LaneInfo laneInfo = LaneInfo.fromDILane(info_t.getInfoDILane());
        if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow == kind) {
            this.laneShowing = true;
            this.laneFlag = laneInfo.laneFlags;
            if (ApolloConfig.isLaneShowEnabled() && navStatus.getSpeakMode() == 1) {
                NaviEvents.trackTriggerDisplay(1, laneInfo.laneFlags);
            }
            logAction("ACTION_SHOW_LANE", "lane=" + laneInfo.toString());
            this.navCallback.onRouteUpdate(laneInfo);
            this.navCallback.onRouteChanged(0, laneInfo);
        } else if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemUpdate == kind) {
            // An update with no lane on screen (laneFlag null) is only logged. For example, a show
            // with flags "a", then updates "a" and "b": the first update sends only
            // onRouteChanged(2), and the second also sends onRouteUpdate and stores "b".
            if (this.laneFlag != null) {
                if (!this.laneFlag.equals(laneInfo.laneFlags)) {
                    this.laneFlag = laneInfo.laneFlags;
                    logAction("ACTION_UPDATE_LANE", "lane=" + laneInfo.toString());
                    if (ApolloConfig.isLaneShowEnabled() && navStatus.getSpeakMode() == 1) {
                        NaviEvents.trackTriggerDisplay(1, laneInfo.laneFlags);
                    }
                    this.navCallback.onRouteUpdate(laneInfo);
                }
                this.navCallback.onRouteChanged(2, laneInfo);
            } else if (this.laneFlag == null) {
                logAction("ACTION_UPDATE_LANE", "mLaneFlag=null");
            }
        } else if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide == kind) {
            if (this.laneShowing) {
                logNav("ACTION_HIDE_LANE");
                this.navCallback.onRouteInfo(laneInfo);
                this.navCallback.onRouteChanged(1, laneInfo);
                this.laneShowing = false;
                this.laneFlag = null;
            }
        }
    }

    /**
     * Needs both the dialog struct and its image info; the bubble param is built from the image
     * info, then given the dialog's event id and action.
     */
    private void displayJamDialog(RGDIInfo_t info_t) {
        HWLog.j("ENGINE", "displayTrafficDialog");
        if (info_t.getInfoTrafficJamDialog() == null || info_t.getInfoTrafficJamDialog().getInfo() == null) {
            HWLog.j("ENGINE", "displayTrafficDialog invalid params");
            return;
        }
        RGDITrafficJamDialog_t rgdiTrafficJamDialog_t = info_t.getInfoTrafficJamDialog();
        ClickBlockBubbleParam param = buildJamImageParam(info_t.getInfoTrafficJamDialog().getInfo());
        param.eventId = rgdiTrafficJamDialog_t.getEventId();
        param.action = rgdiTrafficJamDialog_t.getAction();
        this.navCallback.onBubbleClick(param);
    }

    @SuppressLint("SimpleDateFormat")
    private void displayDestination(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // Updates the tracker on every kind and sends the destination type unless it is NONE. The
        // statistics below are built only when the item asks for accounting.
        etaTracker.distanceToTarget = info_t.getDistanceOfVehicleToTarget();
        etaTracker.timeToTarget = info_t.getTimeOfVehicleToTarget();
        etaTracker.status = 1;
        DestinationType destinationType = DestinationType.from(info_t);
        if (destinationType != DestinationType.NONE) {
            this.navCallback.onRouteResult(destinationType);
        }
        boolean needAccount = info_t.getInfoDIDest().getNeedAccount();
        if (!needAccount) {
            return;
        }
        boolean isSDK = RGEtaCalTypeEnum.RG_ETA_CAL_SDK == info_t.getInfoDIDest().getCalEtaType();
        String etaSource = isSDK ? "SDK" : "Traffic";
        /**
         * 数据埋点
         * */
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", NaviSessionState.getRouteKey());
        params.put("orderid", navStatus.getOrderId());
        Date curDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        String str = formatter.format(curDate);
        params.put("time", str);
        // The time is divided by 60 and the distance by 1000: a time of 1500 gives 25.0 and a
        // distance of 12345 gives 12.345. The ETA source is "SDK" for the SDK calculation type and
        // "Traffic" otherwise.
        float etaMin = etaTracker.timeToTarget / 60.0f;
        float edaKilo = etaTracker.distanceToTarget / 1000.0f;
        params.put("ETA", etaMin);
        params.put("EDA", edaKilo);
        params.put("ETA_Source", etaSource);
        HWLog.j("hw", "displayHappenDestination: ETA=" + etaMin + ",EDA=" + edaKilo + "ETA_Source=" + etaSource);
    }

    /**
     * Sends the guide icon with its coordinate index and shape offset; a show passes true and
     * every other kind passes false.
     */
    private void displayTrafficGuideIcon(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        RGTrafficIconPoint_t iconPoint_t = info_t.getInfoDITrafficIconPoint();
        TrafficEventPoint trafficEventPoint = new TrafficEventPoint(iconPoint_t.getEventId().longValue(), iconPoint_t.getMSubId(), iconPoint_t.getMType(), true, CoordinateUtils.mercatorToLatLng(
                iconPoint_t.getPos().getLng(), iconPoint_t.getPos().getLat()));
        HWLog.j("displayHappenTrafficGuideIcon", "guideIcon " + trafficEventPoint.getLatLngText());
        trafficEventPoint.setShowBubble(false);
        trafficEventPoint.setShapeOffset(iconPoint_t.getShapeOffset());
        trafficEventPoint.setCoorIdx(iconPoint_t.getCoorIdx());
        boolean isShow = kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow;
        this.navCallback.onLaneChange(isShow, trafficEventPoint);
    }

    /**
     * 放大图
     *
     * @param info_t
     * @param kind
     */
    private void displayEnlargeMap(RGDIInfo_t info_t, RGDisplayItemHappenKind kind, boolean isVecEnlargeMap) {
        // This gate (navStatus plus the remote switch) decides how the map is displayed. The choice of
        // new or old link-id building is a separate gate, in isNewVecEnlargeEnabled.
        boolean isNewVecEnlargeMapEnable = navStatus.isVecEnlargeEnabled() && ApolloConfig.newVecEnlargeOn;
        HWLog.j("displayHappenEnlargeMap", "isNewVecEnlargeMapEnable = " + isNewVecEnlargeMapEnable + ", isVecEnlargeMap = " + isVecEnlargeMap + ", isnew:" + info_t.getInfoDIVecEnlargeMap().getHasNew());
        // A vec show with the new display path sends the URL via onTip and, when the item asks for
        // animation, calls onLightMode(false); otherwise the bitmap already cached under the URL
        // is drawn. A raster show draws the arrow and background pair.
        if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow == kind) {
            if (isVecEnlargeMap) {
                EnlargeParams[] params = buildVecEnlargeMap(info_t.getInfoDIVecEnlargeMap());
                logAction("ACTION_SHOW_VECENLARGEMENT", "url=" + params[0].url);
                if (isNewVecEnlargeMapEnable) {
                    this.navCallback.onTip(params[0].url);
                    boolean animate = info_t.getInfoDIVecEnlargeMap().getIsStartAnimation();
                    logAction("ACTION_SHOW_VECENLARGEMENT", "disallowAnimate=" + animate);
                    if (animate) {
                        this.navCallback.onLightMode(false);
                    }
                } else {
                    showEnlargeMapImage(params[0].url);
                }
            } else {
                EnlargeInfo enlargeInfo = EnlargeInfo.from(info_t.getInfoDIEnlargeMap());
                logAction("ACTION_SHOW_ENLARGEMENT", "arrow=" + enlargeInfo.arrow + ", background=" + enlargeInfo.background);
                if (ApolloConfig.isLaneShowEnabled() && navStatus.getSpeakMode() == 1) {
                    NaviEvents.trackTriggerDisplay(2, "pattern=" + enlargeInfo.background + "||arrow=" + enlargeInfo.arrow);
                }
                drawEnlargeMap(enlargeInfo);
            }
            // Set even when drawing was skipped for lack of a route or bitmap, so the following
            // hide is not counted as a bad case.
            this.enlargeMapShowing = true;
        } else if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide == kind) {
            logNav("ACTION_HIDE_ENLARGEMENT");
            // A hide with no preceding show is reported as a bad case, but only when vec enlarge
            // is enabled in navStatus.
            if (!this.enlargeMapShowing && navStatus.isVecEnlargeEnabled()) {
                HWLog.j("displayHappenEnlargeMap", "enlarge map bad case");
                Map<String, Object> params = new HashMap<>();
                params.put("case_type", 1);
                Omega.trackEvent("tech_hawaii_sdk_bad_case", params);

            }
            // A hide goes through onHide only for vec maps on the new display path; raster and
            // old-path vec maps go through onNaviStart.
            if (isVecEnlargeMap && isNewVecEnlargeMapEnable) {
                this.navCallback.onHide();
            } else {
                this.navCallback.onNaviStart();
            }
            this.enlargeMapShowing = false;
        } else {
            // RGDIHKind_DisplayItemUpdate
            boolean animate = info_t.getInfoDIVecEnlargeMap().getIsStartAnimation();
            if (animate) {
                logAction("ACTION_SHOW_VECENLARGEMENT", "animate=" + animate);
                this.navCallback.onLightMode(true);
            }
        }
    }

    /**
     * 目的地街景图
     *
     * @param info_t
     * @param kind
     */
    private void displayStreetViewOfDest(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        /**
         * 只有新放大图开启才做目的地街景图逻辑
         * */
        if (!navStatus.isVecEnlargeEnabled()) {
            return;
        }
        /**
         * 更新时不处理
         * */
        if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemUpdate == kind) {
            return;
        }
        // A show looks the image up only in the memory cache; when it is absent the listener gets
        // active with a null drawable. With activate false the URL logs as "none".
        if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow == kind) {
            String imgUrl = "none";
            BitmapDrawable drawable = null;
            boolean active = info_t.getInfoStreetViewOfDest().getActivate();
            if (active) {
                imgUrl = intArrayToString(info_t.getInfoStreetViewOfDest().getImgUrl(), 512);
                Bitmap bitmap = mapResourceLoader.getMemoryEnlargeBitmap(imgUrl);
                if (bitmap != null) {
                    if (appContext != null) {
                        // The resources-aware constructor is used when a context is available, so
                        // the bitmap is scaled for the display density.
                        drawable = new BitmapDrawable(appContext.getResources(), bitmap);
                    } else {
                        drawable = new BitmapDrawable(bitmap);
                    }
                }
            }
            HWLog.j("hw", "displayHappenStreetViewOfDest show drawable=" + drawable + ", active=" + active + ", url=" + imgUrl);
            this.navCallback.onIconChange(active, drawable);
        } else {
            HWLog.j("hw", "displayHappenStreetViewOfDest hide");
            // Any kind other than show and update ends here and calls onShow.
            this.navCallback.onShow();
        }
    }

    /**
     * 拥堵条和交通事件都用这个气泡
     *
     * @param rgdiTrafficImage_t
     * @return
     */
    @NonNull
    private ClickBlockBubbleParam buildJamImageParam(@NonNull RGDITrafficImage_t rgdiTrafficImage_t) {
        // Copies position, update interval, jam length, image source and road name. Image and
        // thumbnail URL lists keep empty strings, while the two video lists skip them; each list
        // is read up to its own count, with up to 512 characters per URL.
        ClickBlockBubbleParam param = new ClickBlockBubbleParam();
        param.latLng = CoordinateUtils.mercatorToLatLng(
                rgdiTrafficImage_t.getPicPos().getLng(), rgdiTrafficImage_t.getPicPos().getLat());
        param.updateInterval = rgdiTrafficImage_t.getImgInterval();
        param.blockLength = rgdiTrafficImage_t.getJamLength();
        String imgSource = intArrayToString(rgdiTrafficImage_t.getImageSource(), 512);
        param.imgSource = imgSource;
        String roadName = intArrayToString(rgdiTrafficImage_t.getRoadName(), 512);
        param.blockRoadName = roadName;
        // jamImgUrl
        ng_wcharArrayArray wcharArrayArray = ng_wcharArrayArray.frompointer(rgdiTrafficImage_t.getJamImgUrls());
        if (wcharArrayArray != null) {
            for (int i = 0; i < rgdiTrafficImage_t.getJamImgUrlCnt(); i++) {
                String blockImgUrl = RouteGuidanceJniWrapper.wcharPointerToString(wcharArrayArray.getitem(i), 512);
                param.blockImgUrl.add(blockImgUrl);
            }
        }
        // jamThumbUrl
        ng_wcharArrayArray wcharArrayArray1 = ng_wcharArrayArray.frompointer(rgdiTrafficImage_t.getThumbUrls());
        if (wcharArrayArray1 != null) {
            for (int i = 0; i < rgdiTrafficImage_t.getJamThumbImgUrlCnt(); i++) {
                String thumbUrl = RouteGuidanceJniWrapper.wcharPointerToString(wcharArrayArray1.getitem(i), 512);
                param.thumbUrl.add(thumbUrl);
            }
        }
        // jamVideoUrl
        ng_wcharArrayArray wcharArrayArray2 = ng_wcharArrayArray.frompointer(rgdiTrafficImage_t.getJamVideoUrls());
        if (wcharArrayArray2 != null) {
            for (int i = 0; i < rgdiTrafficImage_t.getJamVideoUrlCnt(); i++) {
                String url = RouteGuidanceJniWrapper.wcharPointerToString(wcharArrayArray2.getitem(i), 512);
                if (!TextUtils.isEmpty(url)) {
                    param.blockVideoUrls.add(url);
                }
            }
        }
        // jamVideoThumbUrl
        ng_wcharArrayArray wcharArrayArray3 = ng_wcharArrayArray.frompointer(rgdiTrafficImage_t.getJamVideoThumbUrls());
        if (wcharArrayArray3 != null) {
            for (int i = 0; i < rgdiTrafficImage_t.getJamVideoThumbUrlCnt(); i++) {
                String url = RouteGuidanceJniWrapper.wcharPointerToString(wcharArrayArray3.getitem(i), 512);
                if (!TextUtils.isEmpty(url)) {
                    param.blockVideoThumbUrls.add(url);
                }
            }
        }
        return param;
    }

    /**
     * 途经点校验
     *
     * @param kind
     */
    private void displayPassPointVerify(RGDisplayItemHappenKind kind) {
        // Path-point verification: a show calls onStop and a hide calls onPause; other kinds do
        // nothing.
        HWLog.j("Nav", "displayHappenPPVerify kind=" + kind);
        if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow) {
            this.navCallback.onStop();
        } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide) {
            this.navCallback.onPause();
        }
    }

    private void displayIntersection(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        RGDIIntersection_t rgdiIntersection_t = info_t.getInfoDIIntersection();
        RGGuideAttrInfo_t guideAttrInfo_t = rgdiIntersection_t.getGuideAttrInfo();
        if (this.routeEventListener != null) {
            if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow) {
                // The intersection ids end at the first 0. For example, [5, 8, 0, 9] gives [5, 8];
                // a null array, or one whose first entry is 0, gives null.
                long[] newIns = rgdiIntersection_t.getNewIntersections();
                long[] intersections = null;
                if (newIns != null) {
                    // 统计到第一个 0 为止的有效路口数
                    int intersectionCnt = 0;
                    while (intersectionCnt < newIns.length && newIns[intersectionCnt] != 0L) {
                        intersectionCnt++;
                    }
                    if (intersectionCnt > 0) {
                        intersections = new long[intersectionCnt];
                        System.arraycopy(newIns, 0, intersections, 0, intersectionCnt);
                    }
                }
                long outIntersection = rgdiIntersection_t.getNextIntersection();
                String outIntersectionName = intArrayToString(rgdiIntersection_t.getNextSegOutRoadName(), 64);
                this.routeEventListener.onHighWayIntersection(intersections, outIntersection, outIntersectionName);
                // An entry sends its serial number through onEntranceCode and an exit through
                // onExitCode; any other attribute sends onEntranceCode(null).
                if(guideAttrInfo_t.getGuideAttr().swigValue() == RGGuideAttrEnum.RG_GUIDE_ATTR_ENTRY.swigValue()) {
                    this.routeEventListener.onEntranceCode(String.valueOf(guideAttrInfo_t.getSerialNumber()));
                    HWLog.j("hw", "onHighWayEntry guideAttrInfo_t.getGuideAttr().swigValue()="+ guideAttrInfo_t.getGuideAttr().swigValue());
                }
                else if(guideAttrInfo_t.getGuideAttr().swigValue() == RGGuideAttrEnum.RG_GUIDE_ATTR_EXIT.swigValue()) {
                    this.routeEventListener.onExitCode(String.valueOf(guideAttrInfo_t.getSerialNumber()));
                    HWLog.j("hw", "onHighWayExit guideAttrInfo_t.getGuideAttr().swigValue()=" + guideAttrInfo_t.getGuideAttr().swigValue());
                }
                else {
                    this.routeEventListener.onEntranceCode(null);
                    HWLog.j("hw", "onHighWayHide");
                }
            } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide) {
                // A hide clears the intersection with null ids, id 0 and an empty name.
                this.routeEventListener.onHighWayIntersection(null, 0L, "");
            }
        }
        // The ETA tracker is updated for every kind, even when no route listener is set.
        etaTracker.update(info_t);
    }

    /**
     * 扫码支付
     *
     * @param kind
     * @param info_t
     */
    private void displayQRPay(RGDisplayItemHappenKind kind, RGDIInfo_t info_t) {
        // A show sends the QR pay link id as a string, or an empty string when any part of it is
        // missing; a hide calls onResume.
        if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow == kind) {
            logAction("ACTION_SHOW_QRPAY_ICON", "displayQRPay called on show");
            String linkId = "";
            if (null != info_t && null != info_t.getInfoQRPay() && null != info_t.getInfoQRPay().getLinkId()) {
                linkId = info_t.getInfoQRPay().getLinkId().toString();
            }
            this.navCallback.onMessage(linkId);
        } else if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide == kind) {
            logAction("ACTION_HIDE_QRPAY_ICON", "displayQRPay called on hide");
            this.navCallback.onResume();
        }
    }

    /**
     * 加载放大图
     *
     * @param name
     */
    private void showEnlargeMapImage(String name) {
        // Uses only a bitmap already loaded under this URL; if none is loaded, nothing is shown
        // and nothing is requested.
        if (name == null || currentRoute == null) {
            return;
        }
        Bitmap bitmap = mapResourceLoader.getEnlargeBitmap(name);
        if (bitmap != null) {
            Drawable drawable = new BitmapDrawable(bitmap);
            this.navCallback.onOverlayChange(drawable, 0);
        }
    }

    /**
     * Copies the cause fields; the target position stays unset when the cause has no position or
     * geo point, which dispatchTrafficSections treats as (0, 0).
     */
    private TrafficJamCauseParam buildTrafficJamCauseParam(@NonNull RGDITrafficJamCause_t cause) {
        TrafficJamCauseParam param = new TrafficJamCauseParam();
        param.setCauseType(cause.getCauseType());
        param.setDurationTime(cause.getDurationTime());
        param.setWaitTrafficLightCount(cause.getWaitTrafficLightCount());
        param.setJamUpdateTime(cause.getJamUpdateTime());
        // 缓存点
        if (cause.getPos() != null && cause.getPos().getGeoPoint() != null) {
            param.setTargetPos(CoordinateUtils.mercatorToLatLng(cause.getPos().getGeoPoint().getLng(),
                    cause.getPos().getGeoPoint().getLat()));
        }
        return param;
    }


    /**
     * 主辅路提示
     *
     * @param info_t
     * @param kind
     */
    private void displayParallelHint(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // Updates are ignored; show and hide pass the hint type's numeric value with true or
        // false.
        if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemUpdate) {
            return;
        } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow) {
            int type = info_t.getInfoDIHint().getSegHintType().swigValue();
            HWLog.j("BJW", "ParallelShow" + type);
            this.routeEventListener.onParallelHint(true, type);

        } else if (kind == RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide) {
            int type = info_t.getInfoDIHint().getSegHintType().swigValue();
            HWLog.j("BJW", "ParallelHide" + type);
            this.routeEventListener.onParallelHint(false, type);
        }
    }

    /**
     * True only for the two Qujian and the two Lianxu kinds; null gives false.
     */
    private boolean isLimitSpeedCameraKind(RGCameraKindEnum cameraKind) {
        if (null == cameraKind) {
            return false;
        }
        return cameraKind == RGCameraKindEnum.RGCameraKind_QujianEnter || cameraKind == RGCameraKindEnum.RGCameraKind_QujianExit ||
                cameraKind == RGCameraKindEnum.RGCameraKind_LianxuEnter || cameraKind == RGCameraKindEnum.RGCameraKind_LianxuExit;
    }

    /**
     * Logs the message alone, through logAction with no detail.
     */
    public static void logNav(String msg) {
        logAction(msg, null);
    }

    /**
     * Accident, construction and traffic control share the icon-text handling in
     * dispatchTrafficSections.
     */
    private boolean isAccidentOrConstructionJam(TrafficJamTypeEnum trafficJamType) {
        return TrafficJamTypeEnum.TRAFFIC_JAM_ACCIDENT == trafficJamType || TrafficJamTypeEnum.TRAFFIC_JAM_CONSTRUCTION == trafficJamType || TrafficJamTypeEnum.TRAFFIC_JAM_TRAFFIC_CONTROL == trafficJamType;
    }

    /**
     * 等灯排队、收费站排队和出口排队
     *
     * @param trafficJamType
     * @return
     */
    private boolean isTrafficJamWithCause(TrafficJamTypeEnum trafficJamType) {
        return TrafficJamTypeEnum.TRAFFIC_JAM_LIGHT == trafficJamType || TrafficJamTypeEnum.TRAFFIC_JAM_CHARGE == trafficJamType || TrafficJamTypeEnum.TRAFFIC_JAM_EXIT == trafficJamType;
    }

    /**
     * Above 3 gives the "more than 3" text, 1 to 3 gives the "about N times" form (2 gives that
     * form with 2), and 0 or less gives the "passing soon" text.
     */
    private String formatWaitCount(long waitCount) {
        if (waitCount > 3) {
            return "超过3次";
        } else if (1 <= waitCount && waitCount <= 3) {
            return "约" + waitCount + "次";
        } else {
            return "即将通过";
        }
    }

    /**
     * Drops cached descriptors whose route ids are not in the given list, then moves the
     * descriptor of routeId to the end. For example, cached [10, 11, 12], ids [11, 12, 10] and
     * routeId 10 give [11, 12, 10].
     */
    private void removeFromRouteList(long routeId, List<Long> allRouteList) {
        if (allRouteList == null) return;
        HWLog.d("navdebug", "NavigationWrapper_V2-removeFromRouteList allRouteList size =" + routeList.size());
        Iterator<NavigationPlanDescriptor> iter = routeList.iterator();
        while (iter.hasNext()) {
            NavigationPlanDescriptor one = iter.next();
            if (one != null) {
                if (!allRouteList.contains(Long.valueOf(one.getRouteId()))) {
                    HWLog.d("navdebug", "NavigationWrapper_V2-removeFromRouteList:allRouteList remove routeId=" + one.getRouteId());
                    iter.remove();
                }
            }
        }
        // pos stays 0 when routeId is not found, so the first descriptor is the one moved to the
        // end. Route ids must parse as longs.
        int pos = 0;
        for (int i = 0; i < routeList.size(); ++i) {
            if (routeList.get(i) != null) {
                HWLog.d("navdebug", "NavigationWrapper_V2-removeFromRouteList:allRouteList[" + i + "]=" + routeList.get(i).getRouteId());
                if (Long.parseLong(routeList.get(i).getRouteId()) == (routeId)) {
                    pos = i;
                }
            }
        }
        // 当前路线移到末尾
        if (pos < routeList.size() - 1) {
            NavigationPlanDescriptor hilight = routeList.get(pos);
            routeList.remove(pos);
            routeList.add(hilight);
        }
        HWLog.d("navdebug", "removeFromRouteList allRouteListe 最终size=" + routeList.size());
    }

    /**
     * New builder: in and out link ids go to tileX and tileY; pass links go to secondIds; extended
     * in and out, multi-intersection in and out, and exit links go to extraIdsA through extraIdsE.
     * The item type becomes the level and the URL is joined from all of them.
     */
    private EnlargeParams[] buildNewVecEnlargeMap(NewVecEnlargeInfo_t newVecEnlargeInfo_t) {
        EnlargeParams[] params = new EnlargeParams[1];
        VecEnlargeParams vecParams = new VecEnlargeParams();
        vecParams.tileX = newVecEnlargeInfo_t.getInlink().longValue();
        vecParams.tileY = newVecEnlargeInfo_t.getOutlink().longValue();
        ng_uint64Array passLinks = ng_uint64Array.frompointer(newVecEnlargeInfo_t.getPassLinks());
        if (passLinks != null) {
            for (int i = 0; i < newVecEnlargeInfo_t.getPassLinksCnt(); ++i) {
                vecParams.secondIds.add(passLinks.getitem(i).longValue());
            }
        }
        ng_uint64Array extendInLinks = ng_uint64Array.frompointer(newVecEnlargeInfo_t.getExtend_inLinks());
        if (extendInLinks != null) {
            for (int i = 0; i < newVecEnlargeInfo_t.getExtend_inLinksCnt(); ++i) {
                vecParams.extraIdsA.add(extendInLinks.getitem(i).longValue());
            }
        }
        ng_uint64Array extendOutLinks = ng_uint64Array.frompointer(newVecEnlargeInfo_t.getExtend_outLinks());
        if (extendOutLinks != null) {
            for (int i = 0; i < newVecEnlargeInfo_t.getExtend_outLinksCnt(); ++i) {
                vecParams.extraIdsB.add(extendOutLinks.getitem(i).longValue());
            }
        }
        ng_uint64Array multiInterIns = ng_uint64Array.frompointer(newVecEnlargeInfo_t.getMulti_inter_ins());
        if (multiInterIns != null) {
            for (int i = 0; i < newVecEnlargeInfo_t.getMulti_inter_insCnt(); ++i) {
                vecParams.extraIdsC.add(multiInterIns.getitem(i).longValue());
            }
        }
        ng_uint64Array multiInterOuts = ng_uint64Array.frompointer(newVecEnlargeInfo_t.getMulti_inter_outs());
        if (multiInterOuts != null) {
            for (int i = 0; i < newVecEnlargeInfo_t.getMulti_inter_outsCnt(); ++i) {
                vecParams.extraIdsD.add(multiInterOuts.getitem(i).longValue());
            }
        }
        ng_uint64Array exitLinkIds = ng_uint64Array.frompointer(newVecEnlargeInfo_t.getExit_link_ids());
        if (exitLinkIds != null) {
            for (int i = 0; i < newVecEnlargeInfo_t.getExit_link_idsCnt(); ++i) {
                vecParams.extraIdsE.add(exitLinkIds.getitem(i).longValue());
            }
        }
        vecParams.level = (int) newVecEnlargeInfo_t.getType();
        vecParams.url = vecParams.joinAllIds();
        params[0] = vecParams;
        return params;
    }

    /**
     * The display-side twin of convertVecEnlargeMap, built from the display struct with the same
     * gate and the same id groups, so both sides derive matching URLs.
     */
    @NonNull
    private EnlargeParams[] buildVecEnlargeMap(RGDIVecEnlargeMap_t vecEnlargeMap) {
        // getHasNew为true ，才走新放大图逻辑
        if (isNewVecEnlargeEnabled(vecEnlargeMap.getHasNew())) {
         return buildNewVecEnlargeMap(vecEnlargeMap.getNewVecEnlargeMap());
        }// else 走旧逻辑
        EnlargeParams[] params = new EnlargeParams[]{new EnlargeParams()};
        ng_uint64Array inLinkIds = ng_uint64Array.frompointer(vecEnlargeMap.getInLinkIds());
        if (inLinkIds != null) {
            for (int i = 0; i < vecEnlargeMap.getInLinkIdsCnt(); ++i) {
                params[0].firstIds.add(inLinkIds.getitem(i).longValue());
            }
        }
        ng_uint64Array outLinkIds = ng_uint64Array.frompointer(vecEnlargeMap.getOutLinkIds());
        if (outLinkIds != null) {
            for (int i = 0; i < vecEnlargeMap.getOutLinkIdsCnt(); ++i) {
                params[0].secondIds.add(outLinkIds.getitem(i).longValue());
            }
        }
        ng_uint64Array passLinkIds = ng_uint64Array.frompointer(vecEnlargeMap.getPassLinkIds());
        if (passLinkIds != null) {
            for (int i = 0; i < vecEnlargeMap.getPassLinkIdsCnt(); ++i) {
                params[0].thirdIds.add(passLinkIds.getitem(i).longValue());
            }
        }
        // 获取下一个路口的进入link id list
        ng_uint64Array nextIntersectionInLinks = ng_uint64Array.frompointer(vecEnlargeMap.getNextInterInLinkIds());
        if (nextIntersectionInLinks != null) {
            for (int i = 0; i < vecEnlargeMap.getNextInterInLinkIdsCnt(); ++i) {
                params[0].fourthIds.add(nextIntersectionInLinks.getitem(i).longValue());
            }
        }
        // 获取易混淆路口的link id list
        ng_uint64Array confusingIntersectionInLinkIds = ng_uint64Array.frompointer(vecEnlargeMap.getConfusingInterLinkIds());
        if (confusingIntersectionInLinkIds != null) {
            for (int i = 0; i < vecEnlargeMap.getConfusingInterLinkIdsCnt(); ++i) {
                params[0].fifthIds.add(confusingIntersectionInLinkIds.getitem(i).longValue());
            }
        }
        String url = params[0].joinAllIds();
        params[0].url = url;
        return params;
    }

    /**
     * Compares the cached plans (routeList before cacheRoutes rebuilds it) with the engine's live
     * alternatives. dynamicRouteCount counts the current route too when the list exists, so two
     * alternatives give 3 and none gives 1.
     */
    private void reportRouteSwitch() {
        int cachedRouteCount = getAllRoutes().size();
        if (cachedRouteCount == 0) return;
        long[] routeIds = new long[2];
        int dynamicRouteCount = 0;
        List<Long> dynamicRouteIds = navCore.getCanRouteIds();
        if (dynamicRouteIds != null) {
            dynamicRouteCount = dynamicRouteIds.size() + 1;
            // At most the first two alternative ids are reported; any slot without one stays 0.
            for (int i = 0; i < dynamicRouteIds.size() && i < routeIds.length; ++i) {
                routeIds[i] = dynamicRouteIds.get(i);
            }
        }
        // One plan cached and more now offered: the switch is reported at once. Several cached and
        // only the current route left: it is reported once a descriptor for the current route
        // exists.
        if (cachedRouteCount == 1 && dynamicRouteCount > 1) {
            NaviEvents.trackMultirouteChanged(
                    navStatus.getOrderId(), String.valueOf(getRouteType(navCore.getCurRouteId())), String.valueOf(HWSystem.currentTime()),
                    String.valueOf(navCore.getCurRouteId()),
                    String.valueOf(routeIds[0]), String.valueOf(routeIds[1]));
        } else if (cachedRouteCount > 1 && dynamicRouteCount == 1) {
            NavigationPlanDescriptor descriptor = getRouteById(navCore.getCurRouteId());
            if (descriptor != null) {
                NaviEvents.trackMultirouteChanged(
                        navStatus.getOrderId(), String.valueOf(getRouteType(navCore.getCurRouteId())), String.valueOf(HWSystem.currentTime()),
                        String.valueOf(navCore.getCurRouteId()),
                        String.valueOf(routeIds[0]), String.valueOf(routeIds[1]));
                NaviEvents.clearParams();
            }
        } else if (cachedRouteCount > 1 && dynamicRouteCount > 1) {
            // With several plans on both sides, any alternative already cached means nothing
            // changed, so the method returns without reporting.
            for (Long id : dynamicRouteIds) {
                for (NavigationPlanDescriptor descriptor : getAllRoutes()) {
                    if (descriptor.getRouteId().equals(String.valueOf(id))) {
                        return;
                    }
                }
            }
            NavigationPlanDescriptor descriptor = getRouteById(navCore.getCurRouteId());
            if (descriptor != null) {
                NaviEvents.trackMultirouteChanged(
                        navStatus.getOrderId(), String.valueOf(getRouteType(navCore.getCurRouteId())), String.valueOf(HWSystem.currentTime()),
                        String.valueOf(navCore.getCurRouteId()),
                        String.valueOf(routeIds[0]), String.valueOf(routeIds[1]));
                NaviEvents.clearParams();
            }
        }
    }

    /**
     * Copies the bundled map data asset to the default map path the first time, using a 1024-byte
     * buffer; try-with-resources closes both streams. An existing file is used as it is, without
     * checking its contents.
     */
    private void initMapDataFile(EventItem dataLoader) {
        mapDataPath = GestureConfig.DEFAULT_MAP_PATH;
        File mapDataFile = new File(mapDataPath);
        if (!mapDataFile.exists()) {
            try {
                boolean created = mapDataFile.createNewFile();
                // When createNewFile returns false the path is kept but nothing is copied.
                if (created) {
                    try (InputStream in = dataLoader.getContext().getAssets().open("navi/brief_small.dat");
                         FileOutputStream out = new FileOutputStream(mapDataFile)) {
                        int lenth;
                        byte[] buf = new byte[1024];
                        while ((lenth = in.read(buf)) != -1) {
                            out.write(buf, 0, lenth);
                        }
                        out.flush();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // 复制失败时不使用该文件
                mapDataFile.delete();
                // After a failed copy the partial file is removed and mapDataPath becomes null, so
                // initEngine and setBriefVoiceInfo receive null.
                mapDataPath = null;
            }
        }
    }


    @Override
    public int RGCallback_OnTrafficLightsPosUpdated(int i) {
        // Traffic light position updates are acknowledged with 0 and otherwise ignored.
        return 0;
    }

    @Override
    public int RGCallback_AnalysisLog(byte[] pszEventName, SWIGTYPE_p_p_char ppNatureName,
                                      SWIGTYPE_p_p_char ppMapName, byte[] bDistInfo, SWIGTYPE_p_unsigned_short wNaviInfo) {
        // Turns an analysis log from the engine into a tracked event: names and values are read in
        // step from two native arrays until either has a null, e.g. names [a, b, null] with values
        // [1, 2, x] give {a=1, b=2}. It returns 0 whether or not this fails.
        try {
            String eventName = new String(pszEventName, "UTF-8");
            char_p_Array attNature = char_p_Array.frompointer(ppNatureName);
            char_p_Array attValues = char_p_Array.frompointer(ppMapName);
            HashMap<String, Object> params = new HashMap<>();
            int index = 0;
            String name = "";
            String value = "";
            do {
                name = attNature.getitem(index);
                value = attValues.getitem(index);
                if (name == null || value == null) {
                    break;
                }
                params.put(name, value);
                index++;
            } while (name != null && value != null);
            // When both are present, the distance bytes become a key whose value is the guidance
            // text, decoded up to the engine's message size.
            if (bDistInfo != null && wNaviInfo != null) {
                String distance = new String(bDistInfo, "UTF-8");
                String leftInfo = RouteGuidanceJniWrapper.wcharPointerToString(wNaviInfo, swig_hawiinav_didiConstants.RG_MAX_SIZE_MSG);
                params.put(distance, leftInfo);
            }
            NaviEvents.trackEventMap(eventName, params);
            return 0;
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return 0;
    }


    @Override
    public int RGCallback_BehaviorHappen(RGBIInfo_t info_t) {
        // Handles behaviour items by kind; every exception is reported and the engine always gets
        // 0.
        try {
            if (RGBIKindEnum.RGBIKind_Outway == info_t.getInfoKind()) {
                logNav("ACTION_OUT_WAY");
                OutWayInfo outWayInfo = new OutWayInfo();
                // Type 1 is the default; it becomes 111 when the engine flags a main/side road
                // departure. The position stays (0, 0) and the other fields stay 0 when no last
                // bound position is available.
                outWayInfo.type = 1;
                if (info_t.getInfoOutWay() != null && info_t.getInfoOutWay().getLastBindPos() != null && info_t.getInfoOutWay().getLastBindPos().getRouteMapPos() != null) {
                    RGGeoPoint_t geoPoint_t = info_t.getInfoOutWay().getLastBindPos().getRouteMapPos().getGeoPoint();
                    LatLng latLng = CoordinateUtils.mercatorToLatLng(geoPoint_t.getLng(), geoPoint_t.getLat());
                    outWayInfo.position = latLng;
                    outWayInfo.coorIdx = info_t.getInfoOutWay().getLastBindPos().getRouteMapPos().getCoorIdx();
                    outWayInfo.timestamp = info_t.getInfoOutWay().getLastBindPos().getTimestamp();
                    // Elapsed time is the current time divided by 1000, the same scale
                    // updateGpsPoint uses for the match time.
                    outWayInfo.time = HWSystem.currentTime() / 1000;
                    outWayInfo.toastBehavior = info_t.getInfoOutWay().getToastBehavior();
                    outWayInfo.mainSideYaw = info_t.getInfoOutWay().getMainSideYaw();
                    outWayInfo.forceYaw = info_t.getInfoOutWay().getForce_yaw();

                    // The same values are mirrored into NaviSessionState's static fields as the
                    // names stand there, for code that reads the session rather than this event.
                    NaviSessionState.originLocation = CoordinateUtils.mercatorToLatLng(geoPoint_t.getLng(), geoPoint_t.getLat());
                    NaviSessionState.elapsedMs = info_t.getInfoOutWay().getLastBindPos().getRouteMapPos().getCoorIdx();
                    NaviSessionState.startTimeMs = info_t.getInfoOutWay().getLastBindPos().getTimestamp();
                    NaviSessionState.lastTimeMs = HWSystem.currentTime() / 1000;
                    NaviSessionState.stateFlagB = info_t.getInfoOutWay().getToastBehavior();
                    NaviSessionState.stateFlagC = info_t.getInfoOutWay().getMainSideYaw();

                    if (outWayInfo.mainSideYaw == 1) {
                        outWayInfo.type = 111;
                        HWLog.j("nv", "wayout from parallel");
                    }
                } else {
                    HWLog.j("nv", "wayout lastpos == null");
                }
                // When the engine drops the first pass point, the pass arrival is reported before
                // the out-of-way event. The matched point comes from NaviSessionState, which keeps
                // its previous value when no bound position was available above.
                if (info_t.getInfoOutWay().getDelFirstPassPoint()) {
                    int passIndex = info_t.getInfoOutWay().getDestNo();
                    LatLng passLatLng = CoordinateUtils.mercatorToLatLng(info_t.getInfoOutWay().getDestGeoPoint().getLng(),
                            info_t.getInfoOutWay().getDestGeoPoint().getLat());
                    HWLog.j("navpass", "doway out passIndex = " + passIndex + ", passPoint=" + passLatLng);

                    NavArrivedEventBackInfo navArrivedEventBackInfo = new NavArrivedEventBackInfo();
                    navArrivedEventBackInfo.setOriginalPoint(NavUtils.getCurrentPoint());
                    navArrivedEventBackInfo.setMatchedPoint(NaviSessionState.originLocation);
                    navArrivedEventBackInfo.setDestPoint(passLatLng);
                    navArrivedEventBackInfo.setDestNo(passIndex);
                    navArrivedEventBackInfo.setRouteId(String.valueOf(getCurrentRouteId()));
                    navArrivedEventBackInfo.setCallBackType(0);
                    notifyArrivingPass(navArrivedEventBackInfo);
                }

                // onRouteChanged clears cameraList, so cameras on the new route are reported
                // again.
                onRouteChanged(outWayInfo);
            } else if (RGBIKindEnum.RGBIKind_Arrive == info_t.getInfoKind()) {
                RGBIArrvie_t arrvieInfo = info_t.getInfoArrive();
                // A missing arrival struct is sent as null, so the listener can tell it apart from
                // a real arrival.
                if (arrvieInfo == null) {
                    logNav("arrvieInfo==null");
                    this.navCallback.onArrivedInfo(null);
                    return 0;
                }
                int passIndex = (int) arrvieInfo.getDestNo();
                LatLng originLatLng = CoordinateUtils.mercatorToLatLng(arrvieInfo.getOriginalPoint().getLng(), arrvieInfo.getOriginalPoint().getLat());
                LatLng matchLatLng = CoordinateUtils.mercatorToLatLng(arrvieInfo.getMatchedPoint().getLng(), arrvieInfo.getMatchedPoint().getLat());
                LatLng destLatLng = CoordinateUtils.mercatorToLatLng(arrvieInfo.getDestPoint().getLng(), arrvieInfo.getDestPoint().getLat());
                NavArrivedEventBackInfo navArrivedEventBackInfo = new NavArrivedEventBackInfo();
                navArrivedEventBackInfo.setOriginalPoint(originLatLng);
                navArrivedEventBackInfo.setMatchedPoint(matchLatLng);
                navArrivedEventBackInfo.setDestPoint(destLatLng);
                navArrivedEventBackInfo.setDestNo(passIndex);
                navArrivedEventBackInfo.setRouteId(String.valueOf(getCurrentRouteId()));
                navArrivedEventBackInfo.setCallBackType(0);
                // Voice bytes are copied using the length the struct reports; the offset, length
                // and modify mode are passed along with them.
                byte[] mp3Data = RouteGuidanceJniWrapper.charPointerToBytes(arrvieInfo.getStarVoiceInfo().getPVoiceData(), (int) arrvieInfo.getStarVoiceInfo().getVoiceDataLen());
                HWLog.j("mission", "data len=" + (int) arrvieInfo.getStarVoiceInfo().getVoiceDataLen());
                navArrivedEventBackInfo.setMp3Data(mp3Data);
                navArrivedEventBackInfo.setVoiceDataOff(arrvieInfo.getStarVoiceInfo().getVoiceDataOff());
                navArrivedEventBackInfo.setVoiceDataLen(arrvieInfo.getStarVoiceInfo().getVoiceDataLen());
                navArrivedEventBackInfo.setModifyMode(arrvieInfo.getStarVoiceInfo().getVoiceModifyMode().swigValue());

                // The terminal destination goes through onArrivedInfo with its TTS text; a pass
                // point goes through notifyArrivingPass, which drops negative indexes and arrivals
                // before any route.
                if (arrvieInfo.getIsTerminal()) {
                    String arriveDestStr = RouteGuidanceJniWrapper.wcharPointerToString(arrvieInfo.getArriveDestTtsConten(), swig_hawiinav_didiConstants.RG_MAX_SIZE_TTS_CONTENT);
                    navArrivedEventBackInfo.setArriveDestionTts(arriveDestStr);
                    logNav("ACTION_ARRIVED_DESTINATION str=" + arriveDestStr);
                    this.navCallback.onArrivedInfo(navArrivedEventBackInfo);
                } else {
                    logAction("ACTION_ARRIVING_PASS", "passPointIndex=" + passIndex);
                    notifyArrivingPass(navArrivedEventBackInfo);
                }
            } else if (RGBIKindEnum.RGBIKind_Hint == info_t.getInfoKind()) {
                // 不处理
            } else if (RGBIKindEnum.RGBIKind_DownloadEnlargeMap == info_t.getInfoKind()) {
                EnlargeInfo enlargeInfo = EnlargeInfoParser.parse(info_t.getInfoDownloadEnlargeMap());
                logAction("ACTION_DOWNLOADENLARGEMAP", "arrow=" + enlargeInfo.arrow + ", background=" + enlargeInfo.background);
                // A raster enlarge download uses the arrow and background pair with type 1;
                // displayEnlargeMap later draws it from the cache.
                EnlargeParams[] params = buildEnlargeMapParams(enlargeInfo.arrow, enlargeInfo.background);
                mapResourceLoader.downloadEnlarge(currentRoute, params, 1);
            } else if (RGBIKindEnum.RGBIKind_VecEnlargeMap == info_t.getInfoKind()) {
                downloadVecEnlargeMap(info_t.getInfoVecEnlargeMap());
            } else if (RGBIKindEnum.RGBIKind_DownloadMJO == info_t.getInfoKind()) {
                downloadMjo(info_t);
            } else if (RGBIKindEnum.RGBIKind_Mission == info_t.getInfoKind()) {
                HWLog.j("mission", "RGBIKind_Mission happen");
                dispatchMission(info_t.getInfoMission());
            } else if (RGBIKindEnum.RGBIKind_PackageEnd == info_t.getInfoKind()) {
                HWLog.j("package_end", "RGBIKind_PackageEnd happen");
                this.navCallback.onClear();
            }
            /**
             * 目的地街景图
             * */
            else if (RGBIKindEnum.RGBIKind_DownloadStreetViewOfDest == info_t.getInfoKind()) {
                /**
                 * 不允许新放大图则直接返回
                 * */
                if (!navStatus.isVecEnlargeEnabled()) {
                    // Street view downloads are skipped while vec enlarge is disabled, the same
                    // gate displayStreetViewOfDest uses; an empty URL is not requested either.
                    return 0;
                }
                String thumbnailUrl = intArrayToString(info_t.getInfoDownloadStreetViewOfDest().getImgUrl(), 512);
                HWLog.j("streetViewOfDest", "download " + thumbnailUrl);
                if (!TextUtils.isEmpty(thumbnailUrl)) {
                    EnlargeParams[] params = new EnlargeParams[]{new EnlargeParams()};
                    params[0].url = thumbnailUrl;
                    params[0].version = navStatus.getMapVersion();
                    params[0].uid = navStatus.getUserId();
                    mapResourceLoader.downloadEnlarge(currentRoute, params, 3);
                }
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return 0;
    }

    @Override
    public int RGCallback_DisplayHappen(RGDIInfo_t info_t, byte[] a_pszOrderID, RGDisplayItemHappenKind b_eKindTag) {
        // Routes each display item to its handler by kind and always returns 0. Any exception from
        // a handler is reported here, so it never reaches the engine.
        try {
            if (a_pszOrderID != null && a_pszOrderID.length > 0) {
                // A non-empty order id becomes the session key, decoded with the platform default
                // charset.
                String routeKey = new String(a_pszOrderID);
                NaviSessionState.setSessionKey(routeKey);
            }
            // Items are dropped while either listener is missing. Handlers keeping state, such as
            // the lane, enlarge and mjo flags, don't see items that came before setNavCallback.
            if (this.routeEventListener == null || this.navCallback == null) return 0;
            // Marker and traffic button icon items are accepted and ignored, as is any kind not
            // listed below.
            if (RGDIKindEnum.RGDIKind_Marker == info_t.getInfoKind()) {
                /*
                 * disable case
                 * */
            }
            /**
             * 电子眼
             * */
            else if (RGDIKindEnum.RGDIKind_Camera == info_t.getInfoKind()) {
                displayCamera(info_t, b_eKindTag);
            } else if (RGDIKindEnum.RGDIKind_Hint == info_t.getInfoKind()) {
                displayParallelHint(info_t, b_eKindTag);
            } else if (RGDIKindEnum.RGDIKind_Intersection == info_t.getInfoKind()) {
                displayIntersection(info_t, b_eKindTag);

            } else if (RGDIKindEnum.RGDIKind_EnlargeMap == info_t.getInfoKind()) {
                displayEnlargeMap(info_t, b_eKindTag, false);

            } else if (RGDIKindEnum.RGDIKind_Destination == info_t.getInfoKind()) {
                displayDestination(info_t, b_eKindTag);

            } else if (RGDIKindEnum.RGDIKind_Lane == info_t.getInfoKind()) {
                displayLane(info_t, b_eKindTag);
            } else if (RGDIKindEnum.RGDIKind_SpeedIcon == info_t.getInfoKind()) {
                displaySpeedIcon(info_t, b_eKindTag);
            } else if (RGDIKindEnum.RGDIKind_TrafficBtnIcon == info_t.getInfoKind()) {
                /*
                 * disable case
                 * */
            } else if (RGDIKindEnum.RGDIKind_QRPay == info_t.getInfoKind()) {
                displayQRPay(b_eKindTag, info_t);

            } else if (RGDIKindEnum.RGDIKind_Camera_V2 == info_t.getInfoKind()) {
                displayCameraV2(info_t, b_eKindTag);

            } else if (RGDIKindEnum.RGDIKind_LimitSpeedSection_Camera == info_t.getInfoKind()) {
                displayLimitSpeedCamera(info_t, b_eKindTag);
            }
            /**
             * 拥堵
             * */
            else if (RGDIKindEnum.RGDIKind_TrafficSection == info_t.getInfoKind()) {
                displayTrafficSection(info_t, b_eKindTag);
            }

            /**
             * 违章停车
             * */
            else if (RGDIKindEnum.RGDIKind_IllegalPark == info_t.getInfoKind()) {
                displayIllegalPark(info_t, b_eKindTag);
            }

            /**
             * mjo
             * */
            else if (RGDIKindEnum.RGDIKind_Mjo == info_t.getInfoKind()) {
                displayMjo(info_t, b_eKindTag);
            }
            /**
             * 路段点亮图
             * */
            else if (RGDIKindEnum.RGDIKind_VecEnlargeMap == info_t.getInfoKind()) {
                displayEnlargeMap(info_t, b_eKindTag, true);
            }
            /**
             *  pv
             * */
            else if (RGDIKindEnum.RGDIKind_PassPointVerify == info_t.getInfoKind()) {
                displayPassPointVerify(b_eKindTag);

            }
            /**
             * 路段气泡
             * */
            else if (RGDIKindEnum.RGDIKind_TrafficAccidentBubble == info_t.getInfoKind()) {
                // Accident bubbles are gated by the switch read at class load.
                if (accidentBubbleEnabled) {
                    displayAccidentBubble(info_t, b_eKindTag);
                } else {
                    HWLog.j("acdbubble", "showAcdBubble switch off");
                }

            }
            /**
             * 高速设施
             * */
            else if (RGDIKindEnum.RGDIKind_HighWayFacilityInfo == info_t.getInfoKind()) {
                displayHighwayFacilities(info_t, b_eKindTag);
            } else if (RGDIKindEnum.RGDIKind_TrafficAccidentDialog == info_t.getInfoKind()) {
                displayTrafficAccidentDialog(info_t, b_eKindTag);
            } else if (RGDIKindEnum.RGDIKind_VDRTips == info_t.getInfoKind()) {
                displayVdrTips(info_t, b_eKindTag);
            } else if (RGDIKindEnum.RGDIKind_JamDialog == info_t.getInfoKind()) {
                displayJamDialog(info_t);
            } else if (RGDIKindEnum.RGDIKind_TrafficEvent_Radar == info_t.getInfoKind()) {
                displayTrafficRadar(info_t, b_eKindTag);
            } else if (RGDIKindEnum.RGDIKind_TrafficSectionSegments == info_t.getInfoKind()) {
                dispatchTrafficSections(info_t, b_eKindTag);
            } else if (RGDIKindEnum.RGDIKind_TrafficGuideIcon == info_t.getInfoKind()) {
                displayTrafficGuideIcon(info_t, b_eKindTag);
            } else if (RGDIKindEnum.RGDIKind_StreetViewOfDest == info_t.getInfoKind()) {
                displayStreetViewOfDest(info_t, b_eKindTag);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return 0;
    }


    /**
     * 电子眼
     *
     * @param info_t
     * @param kind
     */
    private void displayCamera(RGDIInfo_t info_t, RGDisplayItemHappenKind kind) {
        // Updates are ignored. A show adds the camera (without repeats) and logs it; a hide
        // removes it and logs it. The extra display tracking applies only to shows and needs both
        // the lane switch and speak mode 1.
        if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemUpdate != kind) {
            RGDICamera_t camera_t = info_t.getInfoDICamera();
            if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemShow == kind) {
                addCamera(camera_t);
                CameraInfo cameraInfo = CameraInfo.from(camera_t);
                logAction("ACTION_SHOW_CAMERA", "type=" + cameraInfo.type + ", speed=" + cameraInfo.speed + ", mappoint=" + cameraInfo.mapPoint.toString());
                if (ApolloConfig.isLaneShowEnabled() && navStatus.getSpeakMode() == 1) {
                    NaviEvents.trackTriggerDisplay(3, "speed=" + cameraInfo.speed + "||mappoint=" + cameraInfo.mapPoint.toString() + "||type=" + cameraInfo.type);
                }
            } else if (RGDisplayItemHappenKind.RGDIHKind_DisplayItemHide == kind) {
                removeCamera(camera_t);

                CameraInfo cameraInfo = CameraInfo.from(camera_t);
                logAction("ACTION_HIDE_CAMERA", "type=" + cameraInfo.type + ", speed=" + cameraInfo.speed + ", mappoint=" + cameraInfo.mapPoint.toString());
            }
        }
    }


    @Override
    public int RGCallback_OnDiscardRoute(RGDiscardRouteReason a_eReason) {
        // A finished-append reason only refreshes the finish text. Any other reason refreshes the
        // text, reports a route switch, rebuilds the plan cache, sends mjo links and then tells
        // the route listener. The reason code is passed on as its numeric value.
        try {
            logNav("RGCallback_OnDiscardRoute");
            if (this.routeEventListener == null) return 0;
            if (a_eReason.swigValue() == RGDiscardRouteReason.RG_DISCARDROUTE_FINISH_APPEND_PB.swigValue()) {
                logNav("RGCallback_OnDiscardRoute reason is finish append pb");
                updateRouteFinishInfo(false);
                return 0;
            }
            updateRouteFinishInfo(true);
            // reportRouteSwitch must run before cacheRoutes, because it compares the cache as it
            // stood before this discard with the engine's new alternatives.
            reportRouteSwitch();
            cacheRoutes();
            if (this.navCallback != null) {
                ArrayList<DidiMapExt.MJOLinkInfo> mjoLinkInfos = navCore.getMjoLinkInfos(BigInteger.valueOf(navCore.getCurRouteId()));
                HWLog.j("MJO", "Get mjo link model size=" + (mjoLinkInfos == null ? 0 : mjoLinkInfos.size()));
                this.navCallback.onLinkInfo(mjoLinkInfos);
            }
            this.routeEventListener.onRouteSelected(navCore.getCurRouteId(), navCore.getCanRouteIds(), a_eReason.swigValue());

        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return 0;
    }


    @Override
    public int RGCallback_ReadyToAddRoute(int a_iFornPointNum, byte[] a_pszReqData, boolean a_bRecalculate) {
        // Forwarded only while pass fork is enabled; the request bytes are decoded with the
        // platform default charset.
        try {
            if (NavUtils.isPassForkEnabled()) {
                logAction("RGCallback_ReadyToAddRoute", "passForkPoint=" + a_iFornPointNum + "passForkPoint=" + new String(a_pszReqData));
                this.routeEventListener.onSearchReplaceRoute(a_iFornPointNum, new String(a_pszReqData), a_bRecalculate);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return 0;
    }

    @Override
    public int RGCallback_SlopeInfo(RGSlopeInfo_t sloop) {
        try {
            if (this.vdrManager != null) {
                if (sloop != null) {
                    // The slope range flag is passed as 1 or 0.
                    this.vdrManager.onEngineState(sloop.getBSlopeRange() ? 1 : 0);
                }
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return 0;
    }

    @Override
    public int RGCallback_VDRInfo(VDRLinkInfo_t vdrLinkInfo_t, int iDRneedMode) {
        // Sets the sensor mode first, then forwards the planned link. The link id goes through its
        // decimal text into a long, so a value beyond the long range throws and is reported. The
        // projected latitude and longitude are cast to int.
        try {
            if (this.vdrManager != null) {
                this.vdrManager.setMode(iDRneedMode);
                VDRLinkInfo vdrLinkRec = new VDRLinkInfo();
                vdrLinkRec.mPlanLinkID = Long.parseLong("" + vdrLinkInfo_t.getPlan_linkId());
                vdrLinkRec.mPlanDirection = vdrLinkInfo_t.getPlan_direction();
                vdrLinkRec.mPLanProjLat = (int) vdrLinkInfo_t.getPlan_proj().getLat();
                vdrLinkRec.mPlanProjLon = (int) vdrLinkInfo_t.getPlan_proj().getLng();
                vdrLinkRec.mPlanGeoCoorIndex = vdrLinkInfo_t.getPlan_geo_coor_index();
                this.vdrManager.onVdrLinkInfo(vdrLinkRec);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return 0;
    }


    @Override
    public int RGCallback_VoiceHappen(SWIGTYPE_p_unsigned_short pszVoice, byte[] a_pszOrderID, RGVIPrefixKindEnum ePrefixKind, RGVoicePriorityEnum ePriority, RGVoiceTargetKindEnum eVoiceKind, RGVoicePlayOption_t optionalPara) {
        try {
            int playKind = ePrefixKind.swigValue();
            int priority = ePriority.swigValue();
            String value = RouteGuidanceJniWrapper.wcharPointerToString(pszVoice, swig_hawiinav_didiConstants.RG_MAX_SIZE_MSG);
            // Mp3 data
            byte[] mp3Data = RouteGuidanceJniWrapper.charPointerToBytes(optionalPara.getStarVoiceInfo().getPVoiceData(), (int) optionalPara.getStarVoiceInfo().getVoiceDataLen());
            NavArrivedInfo navArrivedInfo = NavArrivedEventInfo.create(new String(a_pszOrderID), value, priority, playKind,
                    eVoiceKind.swigValue(), optionalPara.getVoiceTargetSubKind(), optionalPara.getDistanceKind().swigValue(),
                    optionalPara.getEventIdRaw(), mp3Data,
                    optionalPara.getStarVoiceInfo().getVoiceModifyMode().swigValue(),
                    optionalPara.getStarVoiceInfo().getVoiceDataOff(),
                    optionalPara.getStarVoiceInfo().getVoiceDataLen());
            if (RGVoicePlayTypeEnum.RGVoicePlayOption_ForcePlay == optionalPara.getPlayTypeEnum()) {
                navArrivedInfo.forcePlay = 1;
            }
            // get YawType
            if (RGYawVoiceInteractionKindEnum.RGYawVoiceInteractionKind_NarrowRoad == optionalPara.getYawType()) {
                navArrivedInfo.yawType = 1;
            } else if (RGYawVoiceInteractionKindEnum.RGYawVoiceInteractionKind_MergeTooLate == optionalPara.getYawType()) {
                navArrivedInfo.yawType = 2;
            }
            logAction("ACTION_PLAY_TTS", "text=" + navArrivedInfo.toString());
            NaviEvents.trackTtsPlay("routeid=" + navStatus.getActiveRouteId() + "||" + gpsLogString + "||tts=" + navArrivedInfo.text + "||voiceKind=" + eVoiceKind.swigValue() + "||action=play_tts");
            this.navCallback.getArrivalState(navArrivedInfo);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return 0;
    }

    @Override
    public boolean isDynamicRoute() {
        // Returns whether an enlarge map is currently shown, which is what enlargeMapShowing
        // tracks.
        return enlargeMapShowing;
    }

    public void setRouteEventListener(CarNavEngine engineInner) {
        this.routeEventListener = engineInner;
    }

    @Override
    public void setRouteFlags(long routeId, boolean flag1, boolean flag2) {
        navCore.setAccidentDialogState(routeId, flag1, flag2);
    }

    @Override
    public int getMjoLinkIndex() {
        return navCore.getMjoLinkIndex(navCore.getMatchedRouteInfo().linkId);
    }

    /** An action on the guidance panel the engine asks its owner to take. */
    public static class PanelAction {
    }

    public static class OutWayInfo {

        /**
         * Stays (0, 0) when the engine gave no last bound position, as do coorIdx, timestamp and
         * time at 0.
         */
        public LatLng position = new LatLng(0.0, 0.0);
        public long timestamp;
        public long coorIdx;
        /**
         * Set to the current time divided by 1000 when the out-of-way event is built.
         */
        public long time;
        public int toastBehavior = 0;
        public int mainSideYaw = 0;
        /**
         * 1 for a normal departure and 111 for a main/side road departure, as set in
         * RGCallback_BehaviorHappen.
         */
        public int type = 1;
        /**
         * Copied from the engine's force yaw flag when a bound position exists.
         */
        public int forceYaw = 0;
        public int flag = 0;
        public int subType;
        /* As the engine facade reads a way out (NaviWrapper): its level, speed, distance, event and mode, the search
         * it belongs to, the yaw kinds (the current one: 3/6 main road, 4/7 serving road), the bound fix's value and an
         * error code when the reroute request failed. */
        public int level;
        public float speed;
        public int distance;
        public int event;
        public int mode;
        public int searchId;
        public int yawType;
        public int currentYawType;
        public int gpsValue;
        public int errorCode;
    }

    @Override
    public void sendActionToNG(int action) {
        // Only actions 1 through 6 reach the engine; other values are logged only. sendAction
        // forwards any id without this filter.
        switch (action) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                navCore.notifyAppAction(RGAppActionType.swigToEnum(action));
                break;
            default:
                break;
        }
        logNav("sendActionToNG action=" + action);
    }

    @Override
    public boolean playMannalVoice() {
        // True when the engine's manual voice call returns 0.
        return navCore.getManualVoice() == 0;
    }

    @Override
    public void setTemporaryVoice(RGTemporaryVoice_t temp) {
        navCore.insertTemporaryVoice(temp);
    }

    @Override
    public void setTemporaryVoiceType(RGTemporaryVoiceTypeEnum type) {
        // Clears the engine's temporary voices of the given type.
        navCore.clearTemporaryVoice(type);
    }

    @Override
    public void setDynamicRouteState(boolean enable) {
        // Turns on or off the engine's RGCallback_ReadyToAddRoute notifications.
        navCore.setReadyToAddRouteCallback(enable);
    }

    @Override
    public void setRouteActive(boolean active) {
        // Toggles mjo in the engine, exactly as setMjoEnabled does.
        navCore.setMjoEnable(active);
    }

    public boolean isRouteFinished() {
        // True when the engine reports 0 from getPassViaPoint.
        return navCore.getPassViaPoint() == 0;
    }

    /**
     * Returns null for a null fix without touching any state. Otherwise it records the fix,
     * matches it in the engine (which fills errorCode), takes an ETA snapshot and the last
     * intersection info, and updates navStatus. It returns the shared navResult.
     */
    public synchronized GpsMatchResult updateGpsPoint(RouteGuidanceGPSPoint point, @NonNull int[] errorCode) {
        if (point == null) {
            return null;
        }
        lastGpsPoint = point;
        HWLog.j("navsdk", " -[updateGpsPoint: " + point.getGpsLogStr() + "]");
        gpsLogString = point.getLogStr();
        NavUtils.lastGpsTime = point.timestamp;
        this.navStatus.updateGpsTime(point.timestamp);
        this.navResult.matchResult = this.navCore.setGpsPointWrap(point, errorCode);
        try {
            // The tracker is copied so the snapshot does not change when later display items
            // update the live tracker.
            this.navResult.etaSnapshot = this.etaTracker.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        this.navResult.guidance = navCore.getLastIntersectionInfo();
        NaviSessionState.setLastLocation(this.navResult.matchResult.point);
        /**
         * update nav status
         * */
        this.navStatus.updateLastGpsPoint(this.navResult.matchResult.point);
        // A non-negative segment index means the fix was matched onto the route; only then are the
        // NavUtils statics and navStatus's position, segment, time, bearing, speed, accuracy and
        // route id updated.
        if (this.navResult.matchResult.segmentIndex >= 0) {
            NavUtils.lastPoint = this.navResult.matchResult.point;
            NavUtils.lastSegmentIndex = this.navResult.matchResult.segmentIndex;
            NavUtils.lastGpsTimestamp = point.timestamp;
            // The match time is stored as the current time divided by 1000, both in NavUtils and
            // in navStatus.
            long matchTime = NavUtils.lastMatchTime = HWSystem.currentTime() / 1000;
            this.navStatus.setCurrentPoint(this.navResult.matchResult.point);
            this.navStatus.setSegmentIndex(this.navResult.matchResult.segmentIndex);
            this.navStatus.setGpsTime(point.timestamp);
            this.navStatus.setBindFix(point.heading, point.velocity, point.accuracy);
            this.navStatus.setGpsElapsed(matchTime);
            this.navStatus.setRouteId(navCore.getCurRouteId());
        }
        /**
         * 匹配点无效时使用原始GPS点
         * */
        if (this.navResult.matchResult.point.longitude == 0.0 || this.navResult.matchResult.point.latitude == 0.0) {
            this.navResult.matchResult.point.latitude = point.point.latitude;
            this.navResult.matchResult.point.longitude = point.point.longitude;
        }
        /**
         * update ui
         * */
        if (this.navResult.matchResult.matchedStatus == 0) {
            navCallback.onRefresh();
        } else {
            logNav("not On Road, matchedStatus == 1");
        }
        return this.navResult;
    }

    @Override
    public void setSpeedState(int state) {
        navCore.setSpeedState(state);
    }

    @Override
    public void voicePlayFinish(@NonNull VoicePlayFinishInfo finishInfo) {
        navCore.voicePlayFinish(finishInfo);
    }

    @Override
    public void setNGVoicePlayMode(int mode) {
        logAction("setNGVoicePlayMode", "mode=" + mode);
        // Only brief mode is forwarded, together with the map data path, which is null when the
        // copy in initMapDataFile failed.
        if (mode == RGVoicePlayModeEnum.RGVoicePlayMode_Brief.swigValue()) {
            navCore.setBriefVoiceInfo(mode, mapDataPath);
        }
    }

    @Override
    public boolean isCurrentRouteMatched() {
        // The matched link id is read as a decimal BigInteger, so the engine's link id must be a
        // number string.
        CarState matchedRouteInfo = navCore.getMatchedRouteInfo();
        if (matchedRouteInfo != null) {
            String strLinkId = matchedRouteInfo.linkId;
            return navCore.hasMjoEvent(new BigInteger(strLinkId));
        }
        return false;
    }

    @Override
    public List<RouteGuidanceJniWrapper.MarkerInfo> getMarkerInfos(long routeId) {
        return navCore.getMarkers(routeId);
    }

    @Override
    public List<RouteGuidanceJniWrapper.SectionInfo> getSectionInfos(long routeId) {
        return navCore.getMarkerSections(routeId);
    }

    @Override
    public RGGPSPoint_t getGpsPoint(long routeId) {
        return navCore.getMatchedPoint(routeId);
    }

    @Override
    public long getCurrentRouteId() {
        return navCore.getCurRouteId();
    }

    @Override
    public String getDiscardToast() {
        // The strategy, profit and restriction toasts differ only in the toast kind asked of the
        // engine for the current route.
        long curRouteId = getCurrentRouteId();
        String toastText = navCore.getToastText(curRouteId, RGToastKindEnum_t.ToastKind_RouteStrategy.swigValue());
        logAction("onDiscardRoute", "toastText=" + toastText);
        return toastText;
    }

    @Override
    public String getProfitToast() {
        long curRouteId = getCurrentRouteId();
        String toastText = navCore.getToastText(curRouteId, RGToastKindEnum_t.ToastKind_RouteProfit.swigValue());
        logAction("onDiscardRoute", "ToastKind_RouteProfit toastText=" + toastText);
        return toastText;
    }

    @Override
    public String getRestrictToast() {
        long curRouteId = getCurrentRouteId();
        String toastText = navCore.getToastText(curRouteId, RGToastKindEnum_t.ToastKind_TrafficRestriction.swigValue());
        logAction("onDiscardRoute", "restrict toastText=" + toastText);
        return toastText;
    }

    @Override
    public void refreshRoute() {
        // Hands the last recorded fix to the engine's opening voice call with the fixed value 13.
        navCore.openingVoice(lastGpsPoint, 13);
    }

    @Override
    public RouteGuidanceJniWrapper.IntersectionResult findIntersection(LatLng start, LatLng dest, LatLng startForward, LatLng destForward) {
        return navCore.calculateIntersection(start, dest, startForward, destForward);
    }

    @Override
    public void simTickCountIncrease() {
        navCore.simTickCountIncrease();
    }

    @Override
    public void setSimTickCountCallBack(boolean enable) {
        navCore.setSimTickCountCallback(enable);
    }

    @Override
    public void setTrafficEventPoints(long routeId, List<TrafficEventRoutePoint> eventPoints) {
        // A null or empty list clears the route's icon points. Otherwise a native array of the
        // same size is filled, and a null entry leaves its default struct in its slot.
        if (eventPoints == null || eventPoints.size() == 0) {
            navCore.clearTrafficIconPoints(routeId);
            return;
        }
        RGTrafficIconPoint_tArray iconPoint_tArray = new RGTrafficIconPoint_tArray(eventPoints.size());
        for (int i = 0; i < eventPoints.size(); i++) {
            RGTrafficIconPoint_t point_t = new RGTrafficIconPoint_t();
            TrafficEventRoutePoint point = eventPoints.get(i);
            if (point != null) {
                point_t.setCoorIdx(point.coorIdx);
                point_t.setShapeOffset(point.shapeOffset);
                // Non-empty bubble lines are joined with a trailing pipe, e.g. ["A", "", "B"]
                // gives "A|B|". This is the format displayAccidentBubble splits. The text is then
                // cut to 64 characters and the URLs to 512, and all are passed as code points.
                StringBuilder textBuilder = new StringBuilder();
                for (String text : point.bubbleText) {
                    if (!TextUtils.isEmpty(text)) {
                        textBuilder.append(text).append("|");
                    }
                }
                // Positions go back to mercator x and y, the reverse of the conversion used for
                // incoming icon points.
                MercatorPoint mercatorPoint = CoordinateUtils.latLngToMercator(point.pos);
                RGGeoPoint_t rgGeoPoint = new RGGeoPoint_t();
                rgGeoPoint.setLng(mercatorPoint.x);
                rgGeoPoint.setLat(mercatorPoint.y);
                point_t.setPos(rgGeoPoint);
                point_t.setMSubId(point.mSubId);
                point_t.setMType(point.mType);
                point_t.setMinShowLevel(point.minShowLevel);
                point_t.setEventId(BigInteger.valueOf(point.eventId));
                if (!TextUtils.isEmpty(point.thumbnail_url)) {
                    String imgUrl = truncate(point.thumbnail_url, 512);
                    point_t.setImgUrl(imgUrl.codePoints().toArray());
                }
                if (!TextUtils.isEmpty(textBuilder.toString())) {
                    String text = truncate(textBuilder.toString(), 64);
                    point_t.setText(text.codePoints().toArray());
                }
                if (!TextUtils.isEmpty(point.vThumbnailUrl)) {
                    String videoImgUrl = truncate(point.vThumbnailUrl, 512);
                    point_t.setVideoThumbUrl(videoImgUrl.codePoints().toArray());
                }
                point_t.setPriority(point.vPriority);
            }
            iconPoint_tArray.setitem(i, point_t);
        }
        navCore.setTrafficIconPoints(routeId, eventPoints.size(), iconPoint_tArray.cast());
    }

    @Override
    public long getCurrentMjoId() {
        return currentMjoId;
    }

    @Override
    public void setMjoState(boolean reject) {
        navCore.setRejectAvoidJam(reject);
    }

    public synchronized void setNavParams(EngineConfig navConfig) {
        // Starts the engine with the data folder and map file prepared in the constructor;
        // mapDataPath may be null.
        navCore.initEngine(navConfig, dataDirPath, mapDataPath);
    }

    @Override
    public void setMp3PkgDirName(final String dirName) {
        navCore.switchVoicePkg(dirName);
    }

    @Override
    public void resetVoice() {
        // Maps guide state and speak mode to an engine guide type as 2 × (state + 1), plus 1
        // unless speak mode is 0. For example, state 0 with speak mode 1 gives 3. Guide states
        // other than -1, 0 and 1 leave the engine unchanged.
        if (navStatus.getGuideState() == -1) {
            if (navStatus.getSpeakMode() == 0) {
                navCore.setGuideType(0);
            } else {
                navCore.setGuideType(1);
            }
        } else if (navStatus.getGuideState() == 0) {
            if (navStatus.getSpeakMode() == 0) {
                navCore.setGuideType(2);
            } else {
                navCore.setGuideType(3);
            }
        } else if (navStatus.getGuideState() == 1) {
            if (navStatus.getSpeakMode() == 0) {
                navCore.setGuideType(4);
            } else {
                navCore.setGuideType(5);
            }
        }
    }

    @Override
    public void setVoiceAssistantState(int state) {
        logNav("setVoiceAssistantState state= " + state);
        navCore.setVoiceAssistantState(state);
    }

    @Override
    public String getNGVoiceContent(int kind) {
        String strContent = navCore.getNextActionVoiceContent(kind);
        logNav("getNextActionVoiceContent kind=" + kind + "strContent=" + strContent);
        return strContent;
    }

    public void composeOnlineVoice() {
        // Online compose is turned on in the engine only when enabled remotely and the guide state
        // is 0 or 1, with the configured delay. Otherwise nothing is sent, so an earlier setting
        // stays.
        if (ApolloConfig.isOnlineComposeEnabled() && (navStatus.getGuideState() == 0 || navStatus.getGuideState() == 1)) {
            RGVoiceOnLineComposePara_t para_t = new RGVoiceOnLineComposePara_t();
            para_t.setIsUseOnLineCompose(true);
            para_t.setComposeDelay(ApolloConfig.getComposeDelay());
            navCore.setVoiceOnLineComposeInfo(para_t);
        }
    }

    public long getFirstEtaTimeOf(long routeId) {
        return this.navCore.getFirstEtaTime(routeId);
    }

    @Override
    public int getRouteLength(long routeId) {
        // The engine's distance is cast to int, so values beyond the int range wrap.
        return (int) navCore.getDistanceToTerminal(routeId);
    }

    @Override
    public int getRouteTime(long routeId) {
        return navCore.getTrafficTime(routeId);
    }


    @Override
    public synchronized void setNavPreference(int preference) {
        navCore.setVpAccLimit(preference);
    }

    @Override
    public synchronized void setNavStrategy(int strategy) {
        navCore.setVpOutWayDis(strategy);
    }

    @Override
    public void navPushData(int eType, String event) {
        navCore.addSafeNotifyInfo(eType, event);
    }

    /**
     * Returns null for non-positive ids and for ids that are neither the current route nor an
     * alternative. A cached descriptor is returned as is; otherwise one is built from the engine's
     * route info, cached in routeList and returned.
     */
    @Override
    public NavigationPlanDescriptor getRouteById(long routeId) {
        NavigationPlanDescriptor descriptor = null;
        if (routeId > 0L) {
            List<Long> routeIds = navCore.getCanRouteIds();
            routeIds.add(navCore.getCurRouteId());
            if (routeIds.contains(routeId)) {
                for (NavigationPlanDescriptor cached : routeList) {
                    if (Long.parseLong(cached.getRouteId()) == routeId) {
                        descriptor = cached;
                        break;
                    }
                }
                if (descriptor == null) {
                    RouteResult routeResult = navCore.getRouteInfo(routeId);
                    if (routeResult != null) {
                        routeResult.setStartPoint(startRoutePoint);
                        routeResult.setEndPoint(this.endRoutePoint);
                        routeResult.setEngine(this);
                        // Each pass point gets its time to the destination in whole minutes and
                        // its distance; for example, 125 seconds becomes 2.
                        List<RouteSegment> segments = this.routeAlternatives;
                        if (segments != null && segments.size() > 0) {
                            for (RouteSegment segment : this.routeAlternatives) {
                                int[] times = new int[1];
                                int[] distances = new int[1];
                                navCore.getEtaToDestination(segment.index, times, distances);
                                // 时间换算为分钟
                                routeResult.addSegmentEta(segment, times[0] / 60, distances[0]);
                            }
                        }
                        routeResult.startTime = routeStartTime;
                        // The ETA difference is the absolute gap between the current route's and
                        // this route's first ETA; for example, 1800 against 1500 gives 300, and so
                        // does 1500 against 1800.
                        routeResult.etaDifference = Math.abs(getFirstEtaTimeOf(navCore.getCurRouteId()) - getFirstEtaTimeOf(routeId));
                        descriptor = new NavigationPlanDescriptor(routeResult);
                        routeList.add(descriptor);
                        return descriptor;
                    }
                }
                return descriptor;
            }
        }
        return descriptor;
    }

    public synchronized void applyPassNavMode() {
        navCore.setPassNavMode(ParseConfig.passNavMode);
    }

    @Override
    public void computeRouteSegment(LatLng start, LatLng end, int index, double value, int[] result) {
        // With both points present the engine fills result; when either is null, result[0] is set
        // to -1 and the engine is not called.
        if (start != null && end != null) {
            navCore.distanceOfTwoRoutePoints(start, end, index, value, result);
            return;
        }
        result[0] = -1;
    }

    /**
     * Must run before guidance: it stores the listener and registers this object with the engine,
     * and until then RGCallback_DisplayHappen drops every item.
     */
    public synchronized void setNavCallback(NaviEventListener listener) {
        navCallback = listener;
        navCore.setCallback(this);
    }

    public synchronized void startNav() {
        // An engine version other than 6712 is reported but does not stop navigation.
        int engineVersion = navCore.getNavVersion();
        if (6712 != engineVersion) {
            NaviEvents.trackVersionMismatch(engineVersion, 6712);
        }
        navCore.startNav();
        guiding = true;
        HWLog.j("hw", "passNavMode=" + ParseConfig.passNavMode);
        long routeId = getCurrentRouteId();
        // 同一路线只提示一次限行
        if (ApolloConfig.isRestrictToastEnabled() && lastRestrictRouteId != routeId && needsRestrictReroute()) {
            lastRestrictRouteId = routeId;
            String toastText = navCore.getToastText(routeId, RGToastKindEnum_t.ToastKind_TrafficRestriction.swigValue());
            logAction("startNav", "toastText=" + toastText);
            if (navCallback != null && toastText != null) {
                navCallback.onNotice(RGToastKindEnum_t.ToastKind_TrafficRestriction.swigValue(), toastText);
            }
        }
    }

    /**
     * Ignores any route without status 1 and returns 0. Otherwise it stores the route's nodes,
     * pass points, request type, start time and the route itself, and gives the data to the
     * engine.
     */
    public synchronized int setRoute(RouteResult routeResult, int reqType, RouteGuidanceGPSPoint point) {
        if (routeResult != null && routeResult.status == 1) {
            // A negative shape offset on the first segment is clamped to 0 before the point
            // reaches the engine.
            if (point != null && point.segmentIndex == 0 && point.shapeOffset < 0.0) {
                point.shapeOffset = 0.0;
            }
            startRoutePoint = routeResult.getStartNode();
            endRoutePoint = routeResult.getEndNode();
            this.routeAlternatives = routeResult.passPoints;
            routeReqType = routeResult.getRouteReqType();
            routeStartTime = routeResult.startTime;
            currentRoute = routeResult;
            // Request type 11 stores the route locally but does not pass it to the engine.
            if (reqType == 11) {
                return 0;
            }
            // The route value must be above the configured minimum and at most the maximum; for
            // example, with limits 10 and 100, the value 10 is out and 100 is in.
            boolean inRange = routeResult.getRouteValue() <= ApolloConfig.getRouteValueMax()
                    && routeResult.getRouteValue() > ApolloConfig.getRouteValueMin();
            boolean notPlanType2 = routeResult.planType != 2;
            long routeId = 0L;
            try {
                // A route id that does not parse is reported and 0 is passed to the engine.
                routeId = Long.parseLong(routeResult.getRouteId());
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
            // 无传入点时沿用上次的GPS点
            RouteGuidanceGPSPoint gpsPoint = (reqType == 0 || reqType == 2) && point == null ? lastGpsPoint : point;
            // Raw data goes through setRgData when the route has no protobuf parser, and the
            // parsed route through setRgDataV2 when it has one.
            int result = routeResult.getPbParser() == null
                    ? navCore.setRgData(null, routeResult.data, routeStartTime, 0, notPlanType2, routeId, gpsPoint, inRange)
                    : navCore.setRgDataV2(routeResult, notPlanType2, gpsPoint, inRange);
            HWLog.j("hw", "in setRoute this.routeReqType= " + routeReqType);
            return result;
        }
        return 0;
    }

    @Override
    public void setGuideOption(int option) {
        navCore.setGuideType(option);
    }

    @Override
    public int getRouteSavingTime(long routeId) {
        return navCore.getRouteSavingTime(routeId);
    }

    public synchronized void setNavParamsConfig(EngineConfig config) {
        setNavParams(config);
    }

    @Override
    public int getRouteType(long routeId) {
        return navCore.getRouteType(routeId);
    }

    public void updateEventItem(EventItem eventItem) {
        mapResourceLoader.resetContext(eventItem);
        vdrManager = LocationProvider.getInstance(eventItem.getContext());
    }

    /**
     * Clears the camera list and the NavUtils state before telling the listener, so cameras on the
     * new route are reported again.
     */
    public void onRouteChanged(OutWayInfo outWayInfo) {
        cameraList.clear();
        NavUtils.reset();
        navCallback.onWayOut(outWayInfo);
    }

    @Override
    public CarState getRouteState() {
        return navCore.getMatchedRouteInfo();
    }

    @Override
    public boolean hasRoute(long routeId) {
        // True for the current route or any alternative the engine still offers.
        return navCore.getCurRouteId() == routeId || navCore.getCanRouteIds().contains(routeId);
    }

    public synchronized void changeRoute(long routeId, int type) {
        // Camera state belongs to the old route, so it is cleared before the engine switches.
        cameraList.clear();
        navCore.chooseRoute(routeId, type);
    }

    public synchronized void replaceRoute(long routeId, int type) {
        cameraList.clear();
        navCore.multiChooseRoute(routeId, type);
    }

    @Override
    public String getRouteScene(long routeId) {
        return navCore.getRouteTagValue(routeId, "routeScene");
    }

    /**
     * Releases image resources first, then the native engine; nothing else in this class is reset.
     */
    public synchronized void destroy() {
        mapResourceLoader.release();
        navCore.destroy();
    }

    @Override
    public int getRouteLevel(long routeId) {
        return navCore.getRouteLevel(routeId);
    }

    @Override
    public List<NavigationPlanDescriptor> getAllRoutes() {
        // The live cache is returned, not a copy, so callers see later changes made by cacheRoutes
        // and getRouteById.
        return routeList;
    }

    @Override
    public String getRouteLabel(long routeId) {
        return navCore.getRouteTagValue(routeId, "routeTraitName");
    }

    @Override
    public String getRouteSummary(long routeId) {
        return navCore.getCanRouteBubbleTag(routeId);
    }

    public AttachPoint getAttachPoint(long routeId) {
        return navCore.getLastMatchedSuccessPoint(routeId);
    }

    @Override
    @Nullable
    public TwoLevelCache.CacheEntry getCacheEntry(@NonNull String url, boolean allowLoad) {
        return mapResourceLoader.getCacheEntry(url, allowLoad);
    }

    @Override
    public RouteGuidanceJniWrapper.GuidanceInfo getGuidanceInfo() {
        return navCore.getLastIntersectionInfo();
    }

    @Override
    public void closeCurrentMJO() {
        // The flag is set before the engine closes the mjo, so displayMjo drops the hide that
        // follows.
        mjoClosedByUser = true;
        navCore.closeCurrentMjo();
    }

    @Override
    public synchronized void setMarkerEntries(List<RouteGuidanceJniWrapper.MarkerInfo> entries) {
        navCore.setMarkerEntries(entries);
    }

    @Override
    public String getJamDistance(long routeId) {
        RouteGuidanceJniWrapper navCore = this.navCore;
        if (navCore == null) {
            return null;
        }
        return navCore.getRouteTagValue(routeId, "jam_dist");
    }

    @Override
    public synchronized void feedRouteData(byte[] data, int arg1, int arg2, int arg3) {
        navCore.addNewRouteData(data, arg1, arg2, arg3);
    }

    @Override
    public String getAvoidJamPop(long routeId) {
        return navCore.getRouteTagValue(routeId, "avoidJamPop");
    }

    @Override
    public int getRouteDuration(long routeId) {
        return navCore.getTrafficTime(routeId);
    }

    @Override
    public long getCurrentTime() {
        return HWSystem.currentTime();
    }

    @Override
    public List<Long> getAllRouteIds() {
        return navCore.getCanRouteIds();
    }

    @Override
    public CarState getMatchedRouteInfo() {
        return navCore.getMatchedRouteInfo();
    }

    @Override
    public float getTurnDistancePercent() {
        return navCore.getTurnDistancePercent();
    }

    public synchronized int appendRoute(RouteResult routeResult, RouteGuidanceGPSPoint point) {
        int result = swig_hawiinav_didiConstants.NG_RET_FAIL;
        // Without a protobuf parser the engine is not called and the fail code is returned.
        return routeResult.getPbParser() != null ? navCore.tryAppendBigProtobufData(routeResult, false, point, false) : result;
    }

    @Override
    public synchronized void fillRouteSegments(long routeId, int[] result) {
        navCore.fillRouteStatus(routeId, result);
    }

    @Override
    public List<LatLng> getRoutePoints() {
        return navCore.getCurRoutePoints();
    }

    public GeoPoint[] getRouteGeoPoints(long routeId) {
        // Non-positive route ids give null without asking the engine.
        if (routeId > 0L) {
            return navCore.getTunnelGeoPoints(routeId);
        }
        return null;
    }

    @Override
    public boolean switchVoice(boolean enable) {
        return navCore.switchVoice(enable);
    }

    public synchronized void setTrafficData(byte[] data, long routeId) {
        // Null or empty traffic data is ignored.
        if (data != null && data.length != 0) {
            navCore.setTrafficData(data, data.length, routeId);
        }
    }

    @Override
    public synchronized void updateRoute(RouteResult routeResult, int type) {
        navCore.addRouteData(routeResult, type);
    }

    @Override
    public int getSegmentDistance(int index) {
        // The engine writes through one-element out arrays; this returns the distance, and
        // getSegmentTime reads the time from the same call.
        int[] times = new int[1];
        int[] distances = new int[1];
        navCore.getEtaToDestination(index, times, distances);
        return distances[0];
    }

    @Override
    public int getSegmentTime(int index) {
        int[] times = new int[1];
        int[] distances = new int[1];
        navCore.getEtaToDestination(index, times, distances);
        return times[0];
    }

    public NavArrivedEventBackInfo getArrivedInfo() {
        return navCore.getArrivedInfo();
    }

    public Map<String, Long> getStatistics() {
        return navCore.getGpsHealth();
    }

    @Override
    public void setTrafficDialogState(long routeId, boolean state) {
        navCore.setTrafficJamDialogState(routeId, state);
    }

    @Override
    public void sendAction(int actionId) {
        navCore.notifyAppAction(RGAppActionType.swigToEnum(actionId));
    }

    @Override
    public long getRouteRemain(long routeId) {
        return navCore.getDistanceToTerminal(routeId);
    }

    @Override
    public long getRouteEtaValue() {
        return navCore.getTrafficTime(navCore.getCurRouteId());
    }

    @Override
    public NavigationEngine.TrafficInfo getTrafficInfo(long routeId) {
        return navCore.getTrafficInfo(routeId);
    }

    @Override
    public int getRouteCount() {
        // Counts the alternatives plus the current route when its id is positive; for example, 2
        // alternatives and current id 10 give 3, and a null list with current id 0 gives 0.
        List<Long> ids = navCore.getCanRouteIds();
        return (ids != null ? ids.size() : 0) + (navCore.getCurRouteId() > 0 ? 1 : 0);
    }

    @Override
    public String getRouteNameById(long routeId) {
        return navCore.getRouteTagValue(routeId, "KeyRoadName");
    }

    @Override
    public String getRouteTitle(long routeId) {
        return navCore.getRouteTagValue(routeId, "routeTraitName");
    }

    @Override
    public int getRouteIndex(int routeId) {
        // Searches only the alternatives, not the current route. The int is widened to long first
        // because a boxed Integer never equals a Long in the list. Returns -1 when absent or when
        // the list is null.
        List<Long> ids = getAllRouteIds();
        return ids != null ? ids.indexOf((long) routeId) : -1;
    }

    @Override
    public String getVoiceText() {
        return navCore.getTtsToAiServer();
    }

    @Override
    public RouteGuidanceJniWrapper.IntersectionInfo getIntersectionInfo() {
        return navCore.getPreviousIntersection();
    }

    @Override
    public void setMjoEnabled(boolean enabled) {
        navCore.setMjoEnable(enabled);
    }

    @Override
    public boolean isFirstSegment(boolean matchedOnly) {
        // True on the first segment; with matchedOnly the fix must also have matched status 0.
        // False before any fix has been matched.
        RouteGuidanceGPSPoint point = navResult.matchResult;
        return point != null && point.segmentIndex == 0 && (!matchedOnly || point.matchedStatus == 0);
    }

    @Override
    public int getRouteOffset(int index) {
        RouteGuidanceGPSPoint point = navResult.matchResult;
        // The shape offset is truncated to int only when the fix is on the requested segment; any
        // other segment gives 0.
        return point != null && point.segmentIndex == index ? (int) point.shapeOffset : 0;
    }

    @Override
    public int getRouteCoordIndex(long routeId) {
        AttachPoint point = navCore.getLastMatchedSuccessPoint(routeId);
        // Returns -1 when the engine has no successfully matched point for the route.
        return point != null ? point.coorIndex : -1;
    }

    @Override
    public boolean isRerouting() {
        return routeReqType == 1;
    }

    @Override
    public int getRouteSpeedLimit(long routeId) {
        // A missing or non-numeric speed limit tag gives 0.
        String limit = navCore.getRouteTagValue(routeId, "speedLimit");
        try {
            return limit == null ? 0 : Integer.parseInt(limit);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setOptionalRoutes(List<TrafficData.OptionalRouteRes> routes) {
        navCore.updateOnlyEtas(routes);
    }

    @Override
    public String getRouteTag(long routeId) {
        return navCore.getCanRouteBubbleTag(routeId);
    }

    @Override
    public String getNavStatus() {
        return gpsLogString;
    }

    @Override
    public boolean isRouteValid(long routeId) {
        return hasRoute(routeId);
    }

    @Override
    public void setNavMode(int mode) {
        navCore.setViaPointMode(mode);
    }

    @Override
    public void updateNaviState(int state) {
        navCore.setVoiceAssistantState(state);
    }

    /** 1 for the route being guided, 2 for an alternative the engine still offers, 0 for a route it no longer holds. */
    @Override
    public int getRouteState(long routeId) {
        if (navCore.getCurRouteId() == routeId) {
            return 1;
        }
        return navCore.getCanRouteIds().contains(routeId) ? 2 : 0;
    }


    /** Set by setSimulationMode: fixes come from the route's simulation, not the device. */
    public boolean simulating;

    @Override
    public void setTrafficEtas(long routeId, int[] etas) {
        navCore.updateTrafficEtas(routeId, etas);
    }

    @Override
    public int getRouteRemainCount(long routeId) {
        return navCore.getPassViaPoint();
    }

    @Override
    public String getSessionId() {
        return NavUtils.getTraceId();
    }

    @Override
    public int getNavState() {
        return navStatus.getGuideState();
    }

    @Override
    public String getDestinationName() {
        // Finds the name only from the cached descriptor of the current route; it returns null
        // when that route is not cached or has no end node.
        for (NavigationPlanDescriptor plan : routeList) {
            if (plan.route != null && String.valueOf(navCore.getCurRouteId()).equals(plan.route.getRouteId())) {
                return plan.route.getEndNode() != null ? plan.route.getEndNode().name : null;
            }
        }
        return null;
    }

    @Override
    public String getVersionTag() {
        return String.valueOf(navCore.getNavVersion());
    }

    @Override
    public int getCurrentIndex() {
        // Returns -1 before any fix has been matched.
        return navResult.matchResult != null ? navResult.matchResult.segmentIndex : -1;
    }

    /** Set once guidance of a route started (startNav); the engine is dropped when guidance stops. */
    public boolean guiding;

    @Override
    public boolean isNavigating() {
        return guiding;
    }

    @Override
    public boolean isSimulating() {
        return simulating;
    }

    @Override
    public void setSimulationMode(boolean simulating) {
        this.simulating = simulating;
    }

    @Override
    public int getRouteTurnCount(long routeId) {
        // Counts road name sections minus one, e.g. 4 sections give 3; null or no sections give 0.
        List<RouteSectionWithName> roads = navCore.getRoadNameSections(routeId);
        return roads == null || roads.isEmpty() ? 0 : roads.size() - 1;
    }

    @Override
    public int getRouteTrafficLightCount(long routeId) {
        return navCore.getTrafficLightsCount(routeId);
    }

    @Override
    public boolean setMissionRouteFlag(boolean missionRoute) {
        // Sets pass navigation mode 1 or 0 and always reports success.
        navCore.setPassNavMode(missionRoute ? 1 : 0);
        return true;
    }

    @Override
    public int getRouteCameraCount(long routeId) {
        // Counts the engine's markers for the route, 0 when it returns null.
        List<RouteGuidanceJniWrapper.MarkerInfo> markers = navCore.getMarkers(routeId);
        return markers == null ? 0 : markers.size();
    }

    @Override
    public int getRoadLevel(int segmentIndex) {
        return navCore.getRouteLevel(navCore.getCurRouteId());
    }
}
