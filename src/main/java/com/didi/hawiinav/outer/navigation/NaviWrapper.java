/*
 * Acts as the public navigation-engine front end. Nearly every call is passed on to a
 * NavigationWrapper_V2 that this class either owns or shares, and the engine's callbacks are
 * adapted onto the listeners that callers register. Route requests all run here: refreshes,
 * reroutes after leaving the route, destination and pass-point changes, the full-package fetch
 * after the start, and sentence-keyed searches. Depending on config switches, each request goes
 * through a planner built from NaviPlannerFactory or through the wrapper's navi model. The
 * requests share `end`, the current route, `navigationFlag` and the listener fields. Call
 * setRouteDownloader before any refresh or reroute, and setOption before way-out events arrive.
 */
package com.didi.hawiinav.outer.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.didi.hawiinav.v2.request.planner.INaviPlanner;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import ext.nav.engine.core.NaviEngineFactory;
import ext.nav.engine.core.NaviManagerFactory;
import app.navi.engine.NaviController;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import app.navi.route.RouteDownloader;
import e.g.navi.route.NaviListener;
import map.navigation.camera.EngineConfig;
import ext.nav.guide.core.impl.BriefVoicePackageProcessor;
import navigation.view.NavigationManager;
import map.navigation.route.RouteResult;
import navigation.view.NaviMapController;
import navi.map.NaviMapView;
import ext.nav.reflect.keep.rule.MethodMatch;
import java.lang.reflect.Modifier;
import java.util.List;
import android.graphics.drawable.Drawable;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;


import app.map.mjo.ApolloConfig;
import app.map.mjo.NaviEvents;
import navigation.view.NavigationPlanDescriptor;
import navigation.view.NavigationPlanner;
import app.map.traffic.TrafficEventPoint;
import e.g.navi.route.GeoUtils;
import app.navi.engine.ByteDataCallback;
import app.navi.engine.CameraDescriptor;
import app.navi.engine.CarLocation;
import app.navi.engine.LanePictureInfo;
import app.navi.engine.NavSignInfo;
import app.navi.route.model.RouteSummary;
import app.navi.engine.NavCrossInfo;
import app.navi.model.NavArrivedInfo;
import java.util.ArrayList;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.hawiinavsdk.R;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import app.core.map.trace.seq.TraceIdHelper;
import sdk.navi.engine.api.download.DownloadUtil;
import app.navi.net.RequestListener2;
import app.navi.engine.GpsLocation;
import app.navi.gps.engine.CarNavInternalEngine;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.DefaultNaviTask;
import app.navi.planner.NaviPlannerFactory;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import navigation.view.BestViewParams;
import app.core.navi.wrapper.api.GestureConfig;
import app.navi.nav.routing.api.WayOutListener;
import app.core.navi.engine.guide.NavArrivedEventInfo;
import nav.util.RouteGuidanceJniWrapper;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.MainThreadChecker;
import sdk.core.common.annotation.keep.MethodIgnore;
import app.util.RouteIdHelper;
import app.map.model.MapMarker;
import sdk.core.map.util.MapHelper;
import app.navi.state.CarState;
import app.navi.engine.NavUtils;
import app.navi.engine.NaviConfig;
import app.navi.route.RouteRequestParams;
import android.graphics.Rect;
import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import app.hook.annotation.Hack;
import app.map.model.BitmapDescriptor2;
import app.map.model.MapOverlay2;
import app.map.model.PolygonOverlay;
import android.graphics.PointF;
import com.didi.navi.outer.navigation.VoicePlayFinishInfo;
import com.didichuxing.omega.sdk.Omega;
import map.enlarge.cache.TwoLevelCache;
import navigation.view.NaviSessionState;
import navigation.view.VecRouteBinder;
import app.navi.engine.outer.navigation.RouteController;
import app.navi.engine.TtsListener;
import app.navi.hook.method.annotation.TrackedMethod;
import java.util.HashMap;
import java.util.Map;
import com.didi.hawaii.task.MapTask;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import app.navi.plan.RouteSearchClient;
import navigation.view.PlanState;
import hawaii.support.CrashReporter;

/**
 * Keeps one NavigationWrapper_V2 in a final field for its whole life, and takes `navigationFlag`,
 * `navigationManager` and `navigationOverlay` from it in init. Most public methods log their
 * arguments and check the calling thread, then delegate. The factory registered in the static
 * block hands out the singleton from getInstance, which shares the wrapper's own singleton.
 */
@Keep
@MethodMatch(methodModifiers = Modifier.PUBLIC, methodReg = "\\w*")
public class NaviWrapper implements NavigationEngine {
    /**
     * Registered with wrapperV2 by setNavigationRequestStateCallback. Each request event goes
     * through a post helper to `mNavigationRequestSateListener`: start becomes onStateEnter,
     * success becomes onStateExit, failed becomes onStateUpdate and cancel becomes onStateError.
     * createRequestStateListener builds a listener with the same pairing.
     */
    public class SearchStateForwarder implements NaviController.NavigationRequestCallback {

        @Override
        public void onRequestStart(@NonNull NavigationStateWrapper request) {
            // The post helpers read `mNavigationRequestSateListener` at call time. Once onDestroy
            // has cleared it, later request events are logged and then dropped.
            postOnFinishToSearch(request);
        }

        @Override
        public void onRequestSuccess(@NonNull NavigationStateWrapper request) {
            postOnCancel(request);
        }

        @Override
        public void onRequestFailed(@NonNull NavigationStateWrapper request) {
            postOnBeginToSearch(request);
        }

        @Override
        public void onRequestCancel(@NonNull NavigationStateWrapper request) {
            postOnTimeout(request);
        }
    }

    /**
     * A one-shot search that startExtraRouteSearch starts when its action string is empty. No
     * field keeps a reference to the task, so no later call can reach it to replace or cancel it,
     * unlike FirstVoiceSearchTask.
     */
    public class SearchRouteSubTask extends MapTask<Void, Void, ArrayList<RouteInfo>> {

        /**
         * Fill this before execute(). It is walked in onPreExecute and again in onPostExecute,
         * then emptied, so each listener hears one begin and one finish per task.
         */
        public ArrayList<SearchRouteListener> callbacks = new ArrayList<>();

        /**
         * Set from the parsed state's `count` on a successful search and delivered to listeners as
         * the result's error-message string. If the search fails it keeps its default of 0, so
         * listeners receive "0".
         */
        public int searchId;
        /**
         * Handed to RouteSearchClient as its search session inside doInBackground. setListener
         * must run before execute(), or the client gets null.
         */
        public RouteDownloader listener;
        public boolean cancelled = false;
        public int mode;
        public float speed;
        public String plateNumber;
        public LatLng startPoint;
        public LatLng endPoint;
        public float bearing;
        public boolean avoidCongestion;
        public boolean avoidHighway;
        public boolean avoidToll;
        public boolean avoidFerry;
        public List<LatLng> waypoints;
        /**
         * The search only cares whether this is zero or not; see the mapping in doInBackground.
         */
        public int strategy;
        public int routeFlag;
        public int vehicleType;

        /**
         * Stores each argument unchanged. The waypoints list is kept by reference, so the caller's
         * later edits to that list are seen by the search.
         */
        public SearchRouteSubTask(LatLng startPoint, LatLng endPoint, float bearing, boolean avoidCongestion,
                           boolean avoidHighway, boolean avoidToll, boolean avoidFerry,
                           List<LatLng> waypoints, int strategy, int mode, float speed, String plateNumber, int routeFlag, int vehicleType) {
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            this.bearing = bearing;
            this.avoidCongestion = avoidCongestion;
            this.avoidHighway = avoidHighway;
            this.avoidToll = avoidToll;
            this.avoidFerry = avoidFerry;
            this.waypoints = waypoints;
            this.strategy = strategy;
            this.mode = mode;
            this.speed = speed;
            this.plateNumber = plateNumber;
            this.routeFlag = routeFlag;
            this.vehicleType = vehicleType;
        }

        @Override
        public ArrayList<RouteInfo> doInBackground(Void... params) {
            try {
                // Search parameters are read from `navigationFlag` when the task runs, not when it
                // was built, so changes made between execute() and the run are included.
                RouteSearchClient client = new RouteSearchClient(null, navigationFlag.getSearchParams());
                client.setSearchSession(listener);
                // A non-zero strategy is sent as route flag 20001
                PlanState state = client.searchRouteAndParse(context, startPoint, endPoint, bearing
                        , avoidCongestion, avoidHighway, avoidToll, avoidFerry, waypoints, mode, speed, plateNumber
                        , strategy == 0 ? 0 : 20001, vehicleType, "", 0L, false, 0);
                // An empty plan list counts as failure, so listeners get a null route list, never
                // an empty one.
                if (state != null && state.plans != null && state.plans.size() > 0) {
                    searchId = state.count;
                    return new ArrayList<>(state.plans);
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
            return null;
        }

        @Override
        public void onPostExecute(ArrayList<RouteInfo> result) {
            super.onPostExecute(result);
            HWLog.j("hw", "SearchRouteSubTask end " + (result == null ? "route null" : "route size ： " + result.size()));
            // When `cancelled` is set, listeners get no finish callback and the list is not
            // cleared.
            if (cancelled) {
                return;
            }
            for (SearchRouteListener callback : callbacks) {
                if (callback != null) {
                    callback.onFinishToSearch(new SearchRouteResultWrapper.Builder()
                            .setRoutes(result)
                            .setErrMessage(String.valueOf(searchId))
                            .build());
                }
            }
            // Clearing the list means a repeated post-execute cannot notify the same listeners
            // twice.
            callbacks.clear();
        }

        public void setListener(RouteDownloader listener) {
            this.listener = listener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            HWLog.j("hw", "SearchRouteSubTask start");
            for (SearchRouteListener callback : callbacks) {
                if (callback != null) {
                    callback.onBeginToSearch();
                }
            }
        }

        /**
         * Null callbacks are dropped here, so the null checks in the loops only matter for direct
         * writes to the public list.
         */
        public void addCallback(SearchRouteListener callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
        }

    }

    /**
     * The sentence-keyed search. At most one lives in the outer `searchRouteTask` field.
     * startExtraRouteSearch replaces it when the sentence changes. calculateRoute and a repeat of
     * the same sentence attach to the running task instead of starting another.
     */
    public class FirstVoiceSearchTask extends MapTask<Void, Void, ArrayList<RouteInfo>> {

        public ArrayList<SearchRouteListener> callbacks = new ArrayList<>();

        public int searchId;
        public boolean cancelled = false;
        public RouteDownloader listener;
        public int mode;
        public float speed;
        public String plateNumber;
        public LatLng startPoint;
        public LatLng endPoint;
        public float bearing;
        public boolean avoidCongestion;
        public boolean avoidHighway;
        public boolean avoidToll;
        public boolean avoidFerry;
        public List<LatLng> waypoints;
        public int strategy;
        /**
         * The action string this task was started for. startExtraRouteSearch and calculateRoute
         * compare against it to find a duplicate request. onPostExecute resets it to "" so a
         * finished task no longer matches.
         */
        public String sentence;
        public int routeFlag;
        public int vehicleType;

        /**
         * Unlike SearchRouteSubTask, `routeFlag` is later passed to the search unchanged instead
         * of being derived from `strategy`.
         */
        public FirstVoiceSearchTask(LatLng startPoint, LatLng endPoint, float bearing, boolean avoidCongestion,
                             boolean avoidHighway, boolean avoidToll, boolean avoidFerry,
                             List<LatLng> waypoints, int strategy, int mode, float speed, String plateNumber, int routeFlag, int vehicleType) {
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            this.bearing = bearing;
            this.avoidCongestion = avoidCongestion;
            this.avoidHighway = avoidHighway;
            this.avoidToll = avoidToll;
            this.avoidFerry = avoidFerry;
            this.waypoints = waypoints;
            this.strategy = strategy;
            this.mode = mode;
            this.speed = speed;
            this.plateNumber = plateNumber;
            this.routeFlag = routeFlag;
            this.vehicleType = vehicleType;

        }

        /**
         * True once cancelSearch(true) has run. startExtraRouteSearch then treats the task as
         * replaceable even if its sentence matches.
         */
        public boolean isSearchCancelled(){
            return this.cancelled;
        }

        /**
         * Cancels the task held in the outer `searchRouteTask` field, not necessarily this object,
         * and clears that field. startExtraRouteSearch calls it on the stored task, so in that
         * path both are the same. The field must be non-null when this runs.
         */
        public void cancelSearch(boolean cancel) {
            cancelled = cancel;
            searchRouteTask.cancel(true);
            searchRouteTask = null;
        }

        @Override
        public ArrayList<RouteInfo> doInBackground(Void... params) {
            try {
                RouteSearchClient client = new RouteSearchClient(null, navigationFlag.getSearchParams());
                client.setSearchSession(listener);
                // Hand the recent GPS fixes to the engine before searching
                List<DIDILocation> didiGPSLocations = DIDILocBusinessHelper.getInstance().getRecentGPSLocations(20);
                // The location helper may return null, and single entries may be null. Both are
                // skipped, so no history is a valid input and the search still runs.
                if (didiGPSLocations != null) {
                    for (DIDILocation didiGPSLocation : didiGPSLocations) {
                        if (didiGPSLocation != null) {
                            // Each fix is copied field by field into the engine's GpsLocation type
                            // before NavUtils.addHistoryGpsPoint stores it.
                            GpsLocation gpsLocation = new GpsLocation();
                            gpsLocation.latitude = didiGPSLocation.getLatitude();
                            gpsLocation.longitude = didiGPSLocation.getLongitude();
                            gpsLocation.time = didiGPSLocation.getTime();
                            gpsLocation.localTime = didiGPSLocation.getLocalTime();
                            gpsLocation.accuracy = didiGPSLocation.getAccuracy();
                            gpsLocation.altitude = didiGPSLocation.getAltitude();
                            gpsLocation.bearing = didiGPSLocation.getBearing();
                            NavUtils.addHistoryGpsPoint(gpsLocation);
                        }
                    }
                }
                // Arguments go to searchRouteAndParse in the same order as the sub-task call. The
                // only difference is the route flag, which here is `routeFlag` as given.
                PlanState state = client.searchRouteAndParse(context, startPoint, endPoint, bearing
                        , avoidCongestion, avoidHighway, avoidToll, avoidFerry, waypoints, mode, speed, plateNumber, routeFlag, vehicleType, "", 0L, false, 0);
                if (state != null && state.plans != null && state.plans.size() > 0) {
                    searchId = state.count;
                    return new ArrayList<>(state.plans);
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
            return null;
        }

        //算路回调
        @Override
        public void onPostExecute(ArrayList<RouteInfo> routes) {
            // Runs after the background search, even if cancelSearch was called.
            super.onPostExecute(routes);

            HWLog.j("hw", "SearchRouteTask for FirstVoice end");

            // The sentence is cleared before the cancelled check. Even a cancelled task then stops
            // matching the sentence comparisons in calculateRoute and startExtraRouteSearch.
            setSentence("");
            // A cancelled task returns before touching `searchRouteTask`. cancelSearch already
            // cleared that field, and it may by now point to the task that replaced this one.
            if (cancelled) {
                return;
            }
            for (SearchRouteListener callback : callbacks) {
                if (callback != null) {
                    callback.onFinishToSearch(new SearchRouteResultWrapper.Builder()
                            .setRoutes(routes)
                            .setErrMessage(String.valueOf(searchId))
                            .build());
                    // Logs only the first route's start sentence. Listeners already received the
                    // full list above.
                    if (routes != null && routes.size() > 0) {
                        HWLog.j("hw", "route size = " + routes.size() + " ,RouteStartNaviSentence = " + routes.get(0).getRouteStartNaviSentence());
                    }
                }
            }
            callbacks.clear();
            // Clearing the field lets the next startExtraRouteSearch or calculateRoute start fresh
            // instead of attaching to this finished task.
            searchRouteTask = null;
            // Fallback when the search found nothing and ApolloConfig.isEnabled() is false.
            // calculateRoute(0) runs with `searchRouteTask` already null, so it cannot attach to
            // this task and goes down the normal calculation path.
            if (routes == null && !ApolloConfig.isEnabled()) {
                calculateRoute(0);
            }
        }

        public void setListener(RouteDownloader listener) {
            this.listener = listener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            HWLog.j("hw", "SearchRouteTask for FirstVoice start");
            for (SearchRouteListener callback : callbacks) {
                if (callback != null) {
                    callback.onBeginToSearch();
                }
            }
        }

        /**
         * Null callbacks are ignored. calculateRoute uses this to attach `navigationPlanListener`
         * to a running task with the same sentence.
         */
        public void addCallback(SearchRouteListener callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
        }

        public String getSentence() {
            return sentence;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

    }

    /**
     * Log tag constant. Most logging below passes literal tags instead.
     */
    public static final String TAG = "NaviWrapper";

    /**
     * Same 20000 ms value as the `20 * 1000` throttle that spaces out one-way warnings in
     * onRoutesChecked.
     */
    public static final int OneWayVoiceInterval = 20000;

    /**
     * Same 9000 ms value as the window that the reroute confidence check compares against.
     */
    public static final int CONFIDENCETIME = 9000;

    /**
     * Set once by getInstance with double-checked locking; `volatile` makes the constructed object
     * visible to other threads. onDestroy does not clear it, so getInstance keeps returning the
     * same object afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile NaviWrapper sInstance;

    /**
     * Created and init() called inside init(), after wrapperV2 exists.
     */
    public BriefVoicePackageProcessor briefVoicePkgProc;

 // 途经点经纬度
    public DidiMap didiMap;

 // 起点经纬度
    public LatLng end;

    /**
     * The single-route planner used for refresh types 9, 10 and 11 and for non-MVP reroutes. The
     * previous one is cancelled before it is replaced, when the destination changes, and in
     * onDestroy.
     */
    public INaviPlanner innerNaviPlaner;

    /**
     * Built in init and handed to wrapperV2 whenever a caller registers a request-state listener.
     */
    public SearchStateForwarder mNavigationRequestState;

    /**
     * Only consulted by getDidiMap when no map was set directly.
     */
    public MapView mapView;

    /**
     * Planner for multi-route refreshes (type 5). It is kept apart from `innerNaviPlaner`, so a
     * multi refresh neither cancels a running single-route request nor is cancelled by one.
     */
    public INaviPlanner multiNaviPlanner;

    /**
     * The flag and state holder taken from wrapperV2 in init. Both objects read and write the same
     * instance.
     */
    public EngineConfig navigationFlag;

    /**
     * Null until setOption or getOption runs. The way-out listener and fullScreen2D read it.
     */
    public NaviOption option;

 // 终点经纬度
    public List<LatLng> passPoints;

    /**
     * The current sentence-keyed search, or null when none is running.
     */
    public FirstVoiceSearchTask searchRouteTask;

    /**
     * Last point given to setStartPosition, converted from GpsLocation.
     */
    public LatLng start;

    /**
     * Taken from wrapperV2 in init. Starts null only until the constructor finishes.
     */
    public NavigationPlanner navigationManager = null;

    /**
     * The route and overlay controller, taken from wrapperV2 in init.
     */
    public NaviMapController navigationOverlay = null;

    /**
     * Read by fullScreen2D at level 5: when true, all bubbles and traffic events are hidden, and
     * the jam bubble stays on.
     */
    public boolean isSpecialLightMode = false;

    /**
     * Time of the last confidence sample that passed the debounce in the reroute listeners. It
     * starts at 0, so the first sample is always outside the 9000 ms window.
     */
    public long getConfidenceTime = 0;

    /**
     * Confidence of that last accepted sample. A value above the high threshold makes later
     * samples in the window be dropped.
     */
    public int confidenceTemp = 0;

    /**
     * Running sum of GeoUtils distances between consecutive car positions reported to
     * onPathPrompt. stopNavi resets it to 0.
     */
    public float drivedDistance = 0;

    /**
     * Previous car position for that sum. Null means the next position only becomes the new
     * reference.
     */
    public LatLng drivedPosition = null;

    /**
     * When the last one-way warning was shown. It starts at 0, so the first warning always passes
     * the 20 s throttle.
     */
    public long lastOneWayVoiceTime = 0;

    /**
     * Last value forwarded by onFlagShow. It starts true, so an initial true from the engine is
     * not forwarded.
     */
    public boolean currentNearRoad = true;

    /**
     * Link id from the last onTip. The enlarge-map show, hide and destroy calls all use it.
     */
    public String cacheVecLinkId = "";

    /**
     * Same text that refreshRoute passes as the route scene for args 0 and 4.
     */
    public final String ROUTE_SCENE_REF = "manualrefresh";

    /**
     * Adapter that setNaviCallback and fullScreen2D register with wrapperV2. Each override
     * forwards to `navigationListener` when one is set. The engine's method names and the
     * listener's do not line up, so only the bodies show which listener method each event reaches.
     * Empty overrides drop the event. A few overrides keep state or start route work, as noted on
     * each.
     */
    public NaviController.NaviCallback onNavigationListener = new NaviController.NaviCallback() {
        @Override
        public void onStart() {
            // The null check repeated in every override means events arriving before
            // setNaviCallback or after onDestroy are silently dropped.
            if (navigationListener != null) {
                navigationListener.onMapLoaded();
            }
        }

        @Override
        public void onPause() {
            if (navigationListener != null) {
                navigationListener.onNaviFinished();
            }
        }

        @Override
        public void onResume() {
            if (navigationListener != null) {
                navigationListener.onNaviPaused();
            }
        }

        @Override
        public void onStop() {
            if (navigationListener != null) {
                navigationListener.onDayNightSwitch();
            }
        }

        @Override
        public void onRetry() {
            if (navigationListener != null) {
                navigationListener.onRouteStart();
            }
        }

        @Override
        public void onNaviStart() {
            if (navigationListener != null) {
                navigationListener.onArrivedNearby();
            }
        }

        @Override
        public void onReroute() {
            if (navigationListener != null) {
                navigationListener.onReachedWaypoint();
            }
        }

        @Override
        public void onCameraReset() {
            if (navigationListener != null) {
                navigationListener.onRouteRecalculated();
            }
        }

        @Override
        public void onRouteRestore() {
            if (navigationListener != null) {
                navigationListener.onRouteRestore();
            }
        }

        @Override
        public void onRouteFinished() {
            if (navigationListener != null) {
                navigationListener.onArrived();
            }
        }

        @Override
        public void onCameraMove() {
            if (navigationListener != null) {
                navigationListener.onRerouteStart();
            }
        }

        @Override
        public void onArrivedInfo(NavArrivedEventBackInfo info) {
            if (navigationListener != null) {
                navigationListener.onArrived(info);
            }
        }

        @Override
        public void onResetState() {
            if (navigationListener != null) {
                navigationListener.onMissionEnd();
            }
        }

        @Override
        public void onCalcStart() {

        }

        @Override
        public void onCalcFinished() {

        }

        @Override
        public void onRouteFinished2(boolean isCalculating) {
            if (navigationListener != null) {
                navigationListener.onCameraModeChanged(isCalculating);
            }
        }

        @Override
        public void onDayMode() {
            if (navigationListener != null) {
                navigationListener.onRecalcDone();
            }
        }

        @Override
        public void onDestinationReached() {
            if (navigationListener != null) {
                navigationListener.onDestinationReached();
            }
        }

        @Override
        public void onFacilityChanged(String id, boolean isSystem) {
            HWLog.j("nav", "refresh multi route for=" + id);
            // A facility change starts a multi-route refresh (type 5) with retry count -1, so no
            // voice prompt fires. The facility id becomes the route scene, and `isSystem` is
            // passed as the fallback flag.
            refreshRoute4Dolphin(5, -1, getRemainPassPoiInCurrentRoute(), getPassPointCnt(),
                    id, false, HWSystem.currentTime(), isSystem, null);
        }

        @Override
        public void onArrival() {
            if (navigationListener != null) {
                HWLog.j("nv", "onHideHighwayFacility");
                navigationListener.onOffRoute();
            }
        }

        @Override
        public void onServiceAreas(ArrayList<NavHighwayFacility> serviceAreas) {
            if (navigationListener != null) {
                HWLog.j("nv", "onShowHighwayFacility");
                navigationListener.onServiceAreaList(serviceAreas);
            }
        }

        @Override
        public void onHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {
            if (navigationListener != null) {
                navigationListener.onHighwayFacilities(facilities);
            }
        }

        @Override
        public void onLaneUpdate(int leftLaneCount, long[] directions) {
            if (navigationListener != null) {
                navigationListener.onTrafficLightIds(leftLaneCount, directions);
            }
        }

        @Override
        public void onGuidePictureUpdate(String pictureUrl, LanePictureInfo info) {
            if (navigationListener != null) {
                navigationListener.onLanePictureUpdate(pictureUrl, info);
            }
        }

        @Override
        public void onRouteOverview(String routeOverviewLessThanOneFacility, List<LatLng> region) {
            if (navigationListener != null) {
                navigationListener.onRoutePointsUpdate(routeOverviewLessThanOneFacility, region);
            }
        }

        @Override
        public void onMuteChanged(boolean isForAll) {
            if (navigationListener != null) {
                navigationListener.onNightModeChanged(isForAll);
            }
        }

        @Override
        public void onEvent(int code, String message) {
            if (navigationListener != null) {
                navigationListener.onStatusMessage(code, message);
            }
        }

        @Override
        public void onBubbleClick(@NonNull ClickBlockBubbleParam clickBlockBubbleParam) {
            if (navigationListener != null) {
                navigationListener.onBubbleClicked(clickBlockBubbleParam);
            }
        }

        @Override
        public void onTip(String vecLinkId) {
            // The id is cached before the listener check, so the later enlarge-map calls use it
            // even if no listener is set.
            cacheVecLinkId = vecLinkId;
            if (navigationListener != null) {
                // The listener is told only when the cache already holds data for the link.
                // Without data it returns early and the enlarge map is not announced.
                if (wrapperV2.getNaviManager().getCacheEntry(cacheVecLinkId, true) == null) {
                    HWLog.j("NewVecEnlargeMap", "show originalData == null and return");
                    return;
                }
                navigationListener.onNaviStarted();
            }
        }

        @Override
        public void onDialogDismiss() {
            if (navigationListener != null) {
                navigationListener.onHideVecEnlargeMap();
                HWLog.j("NewVecEnlargeMap", "hide cacheVecLinkId = " + cacheVecLinkId);
                // Called with `false`, the second argument to getCacheEntry, after the hide
                // notice. The return value is ignored.
                wrapperV2.getNaviManager().getCacheEntry(cacheVecLinkId, false);
            }
        }

        @Override
        public void onTrackStart() {
            if (navigationListener != null) {
                navigationListener.onBackground();
            }
        }

        @Override
        public void onTrackStop() {
            if (navigationListener != null) {
                navigationListener.onForeground();
            }
        }

        @Override
        public void onOverlayShow() {
            if (navigationListener != null) {
                navigationListener.onTrackStart();
                // Reports package end with the downloader's trip id, but only when a downloader
                // with data is set and a listener exists.
                if (navigationDataDownloaderJson != null && navigationDataDownloaderJson.getData() != null) {
                    NaviEvents.trackPackageEnd(navigationDataDownloaderJson.getRequestListener().traverId);
                }
            }
        }

        @Override
        public void onOverlayHide() {

        }

        @Override
        public void onTextPair(String text, String filePath) {
            if (navigationListener != null) {
                navigationListener.onVoiceTextUpdate(text, filePath);
            }
        }

        @Override
        public void onSegmentIdsUpdate(List<Long> segmentIds) {
            if (navigationListener != null) {
                navigationListener.onPassedLinkIds(segmentIds);
            }
        }

        @Override
        public void onTextShow(String text) {
            if (navigationListener != null) {
                navigationListener.onPlayFinished(text);
            }
        }

        @Override
        public void onIconShow(String text, Drawable image, int duration) {
            if (navigationListener != null) {
                navigationListener.onIconShown(text, image, duration);
            }
        }

        @Override
        public void onBannerShow(String text, Drawable image) {
            if (navigationListener != null) {
                navigationListener.onSignBoardShown(text, image);
            }
        }

        @Override
        public void onAlert(String text) {
            if (navigationListener != null) {
                navigationListener.onNaviNotice(text);
            }
        }

        @Override
        public void onMessage(String text) {
            if (navigationListener != null) {
                navigationListener.onNaviTip(text);
            }
        }

        @Override
        public void onVoicePlay(String text) {
            if (navigationListener != null) {
                navigationListener.onRoadNameChanged(text);
            }
        }

        @Override
        public void onLaneGuideUpdate(List<TrafficEventPoint> pionts) {
            if (navigationListener != null) {
                navigationListener.onElementsChanged(pionts);
            }
        }

        @Override
        public void onCarLaneUpdate(List<TrafficEventPoint> pionts) {
            if (navigationListener != null) {
                navigationListener.onCarMarkersChanged(pionts);
            }
        }

        @Override
        public void onLevelChanged(int level) {
            if (navigationListener != null) {
                navigationListener.onCameraCountChanged(level);
            }
        }

        @Override
        public void onGuideIconShow(int level, LanePictureInfo lanePictureInfo) {
            if (navigationListener != null) {
                navigationListener.onLaneGuide(level, lanePictureInfo);
            }
        }

        @Override
        public void onTimeUpdate(int seconds, int distanceInMeters, long arrivalTimeSeconds) {
            if (navigationListener != null) {
                navigationListener.onRouteProgress(seconds, distanceInMeters, arrivalTimeSeconds);
            }
        }

        @Override
        public void onTrafficResult(NavigationTrafficResult result) {
            if (navigationListener != null) {
                navigationListener.onTrafficResult(result);
            }
        }

        @Override
        public void onVehicleUpdate(int carId, double carShiftTimeSeconds, float carShift) {
            if (navigationListener != null) {
                navigationListener.onAngleUpdate(carId, carShiftTimeSeconds, carShift);
            }
        }

        @Override
        public void onNoticeShow(String text) {
            if (navigationListener != null) {
                navigationListener.onTipText(text);
            }
        }

        @Override
        public void onCarPositionChanged(TrafficEventPoint point) {
            if (navigationListener != null) {
                navigationListener.onMarkerClicked(point);
            }
        }

        @Override
        public void onCarMarkerStyle(TrafficEventPoint point, boolean isEnlarged) {
            if (navigationListener != null) {
                navigationListener.onMarkerVisibilityChanged(point, isEnlarged);
            }
        }

        @Override
        public void onState(int state) {
            if (navigationListener != null) {
                navigationListener.onRemainingStageChanged(state);
            }
        }

        @Override
        public void onOverSpeed(NavCrossInfo navCrossInfo) {

        }

        @Override
        public boolean onAutoChoose() {
            if (navigationListener != null) {
                return navigationListener.isSilentMode();
            }
            return false;
        }

        @Override
        public void onTrafficEvent(RouteSummary roadEvent) {

        }

        @Override
        public void onLaneChanged(boolean isChangingLane) {

        }

        @Override
        public void onHighwayStateChanged(boolean onHighway) {

        }

        @Override
        public void onCancelNavi() {

        }

        @Override
        public void onStreetView(StreetViewOfDest streetViewOfDest) {
            if (navigationListener != null) {
                navigationListener.onDestinationViewReady(streetViewOfDest);
            }
        }

        @Override
        public void onPositionChanged(LatLng mapMatchedPoint) {

        }

        @Override
        public int onRouteCount() {
            if (navigationListener != null) {
                return navigationListener.getEventCode();
            }
            return 0;
        }

        @Override
        public void onTrafficToggle(boolean isNeedCheck) {

        }

        @Override
        public void onCountdown(int countdownSeconds) {
            if (navigationListener != null) {
                navigationListener.onProgressChanged(countdownSeconds);
            }
        }

        @Override
        public void onDialogShow() {

        }

        @Override
        public void onAlert2(String text) {
            if (navigationListener != null) {
                navigationListener.onToastText(text);
            }
        }

        @Override
        public void onLaneStateChanged(boolean isEnabled) {
            if (navigationListener != null) {
                navigationListener.onSatelliteChanged(isEnabled);
            }
        }

        @Override
        public void onArrivedWithInfo(String text, NavArrivedEventBackInfo info) {
            if (navigationListener != null) {
                navigationListener.onArrivedEvent(text, info);
            }
        }

        @Override
        public void onPosEdit(boolean isLocked) {
            if (navigationListener != null) {
                navigationListener.onDetourStateChanged(isLocked);
            }
        }

        @Override
        public void onSpeedChanged(int speedKmh) {
            if (navigationListener != null) {
                navigationListener.onRemainDistanceUpdate(speedKmh);
            }
        }

        @Override
        public void onProgressChanged(int speedLimit) {
            if (navigationListener != null) {
                navigationListener.onLaneChanged(speedLimit);
            }
        }

        @Override
        public void onFlagShow(boolean isAlarming) {
            // Forwards only on change. Example: starting from true, engine values true, false,
            // false, true forward only the false and the final true.
            if (isAlarming == currentNearRoad) {
                return;
            }
            currentNearRoad = isAlarming;
            if (navigationListener != null) {
                navigationListener.onSpeedAlarm(isAlarming);
            }
        }

        @Override
        public void onSpeedInfoUpdate(NavSpeedInfo info) {
            if (navigationListener != null) {
                navigationListener.onSpeedInfoUpdate(info);
            }
        }

        @Override
        public void onDistanceUpdate(long timeSeconds, int speedKmh, int distanceMeters) {
            if (navigationListener != null) {
                navigationListener.onTimeProgress(timeSeconds, speedKmh, distanceMeters);
            }
        }

        @Override
        public void onPathPrompt(String text, CarLocation carLocation, NavSignInfo signInfo) {
            // Distance is added only when both the previous and the new positions exist. Example:
            // points A, B, C add dist(B, A) then dist(C, B). A report without a point leaves the
            // reference unchanged.
            if (carLocation != null && carLocation.point != null) {
                if (drivedPosition != null) {
                    drivedDistance += GeoUtils.getDistance(carLocation.point, drivedPosition);
                }
                drivedPosition = carLocation.point;
            }
            if (navigationListener != null) {
                navigationListener.onGuideInfoUpdate(text, carLocation, signInfo);
            }
        }

        @Override
        public void onRouteChanged(RouteInfo routeInfo) {
            if (navigationListener != null) {
                navigationListener.onTrafficInfoUpdate(routeInfo);
            }
        }

        @Override
        public void onRoutesUpdated(String a, ArrayList<CameraDescriptor> b) {
            if (navigationListener != null) {
                navigationListener.onRouteInfoList(a, b);
            }
        }

        @Override
        public void onRouteRefresh() {
            if (navigationListener != null) {
                navigationListener.onRouteReady();
            }
        }

        @Override
        public void onRefreshResult(int mode) {
            if (navigationListener != null) {
                navigationListener.onModeChanged(mode);
            }
        }

        @Override
        public void onNaviPointsUpdate(ArrayList<Integer> types, ArrayList<LatLng> positions) {
            if (navigationListener != null) {
                navigationListener.onMarkersUpdate(types, positions);
            }
        }

        @Override
        public void onBrowseMap(boolean isFullscreen) {
            if (navigationListener != null) {
                navigationListener.onGpsSignalChanged(isFullscreen);
            }
        }

        @Override
        public void onNightMode() {

        }

        @Override
        public void onCandidateRoutes(ArrayList<CameraDescriptor> cameraDescriptors) {
            if (navigationListener != null) {
                navigationListener.onRouteListUpdateAll(cameraDescriptors);
            }
        }

        @Override
        public void onPassPoint(long time, String desc) {
            if (navigationListener != null) {
                navigationListener.onEventShown(time, desc);
            }
        }

        @Override
        public void onParallelRoad(ParallelRoadInfo parallelRoadInfo) {
            // The info is dereferenced for logging before any check, so the engine must never pass
            // null.
            HWLog.j("nv", "onParallelRoad = " + parallelRoadInfo.toString());
            if (navigationListener != null) {
                // Positive confidence goes to onParallelRoadChanged, and zero or negative to
                // onParallelRoadUpdate. callbackParallelRoadEvent routes its synthetic events
                // through this same split.
                if (parallelRoadInfo.getConfidence() > 0) {
                    navigationListener.onParallelRoadChanged(parallelRoadInfo);
                } else {
                    navigationListener.onParallelRoadUpdate(parallelRoadInfo);
                }
            }
        }
    };

    /**
     * Off-route adapter registered with wrapperV2 by setSearchOffRouteCallback. The planner
     * listeners built in the reroute methods also call it directly. Most overrides forward to
     * `navigationLostListener` under other method names. onRoutesChecked adds caching, filtering
     * and one-way warnings.
     */
    public NaviController.RouteEventListener onNavigationLostListener = new NaviController.RouteEventListener() {

        @Override
        public void onStart() {
            if (navigationLostListener != null) {
                navigationLostListener.onOffRouteStart();
            }
        }

        @Override
        public void onFinish() {
            if (navigationLostListener != null) {
                navigationLostListener.onRouteListEmpty();
            }
        }

        @Override
        public void onPause() {
            if (navigationLostListener != null) {
                navigationLostListener.onOffRouteFail();
            }
        }

        // Route lists and messages are passed through unchanged.
        @Override
        public void onRoutesUpdated(ArrayList<RouteInfo> results, String errMsg) {
            if (navigationLostListener != null) {
                navigationLostListener.onRouteListUpdate(results, errMsg);
            }
        }

        @Override
        public void onStop() {
            if (navigationLostListener != null) {
                navigationLostListener.onOffRouteSuccess();
            }
        }

        @Override
        public void onRoutesReceived(ArrayList<RouteInfo> results, String errMsg) {
            if (navigationLostListener != null) {
                navigationLostListener.onRouteListRefresh(results, errMsg);
            }
        }

        @Override
        public void onRoutesChecked(ArrayList<RouteInfo> results, String errMsg, boolean isReqByNetwork) {

            // The first route is cached for switchToRoadType(50) when its confidence is above the
            // minimum lost-confidence threshold. It is never cleared here when confidence is
            // lower, so an older cached route stays.
            if(results != null && results.size() > 0 && ((NavigationPlanDescriptor) results.get(0)).route != null){
                NavigationPlanDescriptor item = (NavigationPlanDescriptor) results.get(0);
                int confidence = item.route.getConfidence();
                HWLog.j("nv", "n confidence = " + confidence);
                if(confidence > ApolloConfig.getLostConfidenceMin()){
                    cacheRoute = item.route;
                }
            }
            // Forwarding rule. A first route with positive confidence is forwarded only when that
            // confidence exceeds the max threshold. An empty list, a missing route, or confidence
            // of zero or less is always forwarded. Example with max 80: 90 is forwarded, 50 is
            // withheld, 0 is forwarded.
            if(results != null && results.size() > 0 && ((NavigationPlanDescriptor) results.get(0)).route != null && ((NavigationPlanDescriptor) results.get(0)).route.getConfidence() > 0) {
                int confidence = ((NavigationPlanDescriptor) results.get(0)).route.getConfidence();
                if(confidence > ApolloConfig.getLostConfidenceMax()) {

                    if (navigationLostListener != null) {
                        navigationLostListener.onRouteListUpdateFlagged(results, errMsg, isReqByNetwork);
                    }
                }
            }else{
                if (navigationLostListener != null) {
                    navigationLostListener.onRouteListUpdateFlagged(results, errMsg, isReqByNetwork);
                }
            }
            // One-way checks run only behind this switch, and they run whether or not the list was
            // forwarded above.
            if (ApolloConfig.isOneWayDetectEnabled()) {
                RouteInfo pRoute = getCurrentRoute();
                // `errMsg` must be a numeric string here. Long.valueOf throws on null or text, and
                // the exception escapes this callback.
                if(Long.valueOf(errMsg) == 31010L){
                    // Case 31010 with no routes: a throttled warning, plus a retrograde track of
                    // kind 2 against the current route id.
                    if (results == null || results.size() <= 0) {
                        long curTime = HWSystem.currentTime();
                        // Throttle shared by both codes. Example: a warning at t = 100000 ms
                        // blocks any other until t > 120000.
                        if (curTime - lastOneWayVoiceTime > 20 * 1000) {
                            lastOneWayVoiceTime = curTime;
                            NavArrivedInfo arrivedInfo = new NavArrivedInfo();
                            arrivedInfo.text = "\u8bf7\u6ce8\u610f\u53ef\u80fd\u6b63\u5728\u9006\u884c\uff0c\u8bf7\u5728\u9002\u5f53\u4f4d\u7f6e\u8c03\u6574\u65b9\u5411";
                            arrivedInfo.type = 0;
                            // Hands a fixed warning text to the manager as matched-route info,
                            // with type 0.
                            navigationManager.setMatchedRouteInfo(arrivedInfo);
                        }

                        if (pRoute != null) {
                            NaviEvents.trackYawRetrograde(navigationFlag.getSessionKey(), 2, pRoute.getRouteId(),  "no_route_id");
                        }
                    } else {
                        // Case 31010 with routes: no warning, only a kind-1 track pairing the
                        // first previous route id with the new first route's id.
                        if (results.size() > 0 && wrapperV2.getPreRouteIds() != null) {
                            NavigationPlanDescriptor prompt = (NavigationPlanDescriptor) results.get(0);
                            NaviEvents.trackYawRetrograde(navigationFlag.getSessionKey(), 1, wrapperV2.getPreRouteIds()[0], prompt.getRouteId());
                        }
                    }
                }else if(Long.valueOf(errMsg) == 31011L){
                    // Case 31011 uses the same throttle and timestamp as 31010, so the two
                    // warnings cannot fire within 20 s of each other. It tracks kind 3 whether
                    // routes came back or not.
                    long curTime = HWSystem.currentTime();
                    if (curTime - lastOneWayVoiceTime > 20 * 1000) {
                        lastOneWayVoiceTime = curTime;
                        NavArrivedInfo arrivedInfo = new NavArrivedInfo();
                        arrivedInfo.text = "\u5f53\u524d\u8def\u6bb5\u4e3a\u5355\u884c\u9053\uff0c\u8bf7\u6ce8\u610f\u884c\u9a76\u65b9\u5411";
                        arrivedInfo.type = 0;
                        navigationManager.setMatchedRouteInfo(arrivedInfo);
                    }

                    if (pRoute != null) {
                        NaviEvents.trackYawRetrograde(navigationFlag.getSessionKey(), 3, pRoute.getRouteId(),  "no_route_id");
                    }
                }
            }
        }

        @Override
        public void onError(int errNo) {
            if (navigationLostListener != null) {
                navigationLostListener.onOffRouteError(errNo);
            }
        }
    };

    /**
     * Adapter registered by setSearchRouteCallbck. It wraps the engine's route list and error
     * message into a SearchRouteResultWrapper for `navigationPlanListener`.
     */
    public NaviController.SearchRouteCallback onNavigationPlanListener = new NaviController.SearchRouteCallback() {
        @Override
        public void onBeginToSearch() {
            if (navigationPlanListener != null) {
                navigationPlanListener.onBeginToSearch();
            }
        }

        @Override
        public void onRoutesFound(ArrayList<RouteInfo> routes, String errMsg) {
            if (navigationPlanListener != null) {
                // The wrapper carries only routes and message. Other result fields keep the
                // builder's defaults.
                navigationPlanListener.onFinishToSearch(new SearchRouteResultWrapper.Builder().setRoutes(routes).
                        setErrMessage(errMsg).build());
            }
        }

        @Override
        public void onRetryFail() {
            if (navigationPlanListener != null) {
                navigationPlanListener.onRetryFail();
            }
        }
    };

    /**
     * The caller's event listener, set by setNaviCallback and cleared in onDestroy.
     */
    public NavigationEngine.NaviEventListener navigationListener = null;

    /**
     * The caller's off-route listener, set by setSearchOffRouteCallback and cleared in onDestroy.
     */
    public NavigationEngine.OffRouteSearchListener navigationLostListener = null;

    /**
     * The caller's route-search listener. It is also what calculateRoute attaches to a running
     * sentence search.
     */
    public SearchRouteListener navigationPlanListener;

    /**
     * Gets a CalculateRouteResult after every refresh request finishes, before any interval or
     * type filtering.
     */
    public NavigationEngine.CalculateRouteCallback calculateRouteListener = null;

    /**
     * The caller's request-state listener. The post helpers read it at call time.
     */
    public NavigationEngine.NavigationRequestStateListener mNavigationRequestSateListener = null;

    /**
     * The caller's traffic-push handler. The adapter below returns its result to the engine.
     */
    public ByteDataCallback navigationTrafficForPushListener = null;

    /**
     * The route downloader set by setRouteDownloader. Its request listener supplies driver, order
     * and trip data to every refresh and reroute, so those paths need it to be non-null.
     */
    public RouteDownloader navigationDataDownloaderJson = null;

    /**
     * Set by onRoutesChecked, applied and cleared by switchToRoadType(50), and discarded by
     * switchToRoadType(60).
     */
    public RouteResult cacheRoute = null;

    /**
     * The pending full-package request started by searchTotalRoutePkg. changeRoute cancels it, so
     * a route change while the fetch is pending overrides it.
     */
    public DefaultNaviTask ngPackStrategyFirstRouteRequester = null;

    /**
     * Returns false to the engine when no caller handler is set.
     */
    public NaviController.TrafficPushListener onTrafficForPushListener = new NaviController.TrafficPushListener() {
        @Override
        public boolean onTrafficData(long time, byte[] data) {
            if (navigationTrafficForPushListener != null) {
                return navigationTrafficForPushListener.onTrafficData(time, data);
            }
            return false;
        }
    };

    /**
     * The context given to the constructor. getInstance passes the application context here.
     */
    public Context context;

    /**
     * Either a new wrapper or the shared singleton, depending on the constructor used.
     */
    public final NavigationWrapper_V2 wrapperV2;

    static {
        // Registers a factory under key 2 with NaviManagerFactory. Only createEngine returns an
        // object, the singleton from getInstance; the other create methods return null.
        NaviManagerFactory.register(2, new NaviEngineFactory() {
            @Override
            public NaviController createController(Context context) {
                return null;
            }

            @Override
            public NavigationEngine createEngine(Context context) {
                return NaviWrapper.getInstance(context);
            }

            @Override
            public NaviMapView createMapView(Context context) {
                return null;
            }

            @Override
            public NaviMapController createMapController(Context context) {
                return null;
            }

            @Override
            public NaviListener createListener(RouteInfo info) {
                return null;
            }
        });
    }

    /**
     * Order matters. initPre sets up the context provider, networking and trace ids before
     * NavigationWrapper_V2 is built, and init must follow, because it reads the flag, manager and
     * overlay from that wrapper.
     */
    @Keep
    public NaviWrapper(Context context, DidiMap map, boolean flag) {
        this.context = context;
        initPre();
        wrapperV2 = new NavigationWrapper_V2(context, map, flag);
        init();
        setDidiMap(map);
        // setDidiMap has run by now, so `didiMap` and the wrapper's map are both set when this
        // returns.
        HWLog.j("hw", "NaviWrapper: NaviWrapper (" + context + "," + map + "," + flag + ")");
    }

    /**
     * Only the first call's context is used; later calls return the same object whatever context
     * they pass.
     */
    public static NaviWrapper getInstance(Context context) {
        HWLog.j("hw", "NaviWrapper: getInstance (" + context + ")");
        if (sInstance == null) {
            synchronized (NaviWrapper.class) {
                if (sInstance == null) {
                    // Uses the deprecated constructor with `shareInstance` true, so this object
                    // shares NavigationWrapper_V2's own singleton, and no map is set until
                    // setDidiMap or setMapView.
                    sInstance = new NaviWrapper(context.getApplicationContext(), true, false);
                }
            }
        }
        return sInstance;
    }

    /**
     * Prefers the map set through setDidiMap, then the map behind the MapView. Returns null when
     * neither is set.
     */
    private DidiMap getDidiMap() {
        if (didiMap != null) {
            return didiMap;
        }
        if (mapView != null) {
            return mapView.getMap();
        }
        return null;
    }

    /**
     * Runs once from each constructor, after wrapperV2 exists.
     */
    private void init() {
        navigationFlag = wrapperV2.getNavigationFlag();
        HWLog.j("hw", "init NaviWrapper = " + this + " isDolphin=" + navigationFlag.isDolphin());
        HWLog.j("hw", "disable retry apollo = " + ApolloConfig.isRetryDisabled());

        navigationManager = wrapperV2.getNaviManager();
        navigationOverlay = wrapperV2.getNaviOverlay();

        // Called by the manager when the car leaves the route. It records the way-out details on
        // the flag, lets wrapperV2 react, then picks a reroute path.
        WayOutListener wayOutListener = new WayOutListener() {

            @Override
            public void onWayOut(CarNavInternalEngine.OutWayInfo info) {
                // The details are saved before the early return below, so they are recorded even
                // when no reroute follows.
                navigationFlag.setWayOutLevel(info.level);
                navigationFlag.setWayOutSpeed(info.speed);
                navigationFlag.setWayOutDistance(info.distance);
                navigationFlag.setWayOutEvent(info.event);
                navigationFlag.setWayOutFlag(info.flag);
                navigationFlag.setWayOutMode(info.mode);
                // The info's type is passed as the request origin; the value 111 turns on the
                // parallel-road handling in the reroute listener.
                int index = info.type;
                // Reads `option`, so setOption or getOption must have run before a way-out with
                // flag 1 arrives. With flag 1 and no car marker shown, nothing else happens.
                if (info.flag == 1 && !option.isShowCarMarker()) {
                    return;
                }
                wrapperV2.onWayOut();

                // With a downloader whose source type is valid, the self-drive reroute is used,
                // and wrapperV2's own way-out search is skipped even if the reroute itself does
                // not run.
                if (navigationDataDownloaderJson != null && DownloadUtil.isValidSource(navigationDataDownloaderJson.getRequestListener().sourceType)) {
                    // Flag 1 reroutes only when the self-drive switch is on. Any other flag always
                    // reroutes.
                    if (info.flag != 1 || ApolloConfig.isSelfDriveRerouteEnabled()) {
                        rerouteForSelfDrive(info, index);
                    }
                    return;
                }

                // Default path when there is no downloader or its source type is not valid.
                wrapperV2.doWayOutSearchRouteTask(index, info.searchId);
            }
        };

        navigationManager.setWayOutListener(wayOutListener);

        // Built here but only handed to wrapperV2 when a caller registers a request-state
        // listener.
        mNavigationRequestState = new SearchStateForwarder();
        briefVoicePkgProc = new BriefVoicePackageProcessor(context);
        briefVoicePkgProc.init();
    }

    /**
     * Initialises the global context provider, async network helper, network user agent and trace
     * ids. The constructors run it before NavigationWrapper_V2 is built.
     */
    private void initPre() {
        HWContextProvider.setContextIfNecessary(context);
        AsyncNetUtils.init(context);
        NetUtil.initNet(context, MapUtil.getUserAgent());
        TraceIdHelper.init();
    }

    /**
     * One past the current route's index. Example: index 1 gives 2. Returns 0 with no current
     * route.
     */
    private int getPassPointCnt() {
        if (wrapperV2.getCurrentRoute() == null) {
            return 0;
        }
        int index = wrapperV2.getCurrentRoute().getCurrentIndex();
        return index + 1;
    }

    /**
     * Returns null when there is no current route or no waypoint list. Returns an empty list when
     * every waypoint is marked arrived, so callers must handle both.
     */
    private List<NaviPoi> getRemainPassPoiInCurrentRoute() {
        if (wrapperV2.getCurrentRoute() == null) {
            return null;
        }
        List<NavigationNodeDescriptor> tempNodeDescriptorList = wrapperV2.getCurrentRoute().getWayPoints();
        List<NaviPoi> passPoiList = new ArrayList<>();
        if (tempNodeDescriptorList != null) {
            for (NavigationNodeDescriptor tempNode : tempNodeDescriptorList) {
                HWLog.j("navpass", "route refresh pass=" + tempNode);
                // Arrived waypoints are left out, so a refresh or reroute only routes through
                // stops still ahead.
                if (tempNode.hasArrived) {
                    continue;
                }
                NaviPoi poi = new NaviPoi();
                poi.point = tempNode.poiLatLng;
                poi.uid = tempNode.poiUid;
                poi.name = tempNode.poiName;
                poi.address = tempNode.address;
                passPoiList.add(poi);
            }
            return passPoiList;
        }
        return null;
    }

    /**
     * Cancels a pending full-package request first, then switches the engine to one of the given
     * routes. An empty or null list only does the cancel.
     */
    private void changeRoute(ArrayList<RouteInfo> routeInfos) {
        if (ngPackStrategyFirstRouteRequester != null) {
            ngPackStrategyFirstRouteRequester.cancel();
            ngPackStrategyFirstRouteRequester = null;
            // The traffic task runs here only when a package request was actually cancelled. With
            // nothing pending, no traffic task runs.
            if (ApolloConfig.isTrafficTaskEnabled()) {
                HWLog.j("nv", "runTrafficTask changeRoute");
                wrapperV2.runTrafficTask();
            }
        }

        if (routeInfos != null && routeInfos.size() > 0) {
            // Keeps the route whose id matches the current one, else the first. Example: current
            // id "7" and routes with ids "3", "7" picks the second entry.
            RouteInfo routeInfo = routeInfos.get(0);
            RouteInfo currentRoute = getCurrentRoute();
            if (currentRoute != null) {
                for (RouteInfo temp : routeInfos) {
                    if (temp.getRouteId().equals(currentRoute.getRouteId())) {
                        routeInfo = temp;
                        break;
                    }
                }
            }
            // Every RouteInfo here must be a NavigationPlanDescriptor, or the cast throws.
            wrapperV2.changeNavRoute(((NavigationPlanDescriptor) routeInfo).route);
        }
    }

    
    /**
     * Builds a visible parallel-road event and routes it through the adapter's onParallelRoad. The
     * confidence sign then picks the listener method.
     */
    private void callbackParallelRoadEvent(int confidence, int roadType, int mainSideYaw) {
        ParallelRoadInfo info = new ParallelRoadInfo();
        info.setShow(true);
        info.setRoadType(roadType);
        info.setConfidence(confidence);
        info.setMainSideYawType(mainSideYaw);
        onNavigationListener.onParallelRoad(info);
    }

    /**
     * Used only for reroute types 8 and 6 when the request-state switch is on. Same event pairing
     * as SearchStateForwarder.
     */
    private NavigationEngine.NavigationRequestStateListener createRequestStateListener() {
        return new NavigationEngine.NavigationRequestStateListener() {

            @Override
            public void onStateEnter(@NonNull NavigationStateWrapper request) {
                postOnFinishToSearch(request);
            }

            @Override
            public void onStateExit(@NonNull NavigationStateWrapper request) {
                postOnCancel(request);
            }

            @Override
            public void onStateUpdate(@NonNull NavigationStateWrapper request) {
                postOnBeginToSearch(request);
            }

            @Override
            public void onStateError(@NonNull NavigationStateWrapper request) {
                postOnTimeout(request);
            }
        };
    }

    /**
     * Unlike the other three helpers, this one logs only when a listener is set.
     */
    private void postOnBeginToSearch(NavigationStateWrapper request) {
        if (mNavigationRequestSateListener != null) {
            HWLog.j("RRS", "postBegin:" + request.toString());
            mNavigationRequestSateListener.onStateUpdate(request);
        }
    }

    private void postOnCancel(NavigationStateWrapper request) {
        HWLog.j("RRS", "postCancel:" + request.toString());
        if (mNavigationRequestSateListener != null) {
            mNavigationRequestSateListener.onStateExit(request);
        }
    }

    private void postOnFinishToSearch(NavigationStateWrapper request) {
        HWLog.j("RRS", "postFinish:" + request.toString());
        if (mNavigationRequestSateListener != null) {
            mNavigationRequestSateListener.onStateEnter(request);
        }
    }

    private void postOnTimeout(NavigationStateWrapper request) {
        HWLog.j("RRS", "postTimeout:" + request.toString());
        if (mNavigationRequestSateListener != null) {
            mNavigationRequestSateListener.onStateError(request);
        }
    }

    /**
     * Builds driver and route parameters and runs the planner for the request type. Callers in
     * this class pass only 5 (multi-route), 9, 10 or 11. `navigationDataDownloaderJson` must be
     * set, since its request listener is read without a check.
     */
    private void refreshRoute4Dolphin(final int requestType, final int retryCount, List<NaviPoi> passPoiList, int pointCnt, String routeScene, boolean isNeed, long time, boolean needFallback, @Nullable NavigationEngine.CrossImageInfo crossImageInfo) {

        // With the MVP switch on, everything is delegated and nothing below runs.
        if (ApolloConfig.isMvpEnabled()) {
            refreshRoute4DolphinMVP(requestType, retryCount, passPoiList, pointCnt, routeScene, isNeed, time, needFallback, crossImageInfo);
            return;
        }

        boolean isMulti = false;

        if (requestType == 5) {
            isMulti = true;
        }

        // A single-route request cancels the previous single-route planner. A multi request leaves
        // it running and cancels only the previous multi planner further down.
        if (innerNaviPlaner != null && !isMulti) {
            innerNaviPlaner.cancel();
        }
        RequestListener2 request = navigationDataDownloaderJson.getRequestListener();
        DriverParams driverParams = new DriverParams(request.ticket, request.phone, request.driverId, request.didiVersion, request.cityCode, request.bizType, request.sourceType, request.dispatchId, request.dispatchType, request.orderId);
        GpsLocation lastGpsForNavi = wrapperV2.getLastGpsForNavi();
        DIDILocation lastLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        // The start point is the last navigation GPS fix by default. A multi request uses the
        // flag's map center instead, and other requests use the location manager's last fix when
        // there is one.
        LatLng position = new LatLng(lastGpsForNavi.getLatitude(), lastGpsForNavi.getLongitude());
        if (isMulti) {
            position = new LatLng(navigationFlag.getCenter());
        } else if (lastLocation != null) {
            position = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }

        NaviPoi start = new NaviPoi();
        start.point = position;

        NaviPoi end = new NaviPoi();
        RouteInfo currentRoute = getCurrentRoute();
        if (currentRoute != null) {
            RouteResult routeResult = ((NavigationPlanDescriptor) currentRoute).route;
            // Destination name, uid and address come from the current route. The point itself is
            // always `end`, the last value given to setDestinationPosition.
            if (routeResult != null && routeResult.getDestPoi() != null) {
                end.uid = routeResult.getDestPoi().uid;
                end.name = routeResult.getDestPoi().name;
                end.address = routeResult.getDestPoi().address;
            }
        }
        end.point = this.end;
        end.pointSource = request.endPointSource;

        // Type 9 takes the name and uid from the downloader request instead of the route.
        if (requestType == 9) {
            end.name = request.endName;
            end.uid = request.endUid;
        }


        NaviParams naviParams = new NaviParams(start, end, passPoiList);
        naviParams.setPassPointCnt(pointCnt);
        naviParams.setNaviPage(navigationFlag.getNaviPage());
        naviParams.setTripId(request.traverId);
        // Only multi requests send the best-view JSON built from the overlay, manager, flag and
        // matched route.
        if (isMulti) {
            naviParams.setToRankerJson(BestViewParams.buildBestViewParam(navigationOverlay, navigationManager, wrapperV2.isOperationStatus(), navigationFlag, getMatchedRouteInfo()));
        }
        if (navigationFlag.getRouteType() != -1) {
            naviParams.setRouteStrategy(wrapperV2.getRouteStrategy());
        }
        naviParams.setCurrentPoint(lastGpsForNavi);
        naviParams.setCurrentIndex(navigationFlag.getCurrentIndex());
        naviParams.setLastBindGpsTime((int) navigationFlag.getLastBindGpsTime());
        naviParams.setLastGpsTime(navigationFlag.getLastGpsTime());
        naviParams.setLastBindIndex(navigationFlag.getCurrentIndex());
        naviParams.setZoomLevel(BitmapConverter.convertLevel(navigationFlag.getCenter()));
        // The current route id must parse as a long when a route exists. No route sends 0.
        naviParams.setLastRouteId(getCurrentRoute() == null ? 0L : Long.valueOf(getCurrentRoute().getRouteId()).longValue());
        // A non-empty scene also sends the route count and route ids, which the manual and
        // facility refreshes use.
        if (!TextUtils.isEmpty(routeScene)) {
            naviParams.setRouteScene(routeScene);
            naviParams.setRouteCnt(wrapperV2.getAllRouteCount());
            naviParams.setRouteIds(navigationManager.getRouteIds());
        }
        naviParams.setNeedFallback(needFallback);
        // Cross-image data is only sent when `retryCount` is 5, meaning refreshRoute(5), and only
        // with a non-negative type and non-empty text.
        if (retryCount == 5 && crossImageInfo != null) {
            if (crossImageInfo.type >= 0 && !TextUtils.isEmpty(crossImageInfo.text)) {
                naviParams.setSignKey(crossImageInfo.text);
                naviParams.setRouteLevel(crossImageInfo.type);
                naviParams.setRouteCnt(wrapperV2.getAllRouteCount());
            }
        }
        final boolean finalIsMulti = isMulti;
        NavigationEngine.SearchRouteListener searchRouteListener = new NavigationEngine.SearchRouteListener() {

            @Override
            public void onRetryFail() {
            }

            @Override
            public void onBeginToSearch() {
            }

            @Override
            public void onFinishToSearch(SearchRouteResultWrapper resultWrapper) {
                ArrayList<RouteInfo> viaRoutes = resultWrapper.getRoutes();
                String errMessage = resultWrapper.getErrMessage();

                HWLog.j("refreshRoute4Dolphin", "onFinishToSearch errMessage = " + errMessage);

                if (calculateRouteListener != null) {
                    CalculateRouteResult result = new CalculateRouteResult();
                    result.routes = viaRoutes;
                    result.errorCode = requestType;
                    result.message = errMessage;
                    result.retryCount = retryCount;
                    calculateRouteListener.onCalculated(result);
                }

                // Stops here when the passed `time` is below the flag's refresh interval. The
                // caller's result above has already been delivered.
                if (time < navigationFlag.getRefreshInterval()) {
                    return;
                }

                // A multi request never switches routes here. It may play a no-route prompt, then
                // hands the routes to setDynamicNavDataForSelf. Example: refreshRoute(4) has retry
                // count 4, so neither prompt fires.
                if (finalIsMulti) {
                    if (retryCount == 0) {
                        if ("30014".equals(errMessage) && navigationListener != null) {
                            navigationListener.onVoicePlay(-1, String.format(context.getResources().getString(R.string.manual_refresh_no_route)));
                        }
                    } else if (retryCount == 5) {
                        if ("30014".equals(errMessage) && navigationListener != null) {
                            navigationListener.onVoicePlay(-1, context.getResources().getString(R.string.hawaii_not_find_better_route));
                        }
                    }

                    wrapperV2.setDynamicNavDataForSelf(requestType, viaRoutes);
                    return;
                }

                // A single-route request switches to the result via changeRoute. On an empty
                // result it may play a prompt, picked by type and message.
                if (viaRoutes != null && viaRoutes.size() > 0) {
                    changeRoute(viaRoutes);
                } else {
                    HWLog.j("refreshRoute4Dolphin", "requestType=" + requestType + ",errMessage=" + errMessage);
                    if (navigationFlag.getRouteType() == 0 && navigationListener != null) {
                        // The no-fitting-route prompt plays only for type 10 with message 30014,
                        // route type 0 and a non-automatic strategy, using that strategy's text.
                        if ("30014".equals(errMessage) && requestType == 10 && !wrapperV2.getRouteStrategy().isAutoRecommend()) {
                            navigationListener.onVoicePlay(-1, String.format(context.getResources().getString(R.string.common_find_nofit_route), wrapperV2.getRouteStrategy().getRouteStrategyText()));
                        }
                    }
                    // Type 11 comes from doPassPointChangedRequest, so this prompt reports that
                    // the pass-point change failed.
                    if (requestType == 11) {
                        if (navigationListener != null) {
                            navigationListener.onVoicePlay(-1, context.getResources().getString(R.string.delete_passpoint_failure_str));
                        }
                    }
                }
            }
        };

        // Each type gets its own factory method. A multi request cancels the old multi planner
        // first so only one multi request runs.
        if (requestType == 9) {
            innerNaviPlaner = NaviPlannerFactory.createFallbackPlanner(driverParams, naviParams, searchRouteListener);
        } else if (requestType == 10) {
            innerNaviPlaner = NaviPlannerFactory.createPassPlanner(driverParams, naviParams, searchRouteListener);
        } else if (requestType == 11) {
            innerNaviPlaner = NaviPlannerFactory.createTimedPlanner(driverParams, naviParams, searchRouteListener);
        } else if (isMulti) {
            if (multiNaviPlanner != null) {
                multiNaviPlanner.cancel();
            }
            multiNaviPlanner = NaviPlannerFactory.createRetryPlanner(driverParams, naviParams, searchRouteListener);
        }

        // The branch matches the planner chosen above. With types 9, 10 and 11, `innerNaviPlaner`
        // was just assigned.
        if (!isMulti) {
            innerNaviPlaner.execute();
        } else {
            multiNaviPlanner.execute();
        }
    }

    /**
     * Same contract as refreshRoute4Dolphin, but the request goes to the wrapper's navi model.
     * Only the start point, best-view JSON and finish handling are built here.
     */
    private void refreshRoute4DolphinMVP(final int requestType, final int retryCount, List<NaviPoi> passPoiList, int pointCnt, String routeScene, boolean isNeed, long time, boolean needFallback, @Nullable NavigationEngine.CrossImageInfo crossImageInfo) {

        RequestListener2 request = navigationDataDownloaderJson.getRequestListener();
        GpsLocation lastGpsForNavi = wrapperV2.getLastGpsForNavi();
        DIDILocation lastLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        LatLng position = new LatLng(lastGpsForNavi.getLatitude(), lastGpsForNavi.getLongitude());
        // Type 5 starts from the map center, as in the non-MVP path.
        if (requestType == 5) {
            position = new LatLng(navigationFlag.getCenter());
        } else if (lastLocation != null) {
            position = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }

        NavigationEngine.SearchRouteListener searchRouteListener = new NavigationEngine.SearchRouteListener() {

            @Override
            public void onRetryFail() {
            }

            @Override
            public void onBeginToSearch() {
            }

            @Override
            public void onFinishToSearch(SearchRouteResultWrapper resultWrapper) {
                ArrayList<RouteInfo> viaRoutes = resultWrapper.getRoutes();
                String errMessage = resultWrapper.getErrMessage();

                HWLog.j("refreshRoute4DolphinMVP", "onFinishToSearch errMessage = " + errMessage);

                if (calculateRouteListener != null) {
                    CalculateRouteResult result = new CalculateRouteResult();
                    result.routes = viaRoutes;
                    result.errorCode = requestType;
                    result.message = errMessage;
                    result.retryCount = retryCount;
                    calculateRouteListener.onCalculated(result);
                }

                if (time < navigationFlag.getRefreshInterval()) {
                    return;
                }

                // Type 5 behaves as the multi branch above. The retry-5 no-route case also shows
                // the prompt text as matched-route info.
                if (requestType == 5) {
                    if (retryCount == 0) {
                        if ("30014".equals(errMessage) && navigationListener != null) {
                            navigationListener.onVoicePlay(-1, String.format(context.getResources().getString(R.string.manual_refresh_no_route)));
                        }
                    } else if (retryCount == 5) {
                        if ("30014".equals(errMessage) && navigationListener != null) {
                            String text = context.getResources().getString(R.string.hawaii_not_find_better_route);
                            navigationListener.onVoicePlay(-1, text);
                            NavArrivedInfo info = new NavArrivedInfo();
                            info.text = text;
                            navigationManager.setMatchedRouteInfo(info);
                        }
                    }

                    wrapperV2.setDynamicNavDataForSelf(requestType, viaRoutes);
                    return;
                }

                // Non-multi handling is the same as in refreshRoute4Dolphin.
                if (viaRoutes != null && viaRoutes.size() > 0) {
                    changeRoute(viaRoutes);
                } else {
                    HWLog.j("refreshRoute4Dolphin", "requestType=" + requestType + ",errMessage=" + errMessage);
                    if (navigationFlag.getRouteType() == 0 && navigationListener != null) {
                        if ("30014".equals(errMessage) && requestType == 10 && !wrapperV2.getRouteStrategy().isAutoRecommend()) {
                            navigationListener.onVoicePlay(-1, String.format(context.getResources().getString(R.string.common_find_nofit_route), wrapperV2.getRouteStrategy().getRouteStrategyText()));
                        }
                    }
                    if (requestType == 11) {
                        if (navigationListener != null) {
                            navigationListener.onVoicePlay(-1, context.getResources().getString(R.string.delete_passpoint_failure_str));
                        }
                    }
                }
            }
        };

        // Built for every request type, not only for multi requests as in the non-MVP path.
        String toRankerJson = BestViewParams.buildBestViewParam(navigationOverlay, navigationManager, wrapperV2.isOperationStatus(), navigationFlag, getMatchedRouteInfo());

        // The current route id must parse as a long when a route exists. No route sends 0. `end`
        // is passed as the destination point.
        wrapperV2.getNaviModel().calculateRoute(requestType, retryCount, passPoiList, pointCnt, routeScene, isNeed, time, request, lastGpsForNavi,
                getCurrentRoute() == null ? 0L : Long.parseLong(getCurrentRoute().getRouteId()), wrapperV2.getAllRouteCount(), position, end, toRankerJson,
                wrapperV2.getRouteStrategy(), searchRouteListener, needFallback, crossImageInfo);
    }

    /**
     * Starts a reroute from the current position to `end`. When the MVP flag is on, the whole
     * request is handed to rerouteForSelfDriveMVP and nothing below runs. Otherwise a planner is
     * chosen by request.type and executed.
     */
    private void rerouteForSelfDrive(final CarNavInternalEngine.OutWayInfo request, final int reqFrom) {
        // Switch checked on every reroute, so the path can change between calls.
        if (ApolloConfig.isRerouteMvpEnabled()) {
            rerouteForSelfDriveMVP(request, reqFrom);
            return;
        }
        // cancel last planner if have one
        if (innerNaviPlaner != null) {
            innerNaviPlaner.cancel();
        }
        // The downloader must be set. The way-out listener only calls this after checking it.
        RequestListener2 inner = navigationDataDownloaderJson.getRequestListener();
        DriverParams mapDriver = new DriverParams(inner.ticket,
                inner.phone, inner.driverId, inner.didiVersion, inner.cityCode, inner.bizType, inner.sourceType,
                inner.dispatchId, inner.dispatchType, inner.orderId);
        GpsLocation lastGpsForNavi = wrapperV2.getLastGpsForNavi();
        DIDILocation lastDIDiLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        // The start point is the location manager's last fix when there is one, else the last
        // navigation GPS fix.
        LatLng startPoint = new LatLng(lastGpsForNavi.getLatitude(), lastGpsForNavi.getLongitude());
        if (lastDIDiLocation != null) {
            startPoint = new LatLng(lastDIDiLocation.getLatitude(), lastDIDiLocation.getLongitude());
        }

        NaviPoi startPoi = new NaviPoi();
        startPoi.point = startPoint;
        NaviPoi endPoi = new NaviPoi();
        RouteInfo currentRoute = getCurrentRoute();
        if (currentRoute != null) {
            RouteResult routeResult = ((NavigationPlanDescriptor)currentRoute).route;
            if(routeResult != null){
                if (routeResult.getDestPoi() != null) {
                    endPoi.uid = routeResult.getDestPoi().uid;
                    endPoi.name = routeResult.getDestPoi().name;
                    endPoi.address = routeResult.getDestPoi().address;
                }
            }
        }
        // Like refresh, the destination point is always `end`, and only the descriptive fields
        // come from the current route.
        endPoi.point = end;
        endPoi.pointSource = inner.endPointSource;

        // Only waypoints not yet reached are sent, together with the pass count from
        // getPassPointCnt.
        final NaviParams naviParams = new NaviParams(startPoi, endPoi, getRemainPassPoiInCurrentRoute());
        naviParams.setPassPointCnt(getPassPointCnt());
        naviParams.setCurrentPoint(lastGpsForNavi);
        naviParams.setCurrentIndex(navigationFlag.getBindIndex());
        // A current route must exist here, and its id must parse as a long, or this throws.
        naviParams.setLastRouteId(Long.parseLong(getCurrentRoute().getRouteId()));
        naviParams.setYawType(request.yawType);
        naviParams.setLastGpsTime(navigationFlag.getLastGpsTime());
        naviParams.setForceYaw(request.forceYaw == 1);
        GpsLocation hawaiiLastBindLocation;
        // Type 1 binds from the way-out info's own position, time, value and index. Other types
        // use the last bind data stored on the flag.
        if (request.type == 1) {
            hawaiiLastBindLocation = BitmapConverter.toGpsLocation(request.position);
            hawaiiLastBindLocation.time = request.timestamp;
            hawaiiLastBindLocation.value = request.gpsValue;
            naviParams.setLastBindGpsTime((int)hawaiiLastBindLocation.time);
            naviParams.setLastBindIndex((int)request.coorIdx);
        }else{
            hawaiiLastBindLocation = BitmapConverter.toGpsLocation(navigationFlag.getLastBindPoint());
            hawaiiLastBindLocation.time = navigationFlag.getLastBindTime();
            hawaiiLastBindLocation.value = navigationFlag.getLastBindValue();
            naviParams.setLastBindGpsTime((int)navigationFlag.getLastBindTime());
            naviParams.setLastBindIndex(navigationFlag.getBindIndex());
        }
        naviParams.setLastBindPoint(hawaiiLastBindLocation);
        naviParams.setNaviPage(navigationFlag.getNaviPage());
        naviParams.setTripId(inner.traverId);
        // The strategy is attached only when the flag's strategy type is not -1.
        if(navigationFlag.getRouteStrategyType() != -1){
            naviParams.setRouteStrategy(wrapperV2.getRouteStrategy());
        }

        // Given to the planner. It forwards to the adapter `onNavigationLostListener`, which in
        // turn reaches the caller's off-route listener.
        NavigationEngine.OffRouteSearchListener innerOffLinstener = new NavigationEngine.OffRouteSearchListener() {
            @Override
            public void onOffRouteStart() {
                if(null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onStart();
            }

            @Override
            public void onOffRouteSuccess() {
                if(null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onStop();
            }

            @Override
            public void onOffRouteFail() {
                if(null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onPause();
            }

            @Override
            public void onRouteListReady(ArrayList<RouteInfo> arrayList, String errorMsg) {
                // `errorMsg` must be numeric, or parseLong throws.
                long errorCode = Long.parseLong(errorMsg);
                if(errorCode == 31007L) {
                    int currentYawType = -1;
                    // Current yaw types 4 or 7 give 0, which selects the serving-parallel error
                    // text; 3 or 6 give 1, the main-parallel text.
                    if (request.currentYawType == 4 || request.currentYawType == 7) {
                        currentYawType = 0;
                    } else if (request.currentYawType == 3 || request.currentYawType == 6) {
                        currentYawType = 1;
                    }
                    // With code 31007 and any other yaw type the method returns here, so the route
                    // is not changed and no routes are forwarded.
                    if (currentYawType < 0) {
                        return;
                    }
                    NavArrivedInfo naviArrivedEventInfo = new NavArrivedEventInfo();
                    naviArrivedEventInfo.text = context.getResources().getString(currentYawType == 1 ?  R.string.switch_main_parallel_route_error : R.string.switch_serving_parallel_route_error);
                    navigationManager.setMatchedRouteInfo(naviArrivedEventInfo);
                }

                if(null == onNavigationLostListener) {
                    return;
                }
                // A ready list replaces the route and is marked as dynamic data of kind 6 before
                // being forwarded.
                changeRoute(arrayList);
                wrapperV2.setDynamicNavDataForSelf(6, arrayList);
                onNavigationLostListener.onRoutesReceived(arrayList, errorMsg);
            }

            @Override
            public void onRouteListEmpty() {
                if(null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onFinish();
            }

            @Override
            public void onRouteListUpdate(ArrayList<RouteInfo> arrayList, String errorMsg) {
                if(null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onRoutesUpdated(arrayList, errorMsg);
            }

            @Override
            public void onRouteListUpdateFlagged(ArrayList<RouteInfo> arrayList, String errorMsg, boolean needTrafficLight) {
                if(null == onNavigationLostListener) {
                    return;
                }
                // `errorMsg` must be numeric here too. Code 30009 first sends
                // onTrafficToggle(false) to the adapter.
                if (Integer.valueOf(errorMsg) == 30009) {
                    onNavigationListener.onTrafficToggle(false);
                }
                // The adapter caches and filters the list and may raise one-way warnings, before
                // the route decision below.
                onNavigationLostListener.onRoutesChecked(arrayList, errorMsg, needTrafficLight);
                if (null != arrayList && arrayList.size() > 0 && null != arrayList.get(0)
                        && null != ((NavigationPlanDescriptor) arrayList.get(0)).route) {
                    RouteResult result = ((NavigationPlanDescriptor) arrayList.get(0)).route;
                    int temp = result.getConfidence();
                    int mainSideYawType = result.getMainSideYawType();

                    HWLog.info("nv", "confidence value = " + temp + " mainSideYawType = " + mainSideYawType);

                    // Origin 111 adds confidence reporting, debounce and parallel-road handling.
                    // Other origins skip straight to the route change.
                    if (reqFrom == 111) {
                        int alterReason;
                        // The reason code follows the first true test: a non-empty trace id gives
                        // 0, yaw source 5 gives 1, source 9 gives 2, a checked yaw gives 4,
                        // anything else 3.
                        if (!navigationFlag.getTraceId().isEmpty()) {
                            alterReason = 0;
                        } else if (navigationFlag.getYawSource() == 5) {
                            alterReason = 1;
                        } else if (navigationFlag.getYawSource() == 9) {
                            alterReason = 2;
                        } else if (navigationFlag.isYawChecked()) {
                            alterReason = 4;
                        } else {
                            alterReason = 3;
                        }
                        // Read before changeRoute, so this is the id of the route being left.
                        String newRouteId = (getCurrentRoute() == null ? "" : getCurrentRoute().getRouteId());

                        NaviEvents.reportYawConfidence(navigationFlag.getTraceId(), temp, alterReason, newRouteId, mainSideYawType);

                        NaviEvents.reportYawConfidenceWithTrip(navigationFlag.getTraceId(), naviParams.getTripId(), temp, alterReason, newRouteId, mainSideYawType);

                        long nowTime = HWSystem.currentTime();
                        // Debounce. Within 9000 ms of the last accepted sample, when that sample
                        // was above the high threshold, a new sample above either threshold is
                        // dropped with no route change. Example: samples 90 then 85 two seconds
                        // apart, with high 80, drops the second.
                        if (Math.abs(nowTime - getConfidenceTime) < 9000) {
                            if (confidenceTemp > ApolloConfig.getConfidenceHighThreshold()) {
                                if (temp > ApolloConfig.getConfidenceHighThreshold() || temp > ApolloConfig.getConfidenceLowThreshold()) {
                                    return;
                                }
                            }
                        }
                        // Only samples that pass the debounce are stored, so a dropped sample does
                        // not restart the window.
                        getConfidenceTime = nowTime;
                        confidenceTemp = temp;

                        int guideLaneType = 4;
                        // Middle band (above low, at most high): no route change, only a
                        // parallel-road event. Its lane type is the first of 4, 7, 3 or 6 found in
                        // the hints, else the first hint. Example: hints [2, 6] gives 6.
                        if (temp <= ApolloConfig.getConfidenceHighThreshold() && temp > ApolloConfig.getConfidenceLowThreshold()) {
                            //低于阈值，不做其他操作，上报平行路事件给导航
                            RouteGuidanceJniWrapper.GuidanceInfo guidanceInfo = navigationManager.getGuidanceInfo();
                            guideLaneType = 4;
                            if (guidanceInfo != null && guidanceInfo.hints != null && guidanceInfo.hints.length > 0) {
                                guideLaneType = guidanceInfo.hints[0];
                                for (int i = 0; i < guidanceInfo.hints.length; i++) {
                                    guideLaneType = guidanceInfo.hints[i];
                                    if (guideLaneType == 4 ||
                                            guideLaneType == 7 ||
                                            guideLaneType == 3 ||
                                            guideLaneType == 6) {
                                        break;
                                    }
                                    // no parallel type found yet: fall back to the first entry
                                    guideLaneType = guidanceInfo.hints[0];
                                }
                            } else {
                                guideLaneType = 4;
                            }
                            callbackParallelRoadEvent(temp, guideLaneType, mainSideYawType);
                            return;
                        } else if (temp <= ApolloConfig.getConfidenceLowThreshold()) {
                            return;
                        }
                    }
                    // Above the high threshold, the event lane type is the opposite of the first
                    // parallel hint: 4 gives 3, 7 gives 6, 6 gives 7, and 3 or no parallel hint
                    // gives 4. Example: hints [1, 7] gives 6.
                    if (reqFrom == 111) {
                        int guideLaneType = 4;
                        RouteGuidanceJniWrapper.GuidanceInfo guidanceInfo = navigationManager.getGuidanceInfo();
                        if (guidanceInfo != null && guidanceInfo.hints != null && guidanceInfo.hints.length > 0) {
                            int currentYaw = guidanceInfo.hints[0];
                            for (int i = 0; i < guidanceInfo.hints.length; i++) {
                                int yawType = guidanceInfo.hints[i];
                                if (yawType == 4 ||
                                        yawType == 7 ||
                                        yawType == 3 ||
                                        yawType == 6) {
                                    currentYaw = yawType;
                                    break;
                                }
                            }
                            if (currentYaw == 4) {
                                guideLaneType = 3;
                            } else if (currentYaw == 7) {
                                guideLaneType = 6;
                            } else if (currentYaw == 6) {
                                guideLaneType = 7;
                            } else {
                                guideLaneType = 4;
                            }
                        }
                        callbackParallelRoadEvent(temp, guideLaneType, mainSideYawType);
                    }
                    // The route switches only after the event, and the parallel-yaw report follows
                    // the switch.
                    changeRoute(arrayList);
                    if (reqFrom == 111) {
                        wrapperV2.reportRouteChangedForParallelYaw();
                    }
                    wrapperV2.setDynamicNavDataForSelf(1, arrayList);

                    // Page 0 uses one event and any other page another. Both read the new current
                    // route, which must exist here.
                    if (navigationFlag.getNaviPage() == 0) {
                        NaviEvents.reportRouteChanged(navigationFlag.getTraceId(), getCurrentRoute().getRouteId());
                    } else {
                        NaviEvents.reportRouteChangedForPage(navigationFlag.getTraceId(), getCurrentRoute().getRouteId());
                    }
                }
            }

            @Override
            public void onOffRouteError(int errorCode) {
                if(null == onNavigationLostListener) {
                    return;
                }
                // Forwards the error code passed to this callback.
                onNavigationLostListener.onError(errorCode);
            }
        };

        // Types 1 and 111 use the progress planner, 8 the reroute-timed planner and 6 the delayed
        // planner. The last two get the optional request-state listener and the current yaw type.
        if (request.type == 1 || request.type == 111) {
            innerNaviPlaner = NaviPlannerFactory.createProgressPlanner(mapDriver, naviParams, innerOffLinstener);
        } else if (request.type == 8) {
            NavigationEngine.NavigationRequestStateListener selfStateLis = null;
            if (ApolloConfig.isRequestStateListenerEnabled()) {
                selfStateLis = createRequestStateListener();
            }
            innerNaviPlaner = NaviPlannerFactory.createRerouteTimedPlanner(mapDriver, naviParams, innerOffLinstener, selfStateLis, request.currentYawType);
        } else if (request.type == 6) {
            NavigationEngine.NavigationRequestStateListener selfStateLis = null;
            if (ApolloConfig.isRequestStateListenerEnabled()) {
                selfStateLis = createRequestStateListener();
            }
            innerNaviPlaner = NaviPlannerFactory.createDelayedPlanner(mapDriver, naviParams, innerOffLinstener, selfStateLis, request.currentYawType);
        }

        if (null != innerNaviPlaner) {
            innerNaviPlaner.execute();
        }
    }

    /**
     * MVP form of the reroute. It builds only the start point and the off-route listener, and the
     * navi model does the request. The listener matches the non-MVP one, except that the
     * route-change report checks for a current route.
     */
    private void rerouteForSelfDriveMVP(final CarNavInternalEngine.OutWayInfo request, final int reqFrom) {
        RequestListener2 inner = navigationDataDownloaderJson.getRequestListener();
        GpsLocation lastGpsForNavi = wrapperV2.getLastGpsForNavi();
        DIDILocation lastDIDiLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        // The start point is chosen as in rerouteForSelfDrive.
        LatLng startPoint = new LatLng(lastGpsForNavi.getLatitude(), lastGpsForNavi.getLongitude());
        if (lastDIDiLocation != null) {
            startPoint = new LatLng(lastDIDiLocation.getLatitude(), lastDIDiLocation.getLongitude());
        }

        OffRouteSearchListener innerOffLinstener = new OffRouteSearchListener() {
            @Override
            public void onOffRouteStart() {
                if (null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onStart();
            }

            @Override
            public void onOffRouteSuccess() {
                if (null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onStop();
            }

            @Override
            public void onOffRouteFail() {
                if (null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onPause();
            }

            @Override
            public void onRouteListReady(ArrayList<RouteInfo> arrayList, String errorMsg) {
                // Same numeric precondition and 31007 handling as the non-MVP listener.
                long errorCode = Long.parseLong(errorMsg);
                if(errorCode == 31007L) {
                    int currentYawType = -1;
                    if (request.currentYawType == 4 || request.currentYawType == 7) {
                        currentYawType = 0;
                    } else if (request.currentYawType == 3 || request.currentYawType == 6) {
                        currentYawType = 1;
                    }
                    if (currentYawType < 0) {
                        return;
                    }
                    NavArrivedInfo naviArrivedEventInfo = new NavArrivedEventInfo();
                    naviArrivedEventInfo.text = context.getResources().getString(currentYawType == 1 ? R.string.switch_main_parallel_route_error : R.string.switch_serving_parallel_route_error);
                    navigationManager.setMatchedRouteInfo(naviArrivedEventInfo);
                }

                if (null == onNavigationLostListener) {
                    return;
                }
                changeRoute(arrayList);
                wrapperV2.setDynamicNavDataForSelf(6, arrayList);
                onNavigationLostListener.onRoutesReceived(arrayList, errorMsg);
            }

            @Override
            public void onRouteListEmpty() {
                if (null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onFinish();
            }

            @Override
            public void onRouteListUpdate(ArrayList<RouteInfo> arrayList, String errorMsg) {
                if (null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onRoutesUpdated(arrayList, errorMsg);
            }

            @Override
            public void onRouteListUpdateFlagged(ArrayList<RouteInfo> arrayList, String errorMsg, boolean needTrafficLight) {
                if (null == onNavigationLostListener) {
                    return;
                }
                // Code 30009 turns traffic off first, as above. Confidence handling below follows
                // the same thresholds and debounce.
                if (Integer.valueOf(errorMsg) == 30009) {
                    onNavigationListener.onTrafficToggle(false);
                }
                onNavigationLostListener.onRoutesChecked(arrayList, errorMsg, needTrafficLight);
                if (null != arrayList && arrayList.size() > 0 && null != arrayList.get(0)
                        && null != ((NavigationPlanDescriptor) arrayList.get(0)).route) {
                    RouteResult result = ((NavigationPlanDescriptor) arrayList.get(0)).route;
                    int temp = result.getConfidence();
                    int mainSideYawType = result.getMainSideYawType();
                    HWLog.info("nv", "confidence value = " + temp + ", mainSideYawType = " + mainSideYawType);
                    if (reqFrom == 111) {
                        int alterReason;
                        if (!navigationFlag.getTraceId().isEmpty()) {
                            alterReason = 0;
                        } else if (navigationFlag.getYawSource() == 5) {
                            alterReason = 1;
                        } else if (navigationFlag.getYawSource() == 9) {
                            alterReason = 2;
                        } else if (navigationFlag.isYawChecked()) {
                            alterReason = 4;
                        } else {
                            alterReason = 3;
                        }
                        String newRouteId = (getCurrentRoute() == null ? "" : getCurrentRoute().getRouteId());
                        NaviEvents.reportYawConfidence(navigationFlag.getTraceId(), temp, alterReason, newRouteId, mainSideYawType);
                        // The trip id comes straight from the downloader request, since no
                        // NaviParams object is built on this path.
                        NaviEvents.reportYawConfidenceWithTrip(navigationFlag.getTraceId(), inner.traverId, temp, alterReason, newRouteId, mainSideYawType);

                        long nowTime = HWSystem.currentTime();
                        // Same 9000 ms debounce as the non-MVP listener.
                        if (Math.abs(nowTime - getConfidenceTime) < 9000) {
                            if (confidenceTemp > ApolloConfig.getConfidenceHighThreshold()) {
                                if (temp > ApolloConfig.getConfidenceHighThreshold() || temp > ApolloConfig.getConfidenceLowThreshold()) {
                                    return;
                                }
                            }
                        }

                        getConfidenceTime = nowTime;
                        confidenceTemp = temp;

                        int guideLaneType = 4;
                        // Middle band: parallel-road event only, with the lane type chosen as in
                        // the non-MVP listener.
                        if (temp <= ApolloConfig.getConfidenceHighThreshold() && temp > ApolloConfig.getConfidenceLowThreshold()) {
                            //低于阈值，不做其他操作，上报平行路事件给导航
                            RouteGuidanceJniWrapper.GuidanceInfo guidanceInfo = navigationManager.getGuidanceInfo();
                            if (guidanceInfo != null && guidanceInfo.hints != null && guidanceInfo.hints.length > 0) {
                                guideLaneType = guidanceInfo.hints[0];
                                for (int i = 0; i < guidanceInfo.hints.length; i++) {
                                    guideLaneType = guidanceInfo.hints[i];
                                    if (guideLaneType == 4 ||
                                            guideLaneType == 7 ||
                                            guideLaneType == 3 ||
                                            guideLaneType == 6) {
                                        break;
                                    }
                                    // no parallel type found yet: fall back to the first entry
                                    guideLaneType = guidanceInfo.hints[0];
                                }
                            } else {
                                guideLaneType = 4;
                            }

                            callbackParallelRoadEvent(temp, guideLaneType, mainSideYawType);
                            return;
                        } else if (temp <= ApolloConfig.getConfidenceLowThreshold()) {
                            return;
                        }
                    }
                    // Above the high threshold: opposite lane type as in the non-MVP listener,
                    // then the route switch.
                    if (reqFrom == 111) {
                        int guideLaneType = 4;
                        RouteGuidanceJniWrapper.GuidanceInfo guidanceInfo = navigationManager.getGuidanceInfo();
                        if (guidanceInfo != null && guidanceInfo.hints != null && guidanceInfo.hints.length > 0) {
                            int currentYaw = guidanceInfo.hints[0];
                            for (int i = 0; i < guidanceInfo.hints.length; i++) {
                                int yawType = guidanceInfo.hints[i];
                                if (yawType == 4 ||
                                        yawType == 7 ||
                                        yawType == 3 ||
                                        yawType == 6) {
                                    currentYaw = yawType;
                                    break;
                                }
                            }
                            if (currentYaw == 4) {
                                guideLaneType = 3;
                            } else if (currentYaw == 7) {
                                guideLaneType = 6;
                            } else if (currentYaw == 6) {
                                guideLaneType = 7;
                            } else {
                                guideLaneType = 4;
                            }
                        }
                        callbackParallelRoadEvent(temp, guideLaneType, mainSideYawType);
                    }

                    changeRoute(arrayList);
                    if (reqFrom == 111) {
                        wrapperV2.reportRouteChangedForParallelYaw();
                    }
                    wrapperV2.setDynamicNavDataForSelf(1, arrayList);
                    // Reports the route change only when a current route exists after the switch.
                    RouteInfo currentRoute = getCurrentRoute();
                    if (null != currentRoute) {
                        if (navigationFlag.getNaviPage() == 0) {
                            NaviEvents.reportRouteChanged(navigationFlag.getTraceId(), currentRoute.getRouteId());
                        } else {
                            NaviEvents.reportRouteChangedForPage(navigationFlag.getTraceId(), currentRoute.getRouteId());
                        }
                    }
                }
            }

            @Override
            public void onOffRouteError(int errorCode) {
                if (null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onError(errorCode);
            }
        };

        // The current route must exist and its id must parse as a long. `end` is passed as the
        // destination.
        wrapperV2.getNaviModel().requestReroute(request, reqFrom, inner, lastGpsForNavi, Long.parseLong(getCurrentRoute().getRouteId()), getPassPointCnt(),
                startPoint, end, getRemainPassPoiInCurrentRoute(), wrapperV2.getRouteStrategy(), innerOffLinstener);
    }

    /**
     * Runs after startNavi when the search switch is on. Only package strategy 1 acts. It requests
     * the full route package and merges it into the running navigation.
     */
    private void searchTotalRoutePkg(final NavigationPlanDescriptor firstResult) {
        int pkgType = firstResult.route.ngPackageStrategy;
        switch (pkgType) {
            case 1:
                RequestListener2 requestData = navigationDataDownloaderJson.getRequestListener();
                // Cost is whole seconds from route creation to now. Example: now = 1000500 ms and
                // created at 990 s gives 1000 - 990 = 10.
                long costTime = HWSystem.currentTime()/1000 - firstResult.route.createTimeSeconds;
                NaviEvents.trackPkgCostTime(requestData.traverId, costTime, pkgType);

                DriverParams driverParams = new DriverParams(requestData.ticket, requestData.phone, requestData.driverId, requestData.didiVersion,
                        requestData.cityCode, requestData.bizType, requestData.sourceType, requestData.dispatchId, requestData.dispatchType, requestData.orderId);
                final SearchRouteListener pkgRouteListener = new SearchRouteListener() {
                    @Override
                    public void onBeginToSearch() {
                    }

                    @Override
                    public void onFinishToSearch(SearchRouteResultWrapper srrw) {
                        // An empty or null result leaves the route unchanged and skips the traffic
                        // task.
                        if (srrw != null && srrw.getRoutes() != null && srrw.getRoutes().size() > 0) {
                            // Falls back to changing the route unless the current route was appended successfully
                            boolean toUseChangeRoute = true;
                            // Looks for a route with the manager's current navigation id. When the
                            // manager returns NG_RET_OK for it, the current route is kept.
                            long currId = navigationManager.getNaviId();
                            List<RouteInfo> routes = srrw.getRoutes();
                            for (int i = 0; i < routes.size(); i++) {
                                RouteInfo navRoute = routes.get(i);
                                if (navRoute != null && navRoute.getRouteId().equals(String.valueOf(currId))) {
                                    int ret = navigationManager.getRouteIndexByRoute(((NavigationPlanDescriptor)navRoute).route);
                                    HWLog.info("hw", "appendNavRoute return " + ret);
                                    if (ret == swig_hawiinav_didiConstants.NG_RET_OK) {
                                        toUseChangeRoute = false;
                                    }
                                    break;
                                }
                            }
                            // When no route matched, or the call failed, the first returned route
                            // replaces the current one.
                            if (toUseChangeRoute) {
                                HWLog.info("hw", "appendNavRoute failed, downgrade to changeNavRoute");
                                navigationManager.setCurrentRoute(((NavigationPlanDescriptor) srrw.getRoutes().get(0)).route);
                            }
                            if (ApolloConfig.isTrafficTaskEnabled()) {
                                HWLog.info("nv", "runTrafficTask total");
                                wrapperV2.runTrafficTask();
                            }
                        }
                    }

                    @Override
                    public void onRetryFail() {
                        HWLog.info("hw", "searchTotalRoutePkg(): retry failed .");
                    }
                };

                // Reuses the first request's stored NaviParams when present. Otherwise they are
                // rebuilt from the route's start and destination points, its plan name and its
                // strategy.
                Object naviParamTemp = firstResult.getExtra("naviParams");
                NaviParams naviParams = naviParamTemp == null ? null : (NaviParams) naviParamTemp;
                if (naviParams == null) {
                    NaviPoi startPoi = new NaviPoi();
                    startPoi.point = firstResult.route.getStartPoi().point;
                    startPoi.name = firstResult.route.getStartPoi().name;
                    startPoi.uid = firstResult.route.getStartPoi().uid;

                    NaviPoi endPoi = new NaviPoi();
                    endPoi.point = firstResult.route.getDestPoi().point;
                    endPoi.name = firstResult.route.getDestPoi().name;
                    endPoi.uid = firstResult.route.getDestPoi().uid;
                    endPoi.pointSource = requestData.endPointSource;
                    naviParams = new NaviParams(startPoi, endPoi, getRemainPassPoiInCurrentRoute());
                    naviParams.setTripId(firstResult.getPlanName());
                    naviParams.setRouteStrategy(firstResult.getStrategy());
                    HWLog.info("hw", "searchTotalRoutePkg : naviParams in route is null");
                }
                // Asks for package strategy 2, which this method itself ignores if such a route
                // comes back here again.
                naviParams.setNgPackStrategy(2);
                // An invalid route id is sent as 0.
                naviParams.setLastRouteId(RouteIdHelper.isInvalid(firstResult.route.getRouteId()) ? 0 : Long.parseLong(firstResult.route.getRouteId()));

                // Only one package request runs at a time. changeRoute also cancels it through
                // this field.
                if (ngPackStrategyFirstRouteRequester != null) {
                    ngPackStrategyFirstRouteRequester.cancel();
                    ngPackStrategyFirstRouteRequester = null;
                }
                ngPackStrategyFirstRouteRequester = new DefaultNaviTask(driverParams, naviParams, pkgRouteListener);
                ngPackStrategyFirstRouteRequester.execute();
                break;

            case 2:
                break;

            case 0:
                break;

            default:
                HWLog.info("hw", "error : invalid NgPackStrategy = " + pkgType);
        }
    }

    /**
     * Delegates to wrapperV2 after the main-thread check.
     */
    @Override
    public boolean IsMandatoryLocalNav() {
        HWLog.info("hw", "NaviWrapper: IsMandatoryLocalNav ()");
        MainThreadChecker.checkMainThread("nav_sdk");

        return wrapperV2.IsMandatoryLocalNav();
    }

    @Override
    public void arriveDestination() {
        HWLog.info("hw", "NaviWrapper: arriveDestination ()");
        MainThreadChecker.checkMainThread("nav_sdk");

        // Everything, including the manager's arrival call, is skipped when there is no overlay.
        if (navigationOverlay != null) {
            navigationOverlay.setCarOverlayVisible(false);
            navigationOverlay.clearRouteLine();
            navigationManager.arriveDestination();
        }

    }

    @Override
    public boolean calculatePassengerRoute(RouteRequestParams routeRequestParams) {
        HWLog.info("hw", new StringBuffer().append("NaviWrapper: calculatePassengerRoute (").append(routeRequestParams).append(")").toString());
        MainThreadChecker.checkMainThread("nav_sdk");

        return wrapperV2.calculatePassengerRoute(routeRequestParams);
    }

    @Override
    @MethodIgnore
    public boolean calculateRoute(int type) {
        HWLog.info("NaviWrapper", this + "calculateRoute = " + type);
        MainThreadChecker.checkMainThread("nav_sdk");

        // The new model sends the request with `navigationPlanListener` and always returns true.
        if (ApolloConfig.isNewNaviModel()) {
            wrapperV2.getNaviModel().requestRoute(type, navigationPlanListener);
        } else {
            // When a sentence search for the same sentence is running, the plan listener is
            // attached to it and no second request starts.
            if (navigationFlag.getSentence() != null && searchRouteTask != null && navigationFlag.getSentence().equals(searchRouteTask.getSentence())) {
                searchRouteTask.addCallback(navigationPlanListener);
                return true;
            }

            // Types 2, 3 and 4 are not first routes. Type 2 is then sent as 0. Example:
            // calculateRoute(2) marks not-first and calculates type 0.
            wrapperV2.setIsFirstRoute(!(type == 2 || type == 3 || type == 4));
            if (type == 2) {
                type = 0;
            }
            return wrapperV2.calculateRoute(type);
        }

        return true;
    }

    @Override
    public boolean changeBetterRoute() {
        HWLog.info("hw", "NaviWrapper: changeBetterRoute ()");

        return wrapperV2.changeBestRoute();
    }

    @Override
    public void changeDestination(final NaviPoi naviPoi, final SearchRouteListener srl) {
        HWLog.info("hw", new StringBuffer().append("NaviWrapper: changeDestination (").append(naviPoi).append(",").append(srl).append(")").toString());
        if (naviPoi == null) {
            HWLog.info("nv", "changeDestination dest is null");
            return;
        }
        // The downloader must be set, a current route must exist, and its id must parse as a long.
        RequestListener2 requestData = navigationDataDownloaderJson.getRequestListener();
        GpsLocation lastGPS = wrapperV2.getLastGpsForNavi();
        DIDILocation didiNew = DIDILocationManager.getInstance(context).getLastKnownLocation();
        LatLng carPos = new LatLng(lastGPS.getLatitude(), lastGPS.getLongitude());
        LatLng start = didiNew == null ? carPos : new LatLng(didiNew.getLatitude(), didiNew.getLongitude());
        // The running single-route planner is cancelled so its result cannot override the new
        // destination.
        if (innerNaviPlaner != null) {
            innerNaviPlaner.cancel();
        }

        wrapperV2.getNaviModel().changeDestinationRequest(requestData, start, naviPoi, getRemainPassPoiInCurrentRoute(), lastGPS, Long.parseLong(getCurrentRoute().getRouteId()), getPassPointCnt(), wrapperV2.getRouteStrategy(),
                new SearchRouteListener() {

            @Override
            public void onBeginToSearch() {
                if (srl != null) {
                    srl.onBeginToSearch();
                }
            }

            @Override
            public void onFinishToSearch(SearchRouteResultWrapper srrw) {
                // Applies only when the message is non-empty and not 90000, and at least one route
                // came back.
                if (!TextUtils.isEmpty(srrw.getErrMessage()) && !srrw.getErrMessage().equals(String.valueOf(90000))){
                    if (srrw != null && srrw.getRoutes() != null && srrw.getRoutes().size() > 0) {
                        // Updates `end` and the wrapper first, so the guideline below points at
                        // the new destination.
                        setDestinationPosition(naviPoi.point);
                        changeRoute(srrw.getRoutes());
                        navigationOverlay.setGuidelineDest(end);
                        navigationOverlay.setGuideInfo(naviPoi, srrw.getRecommendInfo());
                    }
                }

                // The caller hears every finish, including ones that were not applied.
                if (srl != null) {
                    srl.onFinishToSearch(srrw);
                }
            }

            @Override
            public void onRetryFail() {
                if (srl != null) {
                    srl.onRetryFail();
                }
            }
        });
    }

    @Override
    public void chooseNewRoute() {
        HWLog.info("hw", "NaviWrapper: chooseNewRoute ()");
        MainThreadChecker.checkMainThread("nav_sdk");

        wrapperV2.chooseNewRoute();
    }

    @Override
    public void chooseOldRoute() {
        HWLog.info("hw", "NaviWrapper: chooseOldRoute ()");
        MainThreadChecker.checkMainThread("nav_sdk");

        wrapperV2.chooseOldRoute();
    }

    @Override
    public void closeCurrentMJO() {
        HWLog.info("hw", "NaviWrapper: closeCurrentMJO ()");

        // Only shows the route arrow again. No other state is reset.
        navigationOverlay.setRouteArrowVisible(true);
    }

    /**
     * Every given node is sent, arrived or not, unlike getRemainPassPoiInCurrentRoute. The request
     * is type 11 with pass count 0 and no scene.
     */
    @Override
    public void doPassPointChangedRequest(List<NavigationNodeDescriptor> names) {
        HWLog.info("hw", new StringBuffer().append("NaviWrapper: doPassPointChangedRequest (").append(names).append(")").toString());

        List<NaviPoi> points = new ArrayList<>();
        for (NavigationNodeDescriptor desc : names){
            NaviPoi point = new NaviPoi();
            point.point = desc.poiLatLng;
            point.uid = desc.poiUid;
            point.name = desc.poiName;
            point.address = desc.address;
            points.add(point);
        }

        refreshRoute4Dolphin(11, -1, points, 0, "", false, HWSystem.currentTime(), false, null);
    }

    @Override
    public boolean forcePassNext() {
        HWLog.info("hw", "NaviWrapper: forcePassNext ()");
        MainThreadChecker.checkMainThread("nav_sdk");

        // Returns the manager's recalculating state, or false without a manager.
        if (navigationManager != null) {
            return navigationManager.isRecalculating();
        }

        return false;
    }

    @Override
    public void fullScreen2D(int level) {
        HWLog.info("hw", new StringBuffer().append("NaviWrapper: fullScreen2D (").append(level).append(")").toString());
        MainThreadChecker.checkMainThread("nav_sdk");

        // Does nothing without an overlay, not even the map flag.
        if (navigationOverlay == null) {
            return;
        }

        HWLog.info("nv", "nav mode = " + level);
        if (getDidiMap() != null) {
            ((DidiMapExt) getDidiMap()).setFullScreenNavi(true);
        }
        navigationOverlay.setNaviMode(level);
        navigationOverlay.setCarOverlayVisible(true);
        navigationOverlay.setNightMode(NavUtils.getNightModeFlag());
        navigationOverlay.setRouteShowMode(level, false);
        // Common setup for every level: mode, car overlay, night mode and show mode are set, and
        // the wrapper's timeout task is cancelled.
        wrapperV2.cancelTimeoutTask();

        // Reads `option`, so it must be set before this call.
        wrapperV2.setAutoOperationModel(option.getNaviMode());

        LableMarkerManager.BubblesSwitch sw = new LableMarkerManager.BubblesSwitch();

        // Level 5 puts the map into a browse-style overview: screen mode 0, guidance overlays
        // hidden, free camera, and a zoom over the remaining route.
        if (level == 5) {
            NavUtils.setScreenMode(0);
            navigationFlag.setNaviState(0);
            // A new route is pulled only when the search state is not -1.
            if (navigationFlag.getSearchState() != -1) {
                wrapperV2.setPullNewRoute(true);
            } else {
                wrapperV2.setPullNewRoute(false);
            }

            DidiMap didiMap = this.getDidiMap();
            if (didiMap != null) {
                didiMap.setMapNaviEnabled(true);
                didiMap.refresh();
                MapHelper.setNaviGestureEnabled(didiMap, false);
            }

            // Registers the adapter again, so engine events keep flowing after the mode switch.
            wrapperV2.setNaviCallback(onNavigationListener);
            NaviConfig.naviMode = 5;
            navigationFlag.setNaviType(5);
            if (navigationOverlay != null) {
                navigationOverlay.setMapTrack(false);
                navigationOverlay.setRouteArrowVisible(false);
                navigationOverlay.stopAnimation();
                navigationOverlay.setCameraVisible(false);
                navigationOverlay.setLaneVisible(false);
                // Bubble setup. Special light mode hides every bubble and traffic event but keeps
                // the jam bubble. The light-bubble switch shows only illegal-park bubbles plus
                // jam. Otherwise illegal-park bubbles only, without jam.
                if (isSpecialLightMode) {
                    sw.all(false);
                    navigationOverlay.showBubbles(false, sw);
                    navigationOverlay.setShowJamBubble(true);
                    navigationOverlay.setTrafficEventVisible(false);
                } else if (ApolloConfig.isLightBubbleEnabled()) {
                    sw.all(false);
                    sw.illegalParkVisible = true;
                    navigationOverlay.showBubbles(true, sw);
                    navigationOverlay.setShowJamBubble(true);
                } else {
                    sw.all(false);
                    sw.illegalParkVisible = true;
                    navigationOverlay.showBubbles(true, sw);
                    navigationOverlay.setShowJamBubble(false);
                }
                navigationOverlay.setRouteNameVisible(true);
                set3D(false);
                navigationOverlay.setAutoZoom(false);
                navigationOverlay.setNaviFixingProportion2D(0, 0);
                navigationOverlay.setMarkerClickable(true);
                navigationOverlay.setNightMode(false);
                navigationOverlay.setLockNorth(false);
                navigationOverlay.setFollowMyDirection(false);
                navigationOverlay.setLockCar(false);
                navigationOverlay.setLaneVisible(false);
                navigationOverlay.setGuideArrowVisible(false);
                navigationOverlay.setSafetyCameraVisible(false);
                DidiMap wrapperMap = wrapperV2.getDidiMap();
                if (wrapperMap != null && wrapperMap.getMapView() != null) {
                    wrapperMap.getMapView().setNaviMapMode(navigationFlag.getMapMode());
                }
            }
            // Search state 1 zooms over the overlay's route lines too. Otherwise only the default
            // elements are used.
            if (navigationFlag.getSearchState() == 1) {
                wrapperV2.zoomToLeftRoute(null, navigationOverlay.getRouteLines(), getRecentlyPassedIndex());
            } else {
                wrapperV2.zoomToLeftRoute(null, null, getRecentlyPassedIndex());
            }

            // The listener is sent reset values, -1 for the progress numbers. The last call passes
            // the remaining distance for index -1.
            if (navigationListener != null) {
                navigationListener.onRouteProgress(-1, -1, -1l);
                navigationListener.onGpsLost();
                navigationListener.onReachedWaypoint();
                navigationListener.onRecalcDone();
                navigationListener.onLegacyStart();
                navigationListener.onLegacyUpdate();
                navigationListener.onCameraCountChanged(getRemainingDistance(-1));

                // An arrival already reached is announced again with null info.
                if (navigationFlag.hasArrived()) {
                    navigationListener.onArrived(null);
                }
            }
            navigationManager.clearRouteCache();
        } else {
            DidiMap didiMap = this.getDidiMap();
            if (didiMap != null) {
                didiMap.setMapNaviEnabled(true);
                didiMap.refresh();
            }

            // Route type 0 drops cached and drawn routes before the wrapper redraws for the new
            // level.
            if (navigationFlag.getRouteType() == 0) {
                navigationManager.clearRouteCache();
                navigationOverlay.clearRoutes();
            }

            NavUtils.setScreenMode(1);
            navigationFlag.setNaviState(1);

            wrapperV2.setPullNewRoute(true);
            navigationOverlay.setNightMode(NavUtils.getNightModeFlag());
            navigationOverlay.setAutoZoom(true);
            navigationOverlay.setShowJamBubble(true);
            navigationOverlay.setLockNorth(false);
            navigationOverlay.setGuideArrowVisible(true);
            navigationOverlay.setLaneVisible(true);
            navigationOverlay.setTrafficLightVisible(true);
            navigationOverlay.setSafetyCameraVisible(true);
            wrapperV2.FullScreen2D(level);
        }

        // Runs for every level, after either branch.
        if (null != navigationOverlay) {
            navigationOverlay.clearAnimationData();
            navigationOverlay.resetLockRPPosAndZoomLevel();
        }

        wrapperV2.setNaviScene();
    }

    @Override
    public MapMarker getCarMarker() {
        HWLog.info("hw", "NaviWrapper: getCarMarker ()");
        MainThreadChecker.checkMainThread("nav_sdk");

        // The overlay must exist; no null check is done here.
        return navigationOverlay.getCarMarker();
    }

    @Override
    public LatLng getCarPosition() {
        HWLog.info("hw", "NaviWrapper: getCarPosition ()");
        MainThreadChecker.checkMainThread("nav_sdk");

        return wrapperV2.getCarPosition();
    }

    @Override
    @MethodIgnore
    public RouteInfo getCurrentRoute() {
        MainThreadChecker.checkMainThread("nav_sdk");

        return wrapperV2.getCurrentRoute();
    }

    @Override
    @MethodIgnore
    public float getDrivedDistance() {
        MainThreadChecker.checkMainThread("nav_sdk");

        // Kept in this object rather than the wrapper, and reset only by stopNavi.
        return drivedDistance;
    }

    @Override
    public LatLng getMatchedPoint() {
        HWLog.info("hw", "NaviWrapper: getMatchedPoint ()");
        MainThreadChecker.checkMainThread("nav_sdk");

        return navigationOverlay.getMatchedPoint();
    }

    @Override
    @MethodIgnore
    public CarState getMatchedRouteInfo() {
        MainThreadChecker.checkMainThread("nav_sdk");

        return wrapperV2.getMatchedRouteInfo();
    }

    @Override
    public String getNGVoiceContent(int type) {
        HWLog.info("hw", new StringBuffer().append("NaviWrapper: getNGVoiceContent (").append(type).append(")").toString());
        MainThreadChecker.checkMainThread("nav_sdk");

        return navigationManager.getNGVoiceContent(type);
    }

    @Override
    public long getNavRouteProperty(long routeId, int type) {
        HWLog.info("hw", new StringBuffer().append("NaviWrapper: getNavRouteProperty (").append(routeId).append(",").append(type).append(")").toString());
        MainThreadChecker.checkMainThread("nav_sdk");

        // Type 0 gives traffic time, 1 distance and 2 traffic count to the destination. Any other
        // type gives 0.
        long value = 0;
        switch (type) {
            case 0:{
                value = wrapperV2.getTrafficTime2Destination(routeId);
                break;
            }
            case 1:{
                value = wrapperV2.getDistance2Destination(routeId);
                break;
            }
            case 2:{
                value = wrapperV2.getTafficCnt2Destination(routeId);
                break;
            }
        }

        return value;
    }

    @Override
    public long getNaviDestinationId() {
        HWLog.info("hw", "NaviWrapper: getNaviDestinationId ()");
        MainThreadChecker.checkMainThread("nav_sdk");

        return wrapperV2.getNaviDestinationId();
    }

    @Override
    @MethodIgnore
    public NaviOption getOption() {
        MainThreadChecker.checkMainThread("nav_sdk");

        // Builds the default through setOption, so the wrapper and flag get its values too.
        if (option == null) {
            setOption(new NaviOption());
        }

        return option;
    }

    @Override
    public int getRecentlyPassedIndex() {
        HWLog.info("hw", "NaviWrapper: getRecentlyPassedIndex ()");
        MainThreadChecker.checkMainThread("nav_sdk");

        return wrapperV2.getRecentlyPassedIndex();
    }

    @Override
    public int getRemainingDistance(int index) {
        HWLog.info("hw", new StringBuffer().append("NaviWrapper: getRemainingDistance (").append(index).append(")").toString());
        MainThreadChecker.checkMainThread("nav_sdk");

        return wrapperV2.getRemainingDistance(index);
    }

    @Override
    public int getRemainingTime(int index) {
        HWLog.info("hw", new StringBuffer().append("NaviWrapper: getRemainingTime (").append(index).append(")").toString());
        MainThreadChecker.checkMainThread("nav_sdk");

        int remainingTime = wrapperV2.getRemainingTime(index);
        HWLog.log(1, "NaviWrapper", "getRemainingTime = " + remainingTime);
        return remainingTime;
    }

    @Override
    public RouteDownloader getRouteDownloader() {
        HWLog.log("hw", "NaviWrapper: getRouteDownloader ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        return wrapperV2.getRouteDownloader();
    }

    @Override
    public TrafficInfo getTrafficInfo() {
        HWLog.log("hw", "NaviWrapper: getTrafficInfo ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        return wrapperV2.getTrafficInfo();
    }

    @Override
    public float getTurnDistancePercent() {
        HWLog.log("hw", "NaviWrapper: getTurnDistancePercent ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        return wrapperV2.getTurnDistancePercent();
    }

    @Override
    @Hack
    public List<LatLng> getWayPoints() {
        // Returns copies of each point so callers cannot change the stored list. Returns null
        // until setWayPoints is called.
        if (passPoints != null) {
            List<LatLng> list = new ArrayList<>();
            for(LatLng l : passPoints) {
                list.add(new LatLng(l));
            }
            return list;
        }
        return null;
    }

    @Override
    public void hideNewVecEnlargeMap(boolean destroyMap) {
        HWLog.log("hw", "NaviWrapper: hideNewVecEnlargeMap (" + destroyMap + ")");
        if (getDidiMap() == null) {
            return;
        }
        // Hides, and optionally destroys, the map for the link id cached by the last onTip. The
        // results only control logging.
        DidiMapExt dm = (DidiMapExt) getDidiMap();
        HWLog.log("nav", "hideNewVecEnlargeMap cacheVecLinkId = " + cacheVecLinkId + ", destroy = " + destroyMap);
        if (!dm.setVecEnlargeVisible(cacheVecLinkId, false)) {
            HWLog.log("hideNewVecEnlargeMap","failed");
        }
        if (destroyMap) {
            if (!dm.destroyVecEnlarge(cacheVecLinkId)) {
                HWLog.log("hideNewVecEnlargeMap","destroy failed");
            }
        }
    }

    @Override
    public boolean isArrivedDestination() {
        HWLog.log("hw", "NaviWrapper: isArrivedDestination ()");
        // Reads the flag directly, without the main-thread check.
        return navigationFlag.isArrivedDestination();
    }

    @Override
    public boolean isNight() {
        HWLog.log("hw", "NaviWrapper: isNight ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        return wrapperV2.isNight();
    }

    @Override
    public void navPushData(int dataType, String jsonString) {
        HWLog.log("hw", "NaviWrapper: navPushData (" + dataType + "," + jsonString + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        this.navigationManager.navPushData(dataType, jsonString);
    }

    @Override
    public void naviMissionDialogDisMiss() {
        HWLog.log("hw", "NaviWrapper: naviMissionDialogDisMiss ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.naviMissionDialogDisMiss();
    }

    @Override
    public void naviMissionDialogShow(long missionID) {
        HWLog.log("hw", "NaviWrapper: naviMissionDialogShow (" + missionID + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.naviMissionDialogShow(missionID);
    }

    @Override
    @Hack
    public void notifyBigShow(boolean isBigShow, float percent) {
        wrapperV2.notifyBigShow(isBigShow, percent);
    }

    @Override
    public void notifyTrafficDialogShow(long eventID, boolean show) {
        HWLog.log("hw", "NaviWrapper: notifyTrafficDialogShow (" + eventID + "," + show + ")");
        this.navigationOverlay.notifyTrafficDialogShow(eventID, show);
    }

    @Override
    public void onDestroy() {
        HWLog.log("hw", "NaviWrapper: onDestroy ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        // Resets the first-route flag so the next session starts as a first route. Bubbles and the
        // road name are turned off before the wrapper is torn down.
        wrapperV2.setIsFirstRoute(true);
        if (navigationOverlay != null) {
            LableMarkerManager.BubblesSwitch betSwitch = new LableMarkerManager.BubblesSwitch();
            betSwitch.all(false);
            navigationOverlay.refreshBubbles(false, betSwitch);
            navigationOverlay.setRouteNameVisible(false);
        }
        wrapperV2.onDestroy();
        // Listeners, map references and the downloader are dropped. Later engine events and
        // refresh calls then find them null.
        navigationDataDownloaderJson = null;
        NaviConfig.naviState = 5;
        navigationFlag.setNaviState(5);
        mapView = null;
        if (didiMap != null) {
            DidiMapExt cbMap = (DidiMapExt) didiMap;
            cbMap.setNaviListener(null);
        }
        didiMap = null;
        navigationPlanListener = null;
        calculateRouteListener = null;
        navigationTrafficForPushListener = null;
        navigationLostListener = null;
        mNavigationRequestSateListener = null;
        navigationListener = null;
        if (navigationManager != null) {
            navigationManager.setTtsListener(null);
            navigationManager.setRouteDownloader(null);
        }
        // Both planners are cancelled so no late result reaches the cleared listeners.
        if (innerNaviPlaner != null) {
            innerNaviPlaner.cancel();
        }
        if (multiNaviPlanner != null) {
            multiNaviPlanner.cancel();
        }
        // Order ids are cleared in both the global helper and the flag.
        NavUtils.setCurrentOrderId("");
        navigationFlag.setOrderId("");
    }

    @Override
    public boolean playMannalVoice() {
        HWLog.log("hw", "NaviWrapper: playMannalVoice ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        return navigationManager.playMannalVoice();
    }

    @Override
    public void refreshRoute(int captainId) {
        HWLog.log("hw", "NaviWrapper: refreshRoute (" + captainId + ")");
        // Passes no cross-image data, so the retry-5 cross fields are never sent on this path.
        refreshRoute(captainId, null);
    }

    @Override
    public void rejectChargeRoute() {
        HWLog.log("hw", "NaviWrapper: rejectChargeRoute ()");
        // Changes only the strategy object. No new route is requested.
        wrapperV2.getRouteStrategy().rejectCharge();

    }

    @Override
    public void removeFromMap() {
        HWLog.log("hw", "NaviWrapper: removeFromMap ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        if (navigationOverlay != null) {
            navigationOverlay.removeFromMap();
        }
    }

    @Override
    public void selectMapLine(long lineId) {
        HWLog.log("hw", "NaviWrapper: selectMapLine (" + lineId + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        // The 7 is passed through as the click source.
        wrapperV2.clickMapLine(lineId, 7);
    }

    @Override
    public void sendActionToNG(int action) {
        HWLog.log("hw", "NaviWrapper: sendActionToNG (" + action + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        this.navigationManager.sendActionToNG(action);
    }

    @Override
    public void set3D(boolean is3D) {
        HWLog.log("hw", "NaviWrapper: set3D (" + is3D + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.set3D(is3D);
    }

    @Override
    public void setAccidentDialogState(long eventID, boolean isShow) {
        HWLog.log("hw", "NaviWrapper: setAccidentDialogState (" + eventID + "," + isShow + ")");
        wrapperV2.setAccidentDialogState(eventID, isShow);
    }

    @Override
    public void setAutoSetNaviMode(boolean autoSet) {
        HWLog.log("hw", "NaviWrapper: setAutoSetNaviMode (" + autoSet + ")");
        wrapperV2.setAutoSetNaviMode(autoSet);
    }

    /**
     * Gets a result for every refresh request, so it should be set before refreshRoute is called.
     */
    @Override
    public void setCalculateRouteCallback(CalculateRouteCallback callback) {
        HWLog.log("hw", "NaviWrapper: setCalculateRouteCallback (" + callback + ")");
        this.calculateRouteListener = callback;
    }

    @Override
    public void setCarMarkerBitmap(BitmapDescriptor2 icon, BitmapDescriptor2 reverseIcon) {
        HWLog.log("hw", "NaviWrapper: setCarMarkerBitmap (" + icon + "," + reverseIcon + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        if (navigationOverlay != null) {
            // Only the normal icon is used; `reverseIcon` is not passed on.
            navigationOverlay.setCarMarkerBitmap(icon);
        }
    }

    @Override
    public void setCurRoadNameVisible(boolean visible) {
        HWLog.log("hw", "NaviWrapper: setCurRoadNameVisible (" + visible + ")");
        wrapperV2.setCurRouteNameVisibleOut(visible);
    }

    @Override
    public void setDayNight(boolean isDay) {
        HWLog.log("hw", "NaviWrapper: setDayNight (" + isDay + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setDayNight(isDay);
    }

    @Override
    public void setDestinationAOI(PolygonOverlay destAOI) {
        HWLog.log("hw", "NaviWrapper: setDestinationAOI (" + destAOI + ")");
        if (navigationOverlay != null) {
            navigationOverlay.setDestinationAOI(destAOI);
        }
    }

    @Override
    public void setDestinationPosition(LatLng destinationPosition) {
        HWLog.log("hw", "NaviWrapper: setDestinationPosition (" + destinationPosition + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setDestinationPosition(destinationPosition);
        // `end` is the destination point read by every refresh, reroute and guideline call.
        end = destinationPosition;
    }

    @Override
    @Hack
    public void setDidiMap(DidiMap map) {
        HWLog.log("NaviWrapper",
                "" + NaviWrapper.this + "setDidiMap = " + map);
        MainThreadChecker.checkMainThread("nav_sdk");
        // Also the first choice of getDidiMap.
        didiMap = map;
        wrapperV2.setDidiMap(map);
    }

    @Override
    public void setDynamicRouteListener(DynamicRouteListener dynamicRouteListener) {
        HWLog.log("hw", "NaviWrapper: setDynamicRouteListener (" + dynamicRouteListener + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setDynamicRouteListener(dynamicRouteListener);
    }

    @Override
    public void setElements4FullScreen(List<MapOverlay2> elements) {
        HWLog.log("hw", "NaviWrapper: setElements4FullScreen (" + elements + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setElements4FullScreen(elements);
    }

    @Override
    public void setFullScreenViewBounds(List<DidiMap.ViewBounds> viewBoundsList, int left, int top, int right, int bottom) {
        // Padding is built from the four values as left, top, right, bottom.
        HWLog.log("hw", "NaviWrapper: setFullScreenViewBounds (" + viewBoundsList + "," + left + "," + top + "," + right + "," + bottom + ")");
        if (navigationOverlay == null) {
            return;
        }
        Rect padding = new Rect(left, top, right, bottom);
        navigationOverlay.zoomToViewBounds(viewBoundsList, padding);
    }

    @Override
    public void setGuideInfo(NaviPoi naviPoi, String token) {
        HWLog.log("hw", "NaviWrapper: setGuideInfo (" + naviPoi + "," + token + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setGuideInfo(naviPoi, token);
    }

    @Override
    public void setGuidelineDest(LatLng latLng) {
        HWLog.log("hw", "NaviWrapper: setGuidelineDest (" + latLng + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setGuidelineDest(latLng);
    }

    @Override
    public void setKeepTrafficEvent(boolean isKept) {
        HWLog.log("hw", "NaviWrapper: setKeepTrafficEvent (" + isKept + ")");
        wrapperV2.setKeepTrafficEvent(isKept);
    }

    @Override
    public void setLandScapeView(boolean isLandscape) {
        HWLog.log("hw", "NaviWrapper: setLandScapeView (" + isLandscape + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        if (navigationOverlay != null) {
            navigationOverlay.setLandScapeView(isLandscape);
        }
        // The orientation is also recorded for event reporting, with or without an overlay.
        OmegaExtParams.setScreenOrientation(isLandscape);
    }

    @Override
    public void setMJOEnable(boolean isEnable) {
        HWLog.log("hw", "NaviWrapper: setMJOEnable (" + isEnable + ")");
        // The overlay must exist; no null check is done here.
        navigationOverlay.setMJOEnable(isEnable);
    }

    @Override
    public void setMapView(MapView mapView) {
        HWLog.log("hw", "NaviWrapper: setMapView (" + mapView + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        this.mapView = mapView;
        wrapperV2.setMapView(mapView);
        if (navigationOverlay != null) {
            // `mapView` must be non-null when an overlay exists, since its map is read here.
            navigationOverlay.setMap(mapView.getMap());
        }
    }

    @Override
    public void setMapVisibility(boolean isVisible) {
        HWLog.log("hw", "NaviWrapper: setMapVisibility (" + isVisible + ")");
        navigationOverlay.setMapVisibility(isVisible);
    }

    @Override
    public void setMp3PkgDirName(String dirName) {
        HWLog.log("hw", "NaviWrapper: setMp3PkgDirName (" + dirName + ")");
        // The flag stores null too, while the wrapper only gets non-null names.
        navigationFlag.setMp3PkgDirName(dirName);
        if (dirName != null) {
            wrapperV2.setMp3PkgDirName(dirName);
        }
    }

    @Override
    public void setNGVoicePlayMode(int action) {
        HWLog.log("hw", "NaviWrapper: setNGVoicePlayMode (" + action + ")");
        navigationFlag.setNGVoicePlayMode(action);
        wrapperV2.setNGVoicePlayMode(action);
    }

    @Override
    public void setNaviCallback(NaviEventListener listener) {
        HWLog.log("hw", "NaviWrapper: setNaviCallback (" + listener + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        // The caller's listener is kept here, while the wrapper gets the adapter, which forwards
        // to it.
        navigationListener = listener;
        wrapperV2.setNaviCallback(onNavigationListener);
    }

    @Override
    public void setNaviMissionListener(NaviMissionListener naviMissionListener) {
        HWLog.log("hw", "NaviWrapper: setNaviMissionListener (" + naviMissionListener + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setNaviMissionListener(naviMissionListener);
    }

    @Override
    public void setNaviScene(int state) {
        HWLog.log("hw", "NaviWrapper: setNaviScene (" + state + ")");
        // A real scene change clears the main route drawing first. State 1 turns on rapid arrival
        // in the route strategy.
        if(navigationFlag.getNaviScene() != state) {
            wrapperV2.clearMainRouteDraw();
        }
        navigationFlag.setNaviScene(state);
        wrapperV2.getRouteStrategy().setRapidArrival(state == 1);
        wrapperV2.setNaviScene();
    }

    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        HWLog.log("hw", "NaviWrapper: setNavigationLineMargin (" + left + "," + top + "," + right + "," + bottom + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setNavigationLineMargin(left, top, right, bottom);
    }

    @Override
    public void setNavigationLineMargin3DOffset(int left, int top, int right, int bottom) {
        HWLog.log("hw", "NaviWrapper: setNavigationLineMargin3DOffset (" + left + "," + top + "," + right + "," + bottom + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setNavigationLineMargin3DOffset(left, top, right, bottom);
    }

    @Override
    public void setNavigationRequestStateCallback(NavigationRequestStateListener listener) {
        HWLog.log("hw", "NaviWrapper: setNavigationRequestStateCallback (" + listener + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        // The caller's listener is kept here, while the wrapper gets the forwarder built in init.
        mNavigationRequestSateListener = listener;
        wrapperV2.setNavigationRequestStateCallback(mNavigationRequestState);
    }

    @Override
    @Hack
    public void setOption(NaviOption option) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Pushes each option value to the wrapper, overlay and flag. Calling it again overwrites
        // them all.
        this.option = option;
        wrapperV2.setCrossingEnlargePictureEnable(option.isCrossingEnlargePictureEnable());
        wrapperV2.setElectriEyesPictureEnable(option.isElectriEyesPictureEnable());
        wrapperV2.setVehicle(option.getVehicle());
        wrapperV2.setNavigationLineWidth(option.getNavigationLineWidth());
        wrapperV2.setAutoChooseNaviRoute(option.isAutoChooseNaviRoute());
        if (this.navigationOverlay != null) {
            this.navigationOverlay.setOverlayStyle(option.getOverlayStyle());
            this.navigationOverlay.setMarkerStyle(option.getMarkerStyle());
        }
        // Dynamic routing is on when either the enabled or the forced flag is set.
        wrapperV2.setDynamicRouteState(option.isDynamicRouteEnable() || option.isDynamicRouteForced());
        // without a route config, build one from the option's own values
        if (option.getRouteCallback() == null) {
            NaviController.RouteConfig config = new NaviController.RouteConfig();
            config.timeoutMillis = option.getTimeoutMillis();
            config.retryTimeoutMillis = option.getRetryTimeoutMillis();
            config.maxRetries = option.getMaxRetries();
            option.setRouteCallback(config);
        }
        // The option always has a route config by this point, since one was built above when
        // missing.
        wrapperV2.setConfig(option.getRouteCallback());
        navigationFlag.setPlanMode(option.getPlanMode());
        wrapperV2.setAutoOperationModel(option.getAutoOperationModel());
        navigationFlag.setOption(this.option);
    }

    @Override
    public boolean setPassPointNavMode(int state) {
        HWLog.log("hw", "NaviWrapper: setPassPointNavMode (" + state + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        return wrapperV2.setPassPointNavMode(state);
    }

    @Override
    public void setRealDayNight(boolean isRealDay) {
        HWLog.log("hw", "NaviWrapper: setRealDayNight (" + isRealDay + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setRealDayNight(isRealDay);
    }

    @Override
    @Hack
    public void setRouteDownloader(RouteDownloader downloader) {
        HWLog.log("NaviWrapper",
                "" + NaviWrapper.this + "setRouteDownloader = " + downloader);
        MainThreadChecker.checkMainThread("nav_sdk");
        // Order fields from the downloader's request are copied to the flag. A null downloader or
        // request leaves the old values there.
        navigationDataDownloaderJson = downloader;
        wrapperV2.setRouteDownloader(downloader);
        RequestListener2 param;
        if (downloader != null && (param = downloader.getRequestListener()) != null) {
            navigationFlag.setOrderId(param.orderId);
            navigationFlag.setBizType(param.bizType);
            navigationFlag.setOrderStage(param.orderStage);
            navigationFlag.setDriverId(param.driverId);
            navigationFlag.setCityId(param.cityCode);
            OmegaExtParams.setTripId(param.traverId);
        }
    }

    @Keep
    public NaviWrapper(Context context, DidiMap map) {
        // Builds its own wrapper, with `flag` false, through the main constructor.
        this(context, map, false);
        HWLog.j("hw","NaviWrapper: NaviWrapper ("+context+","+map+")");
    }

    @Override
    public void setRouteStrategy(boolean m_camera, boolean hightwayFirst, boolean had7, boolean avoidCharge, boolean timeFirst, boolean highwayFirst) {
        HWLog.j("hw","NaviWrapper: setRouteStrategy ("+m_camera+","+hightwayFirst+","+had7+","+avoidCharge+","+timeFirst+","+highwayFirst+")");
        // Arguments map by position, not by name: the first sets auto-recommend, the second
        // time-first, the third highway-first, the fourth avoid-jam, the fifth avoid-charge, the
        // sixth avoid-restrict.
        wrapperV2.getRouteStrategy().setAutoRecommend(m_camera);
        wrapperV2.getRouteStrategy().setTimeFirst(hightwayFirst);
        wrapperV2.getRouteStrategy().setHighwayFirst(had7);
        wrapperV2.getRouteStrategy().setAvoidJam(avoidCharge);
        wrapperV2.getRouteStrategy().setAvoidCharge(timeFirst);
        wrapperV2.getRouteStrategy().setAvoidRestrict(highwayFirst);
    }

    @Override
    public void setSearchOffRouteCallback(OffRouteSearchListener listener) {
        HWLog.j("hw","NaviWrapper: setSearchOffRouteCallback ("+listener+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        // The caller's listener is kept here, while the wrapper gets the off-route adapter.
        navigationLostListener = listener;
        wrapperV2.setLostListener(onNavigationLostListener);
    }

    @Override
    public void setSearchRouteCallbck(SearchRouteListener listener) {
        HWLog.j("hw","NaviWrapper: setSearchRouteCallbck ("+listener+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        // The caller's listener is kept here, while the wrapper gets the plan adapter.
        navigationPlanListener = listener;
        wrapperV2.setSearchRouteCallbck(onNavigationPlanListener);
    }

    @Override
    public void setSpecialLightMode(boolean specialLightMode) {
        HWLog.j("hw","NaviWrapper: setSpecialLightMode ("+specialLightMode+")");
        // Takes effect the next time fullScreen2D runs at level 5.
        isSpecialLightMode = specialLightMode;
    }

    @Override
    public void setStartPosition(GpsLocation gpsLocation) {
        HWLog.j("hw","NaviWrapper: setStartPosition ("+gpsLocation+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setStartPosition(gpsLocation);
        // `gpsLocation` must be non-null; its fields are read after the wrapper call.
        start = new LatLng(gpsLocation.latitude, gpsLocation.longitude);
    }

    @Override
    public void setTrafficDataForPush(byte[] data) {
        HWLog.j("hw","NaviWrapper: setTrafficDataForPush ("+data+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setTrafficDataForPush(data);
    }

    @Override
    public void setTrafficDialogState(long alpha, boolean beta) {
        HWLog.j("hw","NaviWrapper: setTrafficDialogState ("+alpha+","+beta+")");
        wrapperV2.setTrafficDialogState(alpha, beta);
    }

    @Override
    public void setTrafficForPushListener(ByteDataCallback listener) {
        HWLog.j("hw","NaviWrapper: setTrafficForPushListener ("+listener+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        navigationTrafficForPushListener = listener;
        wrapperV2.setTrafficForPushListener(onTrafficForPushListener);
    }

    @Override
    public void setTrafficGuideBarn(double lon, PointF lat1, PointF lat2, double mag) {
        HWLog.j("hw","NaviWrapper: setTrafficGuideBarn ("+lon+","+lat1+","+lat2+","+mag+")");
        if (navigationOverlay != null){
            navigationOverlay.setTrafficGuideBarn(lon,lat1,lat2,mag);
        }
    }

    @Override
    public void setTrafficGuideIconState(boolean state) {
        HWLog.j("hw","NaviWrapper: setTrafficGuideIconState ("+state+")");
        if (navigationOverlay != null){
            navigationOverlay.setTrafficGuideIconState(state);
        }
    }

    @Override
    public void setTtsListener(TtsListener listener) {
        HWLog.j("hw","NaviWrapper: setTtsListener ("+listener+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setTtsListener(listener);
    }

    @Override
    public void setVoiceAssistantState(int state) {
        HWLog.j("hw","NaviWrapper: setVoiceAssistantState ("+state+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        navigationManager.setVoiceAssistantState(state);
    }

    @Override
    public void setWayPoints(List<LatLng> wayPoints) {
        HWLog.j("hw","NaviWrapper: setWayPoints ("+wayPoints+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setWayPoints(wayPoints);
        // Stores the caller's list itself; getWayPoints returns copies built from it.
        passPoints = wayPoints;
    }

    @Override
    public void showNewVecEnlargeMap() {
        HWLog.j("hw","NaviWrapper: showNewVecEnlargeMap ()");
        if (getDidiMap() == null) {
            return;
        }
        DidiMapExt map = (DidiMapExt) getDidiMap();
        HWLog.j("nav", "showNewVecEnlargeMap cacheVecLinkId = " + cacheVecLinkId);
        // Shows the cached enlarge data for the last onTip link when present; map type 2 sets the
        // last flag. Missing data is logged and tracked as case 6.
        TwoLevelCache.CacheEntry cacheDataEntry = wrapperV2.getNaviManager().getCacheEntry(cacheVecLinkId, true);
        if (cacheDataEntry != null && cacheDataEntry.data != null) {
            map.showEnlargeMap(cacheVecLinkId, cacheDataEntry.data, cacheDataEntry.data.length, (cacheDataEntry.mapType == 2));
        } else {
            // cache问题埋点
            HWLog.j("showNewVecEnlargeMap", "cache enlarge data == null");
            Map<String, Object> params = new HashMap<>();
            params.put("case_type", 6);
            Omega.trackEvent("tech_hawaii_sdk_bad_case", params);
        }
        // The load runs whether or not data was shown above.
        boolean result = map.loadEnlargeMap(cacheVecLinkId, true);
        if (!result) {
            HWLog.j("showNewVecEnlargeMap", "failed");
        }
    }

    @Override
    public void startExtraRouteSearch(String action, SearchRouteListener callback, RouteDownloader downloader, LatLng features_tts, LatLng oldVersion, float magnetic, boolean autoRecommend, boolean hightwayFirst, boolean success, boolean had7, List<LatLng> supported, int avoidCharge, int timeFirst, float highwayFirst, String avoidRestrict, int correction, int routeStrategy) {
        HWLog.j("hw","NaviWrapper: startExtraRouteSearch ("+action+","+callback+","+downloader+","+features_tts+","+oldVersion+","+magnetic+","+autoRecommend+","+hightwayFirst+","+success+","+had7+","+supported+","+avoidCharge+","+timeFirst+","+highwayFirst+","+avoidRestrict+","+correction+","+routeStrategy+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        // With the package-route switch on, the navi model handles the request and no task here
        // runs.
        if (ApolloConfig.isPkgRouteEnabled()) {
            wrapperV2.getNaviModel().startExtraRouteSearch(action, callback, downloader, features_tts, oldVersion, magnetic, autoRecommend, hightwayFirst, success, had7, supported, avoidCharge, timeFirst, highwayFirst, avoidRestrict, correction, routeStrategy);
        } else if (TextUtils.isEmpty(action)) {
            // An empty action starts a one-off task. Arguments map by position to start, end,
            // bearing, the four avoid flags, waypoints, strategy, mode, speed, plate, route flag
            // and vehicle type, whatever the parameter names say.
            SearchRouteSubTask task =
                    new SearchRouteSubTask(features_tts, oldVersion, magnetic, autoRecommend, hightwayFirst,
                            success, had7, supported, avoidCharge, timeFirst, highwayFirst, avoidRestrict, correction, routeStrategy);

            task.addCallback(callback);
            task.setListener(downloader);
            task.execute();
        } else {
            // The same sentence, while its task is running and not cancelled, is ignored, and the
            // new callback is not attached.
            if (searchRouteTask != null && action.equals(searchRouteTask.getSentence())
                    && !searchRouteTask.isSearchCancelled()) {
                return;
            }
            // A different sentence cancels the running task first. That task's listeners then get
            // no finish callback.
            if (searchRouteTask != null) {
                searchRouteTask.cancelSearch(true);
            }
            // The new task is stored before execute(), so calculateRoute can attach to it right
            // away.
            searchRouteTask = new FirstVoiceSearchTask(features_tts, oldVersion, magnetic, autoRecommend,
                    hightwayFirst, success, had7, supported, avoidCharge, timeFirst, highwayFirst, avoidRestrict,
                    correction, routeStrategy);
            searchRouteTask.setSentence(action);
            searchRouteTask.addCallback(callback);
            searchRouteTask.setListener(downloader);
            searchRouteTask.execute();
        }
    }

    @Override
    @TrackedMethod
    public void startNavi(RouteInfo routeInfo) {
        HWLog.j("NaviWrapper", this + "startNavi = " + routeInfo);
        MainThreadChecker.checkMainThread("nav_sdk");
        // Takes the route id from the downloader's route info when a downloader is set.
        if (navigationDataDownloaderJson != null) {
            navigationFlag.setRouteId(navigationDataDownloaderJson.getRouteInfo().routeId);
        }
        if (routeInfo != null) {
            // The route must be a NavigationPlanDescriptor. It is set on the wrapper before the
            // map is attached and navigation starts.
            NavigationPlanDescriptor descriptor = (NavigationPlanDescriptor) routeInfo;
            wrapperV2.setRouteCurrentStartNavi(descriptor);
            DidiMap map = getDidiMap();
            if (map != null) {
                if (navigationOverlay != null) {
                    navigationOverlay.attachMap(map, false);
                }
                ((DidiMapExt) map).setRouteBinder(new VecRouteBinder());

            }
            // the map view draws the guidance in the option's navigation mode (1: the car followed)
            navigationFlag.mapMode = getOption().getNaviMode();
            wrapperV2.startNavi();
            if (navigationManager != null) {
                // Clears the session flag and flag mode and turns simulation off, so the session
                // starts in real mode.
                NaviSessionState.stateFlagA = 0;
                navigationFlag.setMode(0);
                navigationManager.setSimulationMode(false);
            }
            // The full-package fetch starts only when the search switch is on and the flag reports
            // navigating.
            if (ApolloConfig.isNaviSearchEnabled() && navigationFlag.isNavigating()) {
                searchTotalRoutePkg(descriptor);
            }
        } else {
            // A null route only updates the guideline to `end`; navigation is not started.
            navigationOverlay.setGuidelineDest(end);
        }
        // The location listener is registered on both branches.
        wrapperV2.registerLocationListener();
    }

    @TrackedMethod
    @Override
    public void stopNavi() {
        HWLog.j("NaviWrapper", this + "stopNavi = ");
        MainThreadChecker.checkMainThread("nav_sdk");
        // The current route is cleared before the wrapper stops and the route binder is removed.
        wrapperV2.setRouteCurrrent(null);
        wrapperV2.stopNavi();
        if (didiMap != null) ((DidiMapExt) didiMap).setRouteBinder(null);

        RouteController.status = 5;
        navigationFlag.setStage(5);
        // The driven-distance sum restarts from zero for the next session.
        drivedDistance = 0f;
        drivedPosition = null;
    }

    @Override
    public void switchToRoadType(int type) {
        HWLog.j("hw","NaviWrapper: switchToRoadType ("+type+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        HWLog.j("nv", "switchToRoadType" + type);
        // Types 1 and 2 go to the wrapper with 8 and types 3 and 4 with 6, the original type
        // passed along. 50 applies the route cached by onRoutesChecked, and 60 discards it.
        switch (type) {
            case 1:
            case 2:
                wrapperV2.SwitchToRoadType(8, type);
                break;
            case 3:
            case 4:
                wrapperV2.SwitchToRoadType(6, type);
                break;
            case 50:
                if (cacheRoute != null) {
                    wrapperV2.changeNavRoute(cacheRoute);
                    // The cached route is used once; the next 50 needs a new cache.
                    cacheRoute = null;
                    wrapperV2.reportRouteChangedForParallelYaw();
                } else {
                    HWLog.j("nv", "choose new paralled error");
                }
                break;
            case 60:
                cacheRoute = null;
                break;
            default:
                HWLog.j("nv", "switchType err" + type);

        }

    }

    @Override
    public void updateDefaultPosition(LatLng position, float direction) {
        HWLog.j("hw","NaviWrapper: updateDefaultPosition ("+position+","+direction+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        DidiMap didiMap = this.getDidiMap();
        // Both a map and an overlay are required. The overlay is attached to the map before the
        // position is set.
        if (didiMap != null && navigationOverlay != null) {
            navigationOverlay.setMap(didiMap);
            navigationOverlay.updateDefaultPosition(position, direction);
        }
    }

    @Override
    public void voicePlayFinish(@NonNull VoicePlayFinishInfo info) {
        HWLog.j("hw","NaviWrapper: voicePlayFinish ("+info+")");
        // Null input returns without calling the wrapper.
        if (info == null) {
            return;
        }
        HWLog.j("VPF", "NaviWrapper--voicePlayFinish:" + info.toString());
        wrapperV2.voicePlayFinish(info);
    }

    @Override
    public void zoomAndOverview(List<MapOverlay2>overlays, int padding, int namak, int namx, int namx2) {
        HWLog.j("hw","NaviWrapper: zoomAndOverview ("+overlays+","+padding+","+namak+","+namx+","+namx2+")");
        // Overview setup: bubbles off, mode 5, free camera, no lock, 2D. The overlay must exist
        // here, since it is used without a check.
        navigationFlag.setStage(5);
        LableMarkerManager.BubblesSwitch bs=new LableMarkerManager.BubblesSwitch();
        bs.all(false);
        navigationOverlay.showBubbles(true,bs);
        navigationOverlay.setNaviMode(5);
        navigationOverlay.setRouteShowMode(5, false);
        RouteController.status = 5;
        // Auto operation is turned off, as model 0.
        wrapperV2.cancelTimeoutTask();
        wrapperV2.setAutoOperationModel(0);
        navigationFlag.setStage(5);
        navigationOverlay.setMapTrack(false);
        navigationOverlay.setRouteArrowVisible(false);
        navigationOverlay.stopAnimation();
        navigationOverlay.setLockNorth(false);
        navigationOverlay.setLaneVisible(false);
        navigationOverlay.setAutoZoom(false);
        navigationOverlay.setMarkerClickable(true);
        navigationOverlay.setLockCar(false);
        set3D(false);

        DidiMap didiMap = wrapperV2.getDidiMap();
        // Compass and map mode are changed only when the wrapper's map has a navi map controller.
        if (didiMap != null && didiMap.getNaviMapController() != null) {
            ((DidiMapExt) didiMap).setCompassVisible(false);
            didiMap.getNaviMapController().setNaviMapMode(5);
        }

        navigationOverlay.zoomAndOverview(overlays, padding, namak, namx, namx2);
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> points, List<MapOverlay2>overlays, int overview) {
        HWLog.j("hw","NaviWrapper: zoomToLeftRoute ("+points+","+overlays+","+overview+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        if (navigationOverlay == null)
            return;

        wrapperV2.zoomToLeftRoute(points, overlays, overview);
    }

    @Override
    public void refreshRoute(int arg, @Nullable CrossImageInfo crossImageInfo) {
        HWLog.j("hw","NaviWrapper: refreshRoute ("+arg+","+crossImageInfo+")");
        // The flag's refresh time is set even for arg values that send no request.
        long nowTime = HWSystem.currentTime();
        navigationFlag.setRefreshTime(nowTime);
        List<NaviPoi> passedPoi = getRemainPassPoiInCurrentRoute();
        int passedNumber = getPassPointCnt();
        // Arg 0 or 4 is a multi refresh with the manual scene, 1 a type-10 request, 2 or 3 a
        // type-9 request, and 5 a multi refresh with no scene. The arg is also the retry count, so
        // only 0 and 5 can play multi prompts.
        switch (arg) {
            case 0:
            case 4:
                // `nowTime` is passed as the time the finish listener compares against the refresh
                // interval.
                refreshRoute4Dolphin(5,
                        arg, passedPoi, passedNumber, "manualrefresh", true, nowTime, false, crossImageInfo);
                break;
            case 1:
                refreshRoute4Dolphin(10,
                        arg, passedPoi, passedNumber, "", false, nowTime, false, crossImageInfo);
                break;
            case 2:
            case 3:
                refreshRoute4Dolphin(9,
                        arg, passedPoi, passedNumber, "", false, nowTime, false, crossImageInfo);
                break;
            case 5:
                refreshRoute4Dolphin(5,
                        arg, passedPoi, passedNumber, "", true, nowTime, false, crossImageInfo);
                break;
            default:
        }
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> point, List<MapOverlay2>overlays, int left, final List<DidiMap.ViewBounds>
            list, int height, int width, int up, int down) {
        HWLog.j("hw","NaviWrapper: zoomToLeftRoute ("+point+","+overlays+","+left+","+list+","+height+","+width+","+up+","+down+")");
        if (navigationOverlay == null)
            return;
        // Padding is built from `height`, `width`, `up` and `down` as left, top, right, bottom, in
        // that order.
        Rect rect = new Rect(height, width, up, down);
        navigationOverlay.zoomToViewBounds(list, rect);
        // View bounds are applied first, then the wrapper zooms with `left` as its overview value.
        wrapperV2.zoomToLeftRoute(point, overlays, left);
    }

    @Deprecated
    @Keep
    public NaviWrapper(Context context, boolean shareInstance, boolean isWalkNavi) {
        // Runs the same pre-init as the main constructor. No map is set here, so getDidiMap stays
        // null until setDidiMap or setMapView.
        this.context = context;
        initPre();
        if (shareInstance) {
            // The shared instance is used whether or not it was created for walking, so isWalkNavi
            // only takes effect when a new wrapper is built.
            wrapperV2 = NavigationWrapper_V2.getInstance(context);
        } else {
            wrapperV2 = new NavigationWrapper_V2(context, isWalkNavi);
        }
        // init reads the flag, manager and overlay from whichever wrapper was chosen.
        init();
    }

    @Override
    @Deprecated
    public void setTestData(byte[] data) {
        // Only logs the call; the data is not used.
        HWLog.j("hw", "NaviWrapper: setTestData (" + data + ")");
    }
}
