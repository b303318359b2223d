package com.didi.hawiinav.outer.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import sdk.map.common.geo.util.GeoUtils;
import sdk.map.common.traffic.model.TrafficEventPoint;
import map.navigation.camera.DefaultNaviTask;
import map.navigation.camera.EngineConfig;
import sdk.map.guidance.data.route.RouteResult;
import navigation.view.NavigationPlanDescriptor;
import navigation.view.NavigationPlanner;
import app.map.mjo.ApolloConfig;
import app.map.mjo.NaviEvents;
import sdk.map.keep.rule.annotation.MethodMatch;
import sdk.map.navi.outer.download.RouteDownloader;
import app.navi.engine.ByteDataCallback;
import app.navi.engine.CameraDescriptor;
import app.navi.engine.CarLocation;
import app.navi.engine.LanePictureInfo;
import app.navi.engine.NavCrossInfo;
import app.navi.engine.NavSignInfo;
import app.navi.engine.NaviController;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import app.navi.route.model.RouteSummary;
import sdk.map.navi.voice.model.NavArrivedInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts the NaviController callback interfaces to the listeners stored in the public fields
 * below. Each forward checks its listener for null, so events that arrive before registration are
 * dropped rather than queued.
 */
@MethodMatch(methodModifiers = 1, methodReg = "\\w*")
@Keep
public class NaviWrapper implements NavigationEngine {

    public Context context;
    public final NavigationWrapper_V2 wrapperV2;

    public final String ROUTE_SCENE_REF = "manualrefresh";

    public EngineConfig navigationFlag;
    public NavigationPlanner navigationManager = null;

    /**
     * Running total added to by onPathPrompt. drivedPosition holds the last position that was
     * counted.
     */
    public float drivedDistance = 0;
    public LatLng drivedPosition = null;

    /**
     * Shared throttle timestamp for the wrong-way and one-way voice prompts, compared against
     * HWSystem.currentTime().
     */
    public long lastOneWayVoiceTime = 0;
    /**
     * The last alarm state forwarded. It starts as true, which also serves as the assumed initial
     * state.
     */
    public boolean currentNearRoad = true;
    public String cacheVecLinkId = "";
    /**
     * Engine navigation events are relayed one to one onto navigationListener. The methods with
     * empty bodies deliberately discard their events.
     */
    public NaviController.NaviCallback onNavigationListener = new NaviController.NaviCallback() {
        @Override
        public void onStart() {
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
        public void onRerouteStart() {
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
        public void onRerouteSuccess() {
            if (navigationListener != null) {
                navigationListener.onRouteRecalculated();
            }
        }

        @Override
        public void onRerouteFailed() {
            if (navigationListener != null) {
                navigationListener.onRouteRestore();
            }
        }

        @Override
        public void onArrivalReached() {
            if (navigationListener != null) {
                navigationListener.onArrived();
            }
        }

        @Override
        public void onArrivalCleared() {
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
        public void onRecalcState(boolean isCalculating) {
            if (navigationListener != null) {
                navigationListener.onCameraModeChanged(isCalculating);
            }
        }

        @Override
        public void onRecalcDone() {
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
            // Refreshes the route even when no navigationListener is registered, using the
            // remaining pass points and the pass-point count of the current route.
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
        public void onLanePictureUpdate(String pictureUrl, LanePictureInfo info) {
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
        public void onStatusMessage(int code, String message) {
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
            // The id is cached even when no listener is set. This lets onVecEnlargeMapHide release
            // the same link id that was last announced.
            cacheVecLinkId = vecLinkId;
            if (navigationListener != null) {
                // The listener is told to show only when the manager returns a bubble for this
                // link id. A null result means there is no data to show.
                if (wrapperV2.getNaviManager().getRouteBubble(cacheVecLinkId, true) == null) {
                    HWLog.j("NewVecEnlargeMap", "show originalData == null and return");
                    return;
                }
                navigationListener.onNaviStarted();
            }
        }

        @Override
        public void onVecEnlargeMapHide() {
            if (navigationListener != null) {
                navigationListener.onHideVecEnlargeMap();
                HWLog.j("NewVecEnlargeMap", "hide cacheVecLinkId = " + cacheVecLinkId);
                // Passing false for the cached id pairs with the true call in onTip. Before any
                // tip arrives, the cached id is still the initial value.
                wrapperV2.getNaviManager().getRouteBubble(cacheVecLinkId, false);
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
                // The package-end event is tracked only when the downloader exists and holds a
                // result, and only while a listener is registered.
                if (navigationDataDownloaderJson != null && navigationDataDownloaderJson.getDownloadResult() != null) {
                    NaviEvents.trackPackageEnd(navigationDataDownloaderJson.getDownloadResult().packageId);
                }
            }
        }

        @Override
        public void onOverlayHide() {

        }

        @Override
        public void onVoiceBroadcast(String text, String filePath) {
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
        public void onTipShow(String text) {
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
        public void onMarkerClicked(TrafficEventPoint point) {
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
        public void onStateChanged(int state) {
            if (navigationListener != null) {
                navigationListener.onRemainingStageChanged(state);
            }
        }

        @Override
        public void onOverSpeed(NavCrossInfo navCrossInfo) {

        }

        // With no listener, auto choose answers false.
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
            // With no listener, the count is 0.
            if (navigationListener != null) {
                return navigationListener.getEventCode();
            }
            return 0;
        }

        @Override
        public void onTrafficCheck(boolean isNeedCheck) {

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
        public void onToastShow(String text) {
            if (navigationListener != null) {
                navigationListener.onToastText(text);
            }
        }

        @Override
        public void onSatelliteChanged(boolean isEnabled) {
            if (navigationListener != null) {
                navigationListener.onSatelliteChanged(isEnabled);
            }
        }

        @Override
        public void onArrivedEvent(String text, NavArrivedEventBackInfo info) {
            if (navigationListener != null) {
                navigationListener.onArrivedEvent(text, info);
            }
        }

        @Override
        public void onLockChanged(boolean isLocked) {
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
        public void onSpeedLimitChanged(int speedLimit) {
            if (navigationListener != null) {
                navigationListener.onLaneChanged(speedLimit);
            }
        }

        @Override
        public void onSpeedAlarm(boolean isAlarming) {
            // Only changes are forwarded. currentNearRoad starts as true, so an initial true is
            // swallowed and the first false is delivered. Repeated equal values never reach the
            // listener.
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
            // Adds up the straight-line distance between consecutive reported positions. The first
            // position only seeds drivedPosition. For example, three fixes 100 apart in a row add
            // 200. A null position is skipped without clearing drivedPosition, so the next step
            // spans the whole gap.
            if (carLocation != null && carLocation.position != null) {
                if (drivedPosition != null) {
                    // drivedDistance is a float, so the compound assignment narrows the sum. Very
                    // long totals lose precision.
                    drivedDistance += GeoUtils.getDistance(carLocation.position, drivedPosition);
                }
                drivedPosition = carLocation.position;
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
        public void onRouteInfoList(String a, ArrayList<CameraDescriptor> b) {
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
        public void onModeChanged(int mode) {
            if (navigationListener != null) {
                navigationListener.onModeChanged(mode);
            }
        }

        @Override
        public void onMarkersUpdate(ArrayList<Integer> types, ArrayList<LatLng> positions) {
            if (navigationListener != null) {
                navigationListener.onMarkersUpdate(types, positions);
            }
        }

        @Override
        public void onFullScreenChanged(boolean isFullscreen) {
            if (navigationListener != null) {
                navigationListener.onGpsSignalChanged(isFullscreen);
            }
        }

        @Override
        public void onNightMode() {

        }

        @Override
        public void onRouteListUpdateAll(ArrayList<CameraDescriptor> cameraDescriptors) {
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
            // parallelRoadInfo is dereferenced for logging before any check, so it must be
            // non-null. A positive confidence is reported as a change, and zero or negative as an
            // update.
            HWLog.j("nv", "onParallelRoad = " + parallelRoadInfo.toString());
            if (navigationListener != null) {
                if (parallelRoadInfo.getConfidence() > 0) {
                    navigationListener.onParallelRoadChanged(parallelRoadInfo);
                } else {
                    navigationListener.onParallelRoadUpdate(parallelRoadInfo);
                }
            }
        }
    };

    /**
     * Off-route events are relayed to navigationLostListener. onRoutesChecked also updates
     * cacheRoute and may play wrong-way or one-way voice prompts.
     */
    public NaviController.RouteEventListener onNavigationLostListener = new NaviController.RouteEventListener() {
        @Override
        public void onStart() {
            if (navigationLostListener != null) {
                navigationLostListener.onOffRouteStart();
            }
        }

        @Override
        public void onPause() {
            if (navigationLostListener != null) {
                navigationLostListener.onOffRouteFail();
            }
        }

        @Override
        public void onStop() {
            if (navigationLostListener != null) {
                navigationLostListener.onOffRouteSuccess();
            }
        }

        @Override
        public void onError(int errorCode) {
            if (navigationLostListener != null) {
                navigationLostListener.onOffRouteError(errorCode);
            }
        }

        @Override
        public void onRoutesReceived(ArrayList<RouteInfo> routes, String routeType) {
            if (navigationLostListener != null) {
                navigationLostListener.onRouteListReady(routes, routeType);
            }
        }

        @Override
        public void onFinish() {
            if (navigationLostListener != null) {
                navigationLostListener.onRouteListEmpty();
            }
        }

        @Override
        public void onRoutesUpdated(ArrayList<RouteInfo> routes, String routeType) {
            if (navigationLostListener != null) {
                navigationLostListener.onRouteListUpdate(routes, routeType);
            }
        }

        // Runs two separate checks on the first route. The first updates cacheRoute when its
        // section count is above the confidence threshold. The second filters what reaches
        // navigationLostListener: a first route with a positive section count is passed on only
        // above the high threshold. A null or empty list, a null route or zero sections is always
        // passed on. For example, with 3 sections and a high threshold of 5 the listener hears
        // nothing, while a null list is still delivered.
        @Override
        public void onRoutesChecked(ArrayList<RouteInfo> routes, String errMsg, boolean isBrandNew) {
            if (routes != null && routes.size() > 0) {
                // The cast assumes every route from this callback is a NavigationPlanDescriptor.
                // Any other RouteInfo type throws ClassCastException here.
                NavigationPlanDescriptor routeInfo = (NavigationPlanDescriptor) routes.get(0);
                if (routeInfo.route != null) {
                    int confidence = routeInfo.route.getRouteSections();
                    HWLog.j("nv", "n confidence = " + confidence);
                    if (confidence > ApolloConfig.getConfidenceThreshold()) {
                        cacheRoute = routeInfo.route;
                    }
                }
            }
            if (routes != null && routes.size() > 0 && ((NavigationPlanDescriptor) routes.get(0)).route != null && ((NavigationPlanDescriptor) routes.get(0)).route.
                    getRouteSections() > 0) {
                if (((NavigationPlanDescriptor) routes.get(0)).route.getRouteSections() > ApolloConfig.getConfidenceThresholdHigh()) {
                    if (navigationLostListener != null) {
                        navigationLostListener.onRouteListUpdateFlagged(routes, errMsg, isBrandNew);
                    }
                }
            } else {
                if (navigationLostListener != null) {
                    navigationLostListener.onRouteListUpdateFlagged(routes, errMsg, isBrandNew);
                }
            }
            // errMsg carries a numeric code on this path. When this check is on, Long.valueOf
            // throws NumberFormatException for null or non-numeric text, and the listener has
            // already been notified by then.
            if (ApolloConfig.isLostRouteEnabled()){
                RouteInfo cur = getCurrentRoute();

                // 31010：疑似逆行；31011：单行道
                if (Long.valueOf(errMsg) == 31010) {
                    if (routes != null && routes.size() > 0) {
                        // getPreRouteIds() must have at least one element here, because index 0 is
                        // read as the route that was left.
                        if (routes.size() > 0 && wrapperV2.getPreRouteIds() != null) {
                            NavigationPlanDescriptor routeInfo = (NavigationPlanDescriptor) routes.get(0);
                            // Event kind 1 is a wrong-way reroute that produced a route, logged
                            // with the previous and new route ids. Kind 2 below means no route
                            // came back, and kind 3 is the one-way case. Kinds 2 and 3 use
                            // "no_route_id" in place of a new id.
                            NaviEvents.trackYawRetrograde(navigationFlag.getSessionId(), 1, wrapperV2.getPreRouteIds()[0], routeInfo.getRouteId());
                        }
                    } else {
                        // Both codes share lastOneWayVoiceTime. A wrong-way prompt therefore also
                        // suppresses a one-way prompt inside the same window, and the reverse is
                        // true too. Because the field starts at 0, the first prompt plays once the
                        // clock exceeds 20000. For example, a prompt at 100000 blocks one at
                        // 115000, and the next can play at 120001.
                        long cur_time = HWSystem.currentTime();
                        if (cur_time - lastOneWayVoiceTime > 20000) {
                            lastOneWayVoiceTime = cur_time;
                            NavArrivedInfo info = new NavArrivedInfo();
                            info.text = "请注意可能正在逆行，请在适当位置调整方向";
                            info.type = 0;
                            // navigationManager starts as null in this class, so it must be
                            // assigned before this code can run.
                            navigationManager.setMatchedRouteInfo(info);
                        }
                        if (cur != null) {
                            // Only logged when a current route exists. The voice prompt above
                            // still plays without one.
                            NaviEvents.trackYawRetrograde(navigationFlag.getSessionId(), 2, cur.getRouteId(), "no_route_id");
                        }
                    }
                } else if (Long.valueOf(errMsg) == 31011) {
                    long cur_time = HWSystem.currentTime();
                    if (cur_time - lastOneWayVoiceTime > 20000) {
                        lastOneWayVoiceTime = cur_time;
                        NavArrivedInfo info = new NavArrivedInfo();
                        info.text = "当前路段为单行道，请注意行驶方向";
                        info.type = 0;
                        navigationManager.setMatchedRouteInfo(info);
                    }
                    if (cur != null) {
                        NaviEvents.trackYawRetrograde(navigationFlag.getSessionId(), 3, cur.getRouteId(), "no_route_id");
                    }
                }
            }
        }
    };

    /**
     * Search results are wrapped with their error message in a SearchRouteResultWrapper before
     * reaching navigationPlanListener. Nothing is forwarded while that listener is null.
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
     * Relays each request lifecycle event to one of the post* helpers of the enclosing wrapper,
     * passing the state unchanged.
     */
    public class SearchStateForwarder implements NaviController.NavigationRequestCallback {

        @Override
        public void onRequestStart(@NonNull NavigationStateWrapper naviSearchStartParams) {
            postOnFinishToSearch(naviSearchStartParams);
        }

        @Override
        public void onRequestSuccess(@NonNull NavigationStateWrapper naviSearchStartParams) {
            postOnCancel(naviSearchStartParams);
        }

        @Override
        public void onRequestFailed(@NonNull NavigationStateWrapper naviSearchStartParams) {
            postOnBeginToSearch(naviSearchStartParams);
        }

        @Override
        public void onRequestCancel(@NonNull NavigationStateWrapper naviSearchStartParams) {
            postOnTimeout(naviSearchStartParams);
        }


    }

    /**
     * All listener fields start as null and are assigned from outside. The callbacks above read
     * them on every event, so setting one to null stops its forwarding.
     */
    public NavigationEngine.NaviEventListener navigationListener = null;
    public NavigationEngine.OffRouteSearchListener navigationLostListener = null;
    public NavigationEngine.SearchRouteListener navigationPlanListener = null;
    public NavigationEngine.CalculateRouteCallback calculateRouteListener = null;
    public NavigationEngine.NavigationRequestStateListener mNavigationRequestSateListener = null;
    public ByteDataCallback navigationTrafficForPushListener = null;

    public RouteDownloader navigationDataDownloaderJson = null;

    /**
     * Written only when a checked route's section count is above the confidence threshold.
     * Otherwise the previous value is kept.
     */
    public RouteResult cacheRoute = null;

    public DefaultNaviTask ngPackStrategyFirstRouteRequester = null;

    public NaviController.TrafficForPushListener onTrafficForPushListener = new NaviController.TrafficForPushListener() {
        @Override
        public boolean onTrafficForPush(long time, byte[] data) {
            // With no listener, push data is reported as not handled by returning false.
            if (navigationTrafficForPushListener != null) {
                return navigationTrafficForPushListener.onTrafficForPush(time, data);
            }
            return false;
        }
    };

    @Deprecated
    @Keep
    public NaviWrapper(Context context, boolean shareInstance, boolean isWalkNavi) {
        this.context = context;
        // initPre() runs before wrapperV2 is assigned, so it must not use wrapperV2. init() runs
        // after, once wrapperV2 is set.
        initPre();
        if (shareInstance) {
            // The shared instance is used whether or not it was created for walking, so isWalkNavi
            // only takes effect when a new wrapper is built. The cast assumes getInstance returns
            // a NavigationWrapper_V2.
            wrapperV2 = (NavigationWrapper_V2) NavigationWrapper_V2.getInstance(context);
        } else {
            wrapperV2 = new NavigationWrapper_V2(context, isWalkNavi);
        }
        init();
    }
}
