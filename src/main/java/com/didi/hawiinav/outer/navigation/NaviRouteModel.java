package com.didi.hawiinav.outer.navigation;

import androidx.annotation.Nullable;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;
import java.util.List;

import app.navi.engine.GpsLocation;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import app.navi.gps.engine.CarNavInternalEngine;
import app.navi.net.RequestListener2;
import app.navi.route.RouteDownloader;
import navigation.view.PlanState;

/**
 * The route requests of the engine facade's newer model (taken while the remote switches for it are on): a first
 * route, a refresh along the way, a new destination, a reroute after a way out and an extra search, each a search at
 * the route service through the navigation wrapper, answered to the caller's listener.
 */
public class NaviRouteModel {
    private final NavigationWrapper_V2 wrapper;

    NaviRouteModel(NavigationWrapper_V2 wrapper) {
        this.wrapper = wrapper;
    }

    /** The trip's first route, from its start to its destination. */
    public void requestRoute(int type, @Nullable NavigationEngine.SearchRouteListener listener) {
        LatLng from = wrapper.getStartLatLng();
        LatLng to = wrapper.getDestination();
        if (from == null || to == null) {
            if (listener != null) {
                listener.onRetryFail();
            }
            return;
        }
        wrapper.search(from, to, wrapper.getWayPoints(), type, answer(listener));
    }

    /** A refresh while guiding: from the car's position to the end, through the pass points not yet reached. */
    public void calculateRoute(int requestType, int retryCount, @Nullable List<NaviPoi> passPoints, int pointCnt, String routeScene,
                               boolean isNeed, long time, RequestListener2 request, GpsLocation lastGps, long routeId, int routeCount,
                               LatLng position, LatLng end, String toRankerJson, RouteStrategy strategy,
                               @Nullable NavigationEngine.SearchRouteListener listener, boolean needFallback,
                               @Nullable NavigationEngine.CrossImageInfo crossImageInfo) {
        wrapper.search(position, end, points(passPoints), requestType, answer(listener));
    }

    /** A new destination while guiding. */
    public void changeDestinationRequest(RequestListener2 request, LatLng start, NaviPoi destination, @Nullable List<NaviPoi> passPoints,
                                         GpsLocation lastGps, long routeId, int passPointCnt, RouteStrategy strategy,
                                         @Nullable NavigationEngine.SearchRouteListener listener) {
        wrapper.search(start, destination.point, points(passPoints), 9, answer(listener));
    }

    /** A new route after a way out; the way-out listener hears of the start, the routes, none, or the failure. */
    public void requestReroute(final CarNavInternalEngine.OutWayInfo wayOut, int reqFrom, RequestListener2 request, GpsLocation lastGps,
                               long routeId, int passPointCnt, LatLng start, LatLng end, @Nullable List<NaviPoi> passPoints,
                               RouteStrategy strategy, @Nullable final NavigationEngine.OffRouteSearchListener listener) {
        wrapper.search(start, end, points(passPoints), reqFrom, new NavigationWrapper_V2.SearchDone() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onOffRouteStart();
                }
            }

            @Override
            public void onDone(@Nullable PlanState state) {
                if (listener == null) {
                    return;
                }
                if (state == null) {
                    listener.onOffRouteError(wayOut.errorCode);
                } else if (state.plans == null || state.plans.isEmpty()) {
                    listener.onRouteListEmpty();
                } else {
                    listener.onRouteListUpdateFlagged(new ArrayList<RouteInfo>(state.plans), String.valueOf(state.count), true);
                }
            }
        });
    }

    /** A search between two given points for another caller (a voice request, a package route). */
    public void startExtraRouteSearch(String action, @Nullable NavigationEngine.SearchRouteListener listener, @Nullable RouteDownloader downloader,
                                      LatLng from, LatLng to, float bearing, boolean avoidHighway, boolean avoidTolls, boolean avoidJam,
                                      boolean restricted, @Nullable List<LatLng> via, int mode, int type, float speed, String plate,
                                      int routeFlag, int vehicleType) {
        if (downloader != null) {
            wrapper.setRouteDownloader(downloader);
        }
        wrapper.search(from, to, via, type, answer(listener));
    }

    @Nullable
    private static List<LatLng> points(@Nullable List<NaviPoi> pois) {
        if (pois == null) {
            return null;
        }
        List<LatLng> points = new ArrayList<>();
        for (NaviPoi poi : pois) {
            if (poi != null && poi.point != null) {
                points.add(poi.point);
            }
        }
        return points;
    }

    private static NavigationWrapper_V2.SearchDone answer(@Nullable final NavigationEngine.SearchRouteListener listener) {
        return new NavigationWrapper_V2.SearchDone() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onBeginToSearch();
                }
            }

            @Override
            public void onDone(@Nullable PlanState state) {
                if (listener == null) {
                    return;
                }
                if (state == null) {
                    listener.onRetryFail();
                    return;
                }
                listener.onFinishToSearch(new SearchRouteResultWrapper.Builder()
                        .setRoutes(state.plans == null ? null : new ArrayList<RouteInfo>(state.plans))
                        .setErrMessage(String.valueOf(state.count))
                        .build());
            }
        };
    }
}
