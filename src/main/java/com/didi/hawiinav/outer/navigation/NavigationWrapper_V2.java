package com.didi.hawiinav.outer.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.task.MapTask;
import com.didi.hawiinav.location.NaviLocationManager;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.VoicePlayFinishInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import java.util.ArrayList;
import java.util.List;

import app.map.model.MapOverlay2;
import app.login.store.LoginStore;
import app.map.mjo.NaviEvents;
import app.navi.engine.CarLocation;
import app.navi.engine.GpsLocation;
import app.navi.engine.LanePictureInfo;
import app.navi.engine.NavSignInfo;
import app.navi.engine.NaviController;
import app.navi.engine.NaviEventAdapter;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import app.navi.engine.TtsListener;
import app.navi.net.RequestListener2;
import app.navi.plan.RouteSearchClient;
import app.navi.route.RouteDownloader;
import app.navi.route.RouteRequestParams;
import app.navi.state.CarState;
import map.navigation.camera.EngineConfig;
import map.navigation.route.RouteResult;
import map.navigation.camera.LocationSwitcher;
import navigation.view.NaviMapController;
import navigation.view.NavigationView;
import navigation.view.NavigationManager;
import navigation.view.NavigationPlanDescriptor;
import navigation.view.NavigationPlanner;
import navigation.view.PlanState;
import navigation.view.RouteRequester;

/**
 * The navigation glue between the engine facade (NaviWrapper) and the guidance parts: it keeps the trip's state (the
 * navigation flag the route requests and the engine share), the trip's ends and pass points, the routes planned for the
 * trip and the route data the route service sends with them (traffic events, extend data); it searches routes at the
 * route service, hands the chosen one to the guidance manager, feeds the manager the location SDK's fixes while
 * guiding, and hands the manager's events on to the facade's callbacks.
 */
public class NavigationWrapper_V2 {
    /** The margin (px) kept between the route and the map's edges when the map frames the route. */
    public static int bufferDistance = 20;
    /** The map's frame rate while guiding. */
    public static final int NAVI_FPS = 30;
    private static final String TAG = "NavigationWrapper_V2";

    private static NavigationWrapper_V2 sInstance;

    public final Context context;
    public final boolean isWalkNavi;
    private final EngineConfig navigationFlag = new EngineConfig();
    /** The routes of the last plan. */
    private final List<NavigationPlanDescriptor> routes = new ArrayList<>();
    @Nullable
    private NavigationPlanDescriptor currentRoute;
    /** A route the route service offered while guiding, not yet taken (chooseNewRoute / chooseOldRoute). */
    @Nullable
    private NavigationPlanDescriptor pendingRoute;
    @Nullable
    private byte[] trafficEventData;
    @Nullable
    private String trafficEventRouteId;
    @Nullable
    private byte[] extendEventData;
    /** The guidance manager over the engine; built with the wrapper, on a thread with a Looper (its events come there). */
    private final NavigationPlanner naviManager;
    /** The map drawing of the guidance (route lines, car, bubbles); it draws once a map is set. */
    @Nullable
    private NaviMapController naviOverlay;
    @Nullable
    private LocationSwitcher locationSwitcher;
    private final NaviRouteModel naviModel = new NaviRouteModel(this);

    @Nullable
    private DidiMap didiMap;
    @Nullable
    private MapView mapView;
    @Nullable
    private GpsLocation startPosition;
    @Nullable
    private LatLng destination;
    @Nullable
    private List<LatLng> wayPoints;
    @Nullable
    private GpsLocation lastGps;
    private final RouteStrategy routeStrategy = new RouteStrategy();
    @Nullable
    private RouteDownloader routeDownloader;
    private NaviController.RouteConfig routeConfig = new NaviController.RouteConfig();

    @Nullable
    private NaviController.NaviCallback naviCallback;
    @Nullable
    private NaviController.RouteEventListener lostListener;
    @Nullable
    private NaviController.SearchRouteCallback searchRouteCallback;
    @Nullable
    private NaviController.NavigationRequestCallback requestStateCallback;
    @Nullable
    private NaviController.TrafficPushListener trafficForPushListener;
    @Nullable
    private DynamicRouteListener dynamicRouteListener;
    @Nullable
    private NaviMissionListener naviMissionListener;
    @Nullable
    private MapTask<Void, Void, PlanState> searchTask;
    private boolean eventsBound;

    private boolean isFirstRoute = true;
    private boolean pullNewRoute;
    private boolean keepTrafficEvent;
    private boolean autoSetNaviMode;
    private boolean autoChooseNaviRoute;
    private boolean isDay = true;
    private int autoOperationModel;
    private int vehicle;
    @Nullable
    private String[] preRouteIds;
    @Nullable
    private List<MapOverlay2> elements4FullScreen;

    /** Feeds the location SDK's fixes to the guidance while a route is guided. */
    private final DIDILocationListener locationListener = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation location) {
            if (location == null) {
                return;
            }
            GpsLocation gps = new GpsLocation();
            gps.latitude = location.getLatitude();
            gps.longitude = location.getLongitude();
            gps.accuracy = location.getAccuracy();
            gps.altitude = location.getAltitude();
            gps.bearing = location.getBearing();
            gps.speed = location.getSpeed();
            gps.time = location.getTime();
            gps.provider = location.getProvider();
            lastGps = gps;
            naviManager.onLocationChanged(gps, 0, gps.provider);
        }

        @Override
        public void onLocationError(int errNo, ErrInfo errInfo) {
            HWLog.j(TAG, "location error " + errNo);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    public NavigationWrapper_V2(Context context, boolean isWalkNavi) {
        this.context = context;
        this.isWalkNavi = isWalkNavi;
        HWContextProvider.setContextIfNecessary(context);
        this.naviManager = new NavigationManager(context, this);
        this.naviOverlay = new NavigationView(naviManager, this);
    }

    public NavigationWrapper_V2(Context context, DidiMap map, boolean isWalkNavi) {
        this(context, isWalkNavi);
        setDidiMap(map);
    }

    /** The traffic event guide icons shown on the map, reported once each. */
    public final TrafficGuideReporter trafficGuideReporter = new TrafficGuideReporter();
    /** The car's road position (route, shape point, offset) the map drawing saw change, handed to the engine. */
    public final RoadPosition gpsHelper = new RoadPosition();
    /** Whether a junction model (MJO) is up on the map. */
    private boolean mjoShown;

    /** The route A/B group (1 the new route bubbles), a remote switch. */
    public int getRouteABTest() {
        return configcenter.ConfigCenter.getItem("hawaii_navi_route_ab_test", false).isEnabled() ? 1 : 0;
    }

    /** A junction model can be shown while the remote switch allows them and guidance runs. */
    public boolean isMjoReady() {
        return com.didi.map.common.ApolloHawaii.MJO_ENABLED && naviManager.isNavigating();
    }

    public void onMjoShown() {
        mjoShown = true;
    }

    public void onMjoHidden() {
        mjoShown = false;
    }

    /** The map closed the junction model on its own (a quick second event): the guidance drops it too. */
    public void W2() {
        onMjoHidden();
        naviManager.closeCurrentMJO();
    }

    public boolean isMjoShown() {
        return mjoShown;
    }

    /** Hands the car's last road position on the route (its shape point) to the engine as the trip's progress. */
    public void setTrafficPoint2NavEngine(String routeId) {
        if (routeId != null && routeId.equals(String.valueOf(gpsHelper.routeId)) && gpsHelper.index >= 0) {
            naviManager.setNaviProgress(gpsHelper.index);
        }
    }

    /** The car's road position as the map drawing last saw it change. */
    public static class RoadPosition {
        public long routeId;
        public int index = -1;
        public double shapeOffset;

        public void updateRoadPosition(long routeId, int index, double shapeOffset) {
            this.routeId = routeId;
            this.index = index;
            this.shapeOffset = shapeOffset;
        }
    }

    /** Guide icons of traffic events on the route: each event reported once per trip. */
    public static class TrafficGuideReporter {
        private final java.util.Set<String> reported = new java.util.HashSet<>();

        /** The guide icon of the trip's event at pos, distance metres ahead. */
        public void reportGuideIcon(long naviId, LatLng pos, int distance) {
            if (pos != null && reported.add(naviId + ":" + pos.latitude + "," + pos.longitude)) {
                NaviEvents.trackTriggerDisplay(distance, String.valueOf(naviId));
            }
        }

        /** The hint barn of an event of the type at pos shown on the route. */
        public void reportHintBarn(long routeId, int type, LatLng pos) {
            if (pos != null && reported.add(routeId + ":" + type + ":" + pos.latitude + "," + pos.longitude)) {
                NaviEvents.trackTriggerDisplay(type, String.valueOf(routeId));
            }
        }
    }

    public NavigationPlanner getNaviManager() {
        return naviManager;
    }

    /** The one wrapper the app's parts share. */
    public static synchronized NavigationWrapper_V2 getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NavigationWrapper_V2(context.getApplicationContext(), false);
        }
        return sInstance;
    }

    public EngineConfig getNavigationFlag() {
        return navigationFlag;
    }

    /** Takes the routes of a new plan; the first is followed. */
    public void setRoutes(List<RouteResult> planned) {
        routes.clear();
        if (planned != null) {
            for (RouteResult route : planned) {
                routes.add(new NavigationPlanDescriptor(route));
            }
        }
        setRouteCurrrent(routes.isEmpty() ? null : routes.get(0).route);
    }

    /** The route followed, as the route service planned it. */
    @Nullable
    public NavigationPlanDescriptor getCurrentRoute() {
        return currentRoute;
    }

    public int getAllRouteCount() {
        return routes.size();
    }

    /** The traffic events the route service sent with a route; kept while that route is the current one. */
    public void setTrafficEventData(byte[] data, String routeId) {
        trafficEventData = data;
        trafficEventRouteId = routeId;
    }

    @Nullable
    public byte[] getTrafficEventData() {
        return currentRoute != null && trafficEventRouteId != null
                && trafficEventRouteId.equals(currentRoute.getRouteId()) ? trafficEventData : null;
    }

    /** The extend data (junction models on the way out) the order route answer carried. */
    public void setExtendEventData(byte[] data) {
        extendEventData = data;
    }

    @Nullable
    public byte[] getExtendEventData() {
        return extendEventData;
    }

    /* ---- the trip: ends, map, strategy, order ---- */

    public void setStartPosition(GpsLocation start) {
        startPosition = start;
        if (lastGps == null) {
            lastGps = start;
        }
    }

    public void setDestinationPosition(LatLng end) {
        destination = end;
    }

    public void setWayPoints(@Nullable List<LatLng> points) {
        wayPoints = points == null ? null : new ArrayList<>(points);
    }

    public void setDidiMap(@Nullable DidiMap map) {
        didiMap = map;
        if (naviOverlay != null && map != null) {
            naviOverlay.setMap(map);
        }
    }

    public void setMapView(@Nullable MapView view) {
        mapView = view;
        if (view != null) {
            setDidiMap(view.getMap());
        }
    }

    @Nullable
    public DidiMap getDidiMap() {
        return didiMap;
    }

    /** The map drawing of the guidance. */
    @Nullable
    public NaviMapController getNaviOverlay() {
        return naviOverlay;
    }

    /** The car's location state (normal, VDR, tunnel) the overlay reports weak GPS and tunnels to. */
    public LocationSwitcher getLocationSwitchStateManager() {
        if (locationSwitcher == null) {
            locationSwitcher = new LocationSwitcher((NavigationView) naviOverlay, naviManager, naviCallback);
        }
        return locationSwitcher;
    }

    public RouteStrategy getRouteStrategy() {
        return routeStrategy;
    }

    public void setRouteDownloader(@Nullable RouteDownloader downloader) {
        routeDownloader = downloader;
        naviManager.setRouteDownloader(downloader);
    }

    @Nullable
    public RouteDownloader getRouteDownloader() {
        return routeDownloader;
    }

    public void setConfig(@Nullable NaviController.RouteConfig config) {
        if (config != null) {
            routeConfig = config;
        }
    }

    /** The order's route request: the one set by the order flow, or one naming the trip's two ends. */
    RouteDownloader requestSession() {
        if (routeDownloader != null) {
            return routeDownloader;
        }
        final LatLng from = getStartLatLng();
        final LatLng to = destination;
        return new RouteDownloader() {
            @Override
            public RequestListener2 createRequest() {
                RequestListener2 request = new RequestListener2();
                request.sourceType = 1;
                request.orderId = navigationFlag.getOrderId();
                // the signed-in user asks: the route service takes their ticket and numeric id
                LoginStore login = LoginStore.getInstance();
                request.ticket = login.getToken() == null ? "" : login.getToken();
                request.driverId = String.valueOf(login.getUid());
                if (from != null) {
                    request.startPoint = new RequestListener2.Point(from.latitude, from.longitude);
                }
                if (to != null) {
                    request.endPoint = new RequestListener2.Point(to.latitude, to.longitude);
                }
                return request;
            }
        };
    }

    @Nullable
    LatLng getStartLatLng() {
        GpsLocation start = startPosition != null ? startPosition : lastGps;
        return start == null ? null : new LatLng(start.latitude, start.longitude);
    }

    @Nullable
    public LatLng getDestination() {
        return destination;
    }

    @Nullable
    List<LatLng> getWayPoints() {
        return wayPoints;
    }

    /* ---- route search ---- */

    public void setSearchRouteCallbck(@Nullable NaviController.SearchRouteCallback callback) {
        searchRouteCallback = callback;
    }

    public void setLostListener(@Nullable NaviController.RouteEventListener listener) {
        lostListener = listener;
    }

    public void setNavigationRequestStateCallback(@Nullable NaviController.NavigationRequestCallback callback) {
        requestStateCallback = callback;
    }

    public void setIsFirstRoute(boolean first) {
        isFirstRoute = first;
    }

    public void setPullNewRoute(boolean pull) {
        pullNewRoute = pull;
    }

    /**
     * Searches the routes from the trip's start to its destination (through its pass points) at the route service, in
     * the background; the search callback hears of the start and of the routes found (none: its retry failed).
     * Type 1 is a search while guiding (from the last fix).
     */
    public boolean calculateRoute(final int type) {
        final LatLng from = type == 1 && lastGps != null ? new LatLng(lastGps.latitude, lastGps.longitude) : getStartLatLng();
        if (from == null || destination == null) {
            HWLog.j(TAG, "calculateRoute without start or destination");
            return false;
        }
        search(from, destination, wayPoints, type, new SearchDone() {
            @Override
            public void onStart() {
                if (searchRouteCallback != null) {
                    searchRouteCallback.onBeginToSearch();
                }
            }

            @Override
            public void onDone(@Nullable PlanState state) {
                if (state == null || state.plans == null || state.plans.isEmpty()) {
                    if (searchRouteCallback != null) {
                        searchRouteCallback.onRetryFail();
                    }
                    return;
                }
                takePlans(state.plans);
                if (searchRouteCallback != null) {
                    searchRouteCallback.onRoutesFound(new ArrayList<RouteInfo>(state.plans), String.valueOf(state.count));
                }
            }
        });
        return true;
    }

    /**
     * A passenger's route: the request (its two named ends, the order and the passenger) asked of the route service
     * (RouteRequester); its routes become the plan, and the search callback hears of them (none: its retry failed).
     */
    public boolean calculatePassengerRoute(@Nullable RouteRequestParams params) {
        if (params == null || params.getStartPoint() == null || params.getEndPoint() == null) {
            return false;
        }
        GpsLocation start = new GpsLocation();
        start.latitude = params.getStartPoint().getLat();
        start.longitude = params.getStartPoint().getLng();
        setStartPosition(start);
        setDestinationPosition(new LatLng(params.getEndPoint().getLat(), params.getEndPoint().getLng()));
        final Handler main = new Handler(Looper.getMainLooper());
        RouteRequester.requestRoute(params, new NaviController.SearchRouteCallback() {
            @Override
            public void onBeginToSearch() {
                if (searchRouteCallback != null) {
                    searchRouteCallback.onBeginToSearch();
                }
            }

            @Override
            public void onRoutesFound(final ArrayList<RouteInfo> routes, final String message) {
                main.post(() -> {
                    List<NavigationPlanDescriptor> plans = new ArrayList<>();
                    if (routes != null) {
                        for (RouteInfo route : routes) {
                            if (route instanceof NavigationPlanDescriptor) {
                                plans.add((NavigationPlanDescriptor) route);
                            }
                        }
                    }
                    if (plans.isEmpty()) {
                        if (searchRouteCallback != null) {
                            searchRouteCallback.onRetryFail();
                        }
                        return;
                    }
                    takePlans(plans);
                    if (searchRouteCallback != null) {
                        searchRouteCallback.onRoutesFound(routes, message);
                    }
                });
            }

            @Override
            public void onRetryFail() {
                if (searchRouteCallback != null) {
                    searchRouteCallback.onRetryFail();
                }
            }
        });
        return true;
    }

    /** Way out while guiding: the routes before it are kept for the reports, the guidance hears of the reroute. */
    public void onWayOut() {
        List<Long> ids = naviManager.getAllRouteIds();
        if (ids != null && !ids.isEmpty()) {
            preRouteIds = new String[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                preRouteIds[i] = String.valueOf(ids.get(i));
            }
        } else if (currentRoute != null) {
            preRouteIds = new String[]{currentRoute.getRouteId()};
        }
        if (naviCallback != null) {
            naviCallback.onReroute();
        }
    }

    @Nullable
    public String[] getPreRouteIds() {
        return preRouteIds;
    }

    /**
     * Searches a new route from the last fix to the destination after a way out; the way-out listener hears of the
     * start, of the routes (checked against the current ones) or of the failure.
     */
    public void doWayOutSearchRouteTask(int index, int searchId) {
        LatLng from = lastGps != null ? new LatLng(lastGps.latitude, lastGps.longitude) : getStartLatLng();
        if (from == null || destination == null) {
            if (lostListener != null) {
                lostListener.onError(index);
            }
            return;
        }
        search(from, destination, wayPoints, 1, new SearchDone() {
            @Override
            public void onStart() {
                if (lostListener != null) {
                    lostListener.onStart();
                }
            }

            @Override
            public void onDone(@Nullable PlanState state) {
                if (state != null && state.plans != null && !state.plans.isEmpty()) {
                    // the new routes are guided and drawn before the listener hears of them, as the self-drive reroute does
                    setDynamicNavDataForSelf(6, new ArrayList<RouteInfo>(state.plans));
                }
                if (lostListener == null) {
                    return;
                }
                if (state == null) {
                    lostListener.onError(searchId);
                } else if (state.plans == null || state.plans.isEmpty()) {
                    lostListener.onFinish();
                } else {
                    lostListener.onRoutesChecked(new ArrayList<RouteInfo>(state.plans), String.valueOf(state.count), true);
                }
            }
        });
    }

    interface SearchDone {
        void onStart();

        void onDone(@Nullable PlanState state);
    }

    /** One search at the route service off the main thread; the request state callback hears of each phase. */
    void search(final LatLng from, final LatLng to, @Nullable final List<LatLng> via, final int type, final SearchDone done) {
        cancelTimeoutTask();
        final NavigationStateWrapper state = new NavigationStateWrapper();
        state.setType(type);
        final RouteDownloader session = requestSession();
        MapTask<Void, Void, PlanState> task = new MapTask<Void, Void, PlanState>() {
            @Override
            protected void onPreExecute() {
                done.onStart();
                if (requestStateCallback != null) {
                    requestStateCallback.onRequestStart(state);
                }
            }

            @Override
            protected PlanState doInBackground(Void... voids) {
                try {
                    RouteSearchClient client = new RouteSearchClient(NavigationWrapper_V2.this, navigationFlag.getSearchParams());
                    client.setSearchSession(session);
                    client.setViaPoints(via);
                    float bearing = lastGps != null ? lastGps.bearing : 0f;
                    float speed = lastGps != null ? lastGps.speed : 0f;
                    int accuracy = lastGps != null ? (int) lastGps.accuracy : 0;
                    return client.searchRouteAndParse(context, from, to, bearing, routeStrategy.isHighwayFirst(),
                            routeStrategy.isAvoidCharge(), routeStrategy.isAvoidJam(), routeStrategy.isAvoidRestrict(),
                            null, accuracy, speed, "", isFirstRoute ? 0 : type, vehicle, "", 0L, false, 0);
                } catch (Exception e) {
                    HWLog.j(TAG, "search failed: " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PlanState result) {
                if (searchTask == this) {
                    searchTask = null;
                }
                if (result != null) {
                    state.setErrorCode(result.count);
                    if (result.plans != null) {
                        state.setRoutes(new ArrayList<RouteInfo>(result.plans));
                    }
                }
                if (requestStateCallback != null) {
                    if (result != null && result.plans != null && !result.plans.isEmpty()) {
                        requestStateCallback.onRequestSuccess(state);
                    } else {
                        requestStateCallback.onRequestFailed(state);
                    }
                }
                done.onDone(result);
            }

            @Override
            protected void onCancelled(PlanState result) {
                if (requestStateCallback != null) {
                    requestStateCallback.onRequestCancel(state);
                }
            }
        };
        searchTask = task;
        task.execute();
    }

    /** Cancels the route search still running (its answer is dropped). */
    public void cancelTimeoutTask() {
        MapTask<Void, Void, PlanState> task = searchTask;
        searchTask = null;
        if (task != null) {
            task.cancel(true);
        }
    }

    private void takePlans(List<NavigationPlanDescriptor> plans) {
        routes.clear();
        routes.addAll(plans);
        if (currentRoute == null || !naviManager.isNavigating()) {
            currentRoute = routes.get(0);
            navigationFlag.setRouteId(currentRoute.getRouteId());
        }
    }

    /* ---- routes while guiding ---- */

    /** Routes found by a refresh or a reroute: they become the plan; the first is offered (dynamic route) or taken. */
    public void setDynamicNavDataForSelf(int type, @Nullable ArrayList<RouteInfo> found) {
        if (found == null || found.isEmpty()) {
            return;
        }
        List<NavigationPlanDescriptor> plans = new ArrayList<>();
        for (RouteInfo info : found) {
            if (info instanceof NavigationPlanDescriptor) {
                plans.add((NavigationPlanDescriptor) info);
            }
        }
        if (plans.isEmpty()) {
            return;
        }
        routes.clear();
        routes.addAll(plans);
        NavigationPlanDescriptor first = plans.get(0);
        if (currentRoute != null && first.getRouteId().equals(currentRoute.getRouteId())) {
            return;
        }
        if (autoChooseNaviRoute || type == 1 || type == 6) {
            changeNavRoute(first.route);
        } else {
            pendingRoute = first;
            if (dynamicRouteListener != null) {
                dynamicRouteListener.onRoutesUpdated(Long.parseLong(first.getRouteId().isEmpty() ? "0" : first.getRouteId()), found);
            }
        }
    }

    /** Guides along another route from here on. */
    public void changeNavRoute(@Nullable RouteResult route) {
        if (route == null) {
            return;
        }
        NavigationPlanDescriptor descriptor = find(route.getRouteId());
        if (descriptor == null) {
            descriptor = new NavigationPlanDescriptor(route);
            routes.add(0, descriptor);
        }
        boolean guiding = naviManager.isNavigating();
        if (keepTrafficEvent && trafficEventData != null) {
            // the traffic events already pushed stay on the map for the new route
            trafficEventRouteId = descriptor.getRouteId();
        }
        setRouteCurrentStartNavi(descriptor);
        naviManager.setNavigationPlan(descriptor, true);
        if (guiding) {
            // the engine guides the new route from the last fix on
            naviManager.setCurrentRoute(route);
        }
        pendingRoute = null;
        if (naviOverlay != null) {
            naviOverlay.setRoute(descriptor, true, guiding);
        }
    }

    @Nullable
    private NavigationPlanDescriptor find(String routeId) {
        for (NavigationPlanDescriptor d : routes) {
            if (d.getRouteId().equals(routeId)) {
                return d;
            }
        }
        return null;
    }

    /** Takes the best other route of the plan; false when there is none. */
    public boolean changeBestRoute() {
        for (NavigationPlanDescriptor d : routes) {
            if (currentRoute == null || !d.getRouteId().equals(currentRoute.getRouteId())) {
                changeNavRoute(d.route);
                return true;
            }
        }
        return false;
    }

    /** Takes the route the route service offered. */
    public void chooseNewRoute() {
        if (pendingRoute != null) {
            changeNavRoute(pendingRoute.route);
        }
    }

    /** Keeps the route followed and drops the offered one. */
    public void chooseOldRoute() {
        pendingRoute = null;
    }

    /** A route line tapped on the map: that route is followed. */
    public void clickMapLine(long lineId, int type) {
        NavigationPlanDescriptor d = find(String.valueOf(lineId));
        HWLog.j(TAG, "clickMapLine " + lineId + " type=" + type + " found=" + (d != null));
        if (d != null) {
            changeNavRoute(d.route);
        }
    }

    /** The traffic of the current route, fetched again from the route service (a new search along it). */
    public void runTrafficTask() {
        if (currentRoute != null && naviManager.isNavigating()) {
            calculateRoute(1);
        }
    }

    public void reportRouteChangedForParallelYaw() {
        if (currentRoute != null) {
            NaviEvents.reportRouteChanged(navigationFlag.getTraceId(), currentRoute.getRouteId());
        }
    }

    public boolean IsMandatoryLocalNav() {
        return isWalkNavi;
    }

    /* ---- guidance ---- */

    /** The route the guidance starts on. */
    public void setRouteCurrentStartNavi(NavigationPlanDescriptor descriptor) {
        currentRoute = descriptor;
        if (find(descriptor.getRouteId()) == null) {
            routes.add(0, descriptor);
        }
        navigationFlag.setRouteId(descriptor.getRouteId());
        naviManager.setNavigationPlan(descriptor, false);
        if (naviOverlay != null) {
            naviOverlay.setRoute(descriptor, true, false);
        }
    }

    public void setRouteCurrrent(@Nullable RouteResult route) {
        currentRoute = route == null ? null : (find(route.getRouteId()) != null ? find(route.getRouteId()) : new NavigationPlanDescriptor(route));
        if (currentRoute != null) {
            navigationFlag.setRouteId(currentRoute.getRouteId());
        }
    }

    public void startNavi() {
        bindEvents();
        naviManager.startNavi();
        if (autoSetNaviMode && naviOverlay != null) {
            // the map view takes the navigation mode of the operation model the facade set
            naviOverlay.setNaviMode(autoOperationModel);
        }
        if (naviCallback != null && naviManager.isNavigating()) {
            naviCallback.onNaviStart();
        }
    }

    public void stopNavi() {
        naviManager.stopNavi();
        NaviLocationManager.getInstance().removeLocationListener(locationListener);
        if (naviOverlay != null) {
            naviOverlay.stopNavi();
        }
    }

    /** Feeds the navigation's locating (the location SDK's fixes each second) to the guidance from now on. */
    public void registerLocationListener() {
        NaviLocationManager.getInstance().addLocationListener(context, locationListener);
    }

    /** The last fix the guidance had, else the location SDK's last one, else the trip's start. */
    @Nullable
    public GpsLocation getLastGpsForNavi() {
        if (lastGps != null) {
            return lastGps;
        }
        DIDILocation last = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (last != null) {
            GpsLocation gps = new GpsLocation();
            gps.latitude = last.getLatitude();
            gps.longitude = last.getLongitude();
            gps.bearing = last.getBearing();
            gps.speed = last.getSpeed();
            gps.time = last.getTime();
            return gps;
        }
        return startPosition;
    }

    @Nullable
    public LatLng getCarPosition() {
        CarState state = naviManager.getMatchedRouteInfo();
        if (state != null && state.latLng != null) {
            return state.latLng;
        }
        GpsLocation gps = getLastGpsForNavi();
        return gps == null ? null : new LatLng(gps.latitude, gps.longitude);
    }

    public CarState getMatchedRouteInfo() {
        return naviManager.getMatchedRouteInfo();
    }

    public int getRecentlyPassedIndex() {
        return naviManager.getRecentlyPassedIndex();
    }

    public int getRemainingDistance(int index) {
        return (int) naviManager.getRemainingDistance();
    }

    public int getRemainingTime(int index) {
        return (int) naviManager.getLastRemainingTime();
    }

    public float getTurnDistancePercent() {
        return naviManager.getTurnDistancePercent();
    }

    public long getNaviDestinationId() {
        return naviManager.getNaviDestinationId();
    }

    public NavigationEngine.TrafficInfo getTrafficInfo() {
        return naviManager.getRouteInfoProvider(naviManager.getNaviId());
    }

    public long getTrafficTime2Destination(long routeId) {
        NavigationEngine.TrafficInfo info = naviManager.getRouteInfoProvider(routeId);
        return info == null ? 0 : info.time;
    }

    public long getDistance2Destination(long routeId) {
        return naviManager.getRouteDistance(routeId);
    }

    public long getTafficCnt2Destination(long routeId) {
        return naviManager.getRouteRoadCount(routeId);
    }

    public boolean isOperationStatus() {
        return autoOperationModel != 0;
    }

    public void setAutoOperationModel(int model) {
        autoOperationModel = model;
    }

    /** The guidance's scene: guiding, or showing the route. */
    public void setNaviScene() {
        navigationFlag.setNaviScene(naviManager.isNavigating() ? 1 : 0);
    }

    public void SwitchToRoadType(int type, int roadType) {
        naviManager.SwitchToRoadType(type, roadType);
    }

    public void setTtsListener(TtsListener listener) {
        naviManager.setTtsListener(listener);
    }

    public void voicePlayFinish(@NonNull VoicePlayFinishInfo info) {
        naviManager.voicePlayFinish(info);
    }

    public void setMp3PkgDirName(String dirName) {
        naviManager.setMp3PkgDirName(dirName);
    }

    public void setNGVoicePlayMode(int mode) {
        naviManager.setNGVoicePlayMode(mode);
    }

    public void setCrossingEnlargePictureEnable(boolean enable) {
        naviManager.setCrossingEnlargePictureEnable(enable);
    }

    public void setElectriEyesPictureEnable(boolean enable) {
        naviManager.setElectriEyesPictureEnable(enable);
    }

    public void setDynamicRouteState(boolean enable) {
        naviManager.setDynamicRouteState(enable);
    }

    public void setDynamicRouteListener(@Nullable DynamicRouteListener listener) {
        dynamicRouteListener = listener;
    }

    public void setAutoChooseNaviRoute(boolean auto) {
        autoChooseNaviRoute = auto;
    }

    public void setVehicle(int vehicle) {
        this.vehicle = vehicle;
    }

    public boolean setPassPointNavMode(int mode) {
        return naviManager.setPassengerMode(mode == 1);
    }

    public void setKeepTrafficEvent(boolean keep) {
        keepTrafficEvent = keep;
    }

    public void setAutoSetNaviMode(boolean auto) {
        autoSetNaviMode = auto;
    }

    /** Traffic events pushed for the route followed. */
    public void setTrafficDataForPush(@Nullable byte[] data) {
        if (data == null || currentRoute == null) {
            return;
        }
        setTrafficEventData(data, currentRoute.getRouteId());
        if (trafficForPushListener != null) {
            trafficForPushListener.onTrafficData(System.currentTimeMillis(), data);
        }
    }

    public void setTrafficForPushListener(@Nullable NaviController.TrafficPushListener listener) {
        trafficForPushListener = listener;
    }

    public void setTrafficDialogState(long eventId, boolean show) {
        naviManager.setTrafficDialogState(eventId, show);
        if (naviOverlay != null) {
            naviOverlay.notifyTrafficDialogShow(eventId, show);
        }
    }

    public void setAccidentDialogState(long eventId, boolean show) {
        setTrafficDialogState(eventId, show);
    }

    /** A jam bubble shows a traffic event's icon: reported as the event's icon shown. */
    public void onShowAccidentBubble(app.map.traffic.TrafficEventPoint icon) {
        NaviEvents.onGuideIcon(icon.getEventId(), icon.getTrafficSectionType());
    }

    public void onDestroy() {
        cancelTimeoutTask();
        stopNavi();
        naviManager.onDestroy();
        if (naviOverlay != null) {
            naviOverlay.onDestroy();
        }
    }

    public NaviRouteModel getNaviModel() {
        return naviModel;
    }

    /* ---- the map drawing ---- */

    public boolean isNight() {
        return !isDay;
    }

    public void setDayNight(boolean day) {
        isDay = day;
        if (naviOverlay != null) {
            naviOverlay.setNightMode(!day);
        }
    }

    public void setRealDayNight(boolean day) {
        setDayNight(day);
    }

    public void set3D(boolean is3D) {
        if (naviOverlay != null) {
            naviOverlay.set3D(is3D);
        }
    }

    public void FullScreen2D(int level) {
        navigationFlag.setNaviType(level);
        if (naviOverlay != null) {
            naviOverlay.set3D(false);
            naviOverlay.zoomToLeftRoute2D();
        }
    }

    public void zoomToLeftRoute(@Nullable List<LatLng> points, @Nullable List<MapOverlay2> overlays, int fromIndex) {
        if (naviOverlay == null) {
            return;
        }
        List<LatLng> left = points;
        if (left == null && currentRoute != null) {
            List<LatLng> all = currentRoute.getRoutePoints();
            left = all == null ? null : new ArrayList<>(all.subList(Math.max(0, Math.min(fromIndex, all.size())), all.size()));
        }
        List<MapOverlay2> elements = overlays != null ? overlays : elements4FullScreen;
        naviOverlay.zoomToLeftRoute(left, elements);
    }

    public void setElements4FullScreen(@Nullable List<MapOverlay2> elements) {
        elements4FullScreen = elements;
    }

    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (naviOverlay != null) {
            naviOverlay.setNavigationLineMargin(left, right, top, bottom);
        }
    }

    public void setNavigationLineMargin3DOffset(int left, int top, int right, int bottom) {
        if (naviOverlay != null) {
            naviOverlay.setNavigationLineMargin3DOffset(left, right, top, bottom);
        }
    }

    public void setNavigationLineWidth(int width) {
        if (naviOverlay != null && width > 0) {
            naviOverlay.setNavigationLineWidth(width);
        }
    }

    public void setCurRouteNameVisibleOut(boolean visible) {
        if (naviOverlay != null) {
            naviOverlay.setRouteNameVisible(visible);
        }
    }

    public void setGuideInfo(NaviPoi poi, String token) {
        if (naviOverlay != null) {
            naviOverlay.setGuideInfo(poi, token);
        }
    }

    public void setGuidelineDest(LatLng dest) {
        if (naviOverlay != null) {
            naviOverlay.setGuidelineDest(dest);
        }
    }

    public void clearMainRouteDraw() {
        if (naviOverlay != null) {
            naviOverlay.clearRouteLine();
        }
    }

    public void setNaviMissionListener(@Nullable NaviMissionListener listener) {
        naviMissionListener = listener;
        if (naviOverlay != null) {
            naviOverlay.setNaviMissionListener(listener);
        }
    }

    public void naviMissionDialogShow(long missionId) {
        if (naviOverlay != null) {
            naviOverlay.naviMissionDialogShow(missionId);
        }
    }

    public void naviMissionDialogDisMiss() {
        if (naviOverlay != null) {
            naviOverlay.naviMissionDialogDisMiss();
        }
    }

    public void notifyBigShow(boolean show, float percent) {
        if (naviOverlay != null) {
            naviOverlay.notifyBigShow(show, percent);
        }
    }

    /* ---- the guidance's events, handed on to the facade's callback ---- */

    public void setNaviCallback(@Nullable NaviController.NaviCallback callback) {
        naviCallback = callback;
        if (locationSwitcher != null) {
            locationSwitcher.setListener(callback);
        }
        bindEvents();
    }

    private void bindEvents() {
        if (!eventsBound) {
            eventsBound = true;
            naviManager.addNaviCallback(events);
        }
    }

    /** The guidance manager's events as the facade's callback takes them. */
    private final NaviEventAdapter events = new NaviEventAdapter() {
        @Override
        public void onRouteUpdate(String routeId, CarLocation location, NavSignInfo signInfo) {
            if (naviCallback != null) {
                naviCallback.onPathPrompt(routeId, location, signInfo);
            }
        }

        @Override
        public void onArrivedEvent(NavArrivedEventBackInfo info) {
            navigationFlag.setArrivedDestination(true);
            if (naviCallback != null) {
                naviCallback.onArrivedInfo(info);
                naviCallback.onDestinationReached();
            }
        }

        @Override
        public void onArrivedInfo(String routeId, NavArrivedEventBackInfo info) {
            if (naviCallback != null) {
                naviCallback.onArrivedWithInfo(routeId, info);
            }
        }

        @Override
        public void onHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {
            if (naviCallback != null) {
                naviCallback.onHighwayFacilities(facilities);
            }
        }

        @Override
        public void onHighwayFacilitiesInMap(ArrayList<NavHighwayFacility> facilities) {
            if (naviCallback != null) {
                naviCallback.onServiceAreas(facilities);
            }
        }

        @Override
        public void onSpeedInfo(NavSpeedInfo speedInfo) {
            if (naviCallback != null) {
                naviCallback.onSpeedInfoUpdate(speedInfo);
            }
        }

        @Override
        public void onRoadNameUpdate(String routeId, String roadName) {
            if (naviCallback != null) {
                naviCallback.onVoicePlay(roadName);
            }
        }

        @Override
        public void onTipText(String tip) {
            if (naviCallback != null) {
                naviCallback.onNoticeShow(tip);
            }
        }

        @Override
        public void onTextUpdate(String text) {
            if (naviCallback != null) {
                naviCallback.onMessage(text);
            }
        }

        @Override
        public void onRemindText(String text) {
            if (naviCallback != null) {
                naviCallback.onAlert(text);
            }
        }

        @Override
        public void onTurnIcon(String routeId, Drawable icon, int isNaviStart) {
            if (naviCallback != null) {
                naviCallback.onIconShow(routeId, icon, isNaviStart);
            }
        }

        @Override
        public void onTrafficResult(NavigationTrafficResult result) {
            if (naviCallback != null) {
                naviCallback.onTrafficResult(result);
            }
        }

        @Override
        public void onParallelRoad(ParallelRoadInfo info) {
            if (naviCallback != null) {
                naviCallback.onParallelRoad(info);
            }
        }

        @Override
        public void onBubbleClick(@NonNull ClickBlockBubbleParam param) {
            if (naviCallback != null) {
                naviCallback.onBubbleClick(param);
            }
        }

        @Override
        public void onStreetViewOfDest(StreetViewOfDest streetView) {
            if (naviCallback != null) {
                naviCallback.onStreetView(streetView);
            }
        }

        @Override
        public void onLanePictureShow(String routeId, LanePictureInfo info) {
            if (naviCallback != null) {
                naviCallback.onGuidePictureUpdate(routeId, info);
            }
        }

        @Override
        public void onEnlargeHide() {
            if (naviCallback != null) {
                naviCallback.onDialogDismiss();
            }
        }

        @Override
        public void onRouteLeftDistance(String routeId, int distance) {
            if (naviCallback != null) {
                int seconds = (int) naviManager.getLastRemainingTime();
                naviCallback.onTimeUpdate(seconds, distance, System.currentTimeMillis() / 1000 + seconds);
            }
        }

        @Override
        public void onNaviReset() {
            if (naviCallback != null) {
                naviCallback.onResetState();
            }
        }
    };

}
