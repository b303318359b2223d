package com.didi.hawiinav.outer.navigation;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import map.navigation.camera.EngineConfig;
import map.navigation.route.RouteResult;
import navigation.view.NavigationManager;
import navigation.view.NavigationPlanner;

/**
 * The navigation glue between the engine facade (NaviWrapper) and the guidance parts: it keeps the trip's state (the
 * navigation flag the route requests and the engine share), the routes planned for the trip and the route data the
 * route service sends with them (traffic events, extend data), and hands them to the parts that use them.
 */
public class NavigationWrapper_V2 {
    /** The margin (px) kept between the route and the map's edges when the map frames the route. */
    public static int bufferDistance = 20;
    /** The map's frame rate while guiding. */
    public static final int NAVI_FPS = 30;

    private static NavigationWrapper_V2 sInstance;

    public final Context context;
    public final boolean isWalkNavi;
    private final EngineConfig navigationFlag = new EngineConfig();
    /** The routes of the last plan, the one followed first. */
    private final List<RouteResult> routes = new ArrayList<>();
    @Nullable
    private RouteResult currentRoute;
    @Nullable
    private byte[] trafficEventData;
    @Nullable
    private String trafficEventRouteId;
    @Nullable
    private byte[] extendEventData;
    /** The guidance manager over the engine; built with the wrapper, on a thread with a Looper (its events come there). */
    private final NavigationPlanner naviManager;

    public NavigationWrapper_V2(Context context, boolean isWalkNavi) {
        this.context = context;
        this.isWalkNavi = isWalkNavi;
        this.naviManager = new NavigationManager(context, this);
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
            routes.addAll(planned);
        }
        currentRoute = routes.isEmpty() ? null : routes.get(0);
        if (currentRoute != null) {
            navigationFlag.setRouteId(currentRoute.getRouteId());
        }
    }

    @Nullable
    public RouteResult getCurrentRoute() {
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
}
