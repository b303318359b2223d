/*
 * Draws one navigation session onto a DidiMap and keeps it in step with the guidance engine. It
 * draws the focus and alternative route lines with their textures, turn arrow and traffic colours,
 * the car locator and vehicle marker, the start, end, stay, mission and no-parking markers, the
 * route comparison bubbles, and the camera framing. The constructor registers two listeners on the
 * NavigationPlanner, and attachMap registers them again once a map is bound. Most methods do
 * nothing while no map is set. The engine's onRouteUpdate is the per-location path, and work from
 * other threads is posted to a main-looper handler before removeFromMap, stopNavi and onDestroy
 * tear down.
 */
package navigation.view;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.outer.map.DidiMap.SurfaceChangeListener;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NaviMissionListener;
import app.map.model.BitmapDescriptor2;
import app.map.model.CameraController;
import app.map.model.MapMarker;
import app.map.model.MapPolyline;
import app.map.render.IconRenderer;
import app.map.traffic.TrafficEventPoint;
import map.navigation.camera.AutoCameraController;
import map.navigation.camera.BlockBubbleManager;
import map.navigation.camera.DriveRecorder;
import app.navi.destarea.DestPointOverlay;
import app.navi.destarea.GuideDestArea;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.os.Looper;
import androidx.annotation.Nullable;
import com.didi.hawaii.basic.DisPlayType;
import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.CameraPosition;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.util.PolylineUtils;
import hawaii.support.CrashReporter;
import app.navi.route.TrafficData;
import app.navi.engine.CameraDescriptor;
import app.navi.engine.CarLocation;
import app.navi.engine.GpsLocation;
import app.sdk.engine.api.model.MapCenterMode;
import app.navi.engine.NavSignInfo;
import app.navi.engine.NaviEventAdapter;
import app.navi.engine.NaviEventListener;
import app.navi.model.NavArrivedInfo;
import app.sdk.engine.event.info.NavEventInfo;
import app.map.camera.CameraUpdateFactory;
import app.sdk.map.outer.model.VehicleMarker;
import app.map.mjo.ApolloConfig;
import app.map.mjo.MjoMemoryMonitor;
import app.map.mjo.NaviEvents;
import map.navigation.camera.NaviMapListener;
import app.navi.nopark.NoParkEvent;
import map.navigation.route.RouteResult;
import order_route_api_proto.OrderRouteApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGMapRoutePoint_t;
import com.didi.map.MapApolloHawaii;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.bubble.TrafficHintShowBarn;
import com.didi.map.common.MapAssets;
import com.didi.map.outer.model.LatLngBounds;
import app.map.model.BitmapDescriptorFactory;
import app.map.model.MapOverlay2;
import app.map.model.MarkerOptions;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.GeoUtils2;
import app.navi.engine.RouteInfo;
import nav.util.RouteGuidanceJniWrapper;
import app.map.mjo.CoordinateUtils;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.PolylineOptions;
import app.map.mjo.DistanceUtils;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import app.sdk.map.base.codec.PacketHeader;
import app.map.camera.CameraUpdateHolder;
import app.navi.model.NavCheckpoint;
import app.navi.engine.NavUtils;
import com.didi.hawiinav.common.utils.OmegaExtParams;
import java.util.Iterator;
import app.navi.state.CarState;
import nav.util.StyleConfig;
import sdk.base.nav.common.RouteResultListener;
import app.nav.util.ThreadUtils;
import app.nav.navi.base.AssetUtils;
import app.nav.navi.base.CameraHolder;
import android.os.Message;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import app.map.util.GeoUtils;
import app.map.model.PolygonOverlay;
import map.navigation.camera.OnRouteLocationListener;

public class NavigationView implements NaviMapController, NavigationMapController {
    /**
     * Display switches that the drawing code reads, often under other names. isCompassVisible
     * becomes a new focus line's geodesic flag and the arrow switch in updateRouteLine2.
     * isMarkerVisible is both the line's smooth flag and the main route's visibility. eraseLine
     * sets each line's traffic and erase state. isCameraFollow decides whether overview bounds
     * cover every plan and whether alternatives start opaque. initMapHelpers applies
     * isRouteLineVisible to every line.
     */
    public static class DisplayFlags {

        public boolean showRoute;
        public boolean showTraffic;
        public boolean isCameraFollow;
        public boolean isCompassVisible;
        public boolean eraseLine;
        public boolean isRouteLineVisible;
        public boolean arrow3D;
        public boolean isLabelVisible;
        public boolean isMarkerVisible;
        public boolean fullMode;
        public boolean isOverviewEnabled;
        public boolean multiRouteVisible;
        public boolean arrowVisible;

        /**
         * Locator style switch written by isVisibleAt. A value of 4 selects the grey locator in
         * getCarIcon and turns the planner's auto reroute on. Both 2 and 4 keep traffic off in
         * onNaviModeChanged(boolean).
         */
        public int arrowType;

        public DisplayFlags() {
            showRoute = true;
            showTraffic = true;
            isCompassVisible = true;
            isCameraFollow = true;
            arrowType = 1;
            eraseLine = false;
            isRouteLineVisible = true;
            arrow3D = true;
            isLabelVisible = true;
            isMarkerVisible = true;
            fullMode = false;
            isOverviewEnabled = true;
            multiRouteVisible = true;
            arrowVisible = true;
        }

    }

    /**
     * One no-parking event as it is drawn on the route. A showType of 0 means it shows as the
     * iconMarker, and 1 means it shows as a route bubble. An entry lives in parkBubbles from its
     * show or bubble event until its hide event or until one of the clear methods empties the
     * list.
     */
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

        /**
         * Icon position looked up once, when a bubble turns back into an icon. When it is set,
         * addIllegalParkMarker prefers it over iconPos.
         */
        public LatLng iconLastPos;
        public MapMarker iconMarker;

        public float startOffsetRate;
        public float endOffsetRate;

        public int startDistance;
        public int endDistance;
        public LatLng iconPoint;
        public float startDirection;
        public float endDirection;

        public IllegalParkMsg() {}

        @Override
        public String toString() {
            // Only the fields up to the offset rates are printed; the distances, iconPoint and
            // both directions stay out of the log text.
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

    /**
     * Matches car positions to the current routePoints on the main thread and hands each match to
     * routeLine.updateCarPoint. As an inner class it reads the outer view's routeLine and
     * routePoints at the moment each message is handled. updateRouteLine2 and updateRouteLine3
     * call reset before they refill routePoints, and updateRouteLine3 calls refresh after
     * redrawing. This tracker is also the listener handed to AutoCameraController in
     * createVehicleMarker.
     */
    public class BubbleIndexTracker implements OnRouteLocationListener {

        /**
         * lastIndex is the start index of the segment the last point was matched to. Searches
         * resume from it, so a match only moves forward along the route. maxIndex caps how far a
         * search may walk; 0 means no cap has been given yet.
         */
        public int lastIndex = 0;
        public int maxIndex = 0;

        /** A new route line: the tracked indexes start again. */
        public void refresh() {
            lastIndex = 0;
            maxIndex = 0;
        }
        /**
         * Bound to the main looper, so the matching and the polyline update run on the UI thread
         * whatever thread called onLocation. Each message carries the index in arg1 and the LatLng
         * in obj, and any exception drops that one point.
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
                    // Drops every negative index. While maxIndex is still 0, it also drops any
                    // positive index: with no bound set, an index of 5 is ignored while an index
                    // of 0 is still matched.
                    if (maxIndex == 0 && index > 0 || index < 0) {
                        return;
                    }
                    if (routeLine != null) {
                        // A point matched to the last route point is kept only if it equals that
                        // point exactly, because there is no following point to form a segment
                        // with.
                        int segmentIndex = findSegmentIndex(index, point);
                        if (segmentIndex == routePoints.size() - 1 && !point.equals(routePoints.get(segmentIndex))) {
                            return;
                        }
                        // When a following point exists, the point must lie on that segment within
                        // the tolerance of isOnSegment. Otherwise the message is dropped and
                        // lastIndex keeps its old value.
                        int nextIndex = segmentIndex + 1;
                        if (nextIndex < routePoints.size()) {
                            LatLng start = routePoints.get(segmentIndex);
                            LatLng end = routePoints.get(nextIndex);
                            if (!isOnSegment(start, end, point)) {
                                return;
                            }
                        }
                        // The match is stored before the line is updated, so the next search
                        // starts from this segment.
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
            int current = Math.max(lastIndex, index);
            if (current < 0) {
                current = 0;
            }
            if (current >= routePoints.size()) {
                return routePoints.size() - 1;
            }
            // Trims maxIndex to the last point index so the walk stays inside routePoints after
            // the list shrank.
            if (maxIndex >= routePoints.size()) {
                maxIndex = routePoints.size() - 1;
            }
            int next;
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
            // Example: for a segment of length 100 and a point at distances 60.05 and 40.1 from
            // its ends, |100 − 60.05 − 40.1| = 0.15, which is under the 0.2 tolerance, so the
            // point counts as on the segment. The distances are in whatever unit
            // GeoUtils.distanceBetween returns.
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
         * Only lastIndex goes back to 0 here, and maxIndex keeps its value. refresh zeroes both.
         */
        public synchronized void reset() {
            lastIndex = 0;
        }

        /**
         * Puts the line's car point on the first route point, index 0, when a line and points
         * exist. A failure is logged and not rethrown.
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
         * Ignores 0 and any value below the current bound, so maxIndex only grows until refresh
         * zeroes it. For example, after a bound of 40, a call with 35 leaves 40 while a call with
         * 52 sets 52.
         */
        public synchronized void setMaxIndex(int setlastIndex) {
            if (setlastIndex == 0 || setlastIndex < maxIndex) {
                return;
            }
            maxIndex = setlastIndex;
        }

    }

    /**
     * Route line textures by index: 0 is the day texture and 1 the night texture for the focus
     * route; 2 is the day texture and 3 the night texture for unselected routes. addRoutePolyline,
     * updateRouteLine2 and updateRouteLine3 pick from this array by the wrapper's night state.
     */
    public static final String[] textureNames = {"color_texture.png", "color_texture_night.png", "color_texture_unselected.png",
            "color_texture_unselected_night.png"};

    /**
     * Junction-model link data cached by onMjoLinkInfo. processMjoShow refuses to show a model and
     * closes it on the planner while this is null or empty.
     */
    public ArrayList<DidiMapExt.MJOLinkInfo> mjoLinkInfos;



    public TrafficEventPoint trafficEventPoint;

    /**
     * Junction-model bytes given to setMjoBytes. processMjoShow also needs them to be non-empty.
     */
    public byte[] cacheMjoBytes;

    /**
     * Set to a copy of the guideline destination by setGuidelineDest. initMapHelpers centres the
     * destination overlay on it, falling back to the wrapper's destination when it is null.
     * getCarLatLng returns it.
     */
    public LatLng carLatLng;

    /**
     * bearingAngle, anchorPoint, offsetPoint and scaleValue hold the traffic hint layout given to
     * setTrafficGuideBarn. updateTrafficHintBarn builds the hint from them, and processGuideIcon
     * uses barnZoom in place of scaleValue.
     */
    public double bearingAngle;

    public PointF anchorPoint;

    public PointF offsetPoint;

    public double scaleValue;

    public int coorIndex;

    /**
     * Holds the first ratio given to setNaviFixingProportion2D. In the map modes that have no
     * branch of their own, updateMapCenter maps it into the margins as the horizontal centre
     * proportion.
     */
    public float bearing;

    /**
     * True while navigation runs: setFullScreen sets it and stopNavi clears it. While it is false,
     * refreshBubbles hides every label. addStayMarkers also needs it, and isNavigating and
     * isNaviActive report it.
     */
    public boolean hasRoute;

    /**
     * Created in initHandlers. In map mode 1 it receives the horizontal centre proportion, and
     * setLockCar and setCameraVisible update it. stopNavi clears and destroys it.
     */
    public RouteOverlayListener cameraPanel;

    /**
     * Created in initHandlers. It tracks the stay markers and other overlays. clearRoutes,
     * removeRouteLines(true) and attachMap clear it, and stopNavi and removeFromMap destroy it.
     * Several callers use it without a null check, so it must exist before routes are drawn.
     */
    public RouteOverlayListener hudPanel;


    /**
     * viewBoundsList and visibleRect form a one-shot request from zoomToViewBounds. The next
     * zoomToLeftRoute2 frames with them and then sets both back to null.
     */
    public List<DidiMap.ViewBounds> viewBoundsList;

    public Rect visibleRect;

    public boolean hidden;

    public boolean fullScreen;

    /**
     * One field with several readers: isAutoFollow and isLockingCar report it, and
     * isStateActive(2) returns it. setMapTrack, resetLockRPPosAndZoomLevel and
     * setIllegalParkVisible write it. addIllegalParkMarker also uses it for a new icon's initial
     * visibility.
     */
    public boolean followCar;

    public final String tag;

    /**
     * Route line width in pixels from setNavigationLineWidth. A value of 0 leaves each polyline
     * with its own width, both when a line is created and when one is updated.
     */
    public int lineWidth;

    public int bottomPadding;

    public boolean mapLiteMode;

    public boolean isDarkStyle;

    /**
     * Set true when updateMapCenter applies map mode 1. The route lines themselves read
     * config.eraseLine, not this field.
     */
    public boolean eraseLine;

    /**
     * The same Handler object as mainHandler, bound to the main looper. Every task this view posts
     * goes through it.
     */
    public final Handler handler;

//主线程
    public ArrayList<MapMarker> markerList;

    /**
     * dashOffset holds the left ratio and dashLength the bottom ratio from
     * setNaviFixingProportion. Mapped into the margins, they place the car on screen in map mode 1
     * and anchor the follow animation in onRouteUpdate.
     */
    public float dashLength;

    public float dashOffset;

    public float arrowOffset;

    /**
     * Locator z-index from setCarMarkerZIndex. A value of 0 means unset, and the locator then gets
     * 99 in both updateDirectionMarker and addVehicleMarker.
     */
    public float bearingOffset;

    /**
     * Reported by isAnimating(). stopNavi and setFullScreen clear it, and setArrowHidden clears it
     * while in map mode 1.
     */
    public boolean animating;

    /**
     * closeCurrentMjo compares the current time against this value with a 600 ms window.
     */
    public long lastEventTime;

    public boolean cameraBusy;

    /**
     * Guard for the one-time locator setup in updateDirectionMarker. Once it is true, later calls
     * only hand the position to addVehicleMarker.
     */
    public boolean cameraLocked;

    /**
     * Whether route bubbles may show, taken from Apollo by updateBubbleFlag or from showBubbles.
     * refreshBubbles and setRouteNameVisible branch on it.
     */
    public boolean buildingShown;

    public boolean compassOn;

    /**
     * Used by updateMapNavigation to count consecutive failed matched-position updates. A success
     * resets it to 0, and the third failure in a row hides the junction model.
     */
    public int mapStyle;

    public int carIconRes;

    /**
     * Receives needShowMission and needHideMission. While it is null, onMissionInfo neither caches
     * nor announces a mission.
     */
    public NaviMissionListener missionListener;

    /**
     * Missions announced to missionListener, keyed by mission id. naviMissionDialogShow reads from
     * it, isRouteFrequent scans it, and stopNavi and setFullScreen empty it.
     */
    public HashMap<Long, NaviMissionListener.MissionInfoData> missionCache;

    /**
     * Marker of the mission placed by naviMissionDialogShow; clearMissionMarker removes it from
     * the map.
     */
    public MapMarker currentMission;

    /**
     * Id of the last mission shown, or -1 before any. Once it is set, onMissionInfo only tracks
     * new missions and no longer announces them.
     */
    public long lastMissionId;

    /**
     * Returned by isMjoReady. When it is true, the top navigation padding grows by the best view's
     * top margin in setNavigationLineMargin and by the car controller's top padding in
     * onAnimationAllowed.
     */
    public boolean isAnimating;

    /**
     * Route id used by removeNaviBubble, where -1 means none. setCurrentRouteId and updateRouteIds
     * write it, and stopNavi sets it back to -1.
     */
    public long lastRouteId;

    /**
     * While this is false, each new polyline is made transparent and unhighlighted by setParkFocus
     * right after the map returns it.
     */
    public boolean dirty;

    /**
     * Set by notifyBigShow. While it is true, shouldShowGuideIcon returns false.
     */
    public boolean bigShow;


    /**
     * Written by set3D; resetRotateAndTilt acts only while it is false.
     */
    public boolean is3D;

    public DidiMap map;

    /**
     * Start and end route icons loaded from assets by initIcons; removeFromMap drops both
     * references.
     */
    public BitmapDescriptor2 startIcon;

    public BitmapDescriptor2 endIcon;

    public BitmapDescriptor2 viaIcon;

    /**
     * Visibility given to the route labels from addRouteLabel, both when they are created and
     * later through setCarVisible.
     */
    public boolean isCarMarkerVisible;

    public BitmapDescriptor2 missionIcon;

    /**
     * Visibility of the dynamic bubbles in arrowMarkers. setRouteArrowVisible changes it and every
     * existing bubble together.
     */
    public boolean isLabelVisible;

    public boolean arrowVisible;

    public AutoCameraController autoCameraController;


    public MapMarker carMarker;

    public MapMarker startItem;

    public MapMarker jamMarker;

    /**
     * Polyline of the focus route, which is also held in routeLines. addRoutePolyline replaces it
     * when a new focus line arrives. clearRoutes, clearAllParkControllers and
     * removeRouteLines(true) set it to null.
     */
    public MapPolyline routeLine;

    /**
     * Alternative route polylines added by addRoutePolyline. They are also held in routeLines, and
     * setMultiRouteVisible, setEraseLine and setRouteNightMode walk this list.
     */
    public ArrayList<MapPolyline> backRouteViews;

    /**
     * Every polyline this view added to the map, the focus line included. The clear methods remove
     * the lines from the map through this list.
     */
    public List<MapPolyline> routeLines;

    public boolean isRouteLineVisible;

    public boolean dashed;

    /**
     * Copy of the focus route's non-null points, rebuilt by updateRouteLine2 and updateRouteLine3.
     * BubbleIndexTracker matches against it and getRoutePoints snapshots it.
     */
    public List<LatLng> routePoints;

    public LatLng paintLatLngTemp;

    public int startCoorIndex;

    public int endCoorIndex;

    public int arrowDirection;

    /**
     * Junction-model flag read by isMjoShowing, processMjoHide, closeCurrentMjo,
     * shouldShowGuideIcon and shouldUseDynamicCamera. While it is true, the guide icon and the
     * dynamic camera stay off.
     */
    public boolean isCharging;

    public boolean isCameraFollow;

    /**
     * Screen margins in pixels, 15 each by default. setNavigationLineMargin and setOverviewMargins
     * replace them. They bound the centre proportions, the camera spans and the navigation padding
     * that runDeferredUpdate applies.
     */
    public int marginLeft;

    public int marginTop;

    public int marginRight;

    public int marginBottom;

    public final boolean isDebugMode;

    /**
     * Compass height from the asset, divided by the screen density in loadCompassSize.
     * adjustCenterY keeps half of it clear above the bottom margin in map mode 1.
     */
    public int compassSize;

    public double arrowSize;

    public float carScale;

    /**
     * Turn arrow parameters copied from GuidanceInfo by onRouteUpdate and updateRouteLine3. A type
     * of -1 means no arrow, and the type and size take their 3D values when GuidanceInfo.is3d is
     * set.
     */
    public int arrowType;

    public int arrowColor;

    public int arrowLayer;

    public boolean flat;

    public float lineCenterY;

    /**
     * Set by setVisibleFlag to the inverse of its argument. While it is true the locator starts
     * hidden in updateDirectionMarker and shows no traffic.
     */
    public boolean fadeOut;

    /**
     * Written by setAnimationEnabled; zoomToNaviRoute does nothing until it is true, and
     * isAnimatable reports it.
     */
    public boolean animated;

    /**
     * After markCameraSaved, updateMapCenter returns without touching the centre, and zoomToCarPos
     * also passes its update to map.a1.
     */
    public boolean hasSavedCamera;

    public boolean isMjoHidden;

    /**
     * Follows setCurRouteNameVisible, and shouldUseDynamicCamera needs it to be true.
     */
    public boolean gestureEnabled;

    public boolean isLandscape;

    /**
     * Cleared when the junction model shows, and written by setCarOverlayVisible.
     */
    public boolean carVisible;


    /**
     * Set true on every addRoutePolyline call, even one that returns early. It lets
     * updateMapCenter run without a route line and in modes 2 and 22.
     */
    public boolean isEnlarged;

    /**
     * No-parking events currently drawn, one IllegalParkMsg per event.
     */
    public List<IllegalParkMsg> parkBubbles;

    /**
     * Holds the night flag read in updateDirectionMarker, which is also passed to the render
     * listener and the destination area.
     */
    public boolean hasVia;

    public int orientationMode;

    /**
     * Set when processMjoShow hands a bind route to dataBinder, and cleared by processMjoHide and
     * closeCurrentMjo. isMjoShowing reads it.
     */
    public boolean isDestroyed;

    /**
     * Registered in attachMap through addSurfaceChangeListener and removed in onDestroy. On a
     * surface change it pushes the margins to the wrapper and refreshes the map centre.
     */
    public SurfaceChangeListener surfaceListener;

    /**
     * compassVisible, compassOn and config.showCompass are three separate flags, and none of
     * them is derived from the others.
     */
    public boolean compassVisible;

    /**
     * Last GuidanceInfo.is3d seen, set directly or through setRouteLineShown. It reaches
     * addTurnArrow as 1 or 0.
     */
    public boolean arrowEnabled;

    public boolean arrow3D;

    /**
     * Label click listeners: endLabelMarker calls clickMapLine with 6 and bubbleSwitch calls it
     * with 2.
     */
    public LableMarkerManager.OnLabelClickListener endLabelMarker;

    public LableMarkerManager.LabelMarker passMarker;

    /**
     * Route labels created by addRouteLabel. addMultiRouteMarkers hands this list to the label
     * manager as collide markers, and clearCollideMarkers removes them.
     */
    public List<MapMarker> collideMarkers;

    /**
     * Dynamic route bubbles created by addBubbleMarker; setRouteArrowVisible and clearArrowMarkers
     * act on them.
     */
    public List<MapMarker> arrowMarkers;

    public String labelLargeBubble;

    public String labelLargeBubbleAlt;

    public String labelMediumBubble;

    public String labelSmallBubble;

    public String labelSmallBubbleAlt;

    public String labelMiniBubble;

    public String labelMiniBubbleAlt;

    public String dayTextureName;

    /**
     * Renders the route label bitmaps; clearCollideMarkers clears it together with the labels.
     */
    public IconRenderer iconRenderer;

    public boolean mapClosed;

    public boolean isEtaShown;

    /**
     * One-time guard of addVehicleMarker: once it is true, later calls skip the locator setup.
     * setFollowMyDirection writes it too, so passing true there also skips that setup.
     */
    public boolean carDirectionOn;

    /**
     * Map callbacks for junction-model load and hide; processMjoShow passes this listener to the
     * map.
     */
    public DidiMapExt.MJOListener mjoListener;

    public boolean mapLoadSuccess;

    /**
     * Engine facade for map mode, navi state, night state and route clicks. It is assigned near
     * the end of the constructor, after the listeners that use it were built; those listeners only
     * read it when called.
     */
    @NonNull
    public final NavigationWrapper_V2 navigationWrapper;

    public final BestViewController bestViewController;

    public final DestPointOverlay destPointOverlay;

    public final GuideDestArea guideDestArea;

    public final RenderListener renderListener;

    public final TollRouteMarkers tollRouteMarkers;

    @NonNull
    public final DriveRecorder driveRecorder;

    @NonNull
    public final BlockBubbleManager blockBubbleManager;

    public final RouteBubbleUpdater routeBubbleUpdater;

    public TrafficEventPoint currentTrafficPoint;

    public byte[] eventBytes;

    public LatLng lastLatLng;

    public double savedZoom;

    public PointF screenAnchor;

    public double savedDistance;

    public int lineStyleIndex;

    public float mapScale;

    /**
     * Car marker made by createVehicleMarker. onRouteUpdate stops early while it is still null
     * after its safety net.
     */
    public VehicleMarker vehicleMarker;

    /** The .2 part's helpers, reached through the accessors below. */
    public final NaviCarController carController = new NaviCarController(this);
    public final RoadNameView roadNameView = new RoadNameView();
    /**
     * trafficCameraManager shows the cameras from onMarkersUpdate, and naviCameraManager shows the
     * ones from onLaneMarkerShow. Both refresh on every handled onRouteUpdate, and clearAll clears
     * both.
     */
    public final NaviCameraManager trafficCameraManager = new NaviCameraManager(this);
    public final NaviCameraManager naviCameraManager = new NaviCameraManager(this);
    public final TrafficBar trafficBar = new TrafficBar();
    public final LightBar lightBar = new LightBar(this);
    public final TrafficEventOverlay trafficEventOverlay = new TrafficEventOverlay();
    public final RouteProgress routeProgress = new RouteProgress();




    public boolean isSurfaceChanged;

    /**
     * Consecutive failed binds in updateMapNavigation. The fourth failure in a row hides the
     * junction model, and a successful bind resets the count to 0.
     */
    public int bindFailCount;

    public int renderCount;

    /**
     * Main-looper handler; the handler field refers to the same object.
     */
    public final Handler mainHandler;

    public float anchorX;

    public float anchorY;

    public float naviAnchorX;

    public float naviAnchorY;

    public long lastUpdateTime;

    /**
     * Written by setMapVisibility. processMjoShow needs it to be true, and processMjoHide passes
     * it to map.W when the junction flag is set.
     */
    public boolean autoZoom;

    /**
     * Last value given to onAnimationAllowed.
     */
    public boolean zoomLocked;

    public boolean showMission;

    /**
     * Time the junction model was shown, from HWSystem.currentTime; it is -1 before that.
     */
    public long mjoShowTime;

    /**
     * Junction-model loading flag, written through setMjoLoading.
     */
    public boolean mjoRequested;

    public boolean featureEnabled;

    /**
     * Engine callbacks. bindPlanner and attachMap register them on the planner, and removeFromMap
     * removes them.
     */
    public NaviEventListener naviEventListener;

    /**
     * Map scale listener. attachMap removes it before adding it, so it is registered at most once,
     * and onDestroy removes it.
     */
    @NonNull
    public final OnMapScaleChangedListener scaleChangedListener;

    public boolean mapVisible;

    /**
     * startMarker holds the light locator bitmap and endMarker the grey one, both loaded on
     * addVehicleMarker's first setup. getCarIcon picks endMarker when config.arrowType is 4.
     */
    public BitmapDescriptor2 startMarker;

    public BitmapDescriptor2 endMarker;

    /**
     * Custom car icon from setCarMarkerBitmap. getCarIcon returns it only in navi state 0.
     */
    public BitmapDescriptor2 carIconSet;

    /**
     * Auto camera that drives the vehicle marker along the route. It is null until
     * createVehicleMarker runs. addVehicleMarker's first setup destroys any existing one, and
     * removeFromMap releases it.
     */
    @NonNull
    public AutoCameraController lightBarController;

    public ViewState viewState;

    public MapMarker endItem;

    public boolean routeDirty;

    /**
     * Written by setArrowHidden, and set to true by setFullScreen. isVisibleFlag returns it, so
     * the follow branches of onRouteUpdate depend on it.
     */
    public boolean arrowHidden;

    /**
     * Position that correctCarMarker puts the locator back on.
     */
    public LatLng carPosition;

    public int coorIdxA;

    public int colorIndex;

    public int coorIdxC;

    public int arrowStyle;

    /**
     * True once setOverviewMargins has run. calculateCameraPosition and animateCameraWithMargin
     * then use the stored margins, and stopNavi clears it.
     */
    public boolean isMarginSet;

    /**
     * True after onArrivedEvent or onArrival, and false after onNaviReset.
     */
    public boolean arrivedDest;

    public boolean showLine;

    /**
     * Map-side callbacks, registered on the planner as the car config.
     */
    public NaviMapListener naviMapListener;

    public List<BubbleItem> bubbleItems;

    public boolean hasSavedWidth;

    public boolean visibleFlag;

    public boolean carIconChanged;

    /**
     * While this is true, new route lines are added with alpha 0, and updateRouteLine2 keeps an
     * existing line transparent.
     */
    public boolean routeLineTransparent;

    public LableMarkerManager.OnLabelClickListener bubbleSwitch;

    public String labelLeftDay;

    public String labelRightDay;

    public String labelLeft3Day;

    public String labelRight3Day;

    public String labelLeftNight;

    public String labelRightNight;

    public String labelLeft3Night;

    public String labelRight3Night;

    public boolean bubbleEnabled;

    public boolean labelEnabled;

    /**
     * Set by setMJOEnable when a map exists; isMjoShowing needs it.
     */
    public boolean mjoEnabled;

    public boolean mjoLoaded;

    public final NavigationPlanner routeProvider;

    /**
     * Display switches, created after bestViewController in the constructor.
     */
    public final DisplayFlags config;

    /**
     * Traffic event whose hint processGuideIcon last showed, or null after the hint was taken
     * down. updateTrafficHintBarn needs it to be set.
     */
    public TrafficEventPoint currentRoute;

    public double barnZoom;

    /**
     * The map's car locator controller, fetched from the map in updateDirectionMarker and
     * addVehicleMarker. removeFromMap destroys it and sets it to null, after which most locator
     * calls do nothing.
     */
    public CameraController cameraState;


    /**
     * Camera and way-name widget created by initWidget once a map exists. adjustCenterY reads its
     * way-name space, and removeFromMap releases it.
     */
    public CameraHolder cameraHolder;

    public int routeStyle;

    public boolean dirty2;

    /**
     * Tracker handed to the auto camera. updateRouteLine2 and updateRouteLine3 reset its indexes
     * around each rebuild.
     */
    public BubbleIndexTracker routeListener;

    /**
     * Set by setTrafficGuideBarn. processGuideIcon does nothing until a hint layout was given, and
     * stopNavi and removeFromMap clear it.
     */
    public boolean isCameraLocked;

    public boolean multiRouteEnabled;

    public String carLabel;

    public final RouteLineManager routeLineManager;

    private static final String TAG = "NavigationView";

    private static final String ICON_LOCATOR_LIGHT_GREY = "hawaii_locator_light_grey.png";

    private static final String ICONS_LOCATOR_LIGHT = "hawaii_locator_light.png";

    private static final String COLOR_TEXTURE = "color_texture.png";

    private static final String COLOR_TEXTURE_NIGHT = "color_texture_night.png";

    private static final String COLOR_TEXTURE_UNSELECTED = "color_texture_unselected.png";

    private static final String COLOR_TEXTURE_UNSELECTED_NIGHT = "color_texture_unselected_night.png";

    public int arrowTexWidth;


    public boolean isLandscapeMode;

    public boolean isEraseLineWithColor;

    /**
     * Junction-model binder started by setMJOEnable(true) and released by releaseRouteLoader.
     * updateMapNavigation binds with it, and processMjoShow gives it the bind route.
     */
    public StyleConfig dataBinder;

    public boolean needsRefresh;

    public float scaleFactor;

    /**
     * Route-select listeners for the label manager: addMultiRouteMarker installs routeInfo for
     * type 1 and bubbleSwitchAlt for any other type.
     */
    public LableMarkerManager.b_2 routeInfo;

    public String naviTag;

    public int landscapeMode;

    /**
     * Eight bubble asset names chosen by buildLabelText: Hd or Ld by density, Negative or Positive
     * by side, and the alt names for night.
     */
    public String labelHdNegative;

    public String labelHdPositive;

    public String labelLdNegative;

    public String labelLdPositive;

    public String altLabelHdNegative;

    public float rotateAngle;

    public String altLabelHdPositive;

    public int extraRightMargin;

    public boolean viewMarginsLocked;

    public int lineColor;

    public String altLabelLdNegative;


    public LableMarkerManager.b_2 bubbleSwitchAlt;

    public String altLabelLdPositive;


    /**
     * Memory monitor created by setMJOEnable when the Apollo limit is on. On low memory a shown
     * junction model is hidden; stopNavi stops the monitor and drops it.
     */
    public MjoMemoryMonitor lowMemoryChecker;

    /**
     * Counter that nextSequence reads and then increments.
     */
    public int sequence;

    /**
     * Set by setTrafficGuideIconState; shouldShowGuideIcon needs it to be true.
     */
    public boolean initialized;

    /**
     * True while a mission picture is on the map. clearMissionMarker restores traffic events only
     * in that case.
     */
    public boolean missionShown;

    private static final String DEFAULT_START_MARKER_IMAGE = "line_strat_point.png";

    private static final String DEFAULT_END_MARKER_IMAGE = "line_end_point.png";

    public float zoomScale;

    public int navState;

    /**
     * Route readiness flag, written by setRouteReady and returned by isRouteReady.
     */
    public boolean routeReady;

    public int routeCount;

    public long preMissionId;

    public boolean missionVisible;

    public boolean pendingRefresh;

    public boolean cameraMoved;


    public boolean trafficShown;

    /**
     * Told about the focus route at the end of populateNaviMap.
     */
    public RouteResultListener routeResultListener;

    /**
     * End-point marker created by populateNaviMap in full mode; removeFromMap removes it.
     */
    public MapMarker arrowMarker;

    public boolean routeDrawn;

    public int bubbleStyle;

    public double routeLength;

    public int initCompassW;

    public int compassWidth;

    public int compassHeight;

    public List<IllegalParkMsg> illegalParkMsgs;

    public boolean animating3;

    public String endLabel;

    public String startLabel;

    public String viaLabel;

    /**
     * Remembers that applyMjoNaviMode forced 3D, so turning it off restores the wrapper's map mode
     * only once.
     */
    public boolean mjo3DModeSet;

    public final RouteMetrics trackingService;

    // day, night, unselected day, unselected night
    public static final String[] ROUTE_TEXTURES = {"color_texture.png", "color_texture_night.png", "color_texture_unselected.png",
            "color_texture_unselected_night.png"};


    public PointF centerPoint;

    public int routeState;

    public String logTag;

    public int topPadding;

    public boolean started;

    public boolean paused;

    public float skewAngle;

    public float tiltAngle;

    public boolean mjoBound;

    /**
     * Overview state. setOverviewMode and the other overview calls write it, and updateOverlay,
     * the auto camera condition and the mode 3 recentring in onRouteUpdate read it.
     */
    public boolean overviewMode;

    public boolean locked;

    /**
     * Last night mode given to setNightMode; an equal value returns early.
     */
    public boolean nightMode;

    public boolean isCompassVisible;


    public boolean pendingRedraw;

    public int padding;

    public int naviBarHeight;

    public int topBarHeight;

    public int markerCount;

    /**
     * Set at the end of a successful attachMap.
     */
    public boolean addedToMap;

    /**
     * Set when naviMissionDialogShow places a mission; hideMission acts only while it is true.
     */
    public boolean missionShowing;

    public boolean released;

    public int screenDensity;

    public boolean surfaceCreated;

    public boolean animateRoute;

    public List<MapMarker> bubbleMarkers;

    public String routeTag;

    public String orderId;

    public String traceId;

    /**
     * Guard so that addStayMarkers adds markers once; removeStayMarkers clears it.
     */
    public boolean stayMarkersAdded;

    public final NaviIconProvider iconProvider;

    public final MjoTimeSync mjoTimeSync;

    /**
     * Tolerance of isOnSegment, in the unit GeoUtils.distanceBetween returns.
     */
    private static final float BUBBLE_COLLIDE_THRESHOLD = 0.2F;

    /**
     * Zoom level from which isZoomLevelEnough returns true.
     */
    private static final float OVERVIEW_Z_THRESHOLD = 15.0f;


    public boolean mapLoaded;

    public boolean styleLoaded;

    public String viewTag;

    public int lineStyle;

    public boolean trafficEnabled;

    public boolean compassEnabled;

    public ArrayList<MapMarker> trafficMarkers;

    public boolean userInteracting;

    public long lastInteractionTime;

    public boolean autoRotate;

    public int naviMode;

    public HashMap<Long, NaviMissionListener.MissionInfoData> missionMap;

    public BubbleIndexTracker bubbleIndexTracker;

    public int routeIndex;

    public int mapWidth;

    public int mapHeight;

    public int topOffset;

    public int bottomOffset;

    public boolean hasMargin;

    /**
     * isNavigationAllowed returns its inverse.
     */
    public boolean navigationBlocked;

    public int maxScaleLevel;

    public boolean naviStopped;

    public LableMarkerManager.b_2 labelMarkerCallback;

    public String naviSessionId;

    /**
     * Builds all listeners before navigationWrapper and routeProvider are assigned; the listeners
     * reach those fields only when called, so this order holds. bindPlanner then registers them on
     * the planner. map is still null here, so initWidget returns early and the camera holder waits
     * for setFullScreen or populateNaviMap.
     */
    public NavigationView(@NonNull NavigationPlanner routeProvider, @NonNull NavigationWrapper_V2 wrapper) {
        tag = "NavigationView";
        bindFailCount = 0;
        renderCount = 0;
        isDestroyed = false;
        hasRoute = false;
        followCar = true;
        mainHandler = new Handler(Looper.getMainLooper());
        // handler and mainHandler share one main-looper Handler.
        handler = mainHandler;
        markerList = new ArrayList<>();
        anchorX = 0.5F;
        anchorY = 0.73F;
        naviAnchorX = 0.5F;
        naviAnchorY = 0.5F;
        carVisible = true;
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
        // Engine callbacks; each reaches the view through NavigationView.this at call time.
        naviEventListener = new NaviEventAdapter() {
            @Override
            public void onMarkersUpdate(String routeId, ArrayList<CameraDescriptor> list) {
                // A null or empty list is ignored, so any cameras already shown stay. Otherwise
                // cameras show only while the camera panel is enabled and no junction model is
                // shown, and in every other case they are cleared.
                if (list != null && list.size() != 0) {
                    if (NavigationView.isCameraEnabled(NavigationView.this) && !NavigationView.isMjoShown(NavigationView.this)) {
                        NavigationView.getTrafficCameraManager(NavigationView.this).showCameras(list);
                    } else {
                        NavigationView.getTrafficCameraManager(NavigationView.this).clearCameras();
                    }
                }
            }

            @Override
            public void onNaviReset() {
                NavigationView.this.arrivedDest = false;
            }

            @Override
            public void onRouteChanged(TrafficData trafficData) {
                // The payload is parsed as a protobuf order route response. Only its event list
                // goes on, serialised again, to sendTrafficEventData, which also checks the Apollo
                // switch. A parse failure is printed and the update dropped.
                if (trafficData != null) {
                    byte[] bytes = trafficData.data;
                    if (bytes != null) {
                        try {
                            OrderRouteApi.DriverOrderRouteRes res = OrderRouteApi.DriverOrderRouteRes.parseFrom(bytes);
                            if (res != null && res.getEvent() != null && res.getEvent().size() > 0) {
                                NavigationView.this.sendTrafficEventData(res.getEvent().toByteArray());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            public void onNavEvent(NavEventInfo eventInfo) {
                if (NavigationView.getRoadNameView(NavigationView.this) != null) {
                    NavigationView.getRoadNameView(NavigationView.this).updateNavEvent(eventInfo);
                }
            }

            public void onRouteIdUpdate(String routeId) {
                NavigationView.this.routeProvider.updateRouteId(routeId);
            }

            public void onHideTrafficCamera(CameraDescriptor camera) {
                if (camera == null) {
                    return;
                }
                NavigationView.getTrafficCameraManager(NavigationView.this).removeCamera(camera);
            }

            @Override
            public void onLaneMarkerShow(boolean show, int type, ArrayList<CameraDescriptor> list) {
                // Showing passes the whole list at once. Hiding removes each camera in turn, and a
                // null list with show false does nothing.
                if (show) {
                    NavigationView.getNaviCameraManager(NavigationView.this).showCameras(list);
                } else if (list != null) {
                    HWLog.info("naviCamera", " bShow:" + show + "|" + list.size());
                    for (CameraDescriptor camera : list) {
                        NavigationView.getNaviCameraManager(NavigationView.this).removeCamera(camera);
                    }
                }
            }

            public void onEnlargeMapAllowed(boolean allow) {
                HWLog.info("NavigationView", "animateEnlargeMap=" + NavigationView.this.map + ",allow=" + allow);
                DidiMap map = NavigationView.this.map;
                if (map != null) {
                    ((DidiMapExt) map).setEnlargeMapAllowed(allow);
                }
            }

            public void onMapDataUpdate(String data) {
                DidiMapExt didiMapExt = (DidiMapExt) NavigationView.this.getMap();
                if (didiMapExt != null) {
                    didiMapExt.updateMapData(data);
                }
            }

            @Override
            public void onRouteTrafficUpdate(String routeId, ArrayList<Integer> firstList, ArrayList<Integer> secondList) {
                // Handles only routes other than the focus route. updateBackupRoutes swaps the
                // lists, so secondList becomes the offsets of updateRouteBubble and firstList its
                // marker ids.
                if (!routeId.equals(NavigationView.this.routeProvider.getFocusRoute().getRouteId())) {
                    NavigationView.updateBackupRoutes(NavigationView.this, routeId, secondList, firstList);
                }
            }

            public void onRefreshRequest() {
                NavigationView.getLightBar(NavigationView.this).update();
            }

            @Override
            public void onArrivedEvent(NavArrivedEventBackInfo info) {
                NavigationView.this.arrivedDest = true;
            }

            @Override
            public void onTrafficSegments(@Nullable NavTrafficSectionSegments segments) {
                NavigationView.getTrafficBar(NavigationView.this).setSegments(segments);
            }

            @Override
            public void onTrafficSection(int index, NavTrafficSection section) {
                NavigationView.getTrafficBar(NavigationView.this).updateSection(index, section);
            }

            @Override
            public void onTrafficUpdate(ArrayList<Integer> second, ArrayList<Integer> first) {
                // Posted to the main thread. applyRouteChange hands the callback's second list to
                // updateRouteLine2 as listOfIndex and its first list as listOfClose.
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        NavigationView.applyRouteChange(NavigationView.this, first, second);
                    }
                };
                NavigationView.getMainHandler(NavigationView.this).post(task);
            }

            @Override
            public void onArrival() {
                NavigationView.this.arrivedDest = true;
            }

            @Override
            public void onTurnIconUpdate(String routeId, int styleIndex, long[] ids) {
                // The style index is kept for later arrow updates, and PolylineUtils.toLineStyle
                // converts it before it reaches the route line.
                NavigationView.this.lineStyleIndex = styleIndex;
                int lineStyle = PolylineUtils.toLineStyle(styleIndex);
                if (NavigationView.this.routeLine != null) {
                    NavigationView.this.routeLine.setStyleId(lineStyle);
                }
            }

            public void onHideDestStreetView() {
                NavigationView.getCarController(NavigationView.this).setDestStreetView(false);
            }

            @Override
            public void onStreetViewOfDest(StreetViewOfDest dest) {
                NavigationView.getCarController(NavigationView.this).setDestStreetView(true);
            }

            @Override
            public void onRoadNameUpdate(String routeId, String roadName) {
                // A name shows only when it is non-empty and a map exists, and otherwise the name
                // view is hidden. The map's route-name listener hears the name before the name
                // view does.
                if (roadName != null && NavigationView.this.map != null && roadName.length() > 0) {
                    DidiMap.OnRouteNameListener routeNameListener = NavigationView.this.map.getRouteNameListener();
                    if (routeNameListener != null) {
                        routeNameListener.callBackCurRouteName(roadName);
                    }
                    if (NavigationView.getRoadNameView(NavigationView.this) != null) {
                        NavigationView.getRoadNameView(NavigationView.this).setRoadName(roadName);
                        NavigationView.this.setCurRouteNameVisible(true);
                    }
                } else {
                    HWLog.info("hw", "curRoadname===" + roadName);
                    NavigationView.this.setCurRouteNameVisible(false);
                }
            }

            public int onArrivedInfo(NavArrivedInfo arrivedInfo) {
                // The arrived info is stored on the planner, and the return value is 1 in every
                // case.
                NavigationView.this.routeProvider.setMatchedRouteInfo(arrivedInfo);
                return 1;
            }

            @Override
            public void onTrafficMarkerVisibility(boolean show, TrafficEventPoint point) {
                NavigationView.onTrafficEventChanged(NavigationView.this, show, point);
            }
        };
        // On each scale change the map updates its scale, and the traffic event overlay is laid
        // out again with its current shown state.
        scaleChangedListener = new OnMapScaleChangedListener() {
            @Override
            public void onScaleChanged(OnMapScaleChangedListener.ScaleChangedType type) {
                DidiMap map = NavigationView.this.map;
                if (map == null) {
                    return;
                }
                map.updateScale();
                NavigationView.this.navigationWrapper.getNavigationFlag().getMapMode();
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
        // The tracker exists before any route is drawn, so updateRouteLine2 and updateRouteLine3
        // can reset it.
        routeListener = new BubbleIndexTracker();
        parkBubbles = new ArrayList<>();
        // a route picked by its label on the map: the guided route's own labels (type 1) or the others'
        routeInfo = routeId -> NavigationView.this.navigationWrapper.clickMapLine(routeId, 2);
        bubbleSwitchAlt = routeId -> NavigationView.this.navigationWrapper.clickMapLine(routeId, 6);
        jamMarker = null;
        startItem = null;
        endItem = null;
        routeLine = null;
        backRouteViews = new ArrayList<>();
        routeLines = new ArrayList<>();
        routeDirty = false;
        // isVisibleFlag reads this field, so the follow branches of onRouteUpdate start enabled.
        arrowHidden = true;
        routePoints = new ArrayList<>();
        carPosition = null;
        coorIdxA = -1;
        colorIndex = 0;
        coorIdxC = 0;
        is3D = true;
        isAnimating = false;
        // Default margins of 15 pixels, used until setNavigationLineMargin or setOverviewMargins
        // replaces them.
        marginLeft = 15;
        marginTop = 15;
        marginRight = 15;
        marginBottom = 15;
        isDebugMode = false;
        // A type of -1 means no turn arrow until guidance info arrives.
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
        // Map-side callbacks for mission info, traffic events, junction-model show and hide,
        // location switches, and onRouteUpdate, the per-location drawing path.
        naviMapListener = new NaviMapListener() {
            // Lets the first use of the line-points flag be tracked once for this listener.
            public boolean firstUpdate = true;

            @Override
            public void onCameraEvent(NoParkEvent event) {
                NavigationView.dispatchIllegalPark(NavigationView.this, event);
            }

            @Override
            public void onTrafficEvent(TrafficEventRoutePoint point) {
                NavigationView.getTrafficEventOverlay(NavigationView.this).addRoutePoint(point);
            }

            @Override
            public void onMissionInfo(NaviMissionListener.MissionInfoData missionInfoData) {
                // After a mission was shown (lastMissionId set), new missions are only tracked,
                // with a flag that says whether the cache already holds a mission on that route.
                // Otherwise the mission is cached and forwarded, and this happens only while a
                // listener exists.
                if (NavigationView.this.lastMissionId != -1L) {
                    int isFrequent = NavigationView.isRouteFrequent(NavigationView.this, missionInfoData.routeId) ? 1 : 0;
                    NaviEvents.trackMissionFilter(missionInfoData.routeId, missionInfoData.missionId, 1, "frequency", isFrequent);
                    return;
                }
                if (NavigationView.this.missionListener != null) {
                    NaviMissionListener.NaviMissionInfo naviMissionInfo = new NaviMissionListener.NaviMissionInfo();
                    NavigationView.this.missionCache.put(missionInfoData.missionId, missionInfoData);
                    naviMissionInfo.missionId = missionInfoData.missionId;
                    naviMissionInfo.routeId = missionInfoData.routeId;
                    naviMissionInfo.missionType = missionInfoData.missionType;
                    naviMissionInfo.missionTitlePicUrl = missionInfoData.missionTitlePicUrl;
                    naviMissionInfo.missionTitle = missionInfoData.missionTitle;
                    naviMissionInfo.buttonList.addAll(missionInfoData.buttonList);
                    naviMissionInfo.missionPos = missionInfoData.missionPos;
                    HWLog.d("mission", "call listener needShowMission");
                    NavigationView.this.missionListener.needShowMission(naviMissionInfo);
                }
            }

            @Override
            public void onDisplayStatus(TrafficEventPoint event, @DisPlayType.StatusType int status) {
                NavigationView.updateTrafficIcon(NavigationView.this, event, status);
            }

            @Override
            public boolean onEngineData(String popId, byte[] bytes, int type) {
                // Pushed engine data is loaded as a custom texture; a type of 2 sets the last flag
                // passed to loadCustomTexture.
                return NavigationView.checkPushPayload(NavigationView.this, popId, bytes, type);
            }

            // Location is back: fadeOut goes false so the locator may show again, and the GPS-weak
            // state clears.
            public void onLocationEnabled(int type) {
                NavigationView.setVisibleFlag(NavigationView.this, true);
                NavigationView.this.navigationWrapper.getLocationSwitchStateManager().setGpsWeak(false);
            }

            // Location is lost: the locator is marked hidden and GPS weak, and routeSwitching is
            // set so that the next follow update places the car with updateCarMarker instead of
            // animating it.
            public void onLocationDisabled(int type) {
                NavigationView.setVisibleFlag(NavigationView.this, false);
                NavigationView.this.navigationWrapper.getLocationSwitchStateManager().setGpsWeak(true);
                NavigationView.setRouteSwitching(NavigationView.this, true);
            }

            @Override
            public byte[] convertData(byte[] mjoBytes) {
                // Bytes for the map come from toMapBytes, and null input gives null.
                return NavigationView.transformBytesFor(NavigationView.this, mjoBytes);
            }

            public void onLocationResumed(int type) {
                NavigationView.this.navigationWrapper.getLocationSwitchStateManager().setGpsWeak(false);
                NavigationView.setVisibleFlag(NavigationView.this, true);
            }

            @Override
            public void hideMjo() {
                NavigationView.processMjoHideFor(NavigationView.this);
            }

            @Override
            public int[] getMapState() {
                // Returns null without a map, and otherwise the map's padding array.
                DidiMap map = NavigationView.this.map;
                if (map == null) {
                    return null;
                }
                return ((DidiMapExt) map).getMapPadding();
            }

            @Override
            public void onRouteUpdate(CarLocation carLocation, NavSignInfo signInfo, boolean needUpdateParam) {
                // Runs only while the drawn route line belongs to the focus route, comparing ids
                // as longs. For any other line the car marker is cleared at the end. Inside, every
                // exception is logged, so a failure skips the rest of that update.
                if (NavigationView.this.routeProvider != null && NavigationView.this.routeProvider.getFocusRoute() != null
                        && NavigationView.this.routeLine != null
                        && NavigationView.this.routeLine.getRouteId() == Long.parseLong(NavigationView.this.routeProvider.getFocusRoute().getRouteId())) {
                    HWLog.info("NavigationView", "onUpdateMapView called");
                    try {
                        if (NavigationView.this.map == null) {
                            HWLog.d("navsdk", "NavigationView-onUpdateMapView---checkroute map==null");
                            return;
                        }
                        // updateCount stops at 2, and later updates leave it there.
                        if (NavigationView.getUpdateCount(NavigationView.this) < 2) {
                            NavigationView.increaseUpdateCount(NavigationView.this);
                        }
                        RouteGuidanceJniWrapper.GuidanceInfo guidanceInfo = NavigationView.this.routeProvider.getGuidanceInfo();
                        // Arrow parameters refresh only when a sign is given. With no GuidanceInfo
                        // they fall back to the no-arrow state, type -1.
                        if (signInfo != null) {
                            if (guidanceInfo != null) {
                                NavigationView.this.arrowType = guidanceInfo.is3d ? guidanceInfo.type3d : guidanceInfo.type;
                                NavigationView.this.arrowColor = guidanceInfo.color;
                                NavigationView.this.arrowStyle = guidanceInfo.style;
                                NavigationView.this.arrowLayer = guidanceInfo.layer;
                                NavigationView.this.arrowSize = guidanceInfo.is3d ? guidanceInfo.size3d : guidanceInfo.size;
                                NavigationView.this.arrowOffset = guidanceInfo.offset;
                                NavigationView.setRouteLineShown(NavigationView.this, guidanceInfo.is3d);
                                NavigationView.this.lineStyleIndex = guidanceInfo.lineStyleIndex;
                                HWLog.info("3dArrow", "onUpdateMapView---:" + guidanceInfo.toString());
                            } else {
                                NavigationView.resetRouteStateFor(NavigationView.this);
                            }
                            // When an arrow type is set, codes 60 to 62 clear the arrow with type
                            // -1 and any other code redraws it in the current style. Either way
                            // the pending line-points flag is consumed.
                            if (NavigationView.this.arrowType >= 0) {
                                if (isSpecialEvent(signInfo.guideType)) {
                                    NavigationView.updateMarkerPosition(NavigationView.this, -1, 0.0, 0, 0, 0, 0);
                                } else {
                                    if (NavigationView.this.routeLine != null) {
                                        NavigationView.this.routeLine.setStyleId(PolylineUtils.toLineStyle(NavigationView.this.lineStyleIndex));
                                    }
                                    NavigationView.updateMarkerPosition(NavigationView.this, NavigationView.this.arrowType, NavigationView.this.arrowSize,
                                            NavigationView.this.arrowColor, NavigationView.this.arrowStyle,
                                            NavigationView.this.arrowLayer, NavigationView.isArrowEnabled(NavigationView.this) ? 1 : 0);
                                }
                                NavigationView.setHasUpdateLinePoints(NavigationView.this, false);
                            }
                        }
                        // The flag is still set here only when no sign came or the arrow type was
                        // negative. The arrow is then redrawn the same way, except in map mode 2.
                        if (NavigationView.hasUpdateLinePoints(NavigationView.this)) {
                            NavigationView.setHasUpdateLinePoints(NavigationView.this, false);
                            if (signInfo != null && NavigationView.this.routeLine != null
                                    && NavigationView.this.navigationWrapper.getNavigationFlag().getMapMode() != 2) {
                                if (isSpecialEvent(signInfo.guideType)) {
                                    NavigationView.updateMarkerPosition(NavigationView.this, -1, 0.0, 0, 0, 0, 0);
                                } else {
                                    if (NavigationView.this.routeLine != null) {
                                        NavigationView.this.routeLine.setStyleId(PolylineUtils.toLineStyle(NavigationView.this.lineStyleIndex));
                                    }
                                    NavigationView.updateMarkerPosition(NavigationView.this, NavigationView.this.arrowType, NavigationView.this.arrowSize,
                                            NavigationView.this.arrowColor, NavigationView.this.arrowStyle,
                                            NavigationView.this.arrowLayer, NavigationView.isArrowEnabled(NavigationView.this) ? 1 : 0);
                                }
                            }
                            HWLog.info("hw", "test boHasUpdateLinePoints use");
                            if (firstUpdate) {
                                NaviEvents.trackLinePointsUpdate("test boHasUpdateLinePoints use");
                                firstUpdate = false;
                            }
                        }
                        // While the Apollo bind switch is on and a bind runs, the rest of this
                        // update is skipped.
                        if (ApolloConfig.mjoBindEnabled && NavigationView.isMjoBinding(NavigationView.this)) {
                            HWLog.info("mjobind", "bind return by new HAWAII_NAVI_MJO_BIND");
                            return;
                        }
                        // A shown junction model that nothing is bound to yet needs the car bound
                        // to it. Once bindMjo starts a bind, the rest of the update is skipped.
                        if (NavigationView.this.needBindMjo()) {
                            NavigationView.bindMjo(NavigationView.this, carLocation);
                            if (NavigationView.isMjoBinding(NavigationView.this)) {
                                return;
                            }
                        }
                        // The planner may ask for the car location as a GPS fix; updateGpsLocation
                        // acts on it only while junction binding is on.
                        if (NavigationView.this.routeProvider.needSyncLocation()) {
                            GpsLocation gps = new GpsLocation();
                            gps.latitude = carLocation.point.latitude;
                            gps.longitude = carLocation.point.longitude;
                            gps.bearing = carLocation.direction;
                            gps.speed = carLocation.speed;
                            gps.accuracy = carLocation.accuracy;
                            gps.time = carLocation.timestamp;
                            NavigationView.this.updateGpsLocation(gps);
                        }
                        // In follow mode 1, with the view visible and no junction model shown, the
                        // locator is set up and placed first.
                        if (NavigationView.isAutoFollow(NavigationView.this) && NavigationView.isVisibleFlag(NavigationView.this) && carLocation != null
                                && NavigationView.this.navigationWrapper.getNavigationFlag().getMapMode() == 1 && !NavigationView.isMjoShown(NavigationView.this)) {
                            NavigationView.moveVehicle(NavigationView.this, carLocation);
                        }
                        // 异常保护
                        if (NavigationView.this.vehicleMarker == null && carLocation != null) {
                            // Safety net if the car marker was never created. It is placed at the
                            // current position with heading 0, and the focus route is handed to
                            // the car marker's auto camera, which moves it along that route.
                            NavigationView.createVehicleMarker(NavigationView.this, carLocation.point, 0.0F);
                            RouteResult routeResult = NavigationView.this.routeProvider.getFocusRoute();
                            if (routeResult != null && NavigationView.this.lightBarController != null) {
                                NavigationView.this.lightBarController.setRouteResult(routeResult);
                            }
                        }
                        // With no vehicle marker there is nothing to move, so the update ends
                        // here.
                        if (NavigationView.this.vehicleMarker == null) {
                            HWLog.d("navsdk", "NavigationView-onUpdateMapView---checkroute markerVehicle==null");
                            return;
                        }
                        // Recentres with neither metric nor the zoom flag set, using the default
                        // map centre mode.
                        if (NavigationView.isAutoFollow(NavigationView.this) && NavigationView.isVisibleFlag(NavigationView.this)) {
                            NavigationView.updateOverlay(NavigationView.this, true, false);
                        }
                        // Following in map mode 1 has three cases. A pending route switch snaps
                        // the marker once. With no camera animation wanted and none running, the
                        // marker animates. Otherwise one camera animation starts, and later
                        // updates return early until it finishes or is cancelled.
                        if (NavigationView.isAutoFollow(NavigationView.this) && NavigationView.isVisibleFlag(NavigationView.this) && carLocation != null
                                && NavigationView.this.navigationWrapper.getNavigationFlag().getMapMode() == 1) {
                            if (NavigationView.isRouteSwitching(NavigationView.this)) {
                                NavigationView.setRouteSwitching(NavigationView.this, false);
                                NavigationView.getCarController(NavigationView.this).updateCarMarker(NavigationView.this.carLabel, carLocation,
                                        NavigationView.this.navigationWrapper.getCurrentRoute(), guidanceInfo);
                            } else if (!NavigationView.needCameraAnimation(NavigationView.this) && !NavigationView.isAnimateActive(NavigationView.this)) {
                                NavigationView.getCarController(NavigationView.this).animateCarMarker(NavigationView.this.carLabel, carLocation, true,
                                        NavigationView.this.navigationWrapper.getCurrentRoute(), guidanceInfo);
                            } else {
                                if (NavigationView.isAnimateActive(NavigationView.this)) {
                                    HWLog.info("onUpdateMapView", "isAnimateActive now return");
                                    return;
                                }
                                // Targets the car at zoom 19 and tilt 17, with bearing 360 minus
                                // the heading so that the heading points up; a heading of 90 gives
                                // a bearing of 270. The anchor comes from the left and bottom
                                // fixing ratios mapped into the margins.
                                CameraUpdateHolder cameraUpdate = CameraUpdateFactory.newCameraPositionAt(new CameraPosition(carLocation.point, 19.0F, 17.0F, 360.0F - carLocation.direction),
                                        NavigationView.toAnchorX(NavigationView.this, NavigationView.this.dashOffset),
                                        NavigationView.toAnchorY(NavigationView.this, NavigationView.this.dashLength));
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
                                NavigationView.setNeedCameraAnimation(NavigationView.this, false);
                                NavigationView.setAnimateActive(NavigationView.this, true);
                                if (NavigationView.this.vehicleMarker != null) {
                                    NavigationView.this.vehicleMarker.moveTo(carLocation.point, carLocation.direction);
                                }
                            }
                        } else if (carLocation != null) {
                            // Not following in mode 1: the car moves normally unless a junction
                            // model is shown, in which case the vehicle marker is hidden instead.
                            if (!NavigationView.isMjoShown(NavigationView.this)) {
                                NavigationView.moveVehicle(NavigationView.this, carLocation);
                            } else if (NavigationView.this.vehicleMarker != null) {
                                NavigationView.this.vehicleMarker.setVisible(false);
                            }
                            if (NavigationView.isAutoFollow(NavigationView.this) && NavigationView.isVisibleFlag(NavigationView.this) && !NavigationView.isMjoShown(NavigationView.this)) {
                                NavigationView.updateOverlay(NavigationView.this, true, true);
                                // Mode 3 keeps the map unrotated.
                                if (NavigationView.this.navigationWrapper.getNavigationFlag().getMapMode() == 3) {
                                    NavigationView.this.map.setRotateAngle(0.0F);
                                }
                            } else {
                                // Not following or not visible: updateOverlay passes metric, so
                                // the centre becomes 0.5, 0.5 whenever updateMapCenter gets that
                                // far, and the vehicle marker updates in place.
                                NavigationView.updateOverlay(NavigationView.this, false, true);
                                if (NavigationView.this.vehicleMarker != null) {
                                    NavigationView.this.vehicleMarker.update(true, carLocation.point, carLocation.direction);
                                }
                            }
                            // Only matched locations advance the route progress index.
                            if (carLocation.valid) {
                                NavigationView.getRouteProgress(NavigationView.this).updateIndex(carLocation.index);
                            }
                            // The auto camera moves the car marker along the route only in navi
                            // mode 2, for matched locations, in overview mode, with best view
                            // enabled and the car marker visible.
                            if (NavigationView.this.lightBarController != null
                                    && NavigationView.this.navigationWrapper.getNavigationFlag().getMapMode() == 2
                                    && NavigationView.isBestViewEnabled(NavigationView.this) && carLocation.valid
                                    && NavigationView.this.overviewMode && NavigationView.this.vehicleMarker.isVisible()) {
                                NavigationView.this.lightBarController.updateCamera(carLocation.segmentIndex, carLocation.point, carLocation.direction, needUpdateParam);
                            }
                            // Mode 3 outside overview recentres on the car at zoom 19, flat and
                            // north-up, on every update.
                            if (NavigationView.this.navigationWrapper.getNavigationFlag().getMapMode() == 3
                                    && !NavigationView.isMjoShown(NavigationView.this) && NavigationView.isVisibleFlag(NavigationView.this)) {
                                if (!NavigationView.this.overviewMode && carLocation.point != null) {
                                    LatLng mapCenter = new LatLng(carLocation.point.latitude, carLocation.point.longitude);
                                    CameraPosition camera = CameraPosition.builder().target(mapCenter).tilt(0.0F).bearing(0.0F).zoom(19.0F).build();
                                    NavigationView.this.map.moveCamera(CameraUpdateFactory.newCameraPositionDefault(camera));
                                }
                                if (NavigationView.this.vehicleMarker != null) {
                                    NavigationView.this.vehicleMarker.update(true, carLocation.point, carLocation.direction);
                                }
                            }
                        }
                        // Each matched location erases the line up to the car. When the map
                        // reports a road change at that index and offset, the position goes to the
                        // GPS helper and the engine gets the route's traffic point.
                        if (carLocation != null && carLocation.valid) {
                            if (NavigationView.this.routeLine != null) {
                                NavigationView.this.routeLine.updateLinePoint(carLocation.index, carLocation.point, 0, carLocation.routePoint);
                                if (NavigationView.this.map != null && ((DidiMapExt) NavigationView.this.map).checkRoadChange(NavigationView.this.routeLine.getRouteId(),
                                        carLocation.index, carLocation.shapeOffset)) {
                                    NavigationView.this.navigationWrapper.gpsHelper.updateRoadPosition(NavigationView.this.routeLine.getRouteId(),
                                            carLocation.index, carLocation.shapeOffset);
                                    NavigationView.this.navigationWrapper.setTrafficPoint2NavEngine(String.valueOf(NavigationView.this.routeLine.getRouteId()));
                                }
                            } else {
                                HWLog.d("navsdk", "NavigationView-onUpdateMapView---checkroute polylineRoute==null");
                            }
                        }
                        // Runs for every handled update: both camera managers refresh and the map
                        // is asked to render.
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
                        CrashReporter.logException(e);
                    }
                    return;
                }
                // The line and the focus route differ, so the car marker is removed.
                HWLog.info("hw", "onUpdateMapView:polylineRoute routeid != naviRouteCurrent routeid");
                NavigationView.getCarController(NavigationView.this).clearCarMarker();
            }

            @Override
            public void onLocationUpdate(CarLocation carLocation) {
                // Each matched location erases the line up to the car, using the count from
                // countSectionsPassed as the segment index.
                if (carLocation != null && carLocation.valid && NavigationView.this.routeLine != null) {
                    int segmentIndex = NavigationView.getSegmentIndex(NavigationView.this, carLocation.index);
                    NavigationView.this.routeLine.updateLinePoint(carLocation.index, carLocation.point, segmentIndex, carLocation.routePoint);
                }
            }

            public void onAnimationAllowed(boolean allowChange) {
                NavigationView.this.zoomLocked = allowChange;
                if (NavigationView.this.map != null) {
                    // The top navigation padding grows by the car controller's top padding while
                    // isMjoReady is true, and a padding of 0 or less adds nothing. Example: a top
                    // margin of 15 and a padding of 40 give 55.
                    float spacing = NavigationView.isMjoReady(NavigationView.this)
                            ? 0.0F + (NavigationView.getCarController(NavigationView.this).getPadding().top <= 0 ? 0.0F : NavigationView.getCarController(NavigationView.this).getPadding().top)
                            : 0.0F;
                    ((DidiMapExt) NavigationView.this.map).setNaviPadding(NavigationView.getZoomPaddingLeft(NavigationView.this),
                            NavigationView.getZoomPaddingTop(NavigationView.this) + spacing,
                            NavigationView.getZoomPaddingRight(NavigationView.this),
                            NavigationView.getZoomPaddingBottom(NavigationView.this));
                }
            }

            public void onLinkState(int state) {
                NavigationView.updateLinkState(NavigationView.this, state);
            }

            @Override
            public void setLaneVisible(boolean visible) {
                NavigationView.this.setLaneVisible(visible);
            }

            @Override
            public void onEnlargeAble(int value) {
                // Any non-zero value allows the enlarged map, and 0 forbids it.
                DidiMap map = NavigationView.this.map;
                if (map != null) {
                    ((DidiMapExt) map).setEnlargeMapAllowed(value != 0);
                }
            }

            @Override
            public void showMjo() {
                NavigationView.processMjoShowFor(NavigationView.this);
            }

            @Override
            public void onMjoLinkInfo(ArrayList<DidiMapExt.MJOLinkInfo> infoList) {
                NavigationView.setCachedLinkInfo(NavigationView.this, infoList);
            }

            // 这些提示码下不绘制箭头
            private boolean isSpecialEvent(int code) {
                return code == 60 || code == 61 || code == 62;
            }
        };
        buildingShown = false;
        bubbleItems = new ArrayList<>(3);
        hasSavedWidth = false;
        compassSize = 28;
        visibleFlag = true;
        // On a surface change the wrapper gets each margin minus
        // NavigationWrapper_V2.bufferDistance. updateMapCenter then runs in the default mode with
        // isZoomLevelFlg set.
        surfaceListener = new SurfaceChangeListener() {
            @Override
            public void onSurfaceChange() {
                if (NavigationView.this.navigationWrapper != null) {
                    NavigationView.this.navigationWrapper
                            .setNavigationLineMargin(NavigationView.getZoomPaddingLeft(NavigationView.this) - NavigationWrapper_V2.bufferDistance,
                            NavigationView.getZoomPaddingRight(NavigationView.this) - NavigationWrapper_V2.bufferDistance,
                            NavigationView.getZoomPaddingTop(NavigationView.this) - NavigationWrapper_V2.bufferDistance,
                            NavigationView.getZoomPaddingBottom(NavigationView.this) - NavigationWrapper_V2.bufferDistance);
                    NavigationView.refreshMapCenter(NavigationView.this, MapCenterMode.DEFAULT, false, true);
                }
            }
        };
        compassVisible = false;
        carIconChanged = false;
        routeLineTransparent = false;
        bubbleSwitch = new LableMarkerManager.OnLabelClickListener() {
            @Override
            public void onLabelClick(long tpId) {
                NavigationView.this.navigationWrapper.clickMapLine(tpId, 2);
            }
        };
        endLabelMarker = new LableMarkerManager.OnLabelClickListener() {
            @Override
            public void onLabelClick(long tpId) {
                NavigationView.this.navigationWrapper.clickMapLine(tpId, 6);
            }
        };
        arrowMarkers = new ArrayList<>();
        collideMarkers = new ArrayList<>();
        // Asset names of the other-route label bubbles, for day and night, left and right, and the
        // plain and variant 3 forms.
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
        // Junction-model callbacks from the map.
        mjoListener = new DidiMapExt.MJOListener() {
            @Override
            public void onMJOHideSuccess() {
                // On hide the shown and active flags clear, the margins are reapplied on the main
                // thread, the wrapper and planner are told, and the road name shows again.
                HWLog.info("mjo", "map callback hide:" + NavigationView.this.map);
                NavigationView.setMjoShown(NavigationView.this, false);
                NavigationView.this.postWindowUpdate();
                NavigationView.setMjoActive(NavigationView.this, false);
                NavigationView.this.navigationWrapper.onMjoHidden();
                NavigationView.this.routeProvider.closeCurrentMJO();
                NavigationView.this.setCurRouteNameVisible(true);
            }

            @Override
            public void onMJOLoadSuccess() {
                HWLog.info("mjo", "map callback load");
                // On load the model shows only if the wrapper reports it ready. Otherwise it is
                // closed on the planner and made invisible on the map, and the loading flag
                // clears.
                boolean isReady = NavigationView.this.navigationWrapper.isMjoReady();
                HWLog.info("NavigationView", "enquire mjo isReady:" + isReady);
                if (isReady) {
                    NaviEvents.trackMjoShow(NavigationView.this.navigationWrapper.getNavigationFlag().getOrderId());
                    ((DidiMapExt) NavigationView.this.map).showMjo();
                    NavigationView.this.navigationWrapper.onMjoShown();
                    NavigationView.this.mjoShowTime = HWSystem.currentTime();
                    NavigationView.setMjoLoading(NavigationView.this, false);
                    NavigationView.setMjoShown(NavigationView.this, true);
                    NavigationView.this.postWindowUpdate();
                    // While the model is up, the car is marked hidden and the road name view is
                    // hidden.
                    NavigationView.this.carVisible = false;
                    NavigationView.setMjoActive(NavigationView.this, true);
                    if (NavigationView.getRoadNameView(NavigationView.this) != null) {
                        NavigationView.getRoadNameView(NavigationView.this).setVisible(false);
                    }
                    // On low memory the close is tracked with reason 7 and the model goes through
                    // processMjoHide.
                    if (NavigationView.this.lowMemoryChecker != null) {
                        NavigationView.this.lowMemoryChecker.setListener(new MjoMemoryMonitor.LowMemoryListener() {
                            @Override
                            public void onLowMemory() {
                                NaviEvents.trackMjoClose(NavigationView.this.navigationWrapper.getNavigationFlag().getOrderId(), 7);
                                NavigationView.processMjoHideFor(NavigationView.this);
                            }
                        });
                        NavigationView.this.lowMemoryChecker.start();
                    }
                } else {
                    NavigationView.this.routeProvider.closeCurrentMJO();
                    ((DidiMapExt) NavigationView.this.map).setMjoVisible(false);
                    NavigationView.setMjoLoading(NavigationView.this, false);
                }
            }
        };
        mjoLoaded = false;
        navigationWrapper = wrapper;
        this.routeProvider = routeProvider;
        // Registers the listeners on the planner before any map exists; attachMap registers them
        // again later.
        bindPlanner(routeProvider);
        initWidget();
        // compassSize is derived from the compass asset here, before any map is set.
        loadCompassSize();
        initIcons();
        bestViewController = new BestViewController(this, this.routeProvider);
        config = new DisplayFlags();
        destPointOverlay = new DestPointOverlay();
        guideDestArea = new GuideDestArea(HWContextProvider.getContext(), wrapper.getNavigationFlag());
        renderListener = new RenderListener(HWContextProvider.getContext());
        // initHandlers runs before tollRouteMarkers, driveRecorder, blockBubbleManager and
        // routeBubbleUpdater are assigned. Anything it reads from those fields during this call
        // will see null.
        initHandlers();
        tollRouteMarkers = new TollRouteMarkers(this, this.routeProvider);
        iconProvider = new NaviIconProvider();
        mjoTimeSync = new MjoTimeSync();
        routeLineManager = new RouteLineManager();
        trackingService = new RouteMetrics();
        driveRecorder = new DriveRecorder(wrapper, this);
        blockBubbleManager = new BlockBubbleManager(this, this.routeProvider, wrapper);
        routeBubbleUpdater = new RouteBubbleUpdater(this, this.routeProvider);
    }

    /**
     * Takes Apollo's route bubble switch into buildingShown.
     */
    private void updateBubbleFlag() {
        buildingShown = MapApolloHawaii.canShowRouteBubbles();
    }

    /**
     * Builds the icon marker for one no-parking event. Screens below density 1 get the variant
     * asset. The icon is anchored at its bottom-left corner and starts visible only when followCar
     * is set. Without a map it returns null; otherwise it returns what map.m gives.
     */
    private MapMarker addIllegalParkMarker(IllegalParkMsg illegalParkMsg) {
        if (map == null) {
            return null;
        }

        String imgRemote = "marker_illegal_park.png";

        if (BitmapConverter.getDensity() < 1.0f) {
            imgRemote = "marker_illegal_park3.png";
        }

        HWLog.j("NavigationView", "IllegalPark--processNoParkEvent--addNewIcon");
        BitmapDescriptor2 bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                GeoUtils2.loadAssetBitmap(map.O1().getContext(), imgRemote, true));
        // the last known icon position wins over the queried one
        MarkerOptions options = new MarkerOptions()
                .position(illegalParkMsg.iconLastPos != null ? illegalParkMsg.iconLastPos : illegalParkMsg.iconPos)
                .icon(bitmapDescriptor).anchor(0.0f, 1f)
                .draggable(false)
                .is3D(false)
                .setNoDistanceScale(true)
                .clickable(false)
                .infoWindowEnable(false)
                .visible(followCar)
                .zIndex(12f);

        return map.m(options);
    }

    /**
     * Decodes only the bounds of the compass asset and divides its pixel height by the density.
     * Example: an 84-pixel image at density 3 gives 28. An unknown height gives 228, and with no
     * context the value stays as it was.
     */
    private void loadCompassSize() {
        Context context = HWContextProvider.getContext();
        if (context == null) {
            return;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        decodeOptions.inScaled = false;
        MapAssets.bitmap(context, "hawaii_compass.png", decodeOptions);
        int outHeight = decodeOptions.outHeight;
        if (outHeight > 0) {
            compassSize = (int) (((float) outHeight) / BitmapConverter.getDensity());
        } else {
            compassSize = 228;
        }
    }

    /**
     * Creates one clickable route label at the marker's position, drawn with the bubble asset str.
     * It is added to collideMarkers, and a click selects its route through clickMapLine with 6.
     */
    private void addRouteLabel(RouteGuidanceJniWrapper.MarkerInfo marker, String str) {
        if (map == null || marker == null || marker.position == null) {
            return;
        }
        if (map.O1() == null) {
            return;
        }
        LatLng latLng = new LatLng(marker.position);
        int padding = DisplayUtils.dip2px(map.O1().getContext(), 7.0f);
        int pl = 8;
        int pb = 8;
        int tsize = 19;

        // Below density 1 the label uses larger paddings and text: 14, 11 and 31 instead of 8, 8
        // and 19.
        if (BitmapUtil.fDensityXH < 1) {
            pl = 14;
            pb = 11;
            tsize = 31;
        }
        // horizontal padding at 0 and 2, vertical padding at 1 and 3
        int[] paddings = new int[4];
        paddings[0] = padding;
        paddings[2] = padding;
        paddings[1] = pl;
        paddings[3] = pb;
        Bitmap bitmap = iconRenderer.renderLabel(map.O1().getContext(), marker.message, 18.0f,
                getSpeedColor(marker.message), str, tsize, paddings);

        // The value named alpha becomes the anchor's x in the options below. It is 0 when str is
        // the asset buildLabelText returns for the negative side and 1 otherwise, while the
        // anchor's y is 1.
        String hidden = buildLabelText(marker.message, -1);
        boolean hidedOnOthers = str.equals(hidden);
        float alpha = hidedOnOthers ? 0.0f : 1.0f;

        MarkerOptions options = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(alpha, 1.0f);
        options.title(marker.message);
        options.zIndex(98f);
        options.flat(false);
        options.draggable(true);
        options.setNoDistanceScale(true);
        options.is3D(false);
        options.visible(isCarMarkerVisible);
        // A message of "hidden" adds no marker; the bitmap has already been rendered by this
        // point.
        if (marker.message.trim().equals("hidden")) {
            return;
        }
        MapMarker marker2 = map.m(options);
        if (marker2 != null) {
            marker2.setInfoWindowEnable(true);
            marker2.setLevel(4);
            collideMarkers.add(marker2);
            marker2.setOnClickListener(new DidiMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(MapMarker clicked) {
                    if (navigationWrapper != null) {
                        navigationWrapper.clickMapLine(marker.markerId, 6);
                    }

                    return true;
                }
            });
            marker2.setVisible(isCarMarkerVisible);
        }
    }

    /**
     * Rebuilds the focus route drawing from the planner. It refills routePoints, updates the arrow
     * parameters, then creates the line or updates it in place. It finishes with the best view,
     * the turn arrow and the line's car point. clearRouteState posts it to the main thread.
     */
    private synchronized void updateRouteLine3() {
        if (this.map == null || this.routeProvider == null || routeListener == null) {
            return;
        }

        RouteResult routeResult = this.routeProvider.getFocusRoute();
        if (routeResult == null) {
            return;
        }

        if (routePoints != null) {
            routePoints.clear();
        } else {
            routePoints = new ArrayList<>();
        }

        RouteGuidanceJniWrapper.GuidanceInfo guidanceInfo = this.routeProvider.getGuidanceInfo();
        if (guidanceInfo != null) {
            arrowType = guidanceInfo.is3d ? guidanceInfo.type3d : guidanceInfo.type;
            arrowColor = guidanceInfo.color;
            arrowStyle = guidanceInfo.style;
            arrowLayer = guidanceInfo.layer;
            arrowSize = guidanceInfo.is3d ? guidanceInfo.size3d : guidanceInfo.size;
            arrowOffset = guidanceInfo.offset;
            arrowEnabled = guidanceInfo.is3d;
            arrowDirection = guidanceInfo.direction;
            HWLog.j("3dArrow", "updateRouteLine---:" + guidanceInfo.toString());
        } else {
            resetRouteState();
        }

        // The tracker's index resets before routePoints is refilled and is refreshed after the
        // line is redrawn.
        routeListener.reset();

        ArrayList<LatLng> points = routeResult.points;
        // Returning here leaves routePoints empty and any old line in place.
        if (points == null) {
            return;
        }
        int count = points.size();
        if (count <= 0) {
            return;
        }

        LatLng latLng;
        for (int i = 0; i < count; i++) {
            latLng = points.get(i);
            if (latLng != null) {
                this.routePoints.add(new LatLng(latLng));
            }
        }

        // With no line yet, it is created as the focus line; otherwise the existing line is
        // updated in place.
        if (routeLine == null) {
            HWLog.j("NavigationView", "updateRouteLine---:");
            addRoutePolyline(routeResult, true);
        } else {
            routeLine.setRouteId(Long.valueOf(routeResult.getRouteId()));
            routeLine.setVisible(true);
            ArrayList<Integer> indexes = routeProvider.getFocusRoute().indexes;
            // Points and strategy are replaced only when the focus route has indexes. A null index
            // is logged once and does not stop the update.
            if (indexes != null) {
                //校验数据正确性
                for (Integer index : indexes) {
                    if (index == null) {
                        NaviEvents.trackNavException("insertNewRouteLatLngs list item == null, routeid = " + routeProvider.getNaviId());
                        break;
                    }
                }

                routeLine.getOptions().setPoints(MapUtil.getLatLngsFromLatLngs(routeResult.points));
                routeLine.getOptions().setStrategy(this.routeProvider.getFocusRoute().getStrategy());
                if (routeLine.getOptions().getWidths() != null) {
                    routeLine.setWidths(routeLine.getOptions().getBaseWidth(),
                            routeLine.getOptions().getWidths()[1], routeLine.getOptions().getWidths()[0]);
                }
            }
            int iCurNavType = navigationWrapper.getNavigationFlag().getMapMode();
            // navigation types 2 and 5 keep the sections unfiltered
            boolean isGuidance = (iCurNavType == 2) || (iCurNavType == 5);

            routeLine.setSections(isGuidance ? routeResult.routeSections : filterRouteSections(routeResult.routeSections, routeResult.points));
            routeLine.setLabels(routeResult.labels);

            if (navigationWrapper.isNight()) {
                routeLine.setTexture(textureNames[1], "", 1);
            } else {
                routeLine.setTexture(textureNames[0], "", 1);
            }

            // A width of 0 keeps the line's own width.
            if (lineWidth != 0) {
                if (routeLine.getWidth() != lineWidth) {
                    routeLine.setWidth(lineWidth);
                }
            }
            // New indexes also drop the line's no-parking sections.
            if (indexes != null) {
                clearCurrentPark();
            }
        }

        bestViewController.updateBestView();

        // The turn arrow is drawn only outside full screen and outside map mode 2.
        if (routeLine != null && !fullScreen) {
            if (navigationWrapper.getNavigationFlag().getMapMode() != 2) {
                addTurnArrow(arrowType, arrowOffset, arrowColor, arrowStyle, arrowLayer, arrowEnabled ? 1 : 0);
            }
        }
        if (routeListener != null) {
            routeListener.refresh();
        }
        if (routeLine != null) {
            // Moves the line's car point to the engine's matched position; toLatLng takes the
            // longitude before the latitude.
            RGGPSPoint_t gpsPoint = this.routeProvider.getGpsPoint(routeLine.getRouteId());
            if (gpsPoint != null) {
                RGMapRoutePoint_t pointOnRoute = gpsPoint.getRouteMapPos();
                RGGeoPoint_t emParkPointRef = pointOnRoute.getGeoPoint();
                LatLng emPark = CoordinateUtils.toLatLng(emParkPointRef.getLng(), emParkPointRef.getLat());
                routeLine.updateCarPoint(pointOnRoute.getCoorIdx(), emPark, pointOnRoute.getCoorIdx(), pointOnRoute.getCoorIdx());
            }
        }
    }

    /**
     * Dispatches by event state: 0 shows an icon, 1 updates the section and its flashing, 2 hides,
     * and 3 turns the icon into a bubble. Any other state is ignored.
     */
    private void processNoParkEvent(NoParkEvent event) {
        if (event == null) {
            return;
        }
        HWLog.j("NavigationView", "IllegalPark--processNoParkEvent:" + event.toString());
        if (3 == event.getState()) {
            updateIllegalParkBubble(event);
        } else if (event.getState() == 0) {
            showIllegalPark(event);
        } else if (1 == event.getState()) {
            updateParkEvent(event);
        } else if (2 == event.getState()) {
            hideIllegalPark(event);
        }
    }

    /**
     * Hides every route line without removing it; setRouteLineVisible(false) uses this.
     */
    private void hideRouteLines() {
        if (routeLines != null) {
            for (int i = 0; i < routeLines.size(); i++) {
                MapPolyline polyline = routeLines.get(i);
                if (polyline != null) {
                    polyline.setVisible(false);
                }
            }
        }
    }

    private IllegalParkMsg buildParkEvent(@NonNull NoParkEvent event, int showType, MapPolyline polyline) {
        IllegalParkMsg msg = new IllegalParkMsg();
        msg.startCoorIdx = event.getStartCoorIdx();
        msg.startDistance = event.getStartDistance();
        msg.endCoorIdx = event.getEndCoorIdx();
        msg.endDistance = event.getEndDistance();
        msg.startPos = event.getStartPos();
        msg.iconPoint = event.getIconPos();
        msg.eventId = event.getEventId();
        msg.showType = showType;
        msg.routeId = event.getRouteId();
        msg.startDirection = event.getStartDirection();
        msg.endDirection = event.getEndDirection();
        // event.getIconPos() must not be null, because queryParkPosition logs it before
        // querying. The message is still built when the query returns null.
        LatLng iconPos = queryParkPosition(polyline, event.getEventId(), event.getStartCoorIdx(), event.getIconPos());
        if (iconPos == null) {
            HWLog.j("NavigationView", "IllegalPark--Query Position NULL");
        }
        msg.iconPos = iconPos;
        return msg;
    }

    /**
     * Adds the plan's route as the focus line or as an alternative. Only a focus line is bound in
     * routeLineManager, and only while multiRouteEnabled is set.
     */
    private void addPolyLine(NavigationPlanDescriptor item, boolean focus) {
        HWLog.j("NavigationView", "addPolyLine---:" + focus);
        MapPolyline polyline = addRoutePolyline(item.route, focus);
        if (item != null && multiRouteEnabled && focus) {
            routeLineManager.bindRouteLine(item.route, focus, lineWidth, polyline);
        }
    }

    /**
     * Maps a 0..1 screen proportion into the space between the left and right margins, relative to
     * the full width. When the FrameLayout from map.O1() is null or has zero size, the ratio comes
     * back unchanged.
     */
    private float adjustCenterX(float centerX) {
        FrameLayout mapView = this.map.O1();
        if (mapView == null) {
            return centerX;
        }
        if (!(mapView.getWidth() == 0 || mapView.getHeight() == 0)) {
            // Example: width 1080, left margin 100, right margin 20 and ratio 0.5 give (100 + 960
            // × 0.5) / 1080 ≈ 0.537.
            int width = mapView.getWidth();
            // map the ratio into the area between the left and right margins
            centerX = (this.marginLeft + (width - this.marginLeft - this.marginRight) * centerX) / mapView.getWidth();
        }
        return centerX;
    }

    /**
     * Returns a camera that fits both bound corners and the overlays, adding the locator when it
     * is visible or active. It returns null without bounds or without a map.
     */
    private CameraPosition calculateCameraPosition(List<MapOverlay2> mapOverlays, LatLngBounds latLngBounds) {
        if (latLngBounds == null) {
            return null;
        }
        if (map == null) {
            return null;
        }
        ArrayList<MapOverlay2> mapOverList = new ArrayList<>();
        ArrayList<LatLng> pointList = new ArrayList<>();
        pointList.add(latLngBounds.northeast);
        pointList.add(latLngBounds.southwest);

        if (cameraState != null && cameraState.isVisible()) {
            mapOverList.add(cameraState);
        }

        if (cameraState != null && cameraState.isActive()) {
            mapOverList.add(cameraState);
        }
        if (mapOverlays != null) {
            mapOverList.addAll(mapOverlays);
        }
        CameraPosition cameraPosition = null;
        // Side margins default to a tenth of the width of map.O1(), for example 108 for 1080
        // pixels, and set margins of 0 fall back to it too. Top and bottom margins apply only
        // after setOverviewMargins.
        int offset = (int) (((double) map.O1().getWidth()) * 0.1d);
        int marginLeft = offset;
        int marginRight = offset;
        if (isMarginSet) {
            marginLeft = this.marginLeft;
            marginRight = this.marginRight;
            if (marginLeft == 0) {
                marginLeft = offset;
            }
            if (marginRight == 0) {
                marginRight = offset;
            }
            if (map != null) {
                cameraPosition = map.calculateZoomToSpanLevel(mapOverList, pointList, marginLeft, marginRight, this.marginTop, this.marginBottom);
            }
        } else if (map != null) {
            cameraPosition = map.calculateZoomToSpanLevel(mapOverList, pointList, marginLeft, marginRight, 0, 0);
        }

        return cameraPosition;
    }

    /**
     * Asks the line where the event's icon sits, or gives null without a line. queryPoint must be
     * non-null because it is logged first.
     */
    private LatLng queryParkPosition(MapPolyline polyline, int eventId, int pointIdx, LatLng queryPoint) {
        HWLog.j("NavigationView", "IllegalPark--queryIcon--startIndex:" + pointIdx + " geoPoint:" + queryPoint.toString());
        return polyline != null ? polyline.queryPosition(eventId, pointIdx, queryPoint) : null;
    }

    /**
     * Adds every non-null route point to the builder, creating the builder on first use. A missing
     * route, or one with no points, returns the builder unchanged, possibly still null.
     */
    private LatLngBounds.Builder extendBounds(RouteResult routeResult, LatLngBounds.Builder builder) {
        if (routeResult != null) {
            ArrayList<LatLng> routePoints = routeResult.points;
            if (routePoints.size() > 0) {
                for (LatLng point : routePoints) {
                    if (point == null) {
                        continue;
                    }
                    LatLng latLng = new LatLng(point);
                    if (builder == null) {
                        builder = new LatLngBounds.Builder();
                    }
                    builder.include(latLng);
                }
            }
        }
        return builder;
    }

    /**
     * Runs only for order navigation, meaning a non-empty order id, and only with both map and
     * planner present.
     */
    private void showRouteStyle(TrafficEventPoint currentRoute, int show) {
        if (TextUtils.isEmpty(navigationWrapper.getNavigationFlag().getOrderId())) {
            return;
        }
        if (map != null && routeProvider != null) {
            ((DidiMapExt) map).s(routeProvider.getNaviId(), currentRoute, show);
        }
    }

    /**
     * Updates the indexes of the stored message for this event and re-adds the section when the
     * event is forced. Flashing is then set: state 1 turns it on, 2 off, and 3 on only when
     * forced.
     */
    private void updateParkEvent(NoParkEvent parkEvent) {
        for (IllegalParkMsg illegalParkMsg : parkBubbles) {
            if (illegalParkMsg.eventId == parkEvent.getEventId()) {
                illegalParkMsg.startCoorIdx = parkEvent.getStartCoorIdx();
                illegalParkMsg.endCoorIdx = parkEvent.getEndCoorIdx();
            }
        }

        if (parkEvent.isForceUpdate()) {
            addParkSection(routeLine, parkEvent.getEventId(), parkEvent.getStartCoorIdx(), parkEvent.getStartDirection(), parkEvent.getEndCoorIdx(), parkEvent.getEndDirection());
        }

        if (1 == parkEvent.getFlashState()) {
            flashPark(routeLine, parkEvent.getEventId(), true);
        } else if (2 == parkEvent.getFlashState()) {
            flashPark(routeLine, parkEvent.getEventId(), false);
        } else if (3 == parkEvent.getFlashState() && parkEvent.isForceUpdate()) {
            flashPark(routeLine, parkEvent.getEventId(), true);
        }
    }

    /**
     * Reads the line's bounds rect for the given border as E6 integers and then releases it; an
     * all-zero rect counts as no bounds. The result also covers the given points and the car,
     * skipping 0,0 points. Example: a top of 39900000 becomes latitude 39.9.
     */
    private LatLngBounds computeRouteBounds(List<LatLng> points, int outerBorder) {
        MapPolyline polyline = routeLine;
        if (polyline != null) {
            Rect winRect = polyline.getBoundsRect(outerBorder);
            routeLine.releaseBounds();
            if (winRect != null) {
                boolean screenZero = (winRect.bottom == 0 && winRect.top == 0)
                        && (winRect.left == 0 && winRect.right == 0);
                if (screenZero) return null;
                // the rect holds coordinates scaled by 1E6
                LatLng lowerLeft = new LatLng(winRect.bottom * 1.0 / 1E06, winRect.left * 1.0 / 1E06);
                LatLng upperRight = new LatLng(winRect.top * 1.0 / 1E06, winRect.right * 1.0 / 1E06);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(lowerLeft);
                builder.include(upperRight);
                if (points != null && points.size() > 0) {
                    for (int i = 0; i < points.size(); i++) {
                        LatLng p = points.get(i);
                        if (p != null && (p.latitude != 0.0 || p.longitude != 0.0)) {
                            builder.include(p);
                        }
                    }
                }
                LatLng car = getCarPosition();
                if (car != null && (car.latitude != 0.0 || car.longitude != 0.0)) {
                    builder.include(car);
                }
                return builder.build();
            }
        }
        return null;
    }

    private void updateHighlight(String indexStr, ArrayList<Integer> offsets, ArrayList<Integer> markerIds) {
        routeBubbleUpdater.updateRouteBubble(indexStr, offsets, markerIds);
    }

    /**
     * Handles the traffic guide hint for one event, and nothing happens until setTrafficGuideBarn
     * set isCameraLocked. For isOut, map.X0 is called only when shouldShowGuideIcon agrees, and
     * the event is kept in currentRoute either way. Otherwise map.K1 is called and currentRoute
     * cleared, and each handled call is reported.
     */
    private void processGuideIcon(boolean isOut, TrafficEventPoint trafficEventPoint) {
        HWLog.j("NavigationView", "processGuideIcon:" + isOut + ",id:" + trafficEventPoint.getEventId() + ",hasSet:" + isCameraLocked);
        NaviEvents.onGuideIcon(trafficEventPoint.getEventId(), trafficEventPoint.getType());
        if (routeLine == null) {
            HWLog.j("NavigationView", "bad error, polylineRoute is Null");
        }
        DidiMap didiMap = map;
        if (didiMap != null && isCameraLocked) {
            if (isOut) {
                if (shouldShowGuideIcon()) {
                    map.X0(trafficEventPoint.getEventId(), routeProvider.getNaviId(),
                            TrafficHintShowBarn.makeBarn(barnZoom, anchorPoint, offsetPoint, bearingAngle));
                }
                currentRoute = trafficEventPoint;
            } else {
                didiMap.K1();
                currentRoute = null;
            }
            navigationWrapper.trafficGuideReporter.reportGuideIcon(routeProvider.getNaviId(), trafficEventPoint.getPos(), trafficEventPoint.getDistance());
        }
    }

    /**
     * Maps a 0..1 proportion between the top and bottom margins. In map mode 1 the result is
     * replaced so that the car sits above the bottom margin, half the compass, 28 pixels and the
     * way-name space, but never above the middle of the screen.
     */
    private float adjustCenterY(float centerY) {
        FrameLayout mapView = this.map.O1();
        if (mapView == null) {
            return centerY;
        }
        if (mapView.getWidth() != 0 && mapView.getHeight() != 0) {
            int height = mapView.getHeight();
            // map the ratio into the area between the top and bottom margins
            centerY = (this.marginTop + (height - this.marginTop - this.marginBottom) * centerY) / mapView.getHeight();
            if (this.navigationWrapper.getNavigationFlag().getMapMode() == 1) {
                float wayNameSpace = 0.0f;
                CameraHolder holder = this.cameraHolder;
                if (holder != null) {
                    wayNameSpace = holder.getWayNameSpace();
                }
                // keep the compass and the way name above the bottom margin
                float center = mapView.getHeight() - compassSize / 2 - this.marginBottom - 28 - wayNameSpace;
                HWLog.j("roadNameView", "wayNameSpace=" + wayNameSpace + ",iMarginBottom="
                        + this.marginBottom + ",centerY=" + center);
                // Example in mode 1: height 2000, compassSize 28, bottom margin 15 and no way-name
                // space give 2000 − 14 − 15 − 28 = 1943, so 0.9715. Any result under 0.5 becomes
                // 0.5.
                centerY = center / mapView.getHeight();
                if (centerY < 0.5f) {
                    centerY = 0.5f;
                }
            }
        }
        return centerY;
    }

    /**
     * Writes showType into arrowLayer and returns it.
     */
    public static int setLastNaviMode(NavigationView view, int showType) {
        return view.arrowLayer = showType;
    }

    /**
     * True without a map or map view, and for any rect that reaches past a screen edge; a null
     * rect counts as inside.
     */
    private boolean isRectOutOfMap(Rect rect) {
        DidiMap didiMap = getMap();
        if (didiMap == null || didiMap.getMapView() == null) {
            return true;
        }
        if (rect != null) {
            float l = rect.left, t = rect.top, b = rect.bottom, r = rect.right;
            if (l < 0 || t < 0 || b > didiMap.getHeight() || r > didiMap.getWidth()) {
                return true;
            }
        }
        return false;
    }

    public static Handler getMainHandler(NavigationView navigationView) {
        return navigationView.handler;
    }

    public static boolean isNaviActive(NavigationView navigationView) {
        return navigationView.hasRoute;
    }

    /**
     * Removes one stored no-parking message. An icon (type 0) loses its marker and a bubble is
     * hidden. Flashing then stops, the section is deselected, the switch-off is reported and the
     * entry leaves parkBubbles.
     */
    private void hideIllegalPark(NoParkEvent event) {
        IllegalParkMsg hideEvent = null;
        for (IllegalParkMsg theEvent : parkBubbles) {
            if (theEvent.eventId == event.getStartCoorIdx()) {
                hideEvent = theEvent;
                break;
            }
        }
        if (hideEvent != null) {
            HWLog.info(TAG, "IllegalPark--HIDE:" + hideEvent.showType + " id:" + hideEvent.eventId);
            String eventName;
            if (hideEvent.showType == 0) {
                hideEvent.iconMarker.remove();
                eventName = "map_guidance_noparking_icon_sw";
            } else {
                hideBigBubble(hideEvent.eventId);
                eventName = "map_guidance_noparking_bubble_sw";
            }
            flashPark(routeLine, event.getStartCoorIdx(), false);
            setParkDisplay(routeLine, event.getStartCoorIdx());
            reportNaviEvent(eventName, false, event.getLinkId());
            parkBubbles.remove(hideEvent);
        }
    }

    /**
     * Creates one clickable dynamic bubble. The asset suffix comes from the route A/B test, and a
     * message containing 慢 switches an _a asset to _b. The anchor follows the asset's corner, and
     * the bubble joins arrowMarkers with the visibility in isLabelVisible.
     */
    private void addBubbleMarker(RouteGuidanceJniWrapper.MarkerInfo markerInfo, String bitmapPath) {
        String postfix = "_a.9.png";
        if (navigationWrapper != null && navigationWrapper.getRouteABTest() == 1) {
            postfix = "_b.9.png";
        }
        if (map == null || markerInfo == null || markerInfo.position == null || map.getMapView() == null) {
            return;
        }
        LatLng point = new LatLng(markerInfo.position);
        String tmpBitmapPath = bitmapPath;
        if (navigationWrapper != null && markerInfo.message.contains("慢")) {
            tmpBitmapPath = bitmapPath.replaceAll("_a.9.png", "_b.9.png");
        }
        Bitmap bitmap = BitmapUtil.drawTextToBitmap(map.getMapView().getContext(), markerInfo.message, tmpBitmapPath);
        // Anchor by asset: left_top is (0,0), left_bottom (0,1), right_top (1,0), and any other
        // asset (1,1). The checks use the asset name from before the 慢 swap.
        float offsetX = 1.0f;
        float offsetY = 0.0f;
        if (bitmapPath.equals("dynamic/dynamic_route_bubble_left_top" + postfix)) {
            offsetX = 0.0f;
        } else if (bitmapPath.equals("dynamic/dynamic_route_bubble_left_bottom" + postfix)) {
            offsetX = 0.0f;
            offsetY = 1.0f;
        } else if (!bitmapPath.equals("dynamic/dynamic_route_bubble_right_top" + postfix)) {
            offsetY = 1.0f;
        }

        MarkerOptions markerOptions = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(offsetX, offsetY);//设置Marker覆盖物的锚点比例
        markerOptions.title(markerInfo.message);
        markerOptions.zIndex(98);//设置marker所在层级
        markerOptions.flat(false); //设置marker平贴地图效果
        markerOptions.clickable(true);
        markerOptions.setNoDistanceScale(true);
        markerOptions.is3D(false);
        if (markerInfo.message.trim().equals("hidden")) {
            return;
        }
        MapMarker bubbleMarker = map.addMarker(markerOptions);
        if (bubbleMarker != null) {
            bubbleMarker.setInfoWindowEnable(true);
            bubbleMarker.setPriority(3);
            arrowMarkers.add(bubbleMarker);
            bubbleMarker.setOnClickListener(new DidiMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(MapMarker marker) {
                    if (NavigationView.this.navigationWrapper != null) {
                        NavigationView.this.navigationWrapper.clickMapLine(markerInfo.markerId, 2);
                    }
                    return true;
                }
            });
            bubbleMarker.setVisible(isLabelVisible);
        }
    }

    /**
     * Writes isEtaShown and returns the value.
     */
    public static boolean setRouteFlag(NavigationView view, boolean value) {
        return view.isEtaShown = value;
    }

    /**
     * The first call while the locator is unset configures it once: night mode, icon, style,
     * visibility, position, navi mode, z-index and traffic. Every call then hands the position to
     * addVehicleMarker.
     */
    private void updateDirectionMarker(CarLocation location) {
        if (!cameraLocked && map != null) {
            hasVia = navigationWrapper.isNight();
            renderListener.setNightMode(hasVia);
            guideDestArea.setNightMode(hasVia);
            cameraState = ((DidiMapExt) map).getCameraController();
            if (cameraState != null) {
                cameraState.setEnabled(true);
                cameraState.setIcon(getCarIcon(navigationWrapper.getNavigationFlag().getMapMode() == 2));
                cameraState.setStyle(renderListener.getStyle());
                cameraState.setVisible(!fadeOut);
                cameraState.setPosition(location.point, location.direction);
            }
            HWLog.info("DirectionMarker", "createDirectionMarker() called with: bDark=" + hasVia + ", marker="
                    + (cameraState == null ? "null" : cameraState.toString()) + ", curNaviMapMODE=" + navigationWrapper.getNavigationFlag().getMapMode() + ", " + this + ", visible=" + !fadeOut);

            if (cameraState != null) {
                setLevelI(navigationWrapper.getNavigationFlag().getMapMode());
                cameraState.setZIndex(bearingOffset == 0 ? 99f : bearingOffset);
                setFlagS(config.showTraffic);
            } else {
                HWLog.info("hw", "onUpdateMapView markerDirection addMarker error, map.isDestroyed:" + map.isDestroyed());
            }
            cameraLocked = true;
        }

        if (location != null) {
            addVehicleMarker(location.point, location.direction);
        }
    }

    /**
     * Draws the bubble form of a no-parking event over the simulated path. isDarkStyle selects the
     * label manager's no-park bubble; otherwise a route-section bubble of type 6 is drawn. Without
     * a simulated path nothing is drawn.
     */
    private void showIllegalParkBubble(IllegalParkMsg parkEvent) {
        List<LatLng> points;
        if (isDarkStyle) {
            points = routeProvider.getSimulatedPath();
            if (points == null) {
                return;
            }
            final TextLableOnRoute bubble = new TextLableOnRoute();
            bubble.name = "NoParkBubble";
            LatLng bubbleLonLat = points.get(parkEvent.startCoorIdx);
            DoublePoint bubblePoint = bubble.position;
            bubblePoint.x = bubbleLonLat.longitude;
            bubblePoint.y = bubbleLonLat.latitude;
            // label type of the no-parking bubble
            bubble.type = 6;
            Bubble.PointArea pntArea = new Bubble.PointArea();
            pntArea.points = points;
            pntArea.sectionCount = 1;
            // A single section, from the event's start index to its end index.
            int[] stNums = new int[1];
            int[] edNums = new int[1];
            for (int i = 0; i < 1; ++i) {
                stNums[i] = parkEvent.startCoorIdx;
                edNums[i] = parkEvent.endCoorIdx;
            }
            pntArea.startNums = stNums;
            pntArea.endNums = edNums;
            pntArea.routeID = routeProvider.getNaviId();
            ((LableMarkerManager_v3) map.getLabelManager()).addNoParkBubble(bubble, pntArea);
            HWLog.info(TAG, "IllegalPark--showBigBubble--:" + parkEvent.toString() + " geoSize:" + points.size());
        } else {
            points = routeProvider.getSimulatedPath();
            if (points == null) {
                return;
            }
            RouteSectionWithName routeSection = new RouteSectionWithName();
            routeSection.startNum = parkEvent.startCoorIdx;
            routeSection.endNum = parkEvent.endCoorIdx;
            routeSection.roadName = "";
            ArrayList<RouteSectionWithName> sections = new ArrayList<>(1);
            sections.add(routeSection);
            HWLog.info(TAG, "IllegalPark--showBigBubble--:" + parkEvent.toString() + " routeSection:" +
                    routeSection.toString() + " geoSize:" + points.size());

            ((DidiMapExt) map).addRouteSectionBubble(sections, points, parkEvent.eventId, 6);
        }
    }

    /**
     * Loads named texture bytes into the map. Null bytes give false, and a width of 2 sets the
     * last flag.
     */
    private boolean setCustomTexture(String name, byte[] path, int width) {
        if (path == null) {
            return false;
        }
        return ((DidiMapExt) map).loadCustomTexture(name, path, path.length, width == 2);
    }

    public static float adjustFloat(NavigationView navigationView, float floatValue) {
        return navigationView.adjustCenterY(floatValue);
    }

    /**
     * Writes animating and returns the value.
     */
    public static boolean setCachedFlag(NavigationView view, boolean animating) {
        return view.animating = animating;
    }

    /**
     * Sets the map's screen-centre proportion for a map mode. It returns early when there is no
     * route line and no polyline was ever requested, after markCameraSaved, in modes 2 and 22
     * without such a request, and without a map.
     */
    private void updateMapCenter(int naviMapMode, boolean metric, boolean isZoomLevelFlg) {
        if (routeLine == null && !isEnlarged) {
            HWLog.info("nav", "polyline not draw return");
            return;
        }
        if (hasSavedCamera) {
            HWLog.info("nav", "startNavi animate return");
            return;
        }
        if ((naviMapMode == 2 || naviMapMode == 22) && !isEnlarged) {
            HWLog.info("nav", "return by mode:" + naviMapMode);
            return;
        }
        if (map == null) {
            return;
        }
        // metric forces the centre to 0.5, 0.5 in any mode.
        if (metric) {
            map.setMapScreenCenterProportion(0.5f, 0.5f);
        } else if (naviMapMode == 1) {
            // Mode 1 places the car by the fixing proportions mapped into the margins and passes
            // the x proportion to the camera panel.
            HWLog.info("hw", "NavigationView startNavi setMapScreenCenterProportion 3d");
            eraseLine = true;
            float animOffsetX = adjustCenterX(dashOffset);
            float animOffsetY = adjustCenterY(dashLength);
            map.setMapScreenCenterProportion(animOffsetX, animOffsetY);
            cameraPanel.setCenterProportionX(animOffsetX);
        } else if (naviMapMode == 2 || naviMapMode == 22) {
            // Modes 2 and 22 recentre only when isZoomLevelFlg asks for it or when the Apollo
            // full-screen optimisation is off.
            if (isZoomLevelFlg || !ApolloHawaii.isFullScreenOptimize) {
                map.setMapScreenCenterProportion(0.5f, 0.5f);
            }
        } else if (naviMapMode == 5) {
            map.setMapScreenCenterProportion(0.5f, 0.5f);
        } else {
            // Other modes use the 2D fixing proportions.
            float animOffsetX1 = adjustCenterX(bearing);
            float animOffsetY1 = adjustCenterY(lineCenterY);
            map.setMapScreenCenterProportion(animOffsetX1, animOffsetY1);
        }
    }

    /**
     * Stores the inverse of value in fadeOut and returns that stored value.
     */
    public static boolean setVisibleFlag(NavigationView view, boolean value) {
        return view.fadeOut = !value;
    }

    /**
     * Reads arrowHidden.
     */
    public static boolean isVisibleFlag(NavigationView view) {
        return view.arrowHidden;
    }

    public static void setMapMarkerState(NavigationView navigationView, NavigationPlanDescriptor naviPlanDescriptor, boolean isSelected) {
        navigationView.addPolyLine(naviPlanDescriptor, isSelected);
    }

    public static CameraHolder getLocatorBitmap(NavigationView view) {
        return view.cameraHolder;
    }

    public static AutoCameraController getPendingTask(NavigationView view) {
        return view.lightBarController;
    }

    /**
     * Adds a route polyline and records it, either as the new focus line or as an alternative in
     * backRouteViews; either way it is appended to routeLines. A new focus line replaces the old
     * one, which is removed. Returns null without a map, route points or traffic codes.
     */
    private MapPolyline addRoutePolyline(RouteResult result, boolean selected) {
        // Set before the checks, so even a refused call lets updateMapCenter proceed.
        isEnlarged = true;
        if (map == null || result == null || result.routePoints == null || result.trafficCodes == null) {
            HWLog.info("navoverlay", "addPolyLine_return");
            return null;
        }

        PolylineOptions polyLineOptions = new PolylineOptions();

        ArrayList<LatLng> points = result.routePoints;
        final int size = points.size();
        final List<LatLng> convertedPoint = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            final LatLng point = points.get(i);
            if (point != null) {
                convertedPoint.add(new LatLng(point));
            }
        }
        polyLineOptions.setPoints(convertedPoint);

        // A null traffic code is logged once, and the line is still drawn.
        for (Integer trafficItem : result.trafficCodes) {
            if (trafficItem == null) {
                String mstr = "route.getRouteTrafficIndex() item == null, routeid = " + routeProvider.getNaviId();
                NaviEvents.trackNavException(mstr);
                break;
            }
        }

        polyLineOptions.applyLineStatus(result.getLineStatus());
        polyLineOptions.setColorType(0);
        // A focus line takes unfiltered sections in modes 2 and 5 and filtered ones otherwise,
        // with elevation 50, highlight, Apollo's shadow switch and the focus textures. An
        // alternative takes raw sections, elevation 10, no highlight and the unselected textures.
        if (selected) {
            boolean tmpReplaceSection = (navigationWrapper.getNavigationFlag().getMapMode() == 2
                    || navigationWrapper.getNavigationFlag().getMapMode() == 5);
            if (tmpReplaceSection) {
                polyLineOptions.setRouteSections(result.routeSections);
            } else {
                polyLineOptions.setRouteSections(filterRouteSections(result.routeSections, result.routePoints));
            }
            polyLineOptions.setRouteSectionCollection(result.sectionCollection);

            polyLineOptions.setGeodesic(config.isCompassVisible);
            polyLineOptions.setElevation(50);
            polyLineOptions.setHighlighted(true);
            polyLineOptions.setShadowEnabled(ApolloConfig.routeShadowEnabled);
            if (navigationWrapper.isNight()) {//set night van line texture
                polyLineOptions.setTexture(textureNames[1], "", 1);
            } else {
                polyLineOptions.setTexture(textureNames[0], "", 1);
            }

        } else {
            polyLineOptions.setGeodesic(false);
            polyLineOptions.setElevation(10);
            polyLineOptions.setHighlighted(false);
            polyLineOptions.setRouteSections(result.routeSections);
            if (navigationWrapper.isNight()) {
                polyLineOptions.setTexture(textureNames[3], "", 1);
            } else {
                polyLineOptions.setTexture(textureNames[2], "", 1);
            }
        }
        // The route id must parse as a long; it becomes the options id and the polyline's route
        // id.
        long routeId = Long.valueOf(result.getRouteId());
        polyLineOptions.setId(routeId);
        polyLineOptions.setSmooth(config.isMarkerVisible);
        polyLineOptions.setAnimated(true);
        polyLineOptions.setTrafficEnabled(config.eraseLine);
        // While routeLineTransparent is set, the line is added fully transparent.
        polyLineOptions.setAlpha(routeLineTransparent ? 0 : 1);
        if (lineWidth != 0) {
            polyLineOptions.setWidth(lineWidth);
        }
        MapPolyline polyline = map.addPolyline(polyLineOptions);
        HWLog.info("hw", "addPolyline=" + routeId + "_selected=" + selected);
        if (polyline != null) {
            // While dirty is false, the new line is hidden and unhighlighted at once, overriding
            // the alpha chosen above.
            if (!dirty) {
                setParkFocus(polyline, false);
            }
            // Places the line's car point on the engine's matched position when one exists.
            RGGPSPoint_t aGpsPoint = routeProvider.getGpsPoint(routeId);
            if (aGpsPoint != null) {
                RGMapRoutePoint_t tmpPos = aGpsPoint.getRouteMapPos();
                RGGeoPoint_t tmpGeo = tmpPos.getGeoPoint();
                LatLng tmpLatLng = CoordinateUtils.mercatorToLatLng(tmpGeo.getLng(), tmpGeo.getLat());
                polyline.updateCarPoint(tmpPos.getCoorIdx(), tmpLatLng, tmpPos.getCoorIdx(), tmpPos.getCoorIdx());
            }
            polyline.setRouteId(routeId);
            if (selected) {
                polyline.setTrafficEnabled(config.eraseLine);
                try {
                    // The previous focus line leaves routeLines and the map before the new one
                    // replaces it. A failure is logged, and the replacement still happens.
                    if (routeLine != null) {
                        HWLog.info(NavigationView.TAG, "addPoly remove from list:" + routeLine.getId() + " " + routeLine.getRouteId());
                        routeLines.remove(routeLine);
                        routeLine.remove();
                        routeLine = null;
                    }
                } catch (Exception ex) {
                    CrashReporter.logException(ex);
                }

                routeLine = polyline;
            } else {
                polyline.setTrafficEnabled(config.eraseLine);
                backRouteViews.add(polyline);
                // An alternative becomes opaque and highlighted only while config.isCameraFollow
                // is true.
                setParkFocus(polyline, config.isCameraFollow);
            }
            routeLines.add(polyline);
        }

        return polyline;
    }

    /**
     * The map flag ends up equal to isFishBone for either value of isJam.
     */
    private void setFishBoneGrayBubbleOnly(boolean isFishBone, boolean isJam) {
        DidiMapExt mapExt = (DidiMapExt) map;
        if (isJam) {
            if (isFishBone) {
                mapExt.setDisplayFishBoneGrayBubbleOnly(true);
            } else {
                mapExt.setDisplayFishBoneGrayBubbleOnly(false);
            }
        } else {
            mapExt.setDisplayFishBoneGrayBubbleOnly(isFishBone);
        }
    }

    public static void dispatchIllegalPark(NavigationView view, NoParkEvent event) {
        view.processNoParkEvent(event);
    }

    /**
     * Shows the icon form of a no-parking event. A stored bubble message becomes an icon: the
     * bubble is hidden, the switch-off reported, the icon position looked up once, flashing
     * started when asked, and a marker added. An unknown event gets a section, a new type-0
     * message, an icon and a report.
     */
    private void showIllegalPark(NoParkEvent event) {
        IllegalParkMsg exitMsg = null;
        for (IllegalParkMsg theMsg : parkBubbles) {
            if (theMsg.eventId == event.getStartCoorIdx()) {
                exitMsg = theMsg;
                break;
            }
        }
        if (exitMsg != null) {
            HWLog.info(TAG, "IllegalPark--WillShow--exist:" + exitMsg.toString());
            int msgShowType = exitMsg.showType;
            // show type 1: bubble, 0: icon
            if (1 == msgShowType) {
                hideBigBubble(exitMsg.eventId);
                reportNaviEvent("map_guidance_noparking_bubble_sw", false, event.getLinkId());

                if (exitMsg.iconLastPos == null) {
                    exitMsg.iconLastPos = queryParkPosition(routeLine, event.getStartCoorIdx(), event.getEndCoorIdx(), event.getIconPos());
                }
                if (1 == event.getFlashState()) {
                    flashPark(routeLine, event.getStartCoorIdx(), true);
                }

                exitMsg.iconMarker = addIllegalParkMarker(exitMsg);
            }
        } else {
            addParkSection(this.routeLine, event.getStartCoorIdx(), event.getEndCoorIdx(), event.getStartRate(), event.getPositionType(), event.getEndRate());
            IllegalParkMsg addedMsg = buildParkEvent(event, 0, this.routeLine);
            addedMsg.iconMarker = addIllegalParkMarker(addedMsg);
            parkBubbles.add(addedMsg);

            HWLog.info(TAG, "IllegalPark--WillShow--addNewMsg:" + addedMsg.toString());

            if (1 == event.getFlashState()) {
                flashPark(this.routeLine, event.getStartCoorIdx(), true);
            }

            reportNaviEvent("map_guidance_noparking_icon_sw", true, event.getLinkId());
        }
    }

    /**
     * One-time car locator setup, guarded by carDirectionOn. It loads the light and grey locator
     * bitmaps, configures the locator at the position and tells the map the vehicle position in E6
     * (39.9 becomes 39900000). It then sets the fish-bone bubble mode from the wrapper and drops
     * any existing auto camera.
     */
    private synchronized void addVehicleMarker(LatLng position, float angle) {
        if (map == null || position == null) {
            return;
        }
        if (!carDirectionOn) {
            startMarker = BitmapDescriptorFactory.fromBitmap(BitmapConverter.convert(GeoUtils2.loadAssetBitmap(map.getMapView().getContext(), ICONS_LOCATOR_LIGHT, false)));
            endMarker = BitmapDescriptorFactory.fromBitmap(BitmapConverter.convert(GeoUtils2.loadAssetBitmap(map.getMapView().getContext(), ICON_LOCATOR_LIGHT_GREY, false)));

            if (carIconSet != null && map != null && map.getMapView() != null) {
                if (carIconSet.toBitmap(map.getMapView().getContext()) == null) {
                    HWLog.info("hw", "mBitmapVehicle not null , mBitmapVehicle.getBitmap is null");
                }
            }
            cameraState = ((DidiMapExt) map).getCameraController();
            if (cameraState != null) {
                HWLog.info("navsdk", "addVehicleMarker:" + cameraState.toString() + "@" + position);
                cameraState.setIcon(getCarIcon(navigationWrapper.getNavigationFlag().getMapMode() == 2));
                cameraState.setEnabled(true);
                cameraState.setPosition(position, angle);
                cameraState.setLocatorZIndex(bearingOffset != 0 ? bearingOffset : 99f);
                GeoPoint gp = MapUtil.getGeoPointFromLatLng(position);
                map.setVehiclePositionE6(gp.getLatitudeE6(), gp.getLongitudeE6());
                if (navigationWrapper.getNavigationFlag().getFishBoneMode() == 0) {
                    setFishBoneGrayBubbleOnly(false, false);
                } else {
                    setFishBoneGrayBubbleOnly(true, false);
                }
                setLevelI(navigationWrapper.getNavigationFlag().getMapMode());
            } else {
                HWLog.info("hw", "addVehicleMarker markerVehicle addMarker error, map.isDestroyed:" + map.isDestroyed());
            }
            // createVehicleMarker calls this before it builds the auto camera, so on the first
            // setup an old controller goes and the new one survives.
            if (lightBarController != null) {
                lightBarController.destroy();
                lightBarController = null;
            }
            carDirectionOn = true;
        }
    }

    /**
     * Forwards the six arrow values to addTurnArrow in order.
     */
    public static void updateMarkerPosition(NavigationView view, int index, double length, int startX, int startY, int endX, int endY) {
        view.addTurnArrow(index, length, startX, startY, endX, endY);
    }

    public static void refreshMapCenter(NavigationView view, int flag, boolean isOutOfView, boolean isOverView) {
        view.updateMapCenter(flag, isOutOfView, isOverView);
    }

    public static int setPendingCount(NavigationView view, int count) {
        return view.arrowType = count;
    }

    public static RouteBubbleUpdater getOverlayHolder(NavigationView view) {
        return view.routeBubbleUpdater;
    }

    public static void updateLinkState(NavigationView view, int markerType) {
        view.resetCameraOnZero(markerType);
    }

    public static void refreshMultiRouteMarker(NavigationView view, long id, int index) {
        view.addMultiRouteMarker(id, index);
    }

    /**
     * Drops sections shorter than the configured minimum distance along the route. With the
     * feature switch off the input comes back as is, and with it on a null input gives null.
     * Example: a minDistance of 50 removes a 30 section and keeps an 80 one.
     */
    private List<RouteSectionWithName> filterRouteSections(List<RouteSectionWithName> sections, List<LatLng> geoList) {
        ApolloConfig.SectionFilterConfig config = ApolloConfig.getSectionFilterConfig();
        // 没开功能，直接使用原始数据
        if (!config.enabled) {
            return sections;
        }

        if (geoList == null || sections == null) {
            return null;
        }

        List<RouteSectionWithName> results = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            RouteSectionWithName item = sections.get(i);

            boolean needConcat = false;
            final double distance = DistanceUtils.calculateDistance(geoList, item.startNum, item.endNum, 0, 0);
            if (Math.abs(distance) < config.minDistance) {
                needConcat = true;
            }

            if (!needConcat) {
                results.add(item);
            }
        }

        return results;
    }

    /**
     * Binds the car to the junction model for one location and feeds the matched position to the
     * locator. A link index of -1 hides the model at once with reason 4. The fourth bind failure
     * in a row hides it with reason 5, and the third failed matched-position update in a row hides
     * it with reason 6.
     */
    private void updateMapNavigation(CarLocation location) {
        long ts = routeProvider.getNaviTimestamp();
        int linkIndex = routeProvider.getCurrentIndex();
        HWLog.info("mjo", "updateMap linkIndex :" + linkIndex);
        if (-1 == linkIndex) {
            processMjoHide();
            NaviEvents.trackMjoBack(ts, 4);
            return;
        }
        CarLocation lastLocation = new CarLocation();
        if (!dataBinder.bind(location, lastLocation)) {
            ++bindFailCount;
            HWLog.log(1, "mjo", "mjo bindFailCount=" + bindFailCount);
            if (bindFailCount >= 4) {
                processMjoHide();
                NaviEvents.trackMjoBack(ts, 5);
            }
        } else {
            if (cameraState != null) {
                long routeId = Long.parseLong(routeProvider.getActiveRoute().getRouteId());
                // mapStyle counts the failures here: it passes at 1 and 2, and the step to 3 hides
                // the model.
                if (cameraState.updateMatchedPosition(compassVisible && isCharging, lastLocation.point, lastLocation.direction, lastLocation.direction, lastLocation.speed, linkIndex, isCharging, ts, routeId)) {
                    mapStyle = 0;
                } else if (++mapStyle > 2) {
                    processMjoHide();
                    NaviEvents.trackMjoBack(ts, 6);
                }
                compassVisible = true;
                bindFailCount = 0;
            }
        }
    }

    /**
     * True when the id matches one of the planner's route ids written as a decimal string.
     */
    private boolean isRouteIdInList(String routeId) {
        if (this.routeProvider != null) {
            List<Long> routeIdList = this.routeProvider.getRouteIds();
            if (routeIdList != null && routeIdList.size() > 0) {
                for (Long id : routeIdList) {
                    if (routeId.equals(String.valueOf(id.longValue()))) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Stores the link info only while a map exists and the list is non-null.
     */
    private void cacheMjoLinkInfo(ArrayList<DidiMapExt.MJOLinkInfo> arrayList) {
        if (this.map == null || arrayList == null) {
            return;
        }
        HWLog.j(TAG, "mjo cachedLinkInfo size=" + arrayList.size());
        this.mjoLinkInfos = arrayList;
    }

    /**
     * Frames the route. It uses the line's bounds with the given border first, and the route
     * points when those are missing or all zero. The camera then animates in iso-level mode while
     * navi state is 1.
     */
    private void zoomToLeftRoute(List<LatLng> latLngList, List<MapOverlay2> overlayList, int viewPosition) {
        LatLngBounds boundsWithViewPosition = computeRouteBounds(latLngList, viewPosition);
        if (boundsWithViewPosition == null || (boundsWithViewPosition.southwest.latitude == 0.0d && boundsWithViewPosition.southwest.longitude == 0.0d && boundsWithViewPosition.northeast.latitude == 0.0d && boundsWithViewPosition.northeast.longitude == 0.0d)) {
            boundsWithViewPosition = getRouteBounds(latLngList);
        }
        CameraPosition cameraPosition = calculateCameraPosition(overlayList, boundsWithViewPosition);
        HWLog.j("hw", "PassengerOverlay zoomToLeftRoute");
        animateCameraWithPosition(cameraPosition, navigationWrapper.getNavigationFlag().getNaviState() == 1);
    }

    /**
     * Null bytes give null, and other bytes go through map.O0 with their length.
     */
    private byte[] toMapBytes(byte[] bytes) {
        if (bytes != null) {
            int len = bytes.length;
            byte[] compressedBytes = ((DidiMapExt) this.map).O0(bytes, len);
            return compressedBytes;
        }
        return null;
    }

    private void clearCurrentPark() {
        if (this.routeLine == null) {
            return;
        }
        MapPolyline routeController = this.routeLine;
        routeController.clearParkSections();
    }

    private void clearMapOverlays() {
        if (this.map != null) {
            this.map.clearRouteNameSegments();
            this.map.getLabelManager().clearRefeshData();
            ((LableMarkerManager_v3) this.map.getLabelManager()).removeAllMultiBubble();
        }
    }

    /**
     * Rebuilds the comparison bubbles of every route other than routeId, each measured against
     * routeId. It logs them as a JSON-like array and installs the route-select listener for the
     * type. Without a label manager or plan list it returns early.
     */
    private void addMultiRouteMarker(long routeId, int type) {
        HWLog.j("nv_bubble", "addMultiRouteMarker---2");
        if (this.routeProvider != null && this.map != null) {
            if (this.map.getLabelManager() == null) {
                return;
            }
            this.map.getLabelManager().clearRefeshData();
            ((LableMarkerManager_v3) this.map.getLabelManager()).removeAllMultiBubble();
            int timeIndex = this.routeProvider.getRouteIndexOf(routeId);
            long distanceMeters = this.routeProvider.getRouteDistance(routeId);
            int trafficLightCount = this.routeProvider.getTrafficLightCount(routeId);
            int jamCount = this.routeProvider.getJamCount(routeId);
            String str = "[";
            List<NavigationPlanDescriptor> descriptorList = this.routeProvider.getNavigationPlans();
            if (descriptorList == null) {
                return;
            }
            boolean isExist = false;
            for (int index = 0; index < descriptorList.size(); index++) {
                NavigationPlanDescriptor routeDescriptor = descriptorList.get(index);
                if (routeDescriptor != null && !TextUtils.isEmpty(routeDescriptor.getRouteId())) {
                    long otherRouteId = Long.valueOf(routeDescriptor.getRouteId()).longValue();
                    if (routeId != Long.valueOf(routeDescriptor.getRouteId()).longValue()) {
                        String label = this.routeProvider.getRouteSummary(otherRouteId);
                        long otherDistanceMeters = this.routeProvider.getRouteDistance(otherRouteId);
                        int otherTrafficLightCount = this.routeProvider.getTrafficLightCount(otherRouteId);
                        int otherJamCount = this.routeProvider.getJamCount(otherRouteId);
                        // The value from getRouteIndexOf is treated as seconds, the other route
                        // minus this one. Example: 1500 against 1200 gives 300, which rounds to 5
                        // minutes, so the text is 慢5分钟 and diffMinutes becomes -5. A negative
                        // difference gives 快 with a positive count, and 0 gives 用时接近.
                        long diffTime = this.routeProvider.getRouteIndexOf(otherRouteId) - timeIndex;
                        long diffMinutes = roundSecondsToMinutes(Math.abs(diffTime));
                        String timeDesc = "";
                        if (diffTime == 0) {
                            timeDesc = "用时接近";
                        } else if (diffTime < 0) {
                            timeDesc = "快" + diffMinutes + "分钟";
                        } else {
                            timeDesc = "慢" + diffMinutes + "分钟";
                            diffMinutes *= -1;
                        }
                        int diffDistance = (int) (otherDistanceMeters - distanceMeters);
                        int diffTrafficLights = otherTrafficLightCount - trafficLightCount;
                        String name = routeDescriptor.getRoadName();
                        if (name == null) {
                            name = "";
                        }
                        // Commas and semicolons in the road name become &, so the comma-joined
                        // notice text keeps exactly three fields.
                        String noticeText = timeDesc + "," + name.replace(',', '&').replace(';', '&') + "," + label;
                        List<RouteGuidanceJniWrapper.SectionInfo> sectionInfoList = this.routeProvider.getRouteSegments(otherRouteId);
                        HWLog.j("mul", "addMultiRouteMarker_" + routeDescriptor.getRouteId() + ",type :" + type + ",roadName = " + noticeText + ",markerSections:" + (sectionInfoList != null ? Integer.valueOf(sectionInfoList.size()) : "null") + ",isCharge:" + this.routeProvider.isChargeRoute(otherRouteId) + ",tag = " + label + ",jamDiff = " + Math.abs(otherJamCount - jamCount) + ",trafficLightCntOffset = " + diffTrafficLights + ",distanceOffset = " + diffDistance);
                        if (sectionInfoList != null) {
                            ArrayList<RouteSectionWithName> sections = new ArrayList<>();
                            List positions = new ArrayList<>();
                            for (int i2 = 0; i2 < sectionInfoList.size(); i2++) {
                                RouteGuidanceJniWrapper.SectionInfo sectionInfo = sectionInfoList.get(i2);
                                positions.add(sectionInfo.beginPos);
                                positions.add(sectionInfo.endPos);
                                RouteSectionWithName section = new RouteSectionWithName();
                                section.startNum = sectionInfo.beginCoorIndex;
                                section.endNum = sectionInfo.endCoorIndex;
                                section.roadName = PacketHeader.encodeText(noticeText);
                                sections.add(section);
                            }
                            // Only routes with a route object add a bubble and a JSON entry;
                            // isExist then lets the trailing comma be cut.
                            if (routeDescriptor.route != null) {
                                str = str + "{\"routeId\":\"" + otherRouteId + "\",\"diffTimes\":" + diffMinutes + ",\"diffDistance\":" + diffDistance + ",\"diffTrafficLights\":" + diffTrafficLights + ",\"lable\":\"" + label + "\"},";
                                ArrayList<LatLng> pointArrayList = routeDescriptor.route.points;
                                int i3 = (int) diffMinutes;
                                addRouteBubble(sections, otherRouteId, pointArrayList, type, i3, this.routeProvider.isChargeRoute(otherRouteId) ? noticeText : null, label, diffTrafficLights, diffDistance);
                                isExist = true;
                            }
                        }
                    }
                }
            }
            if (isExist) {
                str = str.substring(0, str.length() - 1);
            }
            String desc = str + "]";
            NaviEvents.trackMultirouteLabel(!TextUtils.isEmpty(this.navigationWrapper.getNavigationFlag().getOrderId()) ? OmegaExtParams.getTripId() : NavUtils.getTripId(), this.routeProvider.getRouteNoticeText(routeId), desc);
            // Type 1 gets routeInfo, which calls clickMapLine with 2; any other type gets
            // bubbleSwitchAlt, which uses 6.
            LableMarkerManager.b_2 routeIdListener = type == 1 ? this.routeInfo : this.bubbleSwitchAlt;
            this.map.getLabelManager().setOnSelectMapRouteIdListener(routeIdListener);
        }
    }

    /**
     * Counts the incident begin and end indexes at or before navStatus. Example: incidents 10-20
     * and 30-40 give 2 at index 25 and 3 at index 35.
     */
    private int countSectionsPassed(int navStatus) {
        int countResult = 0;
        if (this.routeProvider == null) {
            return 0;
        }
        ArrayList<NavCheckpoint> incidentList = this.routeProvider.getRouteIncidents();
        if (incidentList == null || incidentList.size() <= 0) {
            return 0;
        }
        for (int index = 0; index < incidentList.size(); index++) {
            NavCheckpoint incidentBean = incidentList.get(index);
            if (incidentBean != null) {
                int end = incidentBean.endCoorIndex;
                int begin = incidentBean.beginCoorIndex;
                if (begin <= navStatus) {
                    countResult++;
                }
                if (end <= navStatus) {
                    countResult++;
                }
            }
        }
        return countResult;
    }

    /**
     * Picks a bubble asset by night state, by density (1 or more means Hd) and by side (a negative
     * position means Negative).
     */
    private String buildLabelText(String startText, int position) {
        String icon;
        if (!navigationWrapper.isNight()) {
            if (BitmapUtil.fDensityXH >= 1.0f) {
                if (position < 0) {
                    icon = labelHdNegative;
                } else {
                    icon = labelHdPositive;
                }
            } else if (position < 0) {
                icon = labelLdNegative;
            } else {
                icon = labelLdPositive;
            }
        } else if (BitmapUtil.fDensityXH >= 1.0f) {
            if (position < 0) {
                icon = altLabelHdNegative;
            } else {
                icon = altLabelHdPositive;
            }
        } else if (position < 0) {
            icon = altLabelLdNegative;
        } else {
            icon = altLabelLdPositive;
        }
        return icon;
    }

    /**
     * Code 0 resets the locator; any other code does nothing.
     */
    private void resetCameraOnZero(int i) {
        if (i == 0 && this.cameraState != null) {
            this.cameraState.reset();
        }
    }

    /**
     * Skipped while viewMarginsLocked is set; otherwise the four values reach map.r0 in the order
     * c, a, d, b.
     */
    private void setViewMargins(int a, int b, int c, int d) {
        if (this.viewMarginsLocked) {
            return;
        }
        if (this.map != null) {
            this.map.r0(c, a, d, b);
        }
    }

    private void bindPlanner(NavigationPlanner navigationPlanner) {
        if (navigationPlanner == null) {
            return;
        }
        navigationPlanner.setNaviCallback(this.naviEventListener);
        navigationPlanner.setCarConfig(this.naviMapListener);
    }

    /**
     * Turns an icon into a bubble. The stored message loses its icon, shows the bubble, becomes
     * type 1, stops flashing and reports both switches. An unknown event gets a new type-1 message
     * and a bubble.
     */
    private void updateIllegalParkBubble(NoParkEvent noParkEvent) {
        boolean isHaveEventBubble = false;
        for (IllegalParkMsg illegalParkMsg : this.parkBubbles) {
            if (illegalParkMsg.eventId == noParkEvent.getEventId()) {
                if (illegalParkMsg.iconMarker != null) {
                    illegalParkMsg.iconMarker.remove();
                }
                showIllegalParkBubble(illegalParkMsg);
                illegalParkMsg.showType = 1;
                flashPark(this.routeLine, noParkEvent.getEventId(), false);
                reportNaviEvent("map_guidance_noparking_icon_sw", false, noParkEvent.getLinkId());
                reportNaviEvent("map_guidance_noparking_bubble_sw", true, noParkEvent.getLinkId());
                isHaveEventBubble = true;
                break;
            }
        }
        if (!isHaveEventBubble) {
            IllegalParkMsg illegalParkMsg2 = buildParkEvent(noParkEvent, 1, this.routeLine);
            this.parkBubbles.add(illegalParkMsg2);
            HWLog.j(TAG, "IllegalPark--D-Show Bubble:" + illegalParkMsg2.toString());
            showIllegalParkBubble(illegalParkMsg2);
        }
    }

    /**
     * Three colour tiers by text: containing 快, containing 慢, or neither. Each tier has a day and
     * a night value, and all share the alpha byte B3.
     */
    private int getSpeedColor(String speedText) {
        if (speedText.contains("快")) {
            if (!this.navigationWrapper.isNight()) {
                return Color.parseColor("#B3009E4F");
            }
            return Color.parseColor("#B354D192");
        } else if (speedText.contains("慢")) {
            if (!this.navigationWrapper.isNight()) {
                return Color.parseColor("#B3F2514B");
            }
            return Color.parseColor("#B3DE5954");
        } else if (!this.navigationWrapper.isNight()) {
            return Color.parseColor("#B31D98F0");
        } else {
            return Color.parseColor("#B34DACF0");
        }
    }

    /**
     * Moves the camera to a position. Iso-level mode uses the default update, pivoted at the
     * centre in modes 2 and 22, and otherwise the zero update is used. Near targets animate for
     * 850 ms with labels hidden until the callback; far ones jump.
     */
    private void animateCameraWithPosition(CameraPosition cameraPosition, boolean isUseIsoLevelMode) {
        if (this.map != null && cameraPosition != null) {
            HWLog.j("hw", "NavigationView animateCameraWithPosition new cameraPosition = " + cameraPosition);
            CameraUpdateHolder cameraUpdateHolder;
            if (isUseIsoLevelMode) {
                cameraUpdateHolder = CameraUpdateFactory.newCameraPositionDefault(cameraPosition);
                int navMode = this.navigationWrapper.getNavigationFlag().getMapMode();
                if (navMode == 2 || navMode == 22) {
                    cameraUpdateHolder = CameraUpdateFactory.newCameraPositionWithPivot(cameraPosition, 0.5f, 0.5f);
                }
            } else {
                cameraUpdateHolder = CameraUpdateFactory.newCameraPositionZero(cameraPosition);
            }
            if (isPointInView(cameraPosition.a)) {
                this.map.animateCamera(cameraUpdateHolder, 850L, new DidiMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        setNaviAnimationState(false);
                    }

                    @Override
                    public void onFinish() {
                        setNaviAnimationState(false);
                    }
                });
                setNaviAnimationState(true);
            } else {
                this.map.moveCamera(cameraUpdateHolder);
            }
            return;
        }
        HWLog.j("hw", "zoom animateCameraWithPosition ,error return map:" + this.map + "  position:" + cameraPosition);
    }

    /**
     * Removes a bubble the way showIllegalParkBubble drew it: through the label manager when
     * isDarkStyle is set, and otherwise through map.O with the event id.
     */
    private void hideBigBubble(int eventId) {
        HWLog.j(TAG, "IllegalPark--hideBigBubble--id:" + eventId);
        if (this.isDarkStyle) {
            ((LableMarkerManager_v3) this.map.getLabelManager()).removeNoParkBubble();
        } else {
            ((DidiMapExt) this.map).O(eventId);
        }
    }

    /**
     * Fits the bounds with the stored margins, or, when none were set, with only extraRightMargin
     * on the right, through map.a1.
     */
    private void animateCameraWithMargin(LatLngBounds latLngBounds) {
        if (this.map == null) {
            return;
        }
        HWLog.j("hw", "navOverlay animateCameraWithMargin");
        if (this.isMarginSet) {
            this.map.a1(CameraUpdateFactory.newLatLngBoundsPadding(latLngBounds, this.marginLeft, this.marginTop, this.marginRight, this.marginBottom));
        } else {
            this.map.a1(CameraUpdateFactory.newLatLngBoundsPadding(latLngBounds, 0, 0, this.extraRightMargin, 0));
        }
    }

    /**
     * Reapplies the margins as navigation padding on the main thread.
     */
    private void postWindowUpdate() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                NavigationView.runDeferredUpdate(NavigationView.this);
            }
        };
        this.handler.post(task);
    }

    private void clearParkController() {
        if (this.routeLine != null) {
            this.routeLine.remove();
            this.routeLine = null;
        }
    }

    // The camera is animated only when the target lies inside a wide range around the screen
    // or close to the current camera target; otherwise it is moved directly.
    private boolean isPointInView(@NonNull LatLng latLng) {
        int screenWidth = this.map.getWidth();
        int screenHeight = this.map.getHeight();
        Point targetPos = this.map.W0().toScreenLocation(latLng);
        boolean isInScreen = false;
        boolean isNearCamera = false;
        if (targetPos != null) {
            // Both checks allow 30 screens. A width of 1080 gives 32400 pixels, so a target 20000
            // pixels to the right still animates.
            int rangeX = screenWidth * 30;
            isInScreen = isInRange(targetPos.x, 0, rangeX) && isInRange(targetPos.y, 0, screenHeight * 30);
            Point currentPos = this.map.W0().toScreenLocation(this.map.getCameraPosition().a);
            if (currentPos != null) {
                double distanceX = Math.abs(currentPos.x - targetPos.x);
                double distanceY = Math.abs(currentPos.y - targetPos.y);
                isNearCamera = distanceX <= rangeX && distanceY <= screenHeight * 30;
            }
        }
        return isInScreen || isNearCamera;
    }

    private void setParkDisplay(MapPolyline routeController, int eventId) {
        if (routeController != null) {
            routeController.selectParkSection(eventId);
        }
    }

    /**
     * Removes each alternative line's bubble and its polyline from the map.
     */
    private void updateParkControllers() {
        for (int i = 0; i < this.backRouteViews.size(); i++) {
            MapPolyline controller = this.backRouteViews.get(i);
            if (controller != null) {
                removeRouteBubble(controller.getRouteId());
                controller.remove();
            }
        }
    }

    private void addParkSection(MapPolyline routeController, int eventId, int linkIndex1, float bearing1, int linkIndex2, float bearing2) {
        HWLog.j(TAG, "IllegalPark--addParkSection--section_uid:" + eventId + " startCoorIdx:" + linkIndex1 + " endCoorIdx:" + linkIndex2);
        if (routeController != null) {
            routeController.addParkSection(eventId, linkIndex1, bearing1, linkIndex2, bearing2);
        }
    }

    /**
     * Clears everything drawn on the map: label overlays, every polyline, the route markers,
     * bubbles, no-parking entries and destination guides, and then the HUD overlays and the best
     * view.
     */
    private void clearAllParkControllers() {
        if (this.routeLines != null) {
            Iterator<MapPolyline> iterator = this.routeLines.iterator();
            clearMapOverlays();
            while (iterator.hasNext()) {
                MapPolyline mapNotationManagers = iterator.next();
                if (mapNotationManagers != null) {
                    mapNotationManagers.remove();
                }
                iterator.remove();
            }
            if (this.routeLine != null) {
                this.routeLine = null;
            }
            if (this.backRouteViews != null) {
                this.backRouteViews.clear();
            }
        }
        clearRouteMarkers();
        clearTrafficBubbles();
        clearIllegalParkBubbles();
        clearGuideLines();
        // hudPanel and bestViewController must be non-null, because they are reset even when
        // routeLines is null.
        this.hudPanel.clearOverlays();
        this.bestViewController.reset();
    }

    private void flashPark(MapPolyline routeController, int eventId, boolean isOn) {
        HWLog.j(TAG, "IllegalPark--parkFlash--id:" + eventId + " flash:" + isOn);
        if (routeController != null) {
            routeController.setParkFlash(eventId, isOn);
        }
    }

    /**
     * true makes the line opaque and highlighted; false makes it transparent and plain.
     */
    private void setParkFocus(MapPolyline controller, boolean selected) {
        controller.getOptions().setHighlighted(selected);
        if (selected) {
            controller.setAlpha(1.0f);
        } else {
            controller.setAlpha(0.0f);
        }
    }

    /**
     * The hint needs active navigation (state not 0), no junction flag, no big show, and
     * setTrafficGuideIconState(true).
     */
    private boolean shouldShowGuideIcon() {
        boolean isHighLanding = navigationWrapper.getNavigationFlag().getNaviState() != 0
                && !isCharging && !bigShow && initialized;
        HWLog.j("NavigationView", "processGuideIcon:" + isHighLanding);
        return isHighLanding;
    }

    /**
     * Returns the value from before the increment.
     */
    public static int nextSequence(NavigationView view) {
        return view.sequence++;
    }

    /**
     * Reads isAnimating.
     */
    public static boolean isMjoReady(NavigationView view) {
        return view.isAnimating;
    }

    /**
     * Reports with a flag for navi state 1, the order and user ids, and the id as text.
     */
    private void reportNaviEvent(String event, boolean result, long id) {
        NaviEvents.trackNaviEvent(event, result, navigationWrapper.getNavigationFlag().getNaviState() == 1,
                navigationWrapper.getNavigationFlag().getOrderId(), navigationWrapper.getNavigationFlag().getUserId(), "" + id);
    }

    private void removeStartMarkers() {
        if (startItem != null) {
            startItem.remove();
            startItem = null;
        }
    }

    private void removeEndMarkers() {
        if (endItem != null) {
            endItem.remove();
            endItem = null;
        }
    }

    /**
     * Removes the mission marker. If the mission picture was up, it also forgets the cached
     * mission, brings traffic events back and clears the picture data.
     */
    private void clearMissionMarker() {
        MapMarker marker = currentMission;
        if (marker != null) {
            marker.remove();
        }
        if (missionShown) {
            missionShown = false;
            missionCache.remove(Long.valueOf(lastMissionId));
            DidiMap didiMap = getMap();
            if (didiMap != null) {
                didiMap.setShowTrafficEvent(true);
                didiMap.setZhongYanEventData(null, 0L);
            }
        }
    }

    /**
     * Same bounds logic as computeRouteBounds, but from the line's plain bounds: an E6 rect where
     * all zeros means none, plus the non-zero points and the car.
     */
    private LatLngBounds buildRouteBounds(List<LatLng> routePoints) {
        if (routeLine != null) {
            Rect routeRect = routeLine.getBounds();
            if (routeRect != null) {
                if (routeRect.bottom == 0
                        && routeRect.top == 0
                        && routeRect.left == 0
                        && routeRect.right == 0) {
                    return null;
                }
                LatLng southwest = new LatLng(routeRect.bottom * 1.0 / 1E6, routeRect.left * 1.0 / 1E6);
                LatLng northeast = new LatLng(routeRect.top * 1.0 / 1E6, routeRect.right * 1.0 / 1E6);
                final LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
                latLngBounds.include(southwest);
                latLngBounds.include(northeast);
                if (routePoints != null && routePoints.size() > 0) {
                    int idx = 0;
                    while (idx < routePoints.size()) {
                        LatLng point = routePoints.get(idx);
                        if (point != null && (point.latitude != 0 || point.longitude != 0)) {
                            latLngBounds.include(point);
                        }
                        idx++;
                    }
                }
                LatLng carPosition = getCarPosition();
                if (carPosition != null && (carPosition.latitude != 0 || carPosition.longitude != 0)) {
                    latLngBounds.include(carPosition);
                }

                return latLngBounds.build();
            }
        }
        return null;
    }

    /** The line's traffic colours or their start indexes as an int array (a missing entry counts as 0). */
    private static int[] toIntArray(List<Integer> values) {
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            Integer value = values.get(i);
            result[i] = value == null ? 0 : value;
        }
        return result;
    }

    /* The map listener's view state: the junction model shown/active/loading, the camera animation, a route switch in
       progress, the guidance updates counted, the junction links cached. */
    public boolean mjoShown;
    public boolean mjoActive;
    public boolean cameraAnimating;
    public boolean needCameraAnimation;
    public boolean routeSwitching;
    public boolean hasUpdateLinePoints;
    /**
     * Capped at 2 by onRouteUpdate; increaseAnimationData adds to it without the cap, and
     * clearAnimationData zeroes it.
     */
    public int updateCount;
    public boolean mapUpdated;

    public static boolean isMjoShown(NavigationView view) {
        return view.mjoShown;
    }

    public static void setMjoShown(NavigationView view, boolean shown) {
        view.mjoShown = shown;
    }

    public static void setMjoActive(NavigationView view, boolean active) {
        view.setMjoActive(active);
    }

    public void setMjoActive(boolean active) {
        mjoActive = active;
    }

    public static void setMjoLoading(NavigationView view, boolean loading) {
        view.mjoRequested = loading;
    }

    public static boolean isMjoBinding(NavigationView view) {
        return view.mjoBound;
    }

    public static void setCachedLinkInfo(NavigationView view, ArrayList<DidiMapExt.MJOLinkInfo> links) {
        view.mjoLinkInfos = links;
    }

    /** Safety cameras show while the camera panel is on. */
    public static boolean isCameraEnabled(NavigationView view) {
        return view.cameraHolder != null && view.cameraHolder.isEnabled();
    }

    public static void updateBackupRoutes(NavigationView view, String routeId, ArrayList<Integer> first,
                                          ArrayList<Integer> second) {
        view.updateHighlight(routeId, first, second);
    }

    public static void applyRouteChange(NavigationView view, ArrayList<Integer> first, ArrayList<Integer> second) {
        view.updateRouteLine2(first, second);
    }

    public static void onTrafficEventChanged(NavigationView view, boolean show, TrafficEventPoint point) {
        view.processGuideIcon(show, point);
    }

    public static void updateTrafficIcon(NavigationView view, TrafficEventPoint point, int status) {
        view.showRouteStyle(point, status);
    }

    public static void applyRouteSections(NavigationView view, List<RouteGuidanceJniWrapper.MarkerInfo> markers) {
        view.addMultiRouteMarkers(markers);
    }

    public static void updateRouteSections(NavigationView view, List<RouteGuidanceJniWrapper.MarkerInfo> markers) {
        view.addDynamicRouteMarkers(markers);
    }

    public static void moveVehicle(NavigationView view, CarLocation location) {
        view.updateDirectionMarker(location);
    }

    public static void bindMjo(NavigationView view, CarLocation location) {
        view.updateMapNavigation(location);
    }

    /** A shown junction model that no bind runs for yet needs the car bound to it. */
    private boolean needBindMjo() {
        return ApolloConfig.mjoBindEnabled && isMjoShowing() && !mjoBound;
    }

    public static int getSegmentIndex(NavigationView view, int index) {
        return view.countSectionsPassed(index);
    }

    public static boolean isBestViewEnabled(NavigationView view) {
        return view.bestViewController != null;
    }

    /** A mission's route counts as frequent when an earlier mission was shown on it. */
    public static boolean isRouteFrequent(NavigationView view, String routeId) {
        for (NaviMissionListener.MissionInfoData data : view.missionCache.values()) {
            if (routeId != null && routeId.equals(data.routeId)) {
                return true;
            }
        }
        return false;
    }

    /** Follows the car: the map centre is put back on it unless it left the view (a, in view; b, moved). */
    public static void updateOverlay(NavigationView view, boolean inView, boolean moved) {
        refreshMapCenter(view, MapCenterMode.DEFAULT, !inView, view.overviewMode && moved);
    }

    /**
     * Shows or hides every route line; nothing is removed.
     */
    private void setRouteLineVisible(boolean visible) {
        if (!visible) {
            hideRouteLines();
            return;
        }
        if (routeLines != null) {
            for (MapPolyline polyline : routeLines) {
                if (polyline != null) {
                    polyline.setVisible(true);
                }
            }
        }
    }

    private void showAllRoutes() {
        setRouteLineVisible(true);
    }

    /** The screen proportions (centre of the car) as the camera's anchor. */
    public static float toAnchorX(NavigationView view, float proportion) {
        return view.adjustCenterX(proportion);
    }

    public static float toAnchorY(NavigationView view, float proportion) {
        return view.adjustCenterY(proportion);
    }

    /**
     * Returns a snapshot array, so later rebuilds of routePoints do not change it.
     */
    @Override
    public LatLng[] getRoutePoints() {
        return routePoints.toArray(new LatLng[0]);
    }

    private void setNaviActive(boolean active) {
        hasRoute = active;
    }

    /** The route comparison bubbles (the map's label layer) shown or hidden. */
    private void setRouteBubbleVisible(boolean visible) {
        if (map != null) {
            map.getLabelManager().setVisible(visible);
        }
    }

    public boolean zoomDetailVisible;

    private void setZoomDetailVisible(boolean visible) {
        zoomDetailVisible = visible;
    }

    /** The traffic hint over the route: hidden at once, or laid out again from the current event. */
    private void setTrafficHintVisible(boolean visible) {
        if (map == null) {
            return;
        }
        if (visible) {
            updateTrafficHintBarn();
        } else {
            map.K1();
        }
    }

    private void setBackRouteVisible(MapPolyline polyline, boolean visible) {
        polyline.setVisible(visible);
    }

    private void clearMultiRouteMarkers() {
        if (map != null) {
            ((LableMarkerManager_v3) map.getLabelManager()).removeAllMultiBubble();
        }
    }

    /** The start, end and stay markers of the route. */
    private void clearRouteMarkers() {
        removeStartMarkers();
        removeEndMarkers();
        removeStayMarkers();
    }

    /** The traffic bubbles on the route (multi-route labels and dynamic bubbles). */
    private void clearTrafficBubbles() {
        clearMultiRouteMarkers();
        clearDynamicMarkers();
    }

    /** The no-parking bubbles and their icons. */
    private void clearIllegalParkBubbles() {
        if (parkBubbles == null) {
            return;
        }
        for (IllegalParkMsg msg : parkBubbles) {
            if (msg.iconMarker != null) {
                msg.iconMarker.remove();
            }
        }
        parkBubbles.clear();
    }

    /** The guide line to the destination area. */
    private void clearGuideLines() {
        if (guideDestArea != null) {
            guideDestArea.clearMarkers();
        }
    }

    /** The locator follows the map's navigation mode. */
    private void setLevelI(int naviMode) {
        if (cameraState != null) {
            cameraState.setNaviMode(naviMode);
        }
    }

    /** The locator shows the traffic colour under the car. */
    public void setFlagS(boolean showTraffic) {
        if (cameraState != null) {
            cameraState.setShowTraffic(showTraffic);
        }
    }

    private void setCameraMode(int mode) {
        if (cameraState != null) {
            cameraState.setFollowMode(mode);
        }
    }

    /** The map keeps the margins free of the car and the route (its navigation padding). */
    private void moveMapBounds(int left, int top, int right, int bottom) {
        if (map != null) {
            ((DidiMapExt) map).setNaviPadding(left, top, right, bottom);
        }
    }

    /** Lays the view out again on the map: its margins applied anew. */
    public static void runDeferredUpdate(NavigationView view) {
        view.moveMapBounds(view.marginLeft, view.marginTop, view.marginRight, view.marginBottom);
    }

    /** Redraws the route lines with the current state. */
    public static void refreshFor(NavigationView view) {
        view.updateOtherRouteLines();
    }

    /** The trip's progress: the time passed and the length driven. */
    public static void updateRouteTime(NavigationView view, long time, int length) {
        view.routeProgress.setProgress(time, length);
    }

    /** A size in the art's density scaled to the screen's. */
    private float adjustScale(float value) {
        return value * BitmapUtil.fDensityXH;
    }

    private boolean isTextureLoaded(String textureName) {
        return map != null && ((DidiMapExt) map).customTextures.containsKey(textureName);
    }

    /** The route's start and end icons from the map assets. */
    private void initIcons() {
        startIcon = BitmapDescriptorFactory.fromAsset(DEFAULT_START_MARKER_IMAGE);
        endIcon = BitmapDescriptorFactory.fromAsset(DEFAULT_END_MARKER_IMAGE);
    }

    public static NaviCarController getCarController(NavigationView view) {
        return view.carController;
    }

    public static RoadNameView getRoadNameView(NavigationView view) {
        return view.roadNameView;
    }

    public static NaviCameraManager getTrafficCameraManager(NavigationView view) {
        return view.trafficCameraManager;
    }

    public static NaviCameraManager getNaviCameraManager(NavigationView view) {
        return view.naviCameraManager;
    }

    public static TrafficBar getTrafficBar(NavigationView view) {
        return view.trafficBar;
    }

    public static LightBar getLightBar(NavigationView view) {
        return view.lightBar;
    }

    public static TrafficEventOverlay getTrafficEventOverlay(NavigationView view) {
        return view.trafficEventOverlay;
    }

    public static RouteProgress getRouteProgress(NavigationView view) {
        return view.routeProgress;
    }

    /**
     * The locator's one-time setup, then the car marker at the position, heading as given, on the view's map
     * (none without a map) with the auto camera that moves it along the route.
     */
    public static void createVehicleMarker(NavigationView view, LatLng position, float heading) {
        view.addVehicleMarker(position, heading);
        if (view.map != null && position != null) {
            view.vehicleMarker = new VehicleMarker(view.map, position, heading);
            view.lightBarController = new AutoCameraController(view.vehicleMarker.marker, view.routeListener);
        }
    }

    public static boolean isAutoFollow(NavigationView view) {
        return view.followCar;
    }

    public static boolean isAnimateActive(NavigationView view) {
        return view.cameraAnimating;
    }

    public static void setAnimateActive(NavigationView view, boolean active) {
        view.cameraAnimating = active;
    }

    public static boolean needCameraAnimation(NavigationView view) {
        return view.needCameraAnimation;
    }

    public static void setNeedCameraAnimation(NavigationView view, boolean need) {
        view.needCameraAnimation = need;
    }

    public static boolean isRouteSwitching(NavigationView view) {
        return view.routeSwitching;
    }

    public static void setRouteSwitching(NavigationView view, boolean switching) {
        view.routeSwitching = switching;
    }

    public static boolean hasUpdateLinePoints(NavigationView view) {
        return view.hasUpdateLinePoints;
    }

    public static void setHasUpdateLinePoints(NavigationView view, boolean updated) {
        view.hasUpdateLinePoints = updated;
    }

    public static int getUpdateCount(NavigationView view) {
        return view.updateCount;
    }

    public static void increaseUpdateCount(NavigationView view) {
        view.updateCount++;
    }

    public static void setMapUpdated(NavigationView view, boolean updated) {
        view.mapUpdated = updated;
    }

    /* NaviMapController methods the engine facade (NaviWrapper) calls that have no body here under another name:
       written from what the facade asks of them (the switches it sets before and during guidance). */
    public boolean jamBubbleVisible = true;
    public boolean laneVisible = true;
    public boolean markerClickable;
    public boolean followMyDirection = true;
    public int overlayStyle;
    public int markerStyle;

    /**
     * Stores the visibility and applies it to the locator when one exists.
     */
    @Override
    public void setCarOverlayVisible(boolean visible) {
        carVisible = visible;
        if (cameraState != null) {
            cameraState.setVisible(visible);
        }
    }

    @Override
    public void clearRouteLine() {
        // Removes every polyline together with the route markers and HUD overlays.
        removeRouteLines(true);
    }

    @Override
    public void clearAnimationData() {
        // Clears both camera animation flags and the update count.
        cameraAnimating = false;
        needCameraAnimation = false;
        updateCount = 0;
    }

    @Override
    public void setAutoZoom(boolean enabled) {
        autoZoom = enabled;
    }

    @Override
    public void resetLockRPPosAndZoomLevel() {
        // Locks onto the car again and jumps the camera to it.
        followCar = true;
        zoomToCarPos();
    }

    @Override
    public void setMapTrack(boolean track) {
        // followCar and the panels' route lock change together.
        followCar = track;
        setLockCar(track);
    }

    @Override
    public void setShowJamBubble(boolean show) {
        // Kept even without a map; the label manager's traffic switch is set only when a map
        // exists.
        jamBubbleVisible = show;
        if (map != null) {
            map.getLabelManager().getBubbleSwitch().trafficVisible = show;
        }
    }

    @Override
    public void setTrafficEventVisible(boolean visible) {
        if (map != null) {
            map.setShowTrafficEvent(visible);
        }
    }

    @Override
    public void setLaneVisible(boolean visible) {
        laneVisible = visible;
    }

    @Override
    public List<MapOverlay2> getRouteLines() {
        // Returns a copy, so callers cannot change routeLines.
        return new ArrayList<MapOverlay2>(routeLines);
    }

    @Override
    public void setMarkerClickable(boolean clickable) {
        // Applies to the stay markers in markerList.
        markerClickable = clickable;
        for (MapMarker marker : markerList) {
            if (marker != null) {
                marker.setClickable(clickable);
            }
        }
    }

    @Override
    public void setLockNorth(boolean lockNorth) {
        // autoRotate is the inverse of the north lock.
        autoRotate = !lockNorth;
    }

    @Override
    public void setFollowMyDirection(boolean enabled) {
        followMyDirection = enabled;
        // carDirectionOn is also addVehicleMarker's guard, so passing true skips its locator
        // setup.
        carDirectionOn = enabled;
    }

    @Override
    public void setOverlayStyle(int style) {
        overlayStyle = style;
    }

    @Override
    public void setMarkerStyle(int style) {
        markerStyle = style;
    }

    @Override
    public int getNaviMode() {
        return naviMode;
    }

    @Override
    public int getMapMode() {
        // Read from the wrapper's navigation flag on each call.
        return navigationWrapper.getNavigationFlag().getMapMode();
    }

    /* More NaviMapController methods with no body here under another name, written from the view's own state. */
    public boolean gpsWeak;

    @Override
    public MapMarker getCarMarker() {
        return carController.getCarMarker();
    }

    @Override
    public void setNaviBarHeight(int height) {
        naviBarHeight = height;
    }

    @Override
    public boolean isNavigating() {
        return hasRoute;
    }

    @Override
    public boolean isMapAttached() {
        return map != null;
    }

    /** State the controller's setters keep that nothing else in the view holds. */
    public boolean compassAlwaysDrawn;
    public boolean routeBarShown;
    public boolean reliableStartRouteMode;
    public boolean lockHeading;
    public boolean continueBtnShown;
    public boolean etaBoardVisible;
    public long smoothStepDis;
    public int smoothStepDuration;
    public LatLng prePosition;
    public long selectedRouteId;
    public long secondRouteId;
    public float autoCorrectStartRatio;
    public float autoCorrectEndRatio;
    public byte[] routeData;

    @Override
    public void setShowCarLayer(boolean show) {
        setCarOverlayVisible(show);
    }

    @Override
    public void setOverviewMargins(int left, int right, int top, int bottom) {
        marginLeft = left;
        marginRight = right;
        marginTop = top;
        marginBottom = bottom;
        isMarginSet = true;
    }

    @Override
    public void zoomToRouteWithPadding(List<LatLng> routePoints, List<MapOverlay2> overlays, int padding) {
        if (map == null) {
            return;
        }
        // The same padding goes to all four sides, and routePoints is not used.
        zoomAndOverview(overlays, padding, padding, padding, padding);
    }

    /** State 1 is the overview, 2 the car locked, 3 navigating; others are never active. */
    @Override
    public boolean isStateActive(int state) {
        switch (state) {
            case 1:
                return overviewMode;
            case 2:
                return followCar;
            case 3:
                return isNavigating();
            default:
                return false;
        }
    }

    /** Puts the car marker back on the matched position (a value of 0 hides it until the next update). */
    @Override
    public void correctCarMarker(int value) {
        if (cameraState != null && carPosition != null) {
            cameraState.setPosition(carPosition, cameraState.heading);
        }
        setCarVisible(value != 0);
    }

    @Override
    public boolean hasShowJam() {
        return jamBubbleVisible;
    }

    @Override
    public void setShowJam(boolean show) {
        setShowJamBubble(show);
    }

    @Override
    public void enableDrawCompassAlways(boolean enabled) {
        compassAlwaysDrawn = enabled;
    }

    @Override
    public void setShowRouteBar(boolean enabled) {
        routeBarShown = enabled;
    }

    /** Back to guidance display: out of the overview, following the car. */
    @Override
    public void displayNavi() {
        overviewMode = false;
        setLockCar(true);
    }

    @Override
    public void userLockPos(boolean lock) {
        setLockCar(lock);
    }

    @Override
    public void resumeLockPos() {
        setLockCar(true);
        zoomToCarPos();
    }

    @Override
    public void setLockingCarPosition(boolean lock, boolean followHeading) {
        lockHeading = followHeading;
        setLockCar(lock);
    }

    @Override
    public void setNeedReliableStartRouteMode(boolean needReliable) {
        reliableStartRouteMode = needReliable;
    }

    /** Takes the view's drawing off the map: routes, markers and bubbles. */
    @Override
    public void removeNaviView() {
        clearAll();
    }

    @Override
    public void updateEnterOverviewState(boolean enter) {
        overviewMode = enter;
    }

    @Override
    public void finishExitOverview() {
        overviewMode = false;
    }

    @Override
    public void viewCurPos() {
        overviewMode = false;
        zoomToCarPos();
    }

    @Override
    public void doOnConfigurationChanged(boolean isLand) {
        isLandscape = isLand;
    }

    @Override
    public void adjustAfterAddOrRemove(int naviMode, int orientation) {
        // Orientation is compared with the Android landscape constant.
        isLandscape = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        setNaviMode(naviMode);
    }

    @Override
    public void onNaviFinish() {
        stopNavi();
    }

    @Override
    public void onNaviIdle() {
        clearAnimationData();
    }

    @Override
    public void updateRouteIds(long firstId, long secondId) {
        lastRouteId = firstId;
        secondRouteId = secondId;
    }

    @Override
    public void hideOrShowContinueBtn(boolean show) {
        continueBtnShown = show;
    }

    @Override
    public void setSmoothStepDis(long stepDis, int duration) {
        smoothStepDis = stepDis;
        smoothStepDuration = duration;
    }

    @Override
    public LatLng getPrePosition() {
        return prePosition;
    }

    @Override
    public void setPrePosition(LatLng position) {
        prePosition = position;
    }

    @Override
    public void clearMarker() {
        // Removes the route labels, the toll markers and the car marker.
        clearCollideMarkers();
        clearTollRouteMarkers();
        carController.clearCarMarker();
    }

    @Override
    public void clearAll() {
        // Markers go first, then routes, bubbles and both camera sets.
        clearMarker();
        clearRoutes();
        removeNaviBubble();
        trafficCameraManager.clearCameras();
        naviCameraManager.clearCameras();
    }

    /** The collision rectangles of the view's bubbles are laid out again with its current state. */
    @Override
    public void calculateCollideRect() {
        if (map != null) {
            refreshBubbles(jamBubbleVisible, map.getLabelManager().getBubbleSwitch());
        }
    }

    @Override
    public void increaseAnimationData() {
        updateCount++;
    }

    @Override
    public void setSelectedRouteId(long routeId) {
        selectedRouteId = routeId;
        setCurrentRouteId(routeId);
    }

    @Override
    public void highlightRoute(long routeId) {
        // Stores the id and then re-textures the other lines.
        setSelectedRouteId(routeId);
        updateOtherRouteLines();
    }

    @Override
    public void setEtaBoardVisible(boolean visible) {
        etaBoardVisible = visible;
    }

    @Override
    public void forceLoadRpOffScreenBmp() {
        if (map != null && renderListener != null) {
            // Re-textures the route lines for the wrapper's night state.
            setRouteNightMode(navigationWrapper.isNight());
        }
    }

    /** Drops the traffic colouring of the route line in the modes that show none (the overview's light mode). */
    @Override
    public void clearTmcByMode() {
        if (routeLine != null && navigationWrapper.getNavigationFlag().getMapMode() != 1) {
            routeLine.setTrafficEnabled(false);
        }
    }

    @Override
    public void setAutoCorrectRoute(float startRatio, float endRatio) {
        autoCorrectStartRatio = startRatio;
        autoCorrectEndRatio = endRatio;
    }

    @Override
    public void updateRouteData(byte[] data) {
        routeData = data;
    }

    @Override
    public void setOverviewMode(boolean overview) {
        overviewMode = overview;
    }

    @Override
    public boolean isOverview() {
        return overviewMode;
    }

    @Override
    public void exitOverview() {
        overviewMode = false;
    }

    @Override
    public boolean isLockingCar() {
        return followCar;
    }

    @Override
    public void setCurrentRouteId(long routeId) {
        lastRouteId = routeId;
    }

    @Override
    public void setStartVisible(boolean visible) {
        if (startItem != null) {
            startItem.setVisible(visible);
        }
    }

    @Override
    public void setGpsWeak(boolean weak) {
        gpsWeak = weak;
    }

    @Override
    public void setCarHeading(float heading) {
        // Needs a locator with a position, and only the heading changes.
        if (cameraState != null && cameraState.position != null) {
            cameraState.setPosition(cameraState.position, heading);
        }
    }

    public static int getZoomPaddingLeft(NavigationView view) {
        return view.marginLeft;
    }

    /**
     * Redraws the focus line with new traffic colours. Both lists must be non-null. routePoints is
     * rebuilt from the focus route, the line is then created from options or updated in place, and
     * isEtaShown is set at the end.
     */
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
            mOptions.setPoints(this.routePoints);
            mOptions.setGeodesic(true);
            mOptions.setColorType(ApolloConfig.routeLineMode);
            mOptions.setElevation(50.0f);
            mOptions.setId(routeProvider.getNaviId());
            HWLog.j("hw", "Traffic updateRouteLine=" + routeProvider.getNaviId());
            // A null colour is logged once; toIntArray turns any null into 0.
            for (Integer num : listOfClose) {
                if (num == null) {
                    NaviEvents.trackNavException("insertNewRouteLatLngs listTraffic item == null, routeid = " + routeProvider.getNaviId());
                    break;
                }
            }
            mOptions.setColors(toIntArray(listOfClose), toIntArray(listOfIndex));
            mOptions.setSmooth(config.isMarkerVisible);
            mOptions.setClickable(true);
            if (navigationWrapper.isNight()) {
                mOptions.setTexture(textureNames[1], "", 1);
            } else {
                mOptions.setTexture(textureNames[0], "", 1);
            }
            mOptions.setTrafficEnabled(config.eraseLine);
            // The line is created fully transparent while routeLineTransparent is set, and opaque otherwise;
            // the update path below applies the same alpha rule.
            mOptions.setAlpha(routeLineTransparent ? 0.0f : 1.0f);
            if (lineWidth != 0) {
                mOptions.setWidth(lineWidth);
            }
            // A null result ends the update before the line is recorded.
            routeLine = map.i2(mOptions);
            if (routeLine == null) {
                HWLog.j("hw", "Traffic updateRouteLine addPolyline fail updateRouteLine()");
                return;
            }
            routeLine.setRouteId(routeProvider.getNaviId());
            // While dirty is false, the new line is hidden and unhighlighted.
            if (!dirty) {
                setParkFocus(routeLine, false);
            }
            routeLines.add(routeLine);
            if (routeLine != null) {
                setArrowVisible(config.isCompassVisible);
                routeLine.setEraseLine(config.eraseLine);

            } else {
                HWLog.j("hw", "updateRouteLine addPolyline error, map.isDestroyed:" + map.isDestroyed());
            }
        } else {
            HWLog.j("hw", "NavOverlay updateRouteLine line is not null");
            // With an existing line, every route line becomes visible and this one follows the
            // transparency rule.
            showAllRoutes();
            routeLine.setVisible(true);
            routeLine.setAlpha(routeLineTransparent ? 0.0f : 1.0f);
            for (Integer num : listOfClose) {
                if (num == null) {
                    NaviEvents.trackNavException("listTraffic item == null, routeid = " + routeProvider.getNaviId());
                    break;
                }
            }
            routeLine.getOptions().setPoints(MapUtil.getLatLngsFromLatLngs(mNewRoute.points));
            routeLine.getOptions().setColors(toIntArray(listOfClose), toIntArray(listOfIndex));

            if (navigationWrapper.isNight()) {
                routeLine.setTexture(textureNames[1], "", 1);
            } else {
                routeLine.setTexture(textureNames[0], "", 1);
            }

            if (routeLine.getOptions().getWidths() != null) {
                routeLine.setWidths(routeLine.getOptions().getBaseWidth(), routeLine.getOptions().getWidths()[1], routeLine.getOptions().getWidths()[0]);
            }

            if (lineWidth != 0 && routeLine.getWidth() != lineWidth) {
                routeLine.setWidth(lineWidth);
            }
            // New colours drop the line's no-parking sections.
            clearCurrentPark();
        }
        isEtaShown = true;
    }

    /**
     * Shows a junction model for the current link. It needs active navigation, autoZoom, cached
     * link info and bytes, and enough memory; low memory closes the model with reason 2. A
     * non-empty point list from map.w goes to dataBinder as the bind route, and an empty or null
     * one closes the model.
     */
    private void processMjoShow() {
        if (map == null) {
            return;
        }
        if (navigationWrapper.getNavigationFlag().getNaviState() != 0 && autoZoom) {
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
                String deviceState = match != null ? match.routeId : " -1L";
                NaviEvents.trackMjoClose(routeProvider.getNaviTimestamp(), deviceState, 2);
                routeProvider.closeCurrentMJO();
                return;
            }
            long timestamp = routeProvider.getNaviTimestamp();
            int linkIndex = routeProvider.getCurrentIndex();
            HWLog.j("NavigationView", "processMJOShow:" + timestamp + ",linkIndex=" + linkIndex + ",cacheLinkInfo:" + mjoLinkInfos.size() + ",cacheMJOByte:" + cacheMjoBytes.length);
            ArrayList<LatLng> latlngs = ((DidiMapExt) map).w(timestamp, linkIndex, mjoListener, cacheMjoBytes, mjoLinkInfos, routeProvider.getNaviId());
            if (dataBinder != null && latlngs != null && latlngs.size() > 0) {
                // Logs the bind route as lng,lat pairs separated by semicolons.
                StringBuilder pointDesc = new StringBuilder();
                for (int idx = 0; idx < latlngs.size(); idx++) {
                    LatLng coordinate = latlngs.get(idx);
                    pointDesc.append(coordinate.longitude);
                    pointDesc.append(",");
                    pointDesc.append(coordinate.latitude);
                    pointDesc.append(";");
                }
                HWLog.j("NavigationView", "mjo start set bind route:" + latlngs.size() + ",spline latlng:" + pointDesc);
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

    /**
     * Frames routes plus the given points and overlays. In portrait, two corners come from the
     * route bounds or from the bounds of every plan. Overlays are the bubbles, the locator (in
     * landscape, or before navigation with an active route) and the toll markers. With nothing to
     * frame, the centre may be reset.
     */
    private void zoomToLeftRoute2(List<LatLng> drivedLatlngs, List<MapOverlay2> trafficBubbles, boolean animation) {
        boolean isLandscape = this.isLandscape;
        HWLog.j("NavigationView", "zoomToLeftRouteInner :" + isLandscape);
        ArrayList<LatLng> targetPoints = new ArrayList<>();
        if (!isLandscape) {
            LatLngBounds bounds = getRoutesBounds();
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
        if (navigationWrapper.getNavigationFlag().getActiveRouteId() != -1
                && navigationWrapper.getNavigationFlag().getNaviState() == 0) {
            overlays.add(cameraState);
        }
        if (tollRouteMarkers != null) {
            overlays.addAll(tollRouteMarkers.getOverlays());
        }
        if (targetPoints.size() == 0 && overlays.size() == 0) {
            if (ApolloHawaii.isFullScreenOptimize) {
                updateMapCenter(navigationWrapper.getNavigationFlag().getMapMode(), false, true);
            }
            return;
        }
        if (map != null) {
            CameraPosition target;
            // A pending request from zoomToViewBounds is used here and cleared.
            if (visibleRect != null && viewBoundsList != null) {
                HWLog.j("NavigationView", "zoomToLeftRouteInner use calculateCameraPosition");
                target = map.m2(overlays, targetPoints, viewBoundsList, visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.bottom);
                viewBoundsList = null;
                visibleRect = null;
            } else {
                target = map.calculateZoomToSpanLevel(overlays, targetPoints, marginLeft, marginRight, marginTop, marginBottom);
            }
            animateCameraWithPosition(target, animation);
        }
    }

    /**
     * Clears the bind flag. With the junction flag set it stops the memory checks and passes
     * autoZoom to map.W; otherwise map.W gets false.
     */
    private void processMjoHide() {
        HWLog.j("NavigationView", "processMJOHide:" + isCharging + "," + isDestroyed);
        if (isDestroyed) {
            isDestroyed = false;
        }
        if (isCharging) {
            HWLog.j("NavigationView", "closed mjo now");
            if (lowMemoryChecker != null) {
                lowMemoryChecker.stop();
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

    /**
     * Removes every no-parking entry. Icons deselect their section and drop their marker, other
     * entries are handed to map.O by event id, and the list ends empty.
     */
    private void clearDynamicMarkers() {
        for (IllegalParkMsg pool : parkBubbles) {
            if (pool.showType == 0 && pool.iconMarker != null) {
                if (pool.iconMarker != null) {
                    setParkDisplay(routeLine, pool.eventId);
                    pool.iconMarker.remove();
                }
            } else if (map != null) {
                ((DidiMapExt) map).O(pool.eventId);
            }
        }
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

    /**
     * Binds the destination overlay and area to the map and applies the route-line visibility
     * switch; it needs a map.
     */
    private void initMapHelpers() {
        if (map == null) {
            return;
        }
        LatLng viewCenter = carLatLng;
        if (viewCenter == null && navigationWrapper != null
                && (navigationWrapper.getDestination() != null)) {
            viewCenter = navigationWrapper.getDestination();
        }
        destPointOverlay.bindMap(viewCenter, map);
        guideDestArea.setMap(map);
        setRouteLineVisible(config.isRouteLineVisible);
    }

    public static float getLastSpeed(NavigationView view) {
        return view.arrowOffset;
    }

    // Rounds seconds to whole minutes; a remainder of 20 seconds or more rounds up.
    public static long roundSecondsToMinutes(long seconds) {
        // Examples: a negative value gives 0; 0 to 59 give 1; 79 gives 1; 80 gives 2; 300 gives 5.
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

    /**
     * No-arrow state: type -1 and every other arrow parameter zeroed.
     */
    private void resetRouteState() {
        arrowType = -1;
        arrowColor = 0;
        arrowStyle = 0;
        arrowSize = 0;
        arrowOffset = 0.0f;
        arrowLayer = 0;
        arrowEnabled = false;
        arrowDirection = 0;
    }

    /**
     * Draws the dynamic bubbles after clearDynamicMarkers has emptied the no-parking entries. A
     * single bubble gets right_top. With more bubbles, the first two face away from each other by
     * relative position and the rest use right_top.
     */
    private void addDynamicRouteMarkers(List<RouteGuidanceJniWrapper.MarkerInfo> callBubbles) {
        HWLog.j("nv_bubble", "addDynamicRouteMarker");
        String suffix = (navigationWrapper != null && navigationWrapper.getRouteABTest() == 1) ? "_b.9.png" : "_a.9.png";
        clearDynamicMarkers();
        int dataCount = 0;
        if (callBubbles != null && ((dataCount = callBubbles.size()) > 0)) {
            Object bubbleCache = new ArrayList(dataCount);
            switch (dataCount) {
                case 1:
                    addBubbleMarker(callBubbles.get(0), "dynamic/dynamic_route_bubble_right_top" + suffix);
                    break;
                default:
                    for (int index = 1; index < dataCount; index++) {
                        if (index == 1) {
                            // Example: when bubble 0 lies west and south of bubble 1, it gets
                            // right_top and bubble 1 gets left_bottom; west and north gives
                            // right_bottom and left_top.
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

    /**
     * Stores the value into arrowEnabled and returns it.
     */
    public static boolean setRouteLineShown(NavigationView view, boolean shown) {
        view.arrowEnabled = shown;
        return shown;
    }

    public static void processMjoShowFor(NavigationView view) {
        view.processMjoShow();
    }

    /** Engine data pushed to the view (a named picture) is loaded into the map as a custom texture. */
    public static boolean checkPushPayload(NavigationView view, String name, byte[] data, int type) {
        return setCustomTextureFor(view, name, data, type);
    }

    public static byte[] transformBytesFor(NavigationView view, byte[] data) {
        return view.toMapBytes(data);
    }

    /**
     * Creates the camera holder once, disabled, after a map exists.
     */
    private void initWidget() {
        if (map == null) {
            return;
        }
        if (cameraHolder == null) {
            cameraHolder = new CameraHolder(map.O1().getContext(), map);
            cameraHolder.setEnabled(false);
        }
    }

    public static void processMjoHideFor(NavigationView view) {
        view.processMjoHide();
    }

    /**
     * Chooses the locator icon. In navi state 0 a custom icon wins. While navigating with the flag
     * false, it is the render listener's locator, grey for type 4. Otherwise it is the loaded
     * light or grey bitmap. Callers pass map mode 2 as the flag.
     */
    private BitmapDescriptor2 getCarIcon(boolean isCompassVisible) {
        boolean isHostRoute = navigationWrapper.getNavigationFlag().getNaviState() == 0;
        if (isHostRoute && carIconSet != null) {
            HWLog.j("NavigationView", "getCar return seticon");
            return carIconSet;
        }
        if (!isHostRoute && !isCompassVisible) {
            BitmapDescriptor2 descriptor2 = renderListener.getLocatorDescriptor();
            switch (config.arrowType) {
                case 1:
                case 2:
                case 3:
                default:
                    descriptor2 = renderListener.getLocatorDescriptor();
                    break;
                case 4:
                    descriptor2 = renderListener.getLocatorGreyDescriptor();
                    break;
            }
            return descriptor2;
        }
        return config.arrowType == 4 ? endMarker : startMarker;
    }

    /**
     * Needs no junction flag, the route name enabled, and map mode 1 or 3.
     */
    private boolean shouldUseDynamicCamera() {
        return !isCharging && gestureEnabled && (navigationWrapper.getNavigationFlag().getMapMode() == 1
                || navigationWrapper.getNavigationFlag().getMapMode() == 3);
    }

    public static int getLastProgress(NavigationView view) {
        return view.arrowColor;
    }

    public static void clearRouteStateFor(NavigationView view) {
        view.updateRouteLine3();
    }

    /**
     * Only while navigating: labels are hidden during the animation and shown again afterwards.
     */
    private void setNaviAnimationState(boolean isReady) {
        boolean isHostRoute = navigationWrapper.getNavigationFlag().getNaviState() == 0;
        if (isHostRoute) {
            return;
        }
        if (map != null) {
            map.getLabelManager().getBubbleSwitch().isNaviAnimationState = isReady;
            map.getLabelManager().setVisible(isReady ? false : true);
        }
    }

    /**
     * Bounds of every plan while isCameraFollow is set, and of the focus route otherwise; null
     * when nothing was added.
     */
    private LatLngBounds buildCarBounds() {
        LatLngBounds.Builder carBounds = null;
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
            return carBounds.build();
        }
        return null;
    }

    /**
     * Draws the route comparison labels after removing the old ones. The first two labels face
     * away from each other by longitude, with ties counting as west, and any others use the
     * positive side. The labels then go to the label manager for collisions.
     */
    private void addMultiRouteMarkers(List<RouteGuidanceJniWrapper.MarkerInfo> markers) {
        HWLog.j("nv_bubble", "addMultiRouteMarker");
        clearMultiRouteMarkers();
        if (markers == null || markers.size() <= 0) {
            return;
        }
        int size = markers.size();
        List<String> miniLabelsV2 = new ArrayList<String>(size);
        if (size == 1) {
            // 单气泡
            addRouteLabel(markers.get(0), buildLabelText(markers.get(0).message, 1));
        } else {
            for (int i = 1; i < size; i++) {
                if (i == 1) {
                    if (markers.get(0).position.longitude <= markers.get(1).position.longitude) {
                        miniLabelsV2.add(buildLabelText(markers.get(0).message, 1));
                        miniLabelsV2.add(buildLabelText(markers.get(1).message, -1));
                    } else {
                        miniLabelsV2.add(buildLabelText(markers.get(0).message, -1));
                        miniLabelsV2.add(buildLabelText(markers.get(1).message, 1));
                    }
                    addRouteLabel(markers.get(0), miniLabelsV2.get(0));
                    addRouteLabel(markers.get(1), miniLabelsV2.get(1));
                } else {
                    addRouteLabel(markers.get(i), buildLabelText(markers.get(i).message, 1));
                }
            }
        }
        if (map != null && map.getLabelManager() != null) {
            map.getLabelManager().setCollideMarkers(collideMarkers);
        }
    }

    public static void doClearParkControllers(NavigationView navigationView) {
        navigationView.clearParkController();
    }

    /**
     * Enabling forces mode 1 with centring and remembers that it did. Disabling clears tracking
     * and restores the wrapper's mode only if it had been forced.
     */
    private void applyMjoNaviMode(boolean enabled) {
        if (enabled) {
            HWLog.j("NavigationView", "set MJO naviMode to 3D");
            setNaviMode(1);
            setRouteShowMode(1, false);
            mjo3DModeSet = true;
            routeProvider.refreshNaviMode();
        } else {
            trackingService.clear();
            if (mjo3DModeSet) {
                HWLog.j("NavigationView", "reset MJO naviMode to north mode");
                setNaviMode(navigationWrapper.getNavigationFlag().getMapMode());
                setRouteShowMode(navigationWrapper.getNavigationFlag().getMapMode(), false);
                routeProvider.refreshNaviMode();
                mjo3DModeSet = false;
            }
        }
    }

    /**
     * Union of the focus line's E6 rect and, while alternatives show, their rects too; null
     * without a focus line.
     */
    private LatLngBounds getRoutesBounds() {
        if (routeLine != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            Rect rect = routeLine.getBounds();
            if (rect != null) {
                HWLog.j("NavigationView", "mainRouteRect=" + rect);
                // 路线矩形以经纬度乘以 1E6 的整数存放
                LatLng southWest = new LatLng(rect.bottom * 1.0 / 1E06, rect.left * 1.0 / 1E06);
                LatLng northEast = new LatLng(rect.top * 1.0 / 1E06, rect.right * 1.0 / 1E06);
                builder.include(southWest).include(northEast);
            }
            if (backRouteViews.size() > 0 && config.multiRouteVisible) {
                for (MapPolyline backRoute : backRouteViews) {
                    Rect backRect = backRoute.getBounds();
                    if (backRect != null) {
                        HWLog.j("NavigationView", "backRouteRect=" + backRect);
                        LatLng southWest = new LatLng(backRect.bottom * 1.0 / 1E06, backRect.left * 1.0 / 1E06);
                        LatLng northEast = new LatLng(backRect.top * 1.0 / 1E06, backRect.right * 1.0 / 1E06);
                        builder.include(southWest).include(northEast);
                    }
                }
            }
            return builder.build();
        }
        return null;
    }

    public static int getCompassWidth(NavigationView navigationView) {
        return navigationView.compassWidth;
    }

    public static void doClearAllParkControllers(NavigationView navigationView) {
        navigationView.clearAllParkControllers();
    }

    /**
     * With the new bubble switch, adds one multi bubble per route at the first section's start
     * point. Its name is extended with the route id, the distance and light differences, and the
     * type. Item 1 adds type 3 and item 2 adds type 4, and any other item adds nothing. Otherwise
     * map.Q1 takes all the arguments.
     */
    private void addRouteBubble(List<RouteSectionWithName> labelSections, long routeID, List<LatLng> points, int itemId, int diffTime, String chargeInfo, String lable, int diffTrafficLights, int diffDistance) {
        if (com.didi.map.common.ApolloHawaii.USE_NEWBUBBLE) {
            if (map != null && points != null && labelSections != null) {
                LableMarkerManager_v3 lableMarkerV3 = (LableMarkerManager_v3) map.getLabelManager();
                TextLableOnRoute labelOnRoute = new TextLableOnRoute();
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

    /**
     * Callers pass the type, size, colour, style, layer and 3D flag. The arrow shows only in navi
     * state 1 with config.arrow3D, and is cleared with type -1 otherwise.
     */
    private void addTurnArrow(int index, double startRatio, int length, int maxLength, int tailMaxActionLength, int useNewLen) {
        HWLog.j("NavigationView", "addTurnArrow:index=" + index + ",length=" + length + ", maxLength=" + maxLength + " startRatio:" + startRatio + " tailMaxActionLength:" + tailMaxActionLength + " useNewLen:" + useNewLen);
        if (routeLine == null) {
            return;
        }
        if (navigationWrapper.getNavigationFlag().getNaviState() == 1 && config.arrow3D) {
            routeLine.setTurnArrow(index, startRatio, length, maxLength, tailMaxActionLength, useNewLen);
        } else {
            routeLine.setTurnArrow(-1, 0.0, 0, 0, 0, 0);
        }

    }

    private void setRouteMjoId(long mjoId) {
        if (this.map != null) {
            map.y0(mjoId);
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

    /**
     * config.isMarkerVisible is the main route's visibility, and an unchanged value returns early.
     */
    @Override
    public void setMainRouteVisible(boolean visible) {
        HWLog.j(TAG, "setMainRouteVisible = " + visible);
        if (config.isMarkerVisible == visible) {
            return;
        }
        config.isMarkerVisible = visible;
        if (routeLine != null) {
            routeLine.setVisible(visible);
        }
    }

    @Override
    public void setCurRouteNameViewSpace(int left, int top, int right, int bottom) {
        HWLog.j(TAG, "setCurRouteNameViewSpace = |" + left + "|" + top + "|" + right + "|" + bottom);
        if (cameraHolder != null) {
            cameraHolder.setViewSpace(left, top, right, bottom);
        }

    }

    /**
     * Posts the framing to the main thread.
     */
    @Override
    public void showRouteSegment(final List<LatLng> list, final List<MapOverlay2> allStreetIds, final int newLen) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                NavigationView.this.zoomToLeftRoute(list, allStreetIds, newLen);
            }
        });
    }

    /**
     * Sets the locator style. Without a locator it only stores the style and returns true. An
     * unchanged style returns false, and a changed one updates the car icon and turns auto reroute
     * on for 4.
     */
    @Override
    public boolean isVisibleAt(int isVisible) {
        if (cameraState == null) {
            config.arrowType = isVisible;
            return true;
        }
        if (config.arrowType == isVisible) {
            return false;
        }
        config.arrowType = isVisible;
        cameraState.setCarIcon(getCarIcon(navigationWrapper.getNavigationFlag().getMapMode() == 2));
        routeProvider.setAutoRerouteEnabled(isVisible == 4);
        return true;
    }

    @Override
    public void setRouteArrowVisible(boolean isVisible) {
        this.isLabelVisible = isVisible;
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

    /**
     * True when the junction or bind flag is set and the feature is enabled.
     */
    @Override
    public boolean isMjoShowing() {
        return (isCharging || isDestroyed) && mjoEnabled;
    }

    /**
     * Only stored; the next zoomToLeftRoute2 uses the values.
     */
    @Override
    public void zoomToViewBounds(List<DidiMap.ViewBounds> viewBounds, Rect visibleRect) {
        this.viewBoundsList = viewBounds;
        this.visibleRect = visibleRect;
    }

    @Override
    public void setDestinationVisible(boolean visible) {
        HWLog.j(TAG, "setGuideVisible = " + visible);
        config.isRouteLineVisible = visible;
        destPointOverlay.setVisible(visible);
    }

    @Override
    public void showBubbles(boolean show, LableMarkerManager.BubblesSwitch builder) {
        buildingShown = show;
        refreshBubbles(show, builder);
    }

    /**
     * Closes the current junction model. A bound one passes visible to map.W. With the junction
     * flag set, map.W gets false and the wrapper's W2 runs when visible is false or the call comes
     * within 600 ms of lastEventTime; otherwise map.W gets true. Only with the junction flag is
     * the close reported, as reason 1 or 3.
     */
    @Override
    public void closeCurrentMjo(boolean visible) {
        if (map == null) {
            return;
        }
        HWLog.j("NavigationView", "close current mjo:" + visible + "," + isDestroyed + "," + isCharging);
        if (isDestroyed) {
            ((DidiMapExt) map).W(visible);
            isDestroyed = false;
        } else if (isCharging) {
            if (visible) {
                if (HWSystem.currentTime() - lastEventTime < 600L) {
                    ((DidiMapExt) map).W(false);
                    navigationWrapper.W2();
                } else {
                    ((DidiMapExt) map).W(true);
                }
            } else {
                ((DidiMapExt) map).W(false);
                navigationWrapper.W2();
            }
        }
        if (!isCharging) {
            return;
        }
        if (visible) {
            NaviEvents.reportMjoClose(routeProvider.getReportContext(), 1);
        } else {
            NaviEvents.reportMjoClose(routeProvider.getReportContext(), 3);
        }
    }

    @Override
    public void setFullMode(boolean fullMode) {
        config.fullMode = fullMode;
    }

    /**
     * Outside map mode 2 the camera jumps to the car at zoom 19, flat and north-up. Nothing
     * happens without a map or a locator position.
     */
    @Override
    public void zoomToCarPos() {
        DidiMap map = getMap();
        if (map == null) {
            return;
        }
        LatLng latLng = getCarPosition();
        if (latLng == null) {
            return;
        }
        if (navigationWrapper.getNavigationFlag().getMapMode() != 2) {
            // 恢复车头朝上
            CameraPosition cameraWithRotateAngle = new CameraPosition(latLng, 19, 0.0F, 0.0F);
            if (hasSavedCamera) {
                map.a1(CameraUpdateFactory.newCameraPositionDefault(cameraWithRotateAngle));
            }
            map.moveCamera(CameraUpdateFactory.newCameraPositionDefault(cameraWithRotateAngle));
        }
    }

    @Override
    public void setCurRouteNameVisible(boolean visible) {
        if (visible) {
            // gestureEnabled always follows visible, while the name view appears only when dynamic
            // camera use also allows it.
            gestureEnabled = true;
        } else {
            gestureEnabled = false;
        }
        if (cameraHolder != null) {
            if (visible && shouldUseDynamicCamera()) {
                cameraHolder.setVisible(true);
            } else {
                cameraHolder.setVisible(false);
            }
        }
    }

    @Override
    public void setArrowHidden(boolean hidden) {
        arrowHidden = hidden;
        if (navigationWrapper.getNavigationFlag().getMapMode() == 1) {
            animating = false;
        }
    }

    /**
     * Maps navi modes to locator modes: 1 to 1, 3 to 2, and any other to 0. setLevelI passes the
     * raw mode instead.
     */
    @Override
    public void setNaviMode(int naviMode) {
        if (cameraState == null) {
            return;
        }
        int arrowMode = 0;
        if (naviMode == 1) {
            arrowMode = 1;
        } else if (naviMode == 3) {
            arrowMode = 2;
        }
        cameraState.setNaviMode(arrowMode);
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // Resets per-route state before the widgets are rebuilt. preMissionId -1 means no previous
        // mission.
        arrowHidden = true;
        bottomPadding = 0;
        animating = false;
        BubbleIndexTracker tracker = routeListener;
        if (tracker != null) {
            tracker.reset();
        }
        missionCache.clear();
        preMissionId = -1L;
        hasRoute = true;
        initWidget();
        loadCompassSize();
        setViewMargins(marginLeft, marginTop, marginRight, marginBottom);
        initMapHelpers();
    }

    /**
     * Gives the unselected textures to every line except the navigated one, which is any line
     * whose id is above 0 and differs from the navi id.
     */
    @Override
    public void updateOtherRouteLines() {
        if (routeProvider != null) {
            List<MapPolyline> routeLines = this.routeLines;
            if (routeLines != null && routeLines.size() > 0) {
                for (int i = 0; i < this.routeLines.size(); i++) {
                    MapPolyline mapPolyline = this.routeLines.get(i);
                    if (navigationWrapper != null && mapPolyline != null && mapPolyline.getRouteId() > 0L && mapPolyline.getRouteId() != routeProvider.getNaviId()) {
                        updatePolylineOptions(mapPolyline);
                    }
                }
            }
        }
    }

    @Override
    public CameraController getCameraController() {
        return cameraState;
    }

    @Override
    public void resetRotateAndTilt() {
        // Acts only in 2D and outside map mode 2.
        if (!is3D && map != null && navigationWrapper.getNavigationFlag().getMapMode() != 2) {
            map.a1(CameraUpdateFactory.newBearingTilt(0.0F, 0.0F));
        }
    }

    /**
     * The first argument is used as the map mode.
     */
    @Override
    public void setRouteShowMode(int paddingRatio, boolean z2) {
        updateMapCenter(paddingRatio, z2, false);
    }

    @Override
    public void setDisplayMode(boolean displayMode) {
        if (cameraState == null) {
            return;
        }
        renderListener.setDisplayMode(displayMode);
        guideDestArea.setDisplayMode(displayMode);
        // The camera takes the mode back from renderListener after it was set, so both stay in step
        // with what renderListener holds.
        cameraState.setDisplayMode(renderListener.getDisplayMode());
        cameraState.setCarIcon(getCarIcon(navigationWrapper.getNavigationFlag().getMapMode() == 2));
    }

    @Override
    public void setIllegalParkVisible(boolean visible) {
        HWLog.j("NavigationView", "IllegalPark--Bubble--ParkVisible:" + visible);
        // followCar is also the field isAutoFollow and isLockingCar read, so this changes car
        // following as well. Only icon-type entries change their visibility.
        followCar = visible;
        for (IllegalParkMsg item : parkBubbles) {
            if (item.showType == 0 && item.iconMarker != null) {
                item.iconMarker.setVisible(visible);
            }
        }
    }

    /**
     * Sets up the start and end markers from the focus route and then notifies
     * routeResultListener. In full mode they are created when missing, and existing ones are
     * moved. Without a map or a focus route it returns early.
     */
    public void populateNaviMap(Context context, boolean a2) {
        initWidget();
        if (map == null) {
            HWLog.j("hw", "populate map == null");
            return;
        }
        resetRouteState();
        RouteResult routeResult = routeProvider.getFocusRoute();
        if (routeResult == null) {
            HWLog.j("hw", "populate naviRout == null");
            return;
        }
        if (startItem == null) {
            if (config.fullMode) {
                Bitmap bitmap = BitmapConverter.convert(GeoUtils2.loadAssetBitmap(context, DEFAULT_START_MARKER_IMAGE, false));
                MapMarker marker = map.m(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(new LatLng(routeResult.startPoint.latLng)).anchor(0.5f, 0.5f));
                startItem = marker;
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                } else {
                    HWLog.j("hw", "populate markerStart addMarker error, map.isDestroyed:" + map.isDestroyed());
                }
            }
        } else {
            startItem.setPosition(new LatLng(routeResult.startPoint.latLng));
        }
        if (arrowMarker == null) {
            if (config.fullMode) {
                Bitmap bitmap = BitmapConverter.convert(GeoUtils2.loadAssetBitmap(context, DEFAULT_END_MARKER_IMAGE, false));
                MapMarker marker = map.m(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(new LatLng(routeResult.endPoint.latLng)).anchor(0.5f, 0.5f));
                arrowMarker = marker;
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                } else {
                    HWLog.j("hw", "populate markerEnd addMarker error, map.isDestroyed:" + map.isDestroyed());
                }
            }
        } else {
            arrowMarker.setPosition(new LatLng(routeResult.endPoint.latLng));
        }
        RouteResultListener routeResultListener = this.routeResultListener;
        if (routeResultListener != null) {
            routeResultListener.onRouteResult(routeResult);
        }
    }

    /**
     * Passes currentRoute's hint, on the focus line with the stored layout, to map.X0 when
     * shouldShowGuideIcon agrees, and calls map.K1 otherwise.
     */
    @Override
    public void updateTrafficHintBarn() {
        if (currentRoute == null || map == null || routeLine == null) {
            return;
        }
        if (shouldShowGuideIcon()) {
            map.X0(currentRoute.getEventId(), routeLine.getRouteId(), TrafficHintShowBarn.makeBarn(scaleValue, anchorPoint, offsetPoint, bearingAngle));
            navigationWrapper.trafficGuideReporter.reportHintBarn(routeLine.getRouteId(), currentRoute.getType(), currentRoute.getPos());
        } else {
            map.K1();
        }

    }

    @Override
    public void setShowRoute(boolean showRoute) {
        config.showRoute = showRoute;
        if (cameraState != null) {
            cameraState.setShowRoute(showRoute);
        }
    }

    @Override
    public void markCameraSaved() {
        hasSavedCamera = true;
    }

    @Override
    public void setTimeRange(long pos, long duration) {
        tollRouteMarkers.setTimeRange(pos, duration);
    }

    @Override
    public void addGuidanceMarkers(final List<RouteGuidanceJniWrapper.MarkerInfo> lableList) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                NavigationView.applyRouteSections(NavigationView.this, lableList);
            }
        };
        handler.post(runnable);
    }

    @Override
    public void setNightMode(boolean night) {
        // An equal value returns early, so the locator icon changes only on a real switch.
        if (this.nightMode == night) {
            return;
        }
        this.nightMode = night;
        iconProvider.setNightMode(night);
        CameraController carMarker = this.cameraState;
        if (carMarker != null) {
            carMarker.setIcon(iconProvider.getCarIcon());
        }
        this.guideDestArea.setNightMode(night);
    }

    /**
     * The alternatives, the traffic hint and the dynamic bubbles all follow the switch.
     */
    @Override
    public void setMultiRouteVisible(boolean visible) {
        HWLog.j(TAG, "setMultiRouteVisible = " + visible);
        config.multiRouteVisible = visible;
        for (MapPolyline mapPolyline : backRouteViews) {
            if (mapPolyline != null) {
                setBackRouteVisible(mapPolyline, visible);
            }
        }
        setTrafficHintVisible(visible);
        setRouteArrowVisible(visible);
    }

    /**
     * Only a different, non-null map is taken; the locator is fetched again only if one already
     * existed.
     */
    @Override
    public void setMap(DidiMap map) {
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
        // Traffic shows only when the flag is false, the locator is not faded, and the style is
        // neither 2 nor 4.
        if (z2) {
            setTrafficVisible(false);
        } else if (!fadeOut) {
            if (config.arrowType != 4 && config.arrowType != 2) {
                setTrafficVisible(true);
            } else {
                setTrafficVisible(false);
            }
        } else {
            setTrafficVisible(false);
        }
        if (cameraState != null) {
            cameraState.setCarIcon(getCarIcon(z2));
        }
    }

    @Override
    public void setProgress(final long time, final int len) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                NavigationView.updateRouteTime(NavigationView.this, time, len);
            }
        };
        handler.post(runnable);
    }

    @Override
    public void setTrafficVisible(boolean visible) {
        // Turning traffic on is ignored before navigation (state 0). While faded, the locator
        // shows no traffic, although config keeps the request.
        if (visible && navigationWrapper.getNavigationFlag().getNaviState() == 0) {
            return;
        }
        config.showTraffic = visible;
        if (cameraState != null) {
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

    @Override
    public void removeStayMarkers() {
        // Removes the stay markers from the map and the HUD; failures are logged.
        this.stayMarkersAdded = false;
        try {
            if (markerList != null && markerList.size() > 0) {
                for (int i = 0; i < markerList.size(); i++) {
                    MapMarker marker = markerList.get(i);
                    if (marker != null) {
                        marker.remove();
                        hudPanel.removeMarker(marker);
                    }
                }
                markerList.clear();
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

    }

    public void updateLocationForEnlarge(GpsLocation location) {
        HWLog.info("NavigationView", "updateLocation4VecEnlarge " + location);

        DidiMap last = getMap();
        if (last != null) {
            ((DidiMapExt) last).setEnlargeLocation(location.latitude, location.longitude,
                    location.accuracy, location.bearing, location.speed, location.time);
        }
    }

    @Override
    public void updateGuidanceMarkers(final List<RouteGuidanceJniWrapper.MarkerInfo> laneInfos) {

        Runnable update = new Runnable() {
            @Override
            public void run() {
                updateRouteSections(NavigationView.this, laneInfos);
            }
        };

        handler.post(update);
    }

    /**
     * The route line becomes opaque, the locator follows in mode 2, and the map runs at the
     * navigation frame rate.
     */
    @Override
    public void onRouteAnimationStart(boolean animate) {
        this.animateRoute = animate;
        MapPolyline routePolyline = routeLine;
        if (null != routePolyline) {
            routePolyline.setAlpha(1.0F);
        }
        this.setCameraMode(2);
        this.setMapFps(NavigationWrapper_V2.NAVI_FPS);
    }

    @Override
    public void setSafetyCameraVisible(boolean enabled) {
        if (cameraHolder != null) {
            if (enabled && shouldUseDynamicCamera()) {
                cameraHolder.setEnabled(true);
            } else {
                cameraHolder.setEnabled(false);
            }
        }
    }

    @Override
    public void setMapListener(DidiMap.c_2 adapterV2) {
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

    /**
     * Needs a map. Enabling starts the binder and the memory monitor on first use, and disabling
     * releases the binder. The map and the planner get the flag last.
     */
    @Override
    public void setMJOEnable(boolean isOpen) {
        if (isOpen) {
            HWLog.info("NavigationView",
                    "mjo MASS=" + ApolloHawaii.IS_OPEN_MSAA + ",shareContext=" + ApolloHawaii.USE_SHARE_CONTEXT);
            HWLog.info("NavigationView", "mjoNewBind apollo is:" + ApolloConfig.mjoEnabled);
        }

        if (this.map == null) {
            HWLog.log(1, "mjo", "map == null," + isOpen);
            return;
        }

        this.mjoEnabled = isOpen;
        HWLog.info("mjo", "setMJOEnabled:" + isOpen);

        if (isOpen) {
            if (null == dataBinder) {
                dataBinder = new StyleConfig("MJOBind");
                dataBinder.start();
            }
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

    /**
     * With clearAll every line goes and the focus reference is dropped. Otherwise only
     * alternatives with a positive id lose their bubble and line. In both cases the alternatives
     * list, the route markers and the best view are reset.
     */
    @Override
    public void removeRouteLines(boolean clearAll) {
        List<MapPolyline> lines = this.routeLines;
        if (lines != null && lines.size() > 0) {
            Iterator<MapPolyline> iterator = this.routeLines.iterator();
            if (clearAll) clearMapOverlays();

            while (iterator.hasNext()) {
                MapPolyline polyline = iterator.next();
                // without clearAll, only alternative routes with a valid id are removed
                if ((clearAll || polyline.getRouteId() > 0L)
                        && (clearAll || polyline.getRouteId() != Long.valueOf(routeProvider
                        .getFocusRoute().getRouteId()))) {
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

        this.backRouteViews.clear();

        removeEndMarkers();
        removeStartMarkers();
        removeStayMarkers();
        if (clearAll) {
            this.hudPanel.clearOverlays();
        }
        bestViewController.reset();
    }

    @Override
    public void hideMission() {
        if (this.missionShowing) {
            clearMissionMarker();
            HWLog.info("Mission", "onWayOut naviMission hide");
            if (getMap() != null) {
                NaviMissionListener listener = this.missionListener;
                if (listener != null) {
                    listener.needHideMission();
                }
            }
        }
    }

    /**
     * isUserTapSelect decides whether the plan becomes the focus line, and the work runs on the
     * main thread.
     */
    @Override
    public void setRoute(final NavigationPlanDescriptor plan,
                              final boolean isUserTapSelect, boolean isAnimate) {
        HWLog.info("NavigationView", "addPolyLineAsyn---:" + isUserTapSelect + " animate:" + isAnimate);
        this.animateRoute = isAnimate;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                setMapMarkerState(NavigationView.this, plan, isUserTapSelect);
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
        // Ignored in navi state -1; otherwise the camera jumps to zoom 17, flat and north-up.
        if (navigationWrapper.getNavigationFlag().getNaviState() == -1) return;
        if (map != null) {
            CameraPosition cameraPosition =
                    new CameraPosition(targetLatLng, 17.0F, 0.0F, 0.0F);
            map.moveCamera(
                    CameraUpdateFactory.newCameraPositionDefault(cameraPosition));
        }
    }

    @Override
    public void setRouteReady(boolean valid) {
        this.routeReady = valid;
    }

    @Override
    public void onNaviModeChanged() {
        boolean needRoutePoints = navigationWrapper.getNavigationFlag().getMapMode() != 5;
        this.refreshDriveRecorder(needRoutePoints);
    }

    @Override
    public boolean isRouteReady() {
        return this.routeReady;
    }

    /**
     * The focus line gets texture 0 or 1, and the alternatives get 2 or 3.
     */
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
    public void showRoutes(List<LatLng> points, List<MapOverlay2> focusMarkers) {
        zoomToLeftRoute2(points, focusMarkers, false);
    }

    /**
     * Binds a map. HUD overlays and the recorder reset first, even for a null map. The listeners
     * are then attached, the scale listener registered once, the planner callbacks set again and
     * the route markers populated.
     */
    @Override
    public synchronized void attachMap(DidiMap map, boolean needRouteBubble) {
        this.hudPanel.clearOverlays();
        this.driveRecorder.reset();
        if (null == map) {
            HWLog.info("hw", "addToMap mapv == null");
            return;
        }

        this.map = map;

        map.getMapView().addSurfaceChangeListener(surfaceListener);

        // re-register so the listener is attached only once
        ((DidiMapExt) this.map).removeOnMapScaleChangedListener(scaleChangedListener);
        ((DidiMapExt) this.map).addOnMapScaleChangedListener(scaleChangedListener);

        if (routeProvider != null) {
            routeProvider.setNaviCallback(naviEventListener);
            routeProvider.setCarConfig(naviMapListener);
        }

        populateNaviMap(this.map.getMapView().getContext(), needRouteBubble);
        this.addedToMap = true;
    }

    /**
     * Adds the stay markers once. It needs the switch, an active route and navigation, a map mode
     * other than 2, and zoom 15 or more. The markers avoid collisions, are not clickable and are
     * tracked in markerList and the HUD.
     */
    @Override
    public void addStayMarkers() {
        if (config.isLabelVisible && !stayMarkersAdded && routeProvider.getActiveRoute() != null && hasRoute) {
            if (this.navigationWrapper.getNavigationFlag().getMapMode() == 2) {
                return;
            }
            DidiMap currentMap = this.map;
            if (null != currentMap && currentMap.getCameraPosition().zoom < 15.0F) {
                return;
            }
            this.stayMarkersAdded = true;
            RouteResult route = routeProvider.getActiveRoute();
            if (null == route) return;
            List<LatLng> stayList = route.stayPoints;

            this.iconProvider.setNightMode(this.navigationWrapper.isNight());
            this.guideDestArea.setNightMode(this.navigationWrapper.isNight());

            BitmapDescriptor2 stayIcon = iconProvider.getStayIcon();
            if (null != stayList && stayList.size() > 0) {
                for (int i = 0; i < stayList.size(); i++) {
                    LatLng point = stayList.get(i);
                    LatLng latLng = new LatLng(point);

                    MarkerOptions textMarkerOptions = new MarkerOptions().position(latLng).icon(
                            stayIcon).anchor(0.5F, 0.5F);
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
                        markerList.add(textMarker);
                        this.hudPanel.addMarker(textMarker);
                    }
                }
            }
        }
    }

    /**
     * The locator's position, or null without a locator.
     */
    @Override
    public LatLng getCarPosition() {
        CameraController carMarker = cameraState;
        if (carMarker == null) return null;
        return carMarker.getPosition();
    }

    /**
     * Label rects plus the rect of each visible stay marker that lies fully on screen.
     */
    @Override
    public List<Rect> getCollideRects() {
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

    /**
     * Bounds of the focus route's points and any station points; null without a route, a map or
     * points.
     */
    @Override
    public LatLngBounds getRouteBounds(List<LatLng> stationPoints) {
        HWLog.info("hw", "getRouteBounds");
        RouteResult result = routeProvider.getFocusRoute();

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

    /**
     * Both panels take the lock, and hudPanel must already exist.
     */
    @Override
    public void setLockCar(boolean isFollowingCar) {
        this.hudPanel.setRouteLocked(isFollowingCar);
        cameraPanel.setRouteLocked(isFollowingCar);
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
        if (this.navigationWrapper.isNight()) {
            polylineOptions.setTexture(ROUTE_TEXTURES[3], "", 1);
        } else {
            polylineOptions.setTexture(ROUTE_TEXTURES[2], "", 1);
        }
        polyline.setOptions(polylineOptions);
    }

    @Override
    public void setEraseLine(boolean isClearMode) {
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
    public void updateMap() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                refreshFor(NavigationView.this);
            }
        };
        // Runs at once on the main thread, and is posted otherwise.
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
    public void setCameraVisible(boolean isLabelVisible) {
        this.config.isOverviewEnabled = isLabelVisible;
        this.hudPanel.setTrafficVisible(isLabelVisible);
        this.cameraPanel.setTrafficVisible(isLabelVisible);
    }

    @Override
    public void setAnimationEnabled(boolean animated) {
        this.animated = animated;
    }

    @Override
    public void resetCarState() {
        CameraController carMarker = this.cameraState;
        if (carMarker == null) {
            return;
        }
        carMarker.setState(0);
    }

    @Override
    public void updateSystemTime(long time) {
        mjoTimeSync.updateSystemTime(time);
    }

    /**
     * Cannot be turned on while the wrapper's arrow mode is 0. The arrow is then re-issued, and
     * addTurnArrow itself checks config.arrow3D.
     */
    @Override
    public void setGuideArrowVisible(boolean isVisible) {
        HWLog.info("nv", "set3DArrowVisible = " + isVisible);
        if (isVisible && navigationWrapper.getNavigationFlag().getArrowMode() == 0) {
            return;
        }
        this.config.arrow3D = isVisible;
        MapPolyline polyline = routeLine;
        if (null != polyline) {
            polyline.set3DArrowVisible(isVisible);
        }
        addTurnArrow(this.arrowType, this.arrowOffset, this.arrowColor,
                this.arrowStyle, this.arrowLayer, this.arrowEnabled ? 1 : 0);
    }

    /**
     * Only with junction binding on: the fix becomes a CarLocation for updateMapNavigation.
     */
    @Override
    public void updateGpsLocation(GpsLocation gpsLocation) {
        if (ApolloConfig.mjoEnabled && mjoBound) {
            CarLocation carLocation = new CarLocation();
            carLocation.point = new LatLng(gpsLocation.latitude, gpsLocation.longitude);
            carLocation.accuracy = gpsLocation.accuracy;
            carLocation.direction = gpsLocation.bearing;
            carLocation.speed = gpsLocation.speed;
            carLocation.timestamp = gpsLocation.time;
            HWLog.info("mjoNewBind", "updateLocation4MJO origin gps");
            updateMapNavigation(carLocation);
        }
    }

    @Override
    public void naviMissionDialogDisMiss() {
        clearMissionMarker();
        if (getMap() != null) {
            HWLog.info("Mission", "naviMissionDialogDisMiss");
        }
    }

    /**
     * Needs a cached mission with a position and a picture. It places the marker, turns traffic
     * events off, hands over the picture and tracks whether the route is one of the planner's.
     */
    @Override
    public void naviMissionDialogShow(long missionID) {
        DidiMap missionMap = getMap();
        if (missionMap != null) {
            NaviMissionListener.MissionInfoData missionInfoData = missionCache.get(missionID);
            if (missionInfoData == null
                    || missionInfoData.missionPos == null
                    || missionInfoData.missionPicData == null) {
                return;
            }

            missionIcon = BitmapDescriptorFactory.fromBitmap(
                    BitmapConverter.convert(AssetUtils
                            .loadBitmap(missionMap.getMapView().getContext(),
                                    "mission.png", true)));
            currentMission = missionMap.addMarker(new MarkerOptions(
                    missionInfoData.missionPos).anchor(0.5F, 1.0F).icon(missionIcon)
                    .is3D(true).zIndex(10.0F));
            lastMissionId = missionID;

            missionMap.setShowTrafficEvent(false);

            byte[] picData = missionInfoData.missionPicData;
            missionMap.setZhongYanEventData(picData, picData.length);
            boolean validRoute = isRouteIdInList(missionInfoData.routeId);
            int testGroup = validRoute ? 1 : 0;
            NaviEvents.trackFilterVerification(
                    missionInfoData.routeId,
                    missionInfoData.missionId,
                    0, null, testGroup);
            missionShowing = true;
            missionShown = true;
            HWLog.info("Mission", "naviMissionDialogShow");
        }
    }

    @Override
    public void notifyBigShow(boolean isBigShow, final float leftBottom) {
        this.bestViewController.notifyBigShow(isBigShow, leftBottom);
        this.bigShow = isBigShow;
        postWindowUpdate();
    }

    @Override
    public void refreshDriveRecorder(boolean clearMap) {
        boolean started = driveRecorder.isStarted();
        driveRecorder.setEnabled(started);
    }

    /**
     * Removes every line and route marker and empties routePoints; routeLine becomes null.
     */
    @Override
    public void clearRoutes() {
        List<MapPolyline> lines = this.routeLines;
        if (lines != null && lines.size() > 0) {
            Iterator<MapPolyline> iterator = this.routeLines.iterator();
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
        removeStayMarkers();
        removeEndMarkers();
        routePoints.clear();
        this.hudPanel.clearOverlays();
        bestViewController.reset();
        routeLine = null;
    }

    /**
     * Detaches both map listeners, drops the map and releases the block bubbles.
     */
    @Override
    public synchronized void onDestroy() {
        if (null != this.map) {
            this.map.getMapView().removeSurfaceChangeListener(this.surfaceListener);
            ((DidiMapExt) this.map).removeOnMapScaleChangedListener(this.scaleChangedListener);
        }
        this.map = null;
        blockBubbleManager.release();
    }

    @Override
    public DidiMap getMap() {
        return this.map;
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

    /**
     * Detaches the planner callbacks before the map check. It then tears down the map drawing: the
     * animation, label listener, HUD, recorder, locator, markers, auto camera, overlays and icons.
     */
    @Override
    public synchronized void removeFromMap() {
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
            hudPanel.clearOverlays();
            hudPanel.onDestroy();
        }
        this.driveRecorder.reset();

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

        destPointOverlay.hide();

        if (cameraHolder != null) {
            cameraHolder.release();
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
    public LatLng[] getRegionPoints() {
        return bestViewController.getVisibleCorners();
    }

    @Override
    public boolean isAnimating() {
        return animating;
    }

    public void removeRouteBubble(long routeId) {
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

    @Override
    public void set3D(boolean enabled) {
        is3D = enabled;
    }

    @Override
    public void setCarMarkerBitmap(BitmapDescriptor2 bitmapDescriptor2) {
        this.carIconSet = bitmapDescriptor2;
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
        bestViewController.onNaviStateChanged(polygon);
    }

    @Override
    public void setGuideInfo(NaviPoi endPoint, String guideIcoTag) {

        guideDestArea.setDestination(endPoint, guideIcoTag);
        List<MapOverlay2> endPointDest = new ArrayList<>();
        MapOverlay2 map3D_CrashMarker = guideDestArea.getCollisionMarker();
        if (map3D_CrashMarker != null) {
            endPointDest.add(map3D_CrashMarker);
        }
        navigationWrapper.setElements4FullScreen(endPointDest);
    }

    @Override
    public void setGuidelineDest(LatLng dest) {
        if (dest == null) {
            return;
        }
        carLatLng = new LatLng(dest.latitude, dest.longitude);
        destPointOverlay.setPosition(dest);
    }

    @Override
    public void setLandScapeView(boolean isLand) {
        bestViewController.setLandscape(isLand);

        renderListener.setLandscape(isLand);
        if (cameraState != null) {
            cameraState.setCarIcon(getCarIcon(navigationWrapper.getNavigationFlag().getMapMode() == 2));
            cameraState.setLightIcon(renderListener.getLightDescriptor());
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
        this.missionListener = naviMissionListener;
    }

    /**
     * Stores and applies the margins, then sets the navigation padding, adding the best view's top
     * margin while isAnimating is set. Example: a top of 100 and a best-view top of 40 give 140.
     */
    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        HWLog.j("navsdk", "setNavigationLineMargin " + left + ":" + top + ":" + right + ":" + bottom);
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        hasMargin = true;

        moveMapBounds(left,top,right,bottom);

        bestViewController.setMapPadding(left, top, right, bottom);

        if (map != null) {
            // the camera padding is set separately from the map padding
            float topY = 0.0f;
            if (isAnimating) {
                topY += (bestViewController.getViewMargins().top <= 0 ? 0 : bestViewController.getViewMargins().top);

            }
            ((DidiMapExt) map).setNaviPadding(marginLeft, topY + marginTop, marginRight, marginBottom);

        }
    }

    @Override
    public void setNavigationLineMargin3DOffset(int left, int top, int right, int bottom) {
        bestViewController.setViewPadding(left, top, right, bottom);
        if (map != null) {
            // the camera padding is set separately from the map padding
            float topY = 0.0f;
            if (isAnimating) {
                topY += (bestViewController.getViewMargins().top <= 0 ? 0 : bestViewController.getViewMargins().top);

            }
            ((DidiMapExt) map).setNaviPadding(marginLeft, topY + marginTop, marginRight, marginBottom);

        }
    }

    @Override
    public void setNavigationLineWidth(int width) {
        // The line changes only when the width differs, and the value is stored either way.
        if (lineWidth != width && routeLine != null) {
            routeLine.setWidth(width);
        }
        this.lineWidth = width;
    }

    /**
     * Only modes 2 and 5 can show route names. In those modes buildingShown decides whether
     * visible is honoured or the names show anyway.
     */
    @Override
    public void setRouteNameVisible(boolean visible) {

        boolean isSimulate = navigationWrapper.getNavigationFlag().getMapMode() == 2
                || navigationWrapper.getNavigationFlag().getMapMode() == 5 ? true : false;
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

    /**
     * Stores the hint layout, unlocks processGuideIcon and redraws the hint.
     */
    @Override
    public void setTrafficGuideBarn(double arg0, PointF pointF, PointF pointF1, double arg1) {
        scaleValue = arg0;
        barnZoom = arg0;
        anchorPoint = pointF;
        offsetPoint = pointF1;
        bearingAngle = arg1;
        isCameraLocked = true;

        updateTrafficHintBarn();
    }

    @Override
    public void setTrafficGuideIconState(boolean isBeside) {
        // An unchanged value returns early.
        if (initialized == isBeside) {
            return;
        }
        initialized = isBeside;

        updateTrafficHintBarn();
    }

    @Override
    public void stopAnimation() {
        if (map != null) {
            map.stopAnimation();
        }
    }

    /**
     * Ends the navigation drawing in order: bubbles, surface listener, missions, guides, recorder,
     * binder, several map calls, the hint, the memory monitor, flags, panels, route id, toll
     * markers, labels, names, destination, best view and locator. Last, the camera is flattened
     * and the locator set to mode 1.
     */
    @Override
    public void stopNavi() {
        if (map != null) {
            ((LableMarkerManager_v3) map.getLabelManager()).clearBubble4StopNavi();
            map.O1().o(surfaceListener);
        }

        setNaviActive(false);

        clearMissionMarker();

        missionCache.clear();

        guideDestArea.clearMarkers();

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


        navigationWrapper.getLocationSwitchStateManager().setInTunnel(false);

        overviewMode = false;

        naviStopped = true;

        animating = false;

        hasRoute = false;

        isMarginSet = false;

        resetRouteState();

        cameraPanel.clearOverlays();

        cameraPanel.onDestroy();

        hudPanel.onDestroy();

        setCurrentRouteId(-1L);

        clearTollRouteMarkers();

        setRouteBubbleVisible(false);

        refreshBubbles(false, null);

        setRouteNameVisible(false);

        destPointOverlay.hide();

        bestViewController.clearRoute();

        if (cameraState != null) {
            cameraState.clear();
            cameraState.setFollowMode(0);
        }


        if (map != null) {
            map.stopAnimation();

            map.moveCamera(CameraUpdateFactory.rotateAndSkew(0.0F, 0.0F));

            setNaviMode(1);

        }

    }

    @Override
    public void setTrafficLightVisible(boolean flag) {


        HWLog.j("nv", "setLightsVisible = " + flag);

        // The stay markers follow the switch.
        this.config.isLabelVisible = flag;
        if (flag) {
            addStayMarkers();
        } else {
            removeStayMarkers();
        }
    }

    @Override
    public void setGesturesEnabled(boolean fixFlag) {
        if (null != map) {
            map.f2().setScrollGesturesEnabled(fixFlag);

            map.f2().setZoomGesturesEnabled(fixFlag);
        }
    }

    public void sendTrafficEventData(byte[] bytes) {
        if (!ApolloConfig.isTrfcEventEnabled()) {
            return;
        }
        if (map != null) {
            map.setTrafficEventData(bytes);
        }
    }

    @Override
    public void setCarVisible(boolean carMarkerVisible) {

        // Applies to the route labels.
        isCarMarkerVisible = carMarkerVisible;
        for (int i = 0; i < collideMarkers.size(); i++) {
            collideMarkers.get(i).setVisible(carMarkerVisible);
        }
    }

    @Override
    public void updateCarLocation(CarLocation location) {
        updateDirectionMarker(location);
        bestViewController.updateForNullRoute(location,!arrowHidden);
    }

    /**
     * Places the locator; before navigation the fish-bone mode and the overview are reset.
     */
    @Override
    public void updateDefaultPosition(LatLng latLng, float v) {
        if (latLng != null && map != null) {
            addVehicleMarker(latLng, v);

            if (navigationWrapper.getNavigationFlag().getNaviState() == 0) {
                setFishBoneGrayBubbleOnly(false, true);
                setOverviewMode(false);
            }

            if (cameraState != null) {
                cameraState.updatePosition(true, latLng, v);
            }
        }
    }

    /**
     * Without navigation the labels are hidden, and with it they show only while buildingShown is
     * true. The switch is handed over in every case.
     */
    @Override
    public void refreshBubbles(boolean visible, LableMarkerManager.BubblesSwitch bubblesSwitch) {
        HWLog.j(TAG, "IllegalPark--Bubble--setLableMarkerVisible--visible:" + visible + " boIsNavigation:" + hasRoute + " roadNameMarkerVisible:" + buildingShown);
        if (null == map) {
            return;
        }
        if (!hasRoute) {
            map.getLabelManager().setVisible(false);
            map.getLabelManager().setBubblesSwitch(bubblesSwitch);
            return;
        }

        if (buildingShown) {
            map.getLabelManager().setVisible(visible);
            map.getLabelManager().setBubblesSwitch(bubblesSwitch);

        } else {
            map.getLabelManager().setVisible(false);
            map.getLabelManager().setBubblesSwitch(bubblesSwitch);
        }
    }

    @Override
    public MapMarker getSelectedMarker() {
        return null;

    }

    /**
     * Removes the labels, hands the empty list to the label manager, and then clears the renderer.
     */
    @Override
    public void clearCollideMarkers() {
        if (collideMarkers != null) {
            for (MapMarker collideMarker : collideMarkers) {
                collideMarker.remove();
            }
            collideMarkers.clear();
            if (null != map && null !=map.getLabelManager()) {
                map.getLabelManager().setCollideMarkers(collideMarkers);
            }
        }

        iconRenderer.clear();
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
        guideDestArea.invalidate();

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
        // Detail shows from zoom 15 up while the overview switch is on; 16 with the switch on
        // gives true.
        boolean visible = isZoomLevelEnough(range) && config.isOverviewEnabled;
        setZoomDetailVisible(visible);
    }

    @Override
    public void setUseDefaultRes(boolean useDefault) {

    }

    /**
     * The parameters reach the span in the order top, left, bottom, right, and the result goes to
     * map.a1.
     */
    @Override
    public void zoomAndOverview(List<MapOverlay2> overlayList, int top, int bottom, int left, int right) {
        CameraUpdateHolder cameraSnap = CameraUpdateFactory.newCameraPositionZero(map
                .calculateZoomToSpanLevel(overlayList, null, top, left, bottom, right));
        map.a1(cameraSnap);
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> points, List<MapOverlay2> overlayList) {
        boolean isSimulation = navigationWrapper.getNavigationFlag().getNaviState() == 1;
        zoomToLeftRoute2(points, overlayList, isSimulation);
    }

    @Override
    public void zoomToLeftRoute2D() {
        LatLngBounds routeBound = buildRouteBounds(null);
        if(routeBound == null || (routeBound.southwest.latitude == 0.0D && routeBound.southwest.longitude == 0.0D && routeBound.northeast.latitude == 0.0D && routeBound.northeast.longitude == 0.0D)) {
            // fall back to the bounds of the route points when no bounds could be built
            routeBound = getRouteBounds(null);
        }
        if (routeBound != null) {
            animateCameraWithMargin(routeBound);
        }
    }

    /**
     * Needs setAnimationEnabled(true), a focus route and a map; the bounds cover the route points
     * and the car.
     */
    @Override
    public void zoomToNaviRoute() {
        HWLog.j("hw", "zoomToNaviRoute");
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
        if (coorPointsSize <= 0) {
            return;
        }

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < coorPointsSize; i++) {
            LatLng latLng = coorPoints.get(i);
            if (latLng != null) {

                boundsBuilder.include(new LatLng(latLng));
            }
        }

        LatLng location = getCarPosition();
        if (location != null && !(location.latitude == 0 && location.longitude == 0)) {
            boundsBuilder.include(location);
        }
        LatLngBounds bounds = boundsBuilder.build();

        animateCameraWithMargin(bounds);
    }

    /**
     * Example: 14.9 gives false and 15 gives true.
     */
    public static boolean isZoomLevelEnough(float zoomLevel) {
        return zoomLevel >= OVERVIEW_Z_THRESHOLD;
    }

    /**
     * Both bounds are inclusive.
     */
    private boolean isInRange(int value, int min, int max) {
        return min <= value && value <= max;
    }

    /** The level the best view framed the car at last. */
    public float bestViewLevel;

    @Override
    public boolean isAnimatable() {
        return animated;
    }

    @Override
    public void setCurrentLevel(float level) {
        bestViewLevel = level;
    }

    @Override
    public boolean isMultiRouteMode() {
        return config.multiRouteVisible;
    }

    @Override
    public int getRouteCount() {
        List<NavigationPlanDescriptor> plans = routeProvider.getNavigationPlans();
        return plans == null ? 0 : plans.size();
    }

    @Override
    public int getNaviLevelMargin() {
        return marginBottom;
    }

    /** The guidance's new target (the far end of the turn ahead) when it has one. */
    @Override
    public LatLng getBestViewPoint() {
        RouteGuidanceJniWrapper.GuidanceInfo info = routeProvider.getGuidanceInfo();
        return info != null && info.hasNewTarget ? info.newTargetPos : null;
    }
}
