package com.didi.hawiinav.outer.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.planner.INaviPlanner;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import sdk.navi.base.trace.id.TraceIdHelper;
import sdk.navi.engine.api.download.DownloadUtil;
import sdk.navi.engine.api.download.RequestListener2;
import sdk.navi.engine.api.download.RouteDownloader;
import app.navi.engine.GpsLocation;
import app.navi.engine.NaviController;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import sdk.navi.engine.model.info.NavArrivedInfo;
import app.navi.gps.engine.CarNavInternalEngine;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.DefaultNaviTask;
import map.navigation.camera.EngineConfig;
import app.map.mjo.ApolloConfig;
import sdk.navi.impl.model.result.RouteResult;
import app.navi.planner.NaviPlannerFactory;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import navigation.view.BestViewParams;
import sdk.navi.impl.route.manager.GestureConfig;
import navigation.view.NaviMapController;
import navigation.view.NavigationPlanDescriptor;
import navigation.view.NavigationPlanner;
import sdk.navi.impl.route.manager.WayOutListener;
import sdk.navi.reflect.annotation.method.MethodMatch;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@Keep
@MethodMatch(methodModifiers = Modifier.PUBLIC, methodReg = "\\w*")
public class NaviWrapper implements NavigationEngine {

    public Context context;

    @SuppressLint("StaticFieldLeak")
    public static NaviWrapper sInstance;

    public DefaultNaviTask ngPackStrategyFirstRouteRequester;
    public NaviController.NaviCallback onNavigationListener;
    public class SearchStateForwarder implements NaviController.NavigationRequestCallback {

        @Override
        public void onRequestStart(@NonNull NavigationStateWrapper request) {
            // Start reaches mNavigationRequestSateListener as onStateEnter, success as
            // onStateExit, failure as onStateUpdate and cancel as onStateError, whatever the
            // helper names suggest.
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

    public static NaviWrapper getInstance(Context context) {
        HWLog.j("hw", "NaviWrapper: getInstance (" + context + ")");
        if (sInstance == null) {
            synchronized (NaviWrapper.class) {
                if (sInstance == null) {
                    // Only the application context goes into the static instance, so an Activity
                    // passed here is not retained. The argument is ignored once the instance
                    // exists, and a null context on the first call throws.
                    sInstance = new NaviWrapper(context.getApplicationContext(), true, false);
                }
            }
        }
        return sInstance;
    }

    public final NavigationWrapper_V2 wrapperV2;
    public EngineConfig navigationFlag;
    public NavigationPlanner navigationManager = null;
    public NaviMapController navigationOverlay = null;
    public DidiMap didiMap;
    public MapView mapView;

    /**
     * Prefers an explicitly set map over the one from mapView, and returns null when neither is
     * set.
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

    public NavigationEngine.NaviEventListener navigationListener;
    public NavigationEngine.CalculateRouteCallback calculateRouteListener;
    public NavigationEngine.NaviOption option;

    private void init() {
        // wrapperV2 and context must already be set. navigationFlag is read first because the
        // way-out listener writes into it.
        navigationFlag = wrapperV2.getNavigationFlag();
        HWLog.j("hw", "init NaviWrapper = " + this + " isDolphin=" + navigationFlag.isDolphin());
        HWLog.j("hw", "disable retry apollo = " + ApolloConfig.isRetryDisabled());

        navigationManager = wrapperV2.getNaviManager();
        navigationOverlay = wrapperV2.getNaviOverlay();

        WayOutListener wayOutListener = new WayOutListener() {

            @Override
            public void onWayOut(CarNavInternalEngine.WayOutInfo info) {
                navigationFlag.setWayOutLevel(info.level);
                navigationFlag.setWayOutSpeed(info.speed);
                navigationFlag.setWayOutDistance(info.distance);
                navigationFlag.setWayOutEvent(info.event);
                navigationFlag.setWayOutFlag(info.flag);
                navigationFlag.setWayOutMode(info.mode);
                int index = info.index;
                // All way-out values are copied into navigationFlag before this check, so they are
                // kept even when the event is dropped. option is read only when flag is 1 and must
                // be set by then.
                if (info.flag == 1 && !option.isShowCarMarker()) {
                    return;
                }
                wrapperV2.onWayOut();

                // With a valid download source the self-drive path handles rerouting. The default
                // way-out search is skipped even when the config switch filters out flag 1 and no
                // reroute happens.
                if (navigationDataDownloaderJson != null && DownloadUtil.isValidSource(navigationDataDownloaderJson.getRequest().source)) {
                    if (info.flag != 1 || ApolloConfig.isSelfDriveRerouteEnabled()) {
                        rerouteForSelfDrive(info, index);
                    }
                    return;
                }

                wrapperV2.doWayOutSearchRouteTask(index, info.searchId);
            }
        };

        navigationManager.setWayOutListener(wayOutListener);

        mNavigationRequestState = new SearchStateForwarder();
        briefVoicePkgProc = new GestureConfig(context);
        briefVoicePkgProc.init();
    }

    private void initPre() {
        HWContextProvider.setContextIfNecessary(context);
        AsyncNetUtils.init(context);
        NetUtil.initNet(context, MapUtil.getUserAgent());
        TraceIdHelper.init();
    }

    /**
     * The passed-point count is the current waypoint index plus one, e.g. index 2 gives 3. With no
     * current route it is 0.
     */
    private int getPassPointCnt() {
        if (wrapperV2.getCurrentRoute() == null) {
            return 0;
        }
        int index = wrapperV2.getCurrentRoute().getCurrentIndex();
        return index + 1;
    }

    /**
     * Returns null when there is no route or no waypoint list, but an empty list when every
     * waypoint has been reached, so callers can tell the two cases apart.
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
     * The pending first-route request is cancelled once, and the traffic task starts only if such
     * a request was still pending. With null or empty input nothing else happens.
     */
    private void changeRoute(ArrayList<RouteInfo> routeInfos) {
        if (ngPackStrategyFirstRouteRequester != null) {
            ngPackStrategyFirstRouteRequester.cancel();
            ngPackStrategyFirstRouteRequester = null;
            if (ApolloConfig.isTrafficTaskEnabled()) {
                HWLog.j("nv", "runTrafficTask changeRoute");
                wrapperV2.runTrafficTask();
            }
        }

        // Keeps the route whose id matches the current one, so the active route survives the
        // refresh when it is among the results. Otherwise the first route is taken. Every entry
        // must be a NavigationPlanDescriptor.
        if (routeInfos != null && routeInfos.size() > 0) {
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
            wrapperV2.changeNavRoute(((NavigationPlanDescriptor) routeInfo).route);
        }
    }


    
    private void callbackParallelRoadEvent(int confidence, int roadType, int mainSideYaw) {
        ParallelRoadInfo info = new ParallelRoadInfo();
        info.setShow(true);
        info.setRoadType(roadType);
        info.setConfidence(confidence);
        info.setMainSideYawType(mainSideYaw);
        // onNavigationListener must be set before this is called.
        onNavigationListener.onParallelRoad(info);
    }

    private NavigationEngine.NavigationRequestStateListener createRequestStateListener() {
        // Each callback forwards to the same-named callback of mNavigationRequestSateListener, so
        // a listener built here must never be stored in that field, or every call would recurse
        // until the stack overflows.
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


    public SearchStateForwarder mNavigationRequestState;
    public RouteDownloader navigationDataDownloaderJson;
    public INaviPlanner innerNaviPlaner;
    public INaviPlanner multiNaviPlanner;
    public GestureConfig briefVoicePkgProc;

    public LatLng end;
    public NavigationEngine.NavigationRequestStateListener mNavigationRequestSateListener;

    private void refreshRoute4Dolphin(final int requestType, final int retryCount, List<NaviPoi> passPoiList, int pointCnt, String routeScene, boolean isNeed, long time, boolean needFallback, @Nullable NavigationEngine.CrossImageInfo crossImageInfo) {

        if (ApolloConfig.isMvpEnabled()) {
            refreshRoute4DolphinMVP(requestType, retryCount, passPoiList, pointCnt, routeScene, isNeed, time, needFallback, crossImageInfo);
            return;
        }

        boolean isMulti = false;

        // requestType 5 is the multi-route request. It leaves the running innerNaviPlaner alone
        // and replaces only multiNaviPlanner.
        if (requestType == 5) {
            isMulti = true;
        }

        if (innerNaviPlaner != null && !isMulti) {
            innerNaviPlaner.cancel();
        }
        RequestListener2 request = navigationDataDownloaderJson.getRequest();
        DriverParams driverParams = new DriverParams(request.bizType, request.token, request.orderId, request.orderStage, request.productId, request.cityId, request.source, request.traceId, request.versionCode, request.extraInfo);
        GpsLocation lastGpsForNavi = wrapperV2.getLastGpsForNavi();
        DIDILocation lastLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        // Position falls back in this order: the map center for requestType 5, then the last known
        // location, then the last navigation GPS fix. lastGpsForNavi is read first, so it must be
        // non-null for every request type.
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
            if (routeResult != null && routeResult.getDestPoi() != null) {
                end.uid = routeResult.getDestPoi().uid;
                end.name = routeResult.getDestPoi().name;
                end.address = routeResult.getDestPoi().address;
            }
        }
        // The point comes from the field this.end, not the local end. Name, uid and address come
        // from the current route's destination, and requestType 9 replaces name and uid with the
        // request's values.
        end.point = this.end;
        end.pointSource = request.pointSource;

        if (requestType == 9) {
            end.name = request.destName;
            end.uid = request.destUid;
        }


        NaviParams naviParams = new NaviParams(start, end, passPoiList);
        naviParams.setPassPointCnt(pointCnt);
        naviParams.setNaviPage(navigationFlag.getNaviPage());
        naviParams.setTripId(request.tripId);
        if (isMulti) {
            naviParams.setToRankerJson(BestViewParams.buildBestViewParam(navigationOverlay, navigationManager, wrapperV2.isOperationStatus(), navigationFlag, getMatchedRouteInfo()));
        }
        // A route type of -1 sends no route strategy.
        if (navigationFlag.getRouteType() != -1) {
            naviParams.setRouteStrategy(wrapperV2.getRouteStrategy());
        }
        naviParams.setLastGps(lastGpsForNavi);
        naviParams.setCurrentIndex(navigationFlag.getCurrentIndex());
        // The bind time is narrowed to int, so values above Integer.MAX_VALUE wrap.
        naviParams.setLastBindGpsTime((int) navigationFlag.getLastBindGpsTime());
        naviParams.setLastGpsTime(navigationFlag.getLastGpsTime());
        naviParams.setLastBindIndex(navigationFlag.getCurrentIndex());
        naviParams.setZoomLevel(BitmapConverter.convertLevel(navigationFlag.getCenter()));
        // Route ids are numeric strings, so a non-numeric id throws NumberFormatException.
        naviParams.setLastRouteId(getCurrentRoute() == null ? 0L : Long.valueOf(getCurrentRoute().getRouteId()).longValue());
        if (!TextUtils.isEmpty(routeScene)) {
            naviParams.setRouteScene(routeScene);
            naviParams.setRouteCnt(wrapperV2.getAllRouteCount());
            naviParams.setRouteIds(navigationManager.getRouteIds());
        }
        naviParams.setNeedFallback(needFallback);
        // Only retry 5 carries the cross image, and only with imageId >= 0 and a non-empty URL. It
        // also sets the route count even when there is no route scene.
        if (retryCount == 5 && crossImageInfo != null) {
            if (crossImageInfo.imageId >= 0 && !TextUtils.isEmpty(crossImageInfo.imageUrl)) {
                naviParams.setSignKey(crossImageInfo.imageUrl);
                naviParams.setRouteLevel(crossImageInfo.imageId);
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
                    // errorCode carries the requestType. The error text, such as "30014", is in
                    // message.
                    result.errorCode = requestType;
                    result.message = errMessage;
                    result.retryCount = retryCount;
                    calculateRouteListener.onCalculated(result);
                }

                // When time is below the refresh interval, the result is only reported to
                // calculateRouteListener, with no voice prompt and no route change.
                if (time < navigationFlag.getRefreshInterval()) {
                    return;
                }

                // Multi-route results never call changeRoute. They go to setDynamicNavDataForSelf
                // whether or not a route was found, after an optional prompt for retry 0 or 5.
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

        // Only types 5, 9, 10 and 11 build a planner here, so callers must pass one of them.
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

        if (!isMulti) {
            innerNaviPlaner.execute();
        } else {
            multiNaviPlanner.execute();
        }
    }

    /**
     * Follows the same flow as refreshRoute4Dolphin, but the navi model builds the request. Here
     * toRankerJson is built for every request type, not only for type 5.
     */
    private void refreshRoute4DolphinMVP(final int requestType, final int retryCount, List<NaviPoi> passPoiList, int pointCnt, String routeScene, boolean isNeed, long time, boolean needFallback, @Nullable NavigationEngine.CrossImageInfo crossImageInfo) {

        RequestListener2 request = navigationDataDownloaderJson.getRequest();
        GpsLocation lastGpsForNavi = wrapperV2.getLastGpsForNavi();
        DIDILocation lastLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        LatLng position = new LatLng(lastGpsForNavi.getLatitude(), lastGpsForNavi.getLongitude());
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

                if (requestType == 5) {
                    if (retryCount == 0) {
                        if ("30014".equals(errMessage) && navigationListener != null) {
                            navigationListener.onVoicePlay(-1, String.format(context.getResources().getString(R.string.manual_refresh_no_route)));
                        }
                    } else if (retryCount == 5) {
                        // On retry 5 with no better route, the spoken text is also stored as the
                        // matched route info.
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

        String toRankerJson = BestViewParams.buildBestViewParam(navigationOverlay, navigationManager, wrapperV2.isOperationStatus(), navigationFlag, getMatchedRouteInfo());

        // Route ids must parse as long here too, or NumberFormatException is thrown.
        wrapperV2.getNaviModel().calculateRoute(requestType, retryCount, passPoiList, pointCnt, routeScene, isNeed, time, request, lastGpsForNavi,
                getCurrentRoute() == null ? 0L : Long.parseLong(getCurrentRoute().getRouteId()), wrapperV2.getAllRouteCount(), position, end, toRankerJson,
                wrapperV2.getRouteStrategy(), searchRouteListener, needFallback, crossImageInfo);
    }

}
