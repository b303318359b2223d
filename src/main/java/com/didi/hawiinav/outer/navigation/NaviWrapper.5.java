package com.didi.hawiinav.outer.navigation;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.planner.INaviPlanner;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MainThreadChecker;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import sdk.core.common.annotation.keep.MethodIgnore;
import sdk.core.common.annotation.keep.MethodMatch;
import sdk.core.common.util.RouteIdHelper;
import app.map.mjo.ApolloConfig;
import app.map.mjo.NaviEvents;
import navigation.view.NaviMapController;
import navigation.view.NavigationPlanDescriptor;
import navigation.view.NavigationPlanner;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import map.navigation.camera.DefaultNaviTask;
import map.navigation.camera.EngineConfig;
import sdk.core.map.render.marker.MapMarker;
import sdk.core.map.util.MapHelper;
import sdk.core.navi.api.model.CarState;
import app.navi.engine.GpsLocation;
import app.navi.engine.NavUtils;
import app.navi.engine.NaviConfig;
import sdk.core.navi.outer.navigation.NavigationCallbacks;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import sdk.core.navi.outer.route.RouteDownloader;
import sdk.core.navi.outer.route.RouteRequestData;
import sdk.core.navi.outer.route.RouteRequestParams;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The pattern \\w* matches every plain method name, so the selection rests on the PUBLIC modifier
 * alone.
 */
@MethodMatch(methodModifiers = Modifier.PUBLIC, methodReg = "\\w*")
@Keep
public class NaviWrapper implements NavigationEngine {
    public NavigationPlanner navigationManager = null;
    public NaviMapController navigationOverlay = null;
    public boolean isSpecialLightMode = false;
    public float drivedDistance = 0;
    public EngineConfig navigationFlag;
    public DefaultNaviTask ngPackStrategyFirstRouteRequester;
    public NaviOption option;
    public Context context;
    public NaviEventListener navigationListener;
    public NavigationCallbacks.NaviCallback onNavigationListener;
    public SearchRouteListener navigationPlanListener;
    public final NavigationWrapper_V2 wrapperV2;
    public LatLng end;
    public DidiMap didiMap;
    public INaviPlanner innerNaviPlaner;
    public RouteDownloader navigationDataDownloaderJson;
    public FirstVoiceSearchTask searchRouteTask;

    public class SearchStateForwarder implements NavigationCallbacks.NavigationRequestCallback {

        @Override
        public void onRequestStart(@NonNull NavigationStateWrapper stateWrapper) {
            postOnFinishToSearch(stateWrapper);
        }

        @Override
        public void onRequestSuccess(@NonNull NavigationStateWrapper stateWrapper) {
            postOnCancel(stateWrapper);
        }

        @Override
        public void onRequestFailed(@NonNull NavigationStateWrapper stateWrapper) {
            postOnBeginToSearch(stateWrapper);
        }

        @Override
        public void onRequestCancel(@NonNull NavigationStateWrapper stateWrapper) {
            postOnTimeout(stateWrapper);
        }

    }

    /**
     * Only strategy 1 starts a follow-up request for the full route package. Strategies 0 and 2 do
     * nothing, and any other value is only logged.
     */
    private void searchTotalRoutePkg(final NavigationPlanDescriptor firstResult) {
        int pkgType = firstResult.route.ngPackStrategy;
        switch (pkgType) {
            case 1:
                RouteRequestData requestData = navigationDataDownloaderJson.getRequestData();
                // Integer division drops the remainder, so a currentTime of 5,000,999 becomes
                // 5,000. With a startTime of 4,990 the tracked cost is 10.
                long costTime = HWSystem.currentTime()/1000 - firstResult.route.startTime;
                NaviEvents.trackPkgCostTime(requestData.pkgName, costTime, pkgType);

                DriverParams driverParams = new DriverParams(requestData.bizType, requestData.appId, requestData.source, requestData.dispatchId,
                        requestData.ticket, requestData.didiVersion, requestData.cityId, requestData.dispatchType, requestData.userId, requestData.extra);
                final SearchRouteListener pkgRouteListener = new SearchRouteListener() {
                    @Override
                    public void onBeginToSearch() {
                    }

                    @Override
                    public void onFinishToSearch(SearchRouteResultWrapper srrw) {
                        // A null or empty result leaves the current route untouched and skips the
                        // traffic task.
                        if (srrw != null && srrw.getRoutes() != null && srrw.getRoutes().size() > 0) {
                            // Falls back to changing the route unless the current route was appended successfully
                            boolean toUseChangeRoute = true;
                            // The current navigation id is compared as a string with each route
                            // id. Only the first route that matches decides whether the route is
                            // changed.
                            long currId = navigationManager.getNaviId();
                            List<RouteInfo> routes = srrw.getRoutes();
                            for (int i = 0; i < routes.size(); i++) {
                                RouteInfo navRoute = routes.get(i);
                                if (navRoute != null && navRoute.getRouteId().equals(String.valueOf(currId))) {
                                    int ret = navigationManager.getRouteIndexByRoute(((NavigationPlanDescriptor)navRoute).route);
                                    HWLog.info("hw", "appendNavRoute return " + ret);
                                    if (ret == swig_hawiinav_didiConstants.NG_RET_OK || ret != swig_hawiinav_didiConstants.NG_RET_BIGPACKAGE_ROUTEID_INVALID) {
                                        toUseChangeRoute = false;
                                    }
                                    break;
                                }
                            }
                            // When no returned route carries the current id, the first returned
                            // route replaces the current one.
                            if (toUseChangeRoute) {
                                HWLog.info("hw", "appendNavRoute failed, downgrade to changeNavRoute");
                                navigationManager.setCurrentRoute(((NavigationPlanDescriptor) srrw.getRoutes().get(0)).route);
                            }
                            // This runs after any non-empty result, whichever branch above was
                            // taken.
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

                // A missing extra makes the parameters get rebuilt from the route's own start and
                // end. A non-null extra of another type throws ClassCastException at the cast.
                Object naviParamTemp = firstResult.getExtra("naviParams");
                NaviParams naviParams = naviParamTemp == null ? null : (NaviParams) naviParamTemp;
                if (naviParams == null) {
                    NaviPoi startPoi = new NaviPoi();
                    startPoi.point = firstResult.route.getStartPoi().point;
                    startPoi.name = firstResult.route.getStartPoi().name;
                    startPoi.uid = firstResult.route.getStartPoi().uid;

                    NaviPoi endPoi = new NaviPoi();
                    endPoi.point = firstResult.route.getEndPoi().point;
                    endPoi.name = firstResult.route.getEndPoi().name;
                    endPoi.uid = firstResult.route.getEndPoi().uid;
                    endPoi.pointSource = requestData.pointSource;
                    // The pass points are those still remaining in the current route, not the ones
                    // originally requested.
                    naviParams = new NaviParams(startPoi, endPoi, getRemainPassPoiInCurrentRoute());
                    naviParams.setTripId(firstResult.getPlanName());
                    naviParams.setRouteStrategy(firstResult.getStrategy());
                    HWLog.info("hw", "searchTotalRoutePkg : naviParams in route is null");
                }
                // The follow-up request is marked with strategy 2, which the switch above ignores.
                naviParams.setNgPackStrategy(2);
                // An invalid route id string becomes 0. Any other string goes to Long.parseLong,
                // which throws if it is not a decimal long.
                naviParams.setLastRouteId(RouteIdHelper.isInvalid(firstResult.route.getRouteIdString()) ? 0 : Long.parseLong(firstResult.route.getRouteIdString()));

                // The field holds at most one requester, so an earlier one is cancelled before it
                // is replaced.
                if (ngPackStrategyFirstRouteRequester != null) {
                    ngPackStrategyFirstRouteRequester.cancel();
                    ngPackStrategyFirstRouteRequester = null;
                }
                ngPackStrategyFirstRouteRequester = new DefaultNaviTask(driverParams, naviParams, pkgRouteListener);
                ngPackStrategyFirstRouteRequester.start();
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
     * Most methods here assert the main thread first. changeBetterRoute, changeDestination,
     * closeCurrentMJO and doPassPointChangedRequest do not.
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

        // navigationManager is used only when the overlay is set, so the two are expected to be
        // set together.
        if (navigationOverlay != null) {
            navigationOverlay.setFlagA(false);
            navigationOverlay.clearF();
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

        // With the new model the request is handed off and true is returned whatever its outcome.
        if (ApolloConfig.isNewNaviModel()) {
            wrapperV2.getNaviModel().requestRoute(type, navigationPlanListener);
        } else {
            // If a voice search task already runs for the same non-null sentence, the listener
            // joins it. No new request is made and true is returned at once.
            if (navigationFlag.getSentence() != null && searchRouteTask != null && navigationFlag.getSentence().equals(searchRouteTask.getSentence())) {
                searchRouteTask.addCallback(navigationPlanListener);
                return true;
            }

            // Types 2, 3 and 4 are marked as not the first route. Type 2 is then sent as 0, so
            // calculateRoute(2) ends as setIsFirstRoute(false) followed by calculateRoute(0).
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
        // There is no null check on the request data or lastGPS, so both must be present.
        RouteRequestData requestData = navigationDataDownloaderJson.getRequestData();
        GpsLocation lastGPS = wrapperV2.getLastGpsForNavi();
        DIDILocation didiNew = DIDILocationManager.getInstance(context).getLastKnownLocation();
        LatLng carPos = new LatLng(lastGPS.getLatitude(), lastGPS.getLongitude());
        // The start prefers the location manager's last known fix and falls back to the last
        // navigation GPS point.
        LatLng start = didiNew == null ? carPos : new LatLng(didiNew.getLatitude(), didiNew.getLongitude());
        // A pending planner request is cancelled before the destination request starts.
        if (innerNaviPlaner != null) {
            innerNaviPlaner.cancel();
        }

        // The current route must exist, and its id must parse as a long. Otherwise Long.parseLong
        // or the call itself throws before any request is sent.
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
                if (!TextUtils.isEmpty(srrw.getErrMessage()) && !srrw.getErrMessage().equals(String.valueOf(90000))){
                    if (srrw != null && srrw.getRoutes() != null && srrw.getRoutes().size() > 0) {
                        // The order is: destination first, then the route swap, then the overlay
                        // guideline pointed at the field end.
                        setDestinationPosition(naviPoi.point);
                        changeRoute(srrw.getRoutes());
                        navigationOverlay.setGuidelineDest(end);
                        navigationOverlay.setGuideInfo(naviPoi, srrw.getRecommendInfo());
                    }
                }

                // The caller's listener is notified after the internal update, whether or not
                // routes were applied.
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

        navigationOverlay.setFlagF(true);
    }

    @Override
    public void doPassPointChangedRequest(List<NavigationNodeDescriptor> names) {
        HWLog.info("hw", new StringBuffer().append("NaviWrapper: doPassPointChangedRequest (").append(names).append(")").toString());

        // A null list throws at the for-each. An empty list still sends a request, with no points.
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

        if (navigationManager != null) {
            return navigationManager.isRecalculating();
        }

        return false;
    }

    @Override
    public void fullScreen2D(int level) {
        HWLog.info("hw", new StringBuffer().append("NaviWrapper: fullScreen2D (").append(level).append(")").toString());
        MainThreadChecker.checkMainThread("nav_sdk");

        // Without an overlay the mode is not changed at all, and the map and engine flags stay as
        // they were.
        if (navigationOverlay == null) {
            return;
        }

        HWLog.info("nv", "nav mode = " + level);
        if (getDidiMap() != null) {
            ((DidiMapExt) getDidiMap()).setFullScreenNavi(true);
        }
        navigationOverlay.setLevelI(level);
        navigationOverlay.setFlagA(true);
        navigationOverlay.setFlagE(NavUtils.getNightModeFlag());
        navigationOverlay.setLevelL(level, false);
        wrapperV2.cancelTimeoutTask();

        wrapperV2.setAutoOperationModel(option.getNaviMode());

        LableMarkerManager.BubblesSwitch sw = new LableMarkerManager.BubblesSwitch();

        // Level 5 takes one branch, and every other level takes the shared path below.
        if (level == 5) {
            NavUtils.setScreenMode(0);
            navigationFlag.setNaviState(0);
            // A new route is pulled unless the search state is -1.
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

            wrapperV2.setNaviCallback(onNavigationListener);
            // NaviConfig.naviMode is a static field, so this setting reaches past this instance.
            NaviConfig.naviMode = 5;
            navigationFlag.setNaviType(5);
            if (navigationOverlay != null) {
                navigationOverlay.setFlagO(false);
                navigationOverlay.setFlagF(false);
                navigationOverlay.stopAnimation();
                navigationOverlay.setFlagI2(false);
                navigationOverlay.setFlagL(false);
                // All three cases start from every bubble hidden. Special light mode keeps them
                // all off. The other two show only the illegal-park bubble and differ only in
                // setFlagQ0.
                if (isSpecialLightMode) {
                    sw.all(false);
                    navigationOverlay.setBubbles(false, sw);
                    navigationOverlay.setFlagQ0(true);
                    navigationOverlay.setFlagM0(false);
                } else if (ApolloConfig.isLightBubbleEnabled()) {
                    sw.all(false);
                    sw.illegalParkVisible = true;
                    navigationOverlay.setBubbles(true, sw);
                    navigationOverlay.setFlagQ0(true);
                } else {
                    sw.all(false);
                    sw.illegalParkVisible = true;
                    navigationOverlay.setBubbles(true, sw);
                    navigationOverlay.setFlagQ0(false);
                }
                navigationOverlay.setRouteNameVisible(true);
                set3D(false);
                navigationOverlay.setFlagX(false);
                navigationOverlay.setScaleY(0, 0);
                navigationOverlay.setFlagR(true);
                navigationOverlay.setFlagE(false);
                navigationOverlay.setFlagI(false);
                navigationOverlay.setFlagN2(false);
                navigationOverlay.setFlagG(false);
                navigationOverlay.setFlagL(false);
                navigationOverlay.setFlagT(false);
                navigationOverlay.setFlagT0(false);
                DidiMap wrapperMap = wrapperV2.getDidiMap();
                if (wrapperMap != null && wrapperMap.getMapView() != null) {
                    wrapperMap.getMapView().setNaviMapMode(navigationFlag.getMapMode());
                }
            }
            // The overlay's lanes are passed only when the search state is 1.
            if (navigationFlag.getSearchState() == 1) {
                wrapperV2.zoomToLeftRoute(null, navigationOverlay.getLanesW(), getRecentlyPassedIndex());
            } else {
                wrapperV2.zoomToLeftRoute(null, null, getRecentlyPassedIndex());
            }

            // The listener gets a fixed series of calls on entering level 5. onArrived follows
            // only if arrival was already recorded.
            if (navigationListener != null) {
                navigationListener.onRouteProgress(-1, -1, -1l);
                navigationListener.onGpsLost();
                navigationListener.onReachedWaypoint();
                navigationListener.onRecalcDone();
                navigationListener.onLegacyStart();
                navigationListener.onLegacyUpdate();
                navigationListener.onCameraCountChanged(getRemainingDistance(-1));

                if (navigationFlag.hasArrived()) {
                    navigationListener.onArrived(null);
                }
            }
            // The route cache is cleared last in this branch, after the zoom and the listener
            // calls have used the current route.
            navigationManager.clearRouteCache();
        } else {
            DidiMap didiMap = this.getDidiMap();
            if (didiMap != null) {
                didiMap.setMapNaviEnabled(true);
                didiMap.refresh();
            }

            // Route type 0 clears the route cache and the overlay before switching.
            if (navigationFlag.getRouteType() == 0) {
                navigationManager.clearRouteCache();
                navigationOverlay.clearO();
            }

            NavUtils.setScreenMode(1);
            navigationFlag.setNaviState(1);

            wrapperV2.setPullNewRoute(true);
            navigationOverlay.setFlagE(NavUtils.getNightModeFlag());
            navigationOverlay.setFlagX(true);
            navigationOverlay.setFlagQ0(true);
            navigationOverlay.setFlagI(false);
            navigationOverlay.setFlagT(true);
            navigationOverlay.setFlagL(true);
            navigationOverlay.setFlagN(true);
            navigationOverlay.setFlagT0(true);
            // The engine call comes after the overlay flags are set.
            wrapperV2.FullScreen2D(level);
        }

        // These two clears run for every level.
        if (null != navigationOverlay) {
            navigationOverlay.clearN();
            navigationOverlay.clearY();
        }

        wrapperV2.setNaviScene();
    }

    @Override
    public MapMarker getCarMarker() {
        HWLog.info("hw", "NaviWrapper: getCarMarker ()");
        MainThreadChecker.checkMainThread("nav_sdk");

        // There is no null check here, so the overlay must already be set.
        return navigationOverlay.getViewStateG();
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

        long value = 0;
        // Type 0 gives traffic time, 1 gives distance and 2 gives traffic count. Any other type
        // returns 0.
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

        // A default option is created through setOption on first access, so later calls see the
        // same instance.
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
}
