package com.didi.hawiinav.outer.navigation;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import app.navi.annotation.MethodMatch;
import app.navi.engine.NavigationEngine;
import app.navi.engine.NaviController;
import app.navi.engine.GpsLocation;
import app.navi.engine.RouteInfo;
import app.navi.event.NavArrivedEventInfo;
import nav.util.RouteGuidanceJniWrapper;
import app.navi.gps.engine.CarNavInternalEngine;
import app.navi.model.NavArrivedInfo;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import app.navi.planner.NaviPlannerFactory;
import app.navi.request.RequestListener2;
import app.navi.request.RouteDownloader;
import app.navi.result.RouteResult;
import app.map.mjo.ApolloConfig;
import app.map.mjo.NaviEvents;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.planner.INaviPlanner;
import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.EngineConfig;
import navigation.view.NavigationPlanDescriptor;
import navigation.view.NavigationPlanner;

import java.util.ArrayList;

@Keep
@MethodMatch(methodModifiers = 1, methodReg = "\\w*")
public class NaviWrapper implements NavigationEngine {

    public EngineConfig navigationFlag;

    public RouteDownloader navigationDataDownloaderJson;

    public LatLng end;

    public NaviController.RouteEventListener onNavigationLostListener;

    public Context context;

    public INaviPlanner innerNaviPlaner;

    public final NavigationWrapper_V2 wrapperV2;
    /**
     * Null until assigned. It must be set before a 31007 fallback or a confidence result needs it,
     * as both dereference it.
     */
    public NavigationPlanner navigationManager = null;

    public NaviController.NaviCallback onNavigationListener;

    /**
     * Time and confidence of the last accepted yaw result. They are shared by both reroute paths
     * and by every request, so the 9000 ms window spans requests.
     */
    public long getConfidenceTime = 0;
    public int confidenceTemp = 0;

    /**
     * Passes each search-state callback to the matching post* method of the enclosing wrapper.
     */
    public class SearchStateForwarder implements NaviController.NavigationRequestCallback {
        @Override
        public void onFinishToSearch(@NonNull NavigationStateWrapper naviStateWrapper) {
            NaviWrapper.this.postOnFinishToSearch(naviStateWrapper);
        }

        @Override
        public void onCancel(@NonNull NavigationStateWrapper naviStateWrapper) {
            NaviWrapper.this.postOnCancel(naviStateWrapper);
        }

        @Override
        public void onBeginToSearch(@NonNull NavigationStateWrapper naviStateWrapper) {
            NaviWrapper.this.postOnBeginToSearch(naviStateWrapper);
        }

        @Override
        public void onTimeout(@NonNull NavigationStateWrapper naviStateWrapper) {
            NaviWrapper.this.postOnTimeout(naviStateWrapper);
        }
    }

    /**
     * Starts a reroute from the current position to `end`. When the MVP flag is on, the whole
     * request is handed to rerouteForSelfDriveMVP and nothing below runs. Otherwise a planner is
     * chosen by request.sourceType and executed.
     */
    private void rerouteForSelfDrive(final CarNavInternalEngine.RerouteRequest request, final int reqFrom) {
        if (ApolloConfig.isRerouteMvpEnabled()) {
            rerouteForSelfDriveMVP(request, reqFrom);
            return;
        }
        // cancel last planner if have one
        if (innerNaviPlaner != null) {
            innerNaviPlaner.cancel();
        }
        RequestListener2 inner = navigationDataDownloaderJson.a();
        DriverParams mapDriver = new DriverParams(inner.ticket,
                inner.phone, inner.driverId, inner.bizType, inner.orderId, inner.imei, inner.appVersion,
                inner.countryId, inner.cityId, inner.orderStage);
        // lastGpsForNavi must be non-null: its coordinates are read unconditionally, and it is
        // still sent as the last GPS even when a last known location replaces the start point.
        GpsLocation lastGpsForNavi = wrapperV2.getLastGpsForNavi();
        DIDILocation lastDIDiLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        LatLng startPoint = new LatLng(lastGpsForNavi.getLatitude(), lastGpsForNavi.getLongitude());
        // The location manager's last known fix, when present, takes priority over the navigation
        // GPS as the start point.
        if (lastDIDiLocation != null) {
            startPoint = new LatLng(lastDIDiLocation.getLatitude(), lastDIDiLocation.getLongitude());
        }

        NaviPoi startPoi = new NaviPoi();
        startPoi.point = startPoint;
        NaviPoi endPoi = new NaviPoi();
        // Only the destination's uid, name and address come from the current route. The end
        // coordinate is always `end`.
        RouteInfo currentRoute = getCurrentRoute();
        if (currentRoute != null) {
            RouteResult routeResult = ((NavigationPlanDescriptor)currentRoute).route;
            if(routeResult != null){
                if (routeResult.getDestinationPoi() != null) {
                    endPoi.uid = routeResult.getDestinationPoi().uid;
                    endPoi.name = routeResult.getDestinationPoi().name;
                    endPoi.address = routeResult.getDestinationPoi().address;
                }
            }
        }
        endPoi.point = end;
        endPoi.pointSource = inner.endPointSource;

        final NaviParams naviParams = new NaviParams(startPoi, endPoi, getRemainPassPoiInCurrentRoute());
        naviParams.setPassPointCnt(getPassPointCnt());
        naviParams.setLastGps(lastGpsForNavi);
        naviParams.setBindIndex(navigationFlag.getBindIndex());
        // Requires a current route whose id parses as a long, otherwise this throws before any
        // planner is created.
        naviParams.setRouteId(Long.parseLong(getCurrentRoute().getRouteId()));
        naviParams.setYawType(request.yawType);
        naviParams.setLastGpsTime(navigationFlag.getLastGpsTime());
        naviParams.setForceYaw(request.forceYaw == 1);
        GpsLocation hawaiiLastBindLocation;
        // For sourceType 1 the bind data carried by the request is used. For every other type it
        // is taken from navigationFlag.
        if (request.sourceType == 1) {
            hawaiiLastBindLocation = BitmapConverter.toGpsLocation(request.mapId);
            hawaiiLastBindLocation.time = (long)request.gpsTime;
            hawaiiLastBindLocation.value = request.gpsValue;
            naviParams.setLastBindGpsTime((int)hawaiiLastBindLocation.time);
            naviParams.setLastBindIndex((int)request.lastBindIndex);
        }else{
            hawaiiLastBindLocation = BitmapConverter.toGpsLocation(navigationFlag.getLastBindPoint());
            hawaiiLastBindLocation.time = navigationFlag.getLastBindTime();
            hawaiiLastBindLocation.value = navigationFlag.getLastBindValue();
            naviParams.setLastBindGpsTime((int)navigationFlag.getLastBindTime());
            naviParams.setLastBindIndex(navigationFlag.getBindIndex());
        }
        naviParams.setLastBindLocation(hawaiiLastBindLocation);
        naviParams.setNaviPage(navigationFlag.getNaviPage());
        naviParams.setTripId(inner.tripId);
        // A strategy type of -1 means no strategy is sent with the request.
        if(navigationFlag.getRouteStrategyType() != -1){
            naviParams.setRouteStrategy(wrapperV2.getRouteStrategy());
        }

        // Every callback reads onNavigationLostListener when it fires, not when the request
        // starts, so a listener set or cleared meanwhile is honoured. A null listener silences the
        // callback.
        NavigationEngine.OffRouteSearchListener innerOffLinstener = new NavigationEngine.OffRouteSearchListener() {
            @Override
            public void onSearchStart() {
                if(null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onSearchStart();
            }

            @Override
            public void onSearchCancel() {
                if(null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onSearchCancel();
            }

            @Override
            public void onSearchTimeout() {
                if(null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onSearchTimeout();
            }

            @Override
            public void onSearchFallback(ArrayList<RouteInfo> arrayList, String errorMsg) {
                // errorMsg must be a numeric string; anything else throws NumberFormatException
                // before any listener is called.
                long errorCode = Long.parseLong(errorMsg);
                // For 31007, only a current yaw type of 4 or 7 (serving-road message) or 3 or 6
                // (main-road message) sets a message on navigationManager. Any other type returns
                // here, so the fallback routes are neither installed nor passed to the listener.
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
                    naviArrivedEventInfo.message = context.getResources().getString(currentYawType == 1 ?  R.string.switch_main_parallel_route_error : R.string.switch_serving_parallel_route_error);
                    navigationManager.setMatchedRouteInfo(naviArrivedEventInfo);
                }

                if(null == onNavigationLostListener) {
                    return;
                }
                // Installs the fallback routes and pushes dynamic data with 6 before the listener
                // hears of them, so the listener sees the new route as current.
                changeRoute(arrayList);
                wrapperV2.setDynamicNavDataForSelf(6, arrayList);
                onNavigationLostListener.onSearchFallback(arrayList, errorMsg);
            }

            @Override
            public void onSearchNoResult() {
                if(null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onSearchNoResult();
            }

            @Override
            public void onSearchResultIgnored(ArrayList<RouteInfo> arrayList, String errorMsg) {
                if(null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onSearchResultIgnored(arrayList, errorMsg);
            }

            @Override
            public void onSearchSuccess(ArrayList<RouteInfo> arrayList, String errorMsg, boolean needTrafficLight) {
                if(null == onNavigationLostListener) {
                    return;
                }
                // Integer.valueOf needs a numeric errorMsg. onNavigationListener is not
                // null-checked here and must be set before a success with 30009 arrives.
                if (Integer.valueOf(errorMsg) == 30009) {
                    onNavigationListener.onTrafficToggle(false);
                }
                // The listener is told of success before confidence gating, so it gets the routes
                // even when the code below keeps the old route.
                onNavigationLostListener.onSearchSuccess(arrayList, errorMsg, needTrafficLight);
                if (null != arrayList && arrayList.size() > 0 && null != arrayList.get(0)) {
                    RouteResult result = ((NavigationPlanDescriptor) arrayList.get(0)).route;
                    int temp = result.getConfidence();
                    int mainSideYawType = result.getMainSideYawType();

                    HWLog.info("nv", "confidence value = " + temp + " mainSideYawType = " + mainSideYawType);

                    if (reqFrom == 111) {
                        int alterReason;
                        // Order matters: a non-empty trace id wins over yaw source 5, then 9, then
                        // the checked flag. Only when all of these fail is the reason 3.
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
                        // Read before changeRoute, so this is the route in use when the result
                        // arrived, not the new one.
                        String newRouteId = (getCurrentRoute() == null ? "" : getCurrentRoute().getRouteId());

                        NaviEvents.reportYawConfidence(navigationFlag.getTraceId(), temp, alterReason, newRouteId, mainSideYawType);

                        NaviEvents.reportYawConfidenceWithTrip(navigationFlag.getTraceId(), naviParams.getTripId(), temp, alterReason, newRouteId, mainSideYawType);

                        long nowTime = HWSystem.currentTime();
                        // Drops repeat results within 9000 ms. If the previous accepted confidence
                        // was above the high threshold and the new one exceeds either threshold,
                        // the result is ignored and the stored time and value stay unchanged. For
                        // example, with the last accepted result at t=0 and above high, a result
                        // at t=5000 above low is dropped, but one at t=9000 is processed. Math.abs
                        // also covers a clock that moved backwards.
                        if (Math.abs(nowTime - getConfidenceTime) < 9000) {
                            if (confidenceTemp > ApolloConfig.getConfidenceHighThreshold()) {
                                if (temp > ApolloConfig.getConfidenceHighThreshold() || temp > ApolloConfig.getConfidenceLowThreshold()) {
                                    return;
                                }
                            }
                        }
                        // Updated only for results that pass the repeat check, so the 9000 ms
                        // window counts from the last accepted result.
                        getConfidenceTime = nowTime;
                        confidenceTemp = temp;

                        int guideLaneType = 4;
                        // Confidence decides what happens. In (low, high] a parallel-road event is
                        // reported and the route is kept. At or below low the result is dropped
                        // silently. Above high, control falls through, the route is switched, and
                        // the event is reported with the mapped lane type.
                        if (temp <= ApolloConfig.getConfidenceHighThreshold() && temp > ApolloConfig.getConfidenceLowThreshold()) {
                            //低于阈值，不做其他操作，上报平行路事件给导航
                            RouteGuidanceJniWrapper.GuidanceInfo guidanceInfo = navigationManager.getNavState();
                            guideLaneType = 4;
                            if (guidanceInfo != null && guidanceInfo.yawTypes != null && guidanceInfo.yawTypes.length > 0) {
                                guideLaneType = guidanceInfo.yawTypes[0];
                                // Picks the first entry that is 4, 7, 3 or 6. If none matches, the
                                // loop ends on yawTypes[0]. For example, [2, 6, 4] gives 6 and [2,
                                // 5] gives 2. A null or empty array gives 4.
                                for (int i = 0; i < guidanceInfo.yawTypes.length; i++) {
                                    guideLaneType = guidanceInfo.yawTypes[i];
                                    if (guideLaneType == 4 ||
                                            guideLaneType == 7 ||
                                            guideLaneType == 3 ||
                                            guideLaneType == 6) {
                                        break;
                                    }
                                    // no parallel type found yet: fall back to the first entry
                                    guideLaneType = guidanceInfo.yawTypes[0];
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
                    if (reqFrom == 111) {
                        int guideLaneType = 4;
                        RouteGuidanceJniWrapper.GuidanceInfo guidanceInfo = navigationManager.getNavState();
                        if (guidanceInfo != null && guidanceInfo.yawTypes != null && guidanceInfo.yawTypes.length > 0) {
                            // Starts from the first entry so that when no 4, 7, 3 or 6 is present
                            // the first type is what gets mapped.
                            int currentYaw = guidanceInfo.yawTypes[0];
                            for (int i = 0; i < guidanceInfo.yawTypes.length; i++) {
                                int yawType = guidanceInfo.yawTypes[i];
                                if (yawType == 4 ||
                                        yawType == 7 ||
                                        yawType == 3 ||
                                        yawType == 6) {
                                    currentYaw = yawType;
                                    break;
                                }
                            }
                            // Maps the found type: 4 to 3, 7 to 6, 6 to 7, and anything else to 4,
                            // including 3 or an unmatched first entry. For example, [5, 7] gives
                            // 6. With no guidance info the value stays 4.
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
                    // changeRoute must come first. The parallel-yaw report, the dynamic data (type
                    // 1) and the route id read below all depend on the new route already being
                    // current.
                    changeRoute(arrayList);
                    if (reqFrom == 111) {
                        wrapperV2.reportRouteChangedForParallelYaw();
                    }
                    wrapperV2.setDynamicNavDataForSelf(1, arrayList);

                    if (navigationFlag.getNaviPage() == 0) {
                        // Dereferences getCurrentRoute() directly, so a route must be current
                        // after changeRoute.
                        NaviEvents.reportRouteChanged(navigationFlag.getTraceId(), getCurrentRoute().getRouteId());
                    } else {
                        NaviEvents.reportRouteChangedForPage(navigationFlag.getTraceId(), getCurrentRoute().getRouteId());
                    }
                }
            }

            @Override
            public void onSearchError(int errorCode) {
                if(null == onNavigationLostListener) {
                    return;
                }
                // Forwards request.errorCode from the originating request rather than the value
                // passed to this callback.
                onNavigationLostListener.onSearchError(request.errorCode);
            }
        };

        // Sources 1 and 111 use the plain planner, 8 the yaw planner and 6 the switch planner. The
        // last two get a request-state listener only when that config flag is on.
        if (request.sourceType == 1 || request.sourceType == 111) {
            innerNaviPlaner = NaviPlannerFactory.createPlanner(mapDriver, naviParams, innerOffLinstener);
        } else if (request.sourceType == 8) {
            NavigationEngine.NavigationRequestStateListener selfStateLis = null;
            if (ApolloConfig.isRequestStateListenerEnabled()) {
                selfStateLis = createRequestStateListener();
            }
            innerNaviPlaner = NaviPlannerFactory.createYawPlanner(mapDriver, naviParams, innerOffLinstener, selfStateLis, request.currentYawType);
        } else if (request.sourceType == 6) {
            NavigationEngine.NavigationRequestStateListener selfStateLis = null;
            if (ApolloConfig.isRequestStateListenerEnabled()) {
                selfStateLis = createRequestStateListener();
            }
            innerNaviPlaner = NaviPlannerFactory.createSwitchPlanner(mapDriver, naviParams, innerOffLinstener, selfStateLis, request.currentYawType);
        }

        if (null != innerNaviPlaner) {
            innerNaviPlaner.execute();
        }
    }

    /**
     * Same callback rules as rerouteForSelfDrive, but the request is built by the navi model. The
     * current route id is parsed at the call below, so a current route with a numeric id is
     * required.
     */
    private void rerouteForSelfDriveMVP(final CarNavInternalEngine.RerouteRequest request, final int reqFrom) {
        RequestListener2 inner = navigationDataDownloaderJson.a();
        GpsLocation lastGpsForNavi = wrapperV2.getLastGpsForNavi();
        DIDILocation lastDIDiLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        LatLng startPoint = new LatLng(lastGpsForNavi.getLatitude(), lastGpsForNavi.getLongitude());
        if (lastDIDiLocation != null) {
            startPoint = new LatLng(lastDIDiLocation.getLatitude(), lastDIDiLocation.getLongitude());
        }

        OffRouteSearchListener innerOffLinstener = new OffRouteSearchListener() {
            @Override
            public void onSearchStart() {
                if (null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onSearchStart();
            }

            @Override
            public void onSearchCancel() {
                if (null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onSearchCancel();
            }

            @Override
            public void onSearchTimeout() {
                if (null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onSearchTimeout();
            }

            @Override
            public void onSearchFallback(ArrayList<RouteInfo> arrayList, String errorMsg) {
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
                    naviArrivedEventInfo.message = context.getResources().getString(currentYawType == 1 ? R.string.switch_main_parallel_route_error : R.string.switch_serving_parallel_route_error);
                    navigationManager.setMatchedRouteInfo(naviArrivedEventInfo);
                }

                if (null == onNavigationLostListener) {
                    return;
                }
                changeRoute(arrayList);
                wrapperV2.setDynamicNavDataForSelf(6, arrayList);
                onNavigationLostListener.onSearchFallback(arrayList, errorMsg);
            }

            @Override
            public void onSearchNoResult() {
                if (null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onSearchNoResult();
            }

            @Override
            public void onSearchResultIgnored(ArrayList<RouteInfo> arrayList, String errorMsg) {
                if (null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onSearchResultIgnored(arrayList, errorMsg);
            }

            @Override
            public void onSearchSuccess(ArrayList<RouteInfo> arrayList, String errorMsg, boolean needTrafficLight) {
                if (null == onNavigationLostListener) {
                    return;
                }
                if (Integer.valueOf(errorMsg) == 30009) {
                    onNavigationListener.onTrafficToggle(false);
                }
                onNavigationLostListener.onSearchSuccess(arrayList, errorMsg, needTrafficLight);
                if (null != arrayList && arrayList.size() > 0 && null != arrayList.get(0)) {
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
                        // The trip id comes straight from the downloader's listener here, not from
                        // NaviParams.
                        NaviEvents.reportYawConfidenceWithTrip(navigationFlag.getTraceId(), inner.tripId, temp, alterReason, newRouteId, mainSideYawType);

                        long nowTime = HWSystem.currentTime();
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
                        if (temp <= ApolloConfig.getConfidenceHighThreshold() && temp > ApolloConfig.getConfidenceLowThreshold()) {
                            //低于阈值，不做其他操作，上报平行路事件给导航
                            RouteGuidanceJniWrapper.GuidanceInfo guidanceInfo = navigationManager.getNavState();
                            if (guidanceInfo != null && guidanceInfo.yawTypes != null && guidanceInfo.yawTypes.length > 0) {
                                guideLaneType = guidanceInfo.yawTypes[0];
                                for (int i = 0; i < guidanceInfo.yawTypes.length; i++) {
                                    guideLaneType = guidanceInfo.yawTypes[i];
                                    if (guideLaneType == 4 ||
                                            guideLaneType == 7 ||
                                            guideLaneType == 3 ||
                                            guideLaneType == 6) {
                                        break;
                                    }
                                    // no parallel type found yet: fall back to the first entry
                                    guideLaneType = guidanceInfo.yawTypes[0];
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
                    if (reqFrom == 111) {
                        int guideLaneType = 4;
                        RouteGuidanceJniWrapper.GuidanceInfo guidanceInfo = navigationManager.getNavState();
                        if (guidanceInfo != null && guidanceInfo.yawTypes != null && guidanceInfo.yawTypes.length > 0) {
                            int currentYaw = guidanceInfo.yawTypes[0];
                            for (int i = 0; i < guidanceInfo.yawTypes.length; i++) {
                                int yawType = guidanceInfo.yawTypes[i];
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
                    // Unlike the non-MVP path, route-change reporting is skipped when no route is
                    // current after changeRoute.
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
            public void onSearchError(int errorCode) {
                if (null == onNavigationLostListener) {
                    return;
                }
                onNavigationLostListener.onSearchError(request.errorCode);
            }
        };

        wrapperV2.getNaviModel().requestReroute(request, reqFrom, inner, lastGpsForNavi, Long.parseLong(getCurrentRoute().getRouteId()), getPassPointCnt(),
                startPoint, end, getRemainPassPoiInCurrentRoute(), wrapperV2.getRouteStrategy(), innerOffLinstener);
    }

}
