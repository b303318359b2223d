package com.didi.hawiinav.outer.navigation;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import map.navigation.camera.BaseRouteRequester;
import app.navi.guide.base.NavigationFlag;
import app.navi.guide.cache.route.NaviRoute;
import app.map.mjo.ApolloConfig;
import app.map.mjo.NaviEvents;
import navigation.view.NavigationPlanDescriptor;
import navigation.view.NavigationPlanner;
import app.navi.keep.annotation.reflect.MethodMatch;
import app.navi.map.element.traffic.TrafficEventPoint;
import app.navi.map.geo.util.GeoUtils;
import app.navi.sdk.core.data.NavigationDataDownloader;
import app.navi.engine.ByteDataCallback;
import app.navi.engine.CameraDescriptor;
import app.navi.engine.CarLocation;
import app.navi.engine.LanePictureInfo;
import app.navi.engine.NavSignInfo;
import app.navi.engine.NaviController;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import app.navi.route.model.RouteSummary;
import app.navi.engine.NavCrossInfo;
import app.navi.sdk.tts.model.NavArrivedInfo;

import java.util.ArrayList;
import java.util.List;

@Keep
@MethodMatch(methodModifiers = 1, methodReg = "\\w*")
public class NaviWrapper implements NavigationEngine {

    public NavigationFlag navigationFlag;

    public NavigationPlanner navigationManager = null;

    /**
     * Updated only in onPathPrompt. It is never reset in this class.
     */
    public float drivedDistance = 0f;
    /**
     * The previous fix used as the start of the next distance segment. Null means no segment has
     * started yet.
     */
    public LatLng drivedPosition = null;

    // One-way road voice prompts are played at most once every 20 seconds.
    public long lastOneWayVoiceTime = 0;

    /**
     * The last near-road state forwarded. It starts true, which shapes which first report is
     * forwarded.
     */
    public boolean currentNearRoad = true;

    /**
     * Written on every vector enlarge-map show and read on hide. It starts empty until the first
     * show.
     */
    public String cacheVecLinkId = "";

    public final String ROUTE_SCENE_REF = "manualrefresh";

    public NaviController.NaviCallback onNavigationListener = new NaviController.NaviCallback() {

        @Override
        public void onBannerShow(String naviBanner, Drawable directionIcon) {
            if (navigationListener != null) {
                navigationListener.onSignBoardShown(naviBanner, directionIcon);
            }
        }

        @Override
        public void onIconShow(String string, Drawable drawable, int type) {
            if (navigationListener != null) {
                navigationListener.onIconShown(string, drawable, type);
            }
        }

        @Override
        public void onNaviPointsUpdate(ArrayList<Integer> passedIndexes, final ArrayList<LatLng> points) {
            if (navigationListener != null) {
                navigationListener.onTurnPoints(passedIndexes, points);
            }
        }

        // The link id is cached before the data check. A later hide therefore uses this id even
        // when this show returned early.
        @Override
        public void onVecEnlargeMapShow(String linkId) {
            cacheVecLinkId = linkId;
            if (navigationListener != null) {
                // The show is suppressed when no vector link data exists for the id. The true flag
                // here pairs with the false flag passed on hide.
                if (wrapperV2.getNaviManager().getVecLinkData(cacheVecLinkId, true) == null) {
                   HWLog.j("NewVecEnlargeMap", "show originalData == null and return");
                    return;
                }
                navigationListener.onVecEnlargeMapShow();
            }
        }

        @Override
        public void onLaneGuideUpdate(List<TrafficEventPoint> keyPoints) {
            if (navigationListener != null) {
                navigationListener.onElementsChanged(keyPoints);
            }
        }

        @Override
        public void onStateChanged(int chgState) {
            if (navigationListener != null) {
                navigationListener.onRemainingStageChanged(chgState);
            }
        }

        @Override
        public void onCountdown(int remainTime) {
            if (navigationListener != null) {
                navigationListener.onProgressChanged(remainTime);
            }
        }

        @Override
        public void onMessage(String naviTip) {
            if (navigationListener != null) {
                navigationListener.onNaviTip(naviTip);
            }
        }

        @Override
        public void onDistanceUpdate(long dis, int type, int exception) {
            if (navigationListener != null) {
                navigationListener.onTimeProgress(dis, type, exception);
            }
        }

        @Override
        public void onCandidateRoutes(ArrayList<CameraDescriptor> routes) {
            if (navigationListener != null) {
                navigationListener.onRouteListUpdateAll(routes);
            }
        }

        @Override
        public void onRouteCount(int count) {
            if (navigationListener != null) {
                navigationListener.onRouteCount(count);
            }
        }

        @Override
        public void onRouteOverview(String routeId, List<LatLng> latLngList) {
            if (navigationListener != null) {
                navigationListener.onRoutePointsUpdate(routeId, latLngList);
            }
        }

        @Override
        public void onNaviStart() {
            if (navigationListener != null) {
                navigationListener.onArrivedNearby();
            }
        }

        @Override
        public void onArrivedWithInfo(String routeId, NavArrivedEventBackInfo navArrivedEventBackInfo) {
            if (navigationListener != null) {
                navigationListener.onArrivedWithName(routeId, navArrivedEventBackInfo);
            }
        }

        // Only transitions are forwarded, and repeated reports of the same state are dropped.
        // currentNearRoad starts true, so the first report of true is swallowed and the first
        // false is forwarded.
        @Override
        public void onNearRoadChanged(boolean isNearRoad) {
            if (isNearRoad == currentNearRoad) {
                return;
            }
            currentNearRoad = isNearRoad;
            if (navigationListener != null) {
                navigationListener.onNearRoadChanged(isNearRoad);
            }
        }

        // Unlike the other callbacks, this one does not depend on a listener. It always triggers a
        // route refresh for the given route id, using the remaining pass points, the pass-point
        // count and the current time.
        @Override
        public void onFacilityChanged(String routeId, boolean isFoundStart) {
            HWLog.j("nav", "refresh multi route for=" + routeId);
            refreshRoute4Dolphin(5, -1, getRemainPassPoiInCurrentRoute(),
                    getPassPointCnt(), routeId, false, HWSystem.currentTime(), isFoundStart, null);
        }

        @Override
        public void onSpeedLimitChanged(int maxSpeed) {
            if (navigationListener != null) {
                navigationListener.onLaneChanged(maxSpeed);
            }
        }

        @Override
        public void onSpeedChanged(int speed) {
            if (navigationListener != null) {
                navigationListener.onRemainDistanceUpdate(speed);
            }
        }

        @Override
        public void onHighwayFacilities(ArrayList<NavHighwayFacility> facilityList) {
            if (navigationListener != null) {
                navigationListener.onHighwayFacilities(facilityList);
            }
        }

        @Override
        public void onHideHighwayFacility() {
            if (navigationListener != null) {
                HWLog.j("nv", "onHideHighwayFacility");
                navigationListener.onHideHighwayFacility();
            }
        }

        @Override
        public void onReroute() {
            if (navigationListener != null) {
                navigationListener.onReachedWaypoint();
            }
        }

        @Override
        public void onShowHighwayFacility(ArrayList<NavHighwayFacility> facilityList) {
            if (navigationListener != null) {
                HWLog.j("nv", "onShowHighwayFacility");
                navigationListener.onShowHighwayFacility(facilityList);
            }
        }

        @Override
        public void onReachedWaypoint() {
            if (navigationListener != null) {
                navigationListener.onRouteRecalculated();
            }
        }

        @Override
        public void onHighwayStateChanged(boolean isEnable) {

        }

        @Override
        public void onTimeUpdate(int totalDistance, int distanceToEnd, long arriveDate) {
            if (navigationListener != null) {
                navigationListener.onRouteProgress(totalDistance, distanceToEnd, arriveDate);
            }
        }

        @Override
        public void onRouteChanged(RouteInfo routeInfo) {
            if (navigationListener != null) {
                navigationListener.onTrafficInfoUpdate(routeInfo);
            }
        }

        @Override
        public void onRetry() {
            if (navigationListener != null) {
                navigationListener.onPageClosed();
            }
        }

        @Override
        public void onTextShow(String text) {
            if (navigationListener != null) {
                navigationListener.onPlayFinished(text);
            }
        }

        @Override
        public void onRouteLost() {
            if (navigationListener != null) {
                navigationListener.onGpsLost();
            }
        }

        @Override
        public void onRecalcState(boolean start) {
            if (navigationListener != null) {
                navigationListener.onCameraModeChanged(start);
            }
        }

        @Override
        public void onVehicleUpdate(int naviDirectDistance, double passedAngle, float speed) {
            if (navigationListener != null) {
                navigationListener.onAngleUpdate(naviDirectDistance, passedAngle,speed);
            }
        }

        @Override
        public void onVoicePlay(String voiceText) {
            if (navigationListener != null) {
                navigationListener.onCityChanged(voiceText);
            }
        }

        @Override
        public void onCancelNavi() {
            if (navigationListener != null) {
                navigationListener.onLegacyUpdate();
            }
        }

        @Override
        public void onResetState() {
            if (navigationListener != null) {
                navigationListener.onMissionEnd();
            }
        }

        @Override
        public void onNotice(final String notice) {
            if (navigationListener != null) {
                navigationListener.onNaviNotice(notice);
            }
        }

        @Override
        public void onDialogShow(List<TrafficEventPoint> trafficEventPoints) {
            if (navigationListener != null) {
                navigationListener.onCarMarkersChanged(trafficEventPoints);
            }
        }

        @Override
        public void onCalcStart() {
            if (navigationListener != null) {
                navigationListener.onLegacyStart();
            }
        }

        @Override
        public void onParallelRoad(final ParallelRoadInfo parallelRoadInfo) {
            // parallelRoadInfo must be non-null, because toString is called before the listener
            // check.
            HWLog.j("nv", "onParallelRoad = " + parallelRoadInfo.toString());
            if (navigationListener != null) {
                // A strictly positive confidence goes to onParallelRoadChanged. Zero or a negative
                // value goes to onParallelRoadUpdate.
                if (parallelRoadInfo.getConfidence() > 0) {
                    navigationListener.onParallelRoadChanged(parallelRoadInfo);
                } else {
                    navigationListener.onParallelRoadUpdate(parallelRoadInfo);
                }
            }
        }

        @Override
        public void onSimulationChanged(boolean isFavoriteRef) {
            if (navigationListener != null) {
                navigationListener.onSatelliteChanged(isFavoriteRef);
            }
        }

        @Override
        public void onBubbleClick(@NonNull ClickBlockBubbleParam clickBlockBubbleParam) {
            if (navigationListener != null) {
                navigationListener.onBubbleClicked(clickBlockBubbleParam);
            }
        }

        @Override
        public void onStop() {
            if (navigationListener != null) {
                navigationListener.onDayNightSwitch();
            }
        }

        @Override
        public void onFullScreenChanged(boolean isFullScreen) {
            if (navigationListener != null) {
                navigationListener.onGpsSignalChanged(isFullScreen);
            }
        }

        @Override
        public void onStreetView(StreetViewOfDest streetView) {
            if (navigationListener != null) {
                navigationListener.onDestinationViewReady(streetView);
            }
        }

        @Override
        public void onVecEnlargeMapHide() {
            if (navigationListener != null) {
                navigationListener.onVecEnlargeMapHide();
                HWLog.j("NewVecEnlargeMap", "hide cacheVecLinkId = " + cacheVecLinkId);
                // This passes the id cached by the last show, with false. It runs only when a
                // listener is set, so without a listener the hide call for that id is never made.
                wrapperV2.getNaviManager().getVecLinkData(cacheVecLinkId, false);
            }
        }

        @Override
        public void onSpeedInfoUpdate(NavSpeedInfo info) {
            if (navigationListener != null) {
                navigationListener.onSpeedInfoUpdate(info);
            }
        }

        @Override
        public void onTipShow(String text) {
            if (navigationListener != null) {
                navigationListener.onRoadNameChanged(text);
            }
        }

        @Override
        public void onPassPoint(long remainDistance, String linkId) {
            if (navigationListener != null) {
                navigationListener.onEventShown(remainDistance, linkId);
            }
        }

        @Override
        public void onNoticeShow(String text) {
            if (navigationListener != null) {
                navigationListener.onTipText(text);
            }
        }

        @Override
        public void onPathPrompt(String routeId, CarLocation carLocation, NavSignInfo navSignInfo) {
            // The distance accumulates even when no listener is set. The first valid position only
            // seeds drivedPosition. With fixes A, B, C the total grows by dist(A,B) and then
            // dist(B,C). Null locations neither add distance nor reset the seed.
            if (carLocation != null && carLocation.position != null) {
                if (drivedPosition != null) {
                    drivedDistance += GeoUtils.distance(carLocation.position, drivedPosition);
                }
                drivedPosition = carLocation.position;
            }
            if (navigationListener != null) {
                navigationListener.onGuideInfoUpdate(routeId, carLocation, navSignInfo);
            }
        }

        @Override
        public void onTrackStop() {
            if (navigationListener != null) {
                navigationListener.onForeground();
            }
        }

        @Override
        public void onCalcFinished() {
            if (navigationListener != null) {
                navigationListener.onRecalcDone();
            }
        }

        @Override
        public void onRouteRefresh() {
            if (navigationListener != null) {
                navigationListener.onRouteReady();
            }
        }

        @Override
        public void onPause() {
            if (navigationListener != null) {
                navigationListener.onNaviPaused();
            }
        }

        @Override
        public void onCarMarkerStyle(final TrafficEventPoint keyPoint, boolean isVisible) {
            if (navigationListener != null) {
                navigationListener.onMarkerVisibilityChanged(keyPoint, isVisible);
            }
        }

        @Override
        public void onTrafficEventShow(TrafficEventPoint keyPoint) {
            if (navigationListener != null) {
                navigationListener.onTrafficEventShown(keyPoint);
            }
        }

        @Override
        public void onEvent(int type, String data) {
            if (navigationListener != null) {
                navigationListener.onVoicePlay(type, data);
            }
        }

        @Override
        public void onSegmentIdsUpdate(List<Long> linkIds) {
            if (navigationListener != null) {
                navigationListener.onPassedLinkIds(linkIds);
            }
        }

        @Override
        public void onLaneChanged(boolean isLane) {
            if (navigationListener != null) {
                navigationListener.onLegacyFlag(isLane);
            }
        }

        @Override
        public void onLevelChanged(int new_pitch) {
            if (navigationListener != null) {
                navigationListener.onCameraCountChanged(new_pitch);
            }
        }

        @Override
        public void onOverlayShow() {
            if (navigationListener != null) {
                navigationListener.onTrackStart();
                // The package end is tracked only after onTrackStart, and only when both the
                // downloader and its route data exist.
                if (navigationDataDownloaderJson != null && navigationDataDownloaderJson.getRouteData() != null) {
                    NaviEvents.trackPackageEnd(navigationDataDownloaderJson.getRouteData().packageId);
                }
            }
        }

        // With no listener this reports 0.
        @Override
        public int onRouteCount() {
            if (navigationListener != null) {
                return navigationListener.getEventCode();
            }
            return 0;
        }

        @Override
        public void onRoutesUpdated(String from, ArrayList<CameraDescriptor> routes) {
            if (navigationListener != null) {
                navigationListener.onRouteInfoList(from, routes);
            }
        }

        @Override
        public void onCameraReset() {
            if (navigationListener != null) {
                navigationListener.onDestinationTipShown();
            }
        }

        @Override
        public void onResume() {
            if (navigationListener != null) {
                navigationListener.onNaviFinished();
            }
        }

        // With no listener automatic choice is declined (false).
        @Override
        public boolean onAutoChoose() {
            if (navigationListener != null) {
                return navigationListener.isSilentMode();
            }
            return false;
        }

        @Override
        public void onCalcFinishedStub() {

        }

        @Override
        public void onCancelNaviStub() {

        }

        @Override
        public void onLaneChangedStub(boolean isLane) {

        }

        @Override
        public void onCameraMove() {
            if (navigationListener != null) {
                navigationListener.onRouteEnd();
            }
        }

        @Override
        public void onTrafficEvent(RouteSummary routeSummary) {

        }

        @Override
        public void onNightMode() {

        }

        @Override
        public void onDialogShowStub() {

        }

        @Override
        public void onOverlayHide() {

        }

        @Override
        public void onCountdownStub() {

        }

        @Override
        public void onLanePictureUpdate(String routeId, LanePictureInfo data) {
            if (navigationListener != null) {
                navigationListener.onLanePictureUpdate(routeId, data);
            }
        }

        @Override
        public void onGuideIconShow(int type, LanePictureInfo data) {
            if (navigationListener != null) {
                navigationListener.onLaneGuide(type, data);
            }
        }

        @Override
        public void onArrivedInfo(NavArrivedEventBackInfo arrivedEventBackInfo) {
            if (navigationListener != null) {
                navigationListener.onArrived(arrivedEventBackInfo);
            }
        }

        @Override
        public void onOverSpeed(NavCrossInfo info) {

        }

        @Override
        public void onTrafficCheck(boolean isTrafficDisplay) {
        }

        @Override
        public void onPositionChanged(final LatLng position) {
        }

        @Override
        public void onTrafficResult(NavigationTrafficResult trafficResult) {
            if (navigationListener != null) {
                navigationListener.onTrafficResult(trafficResult);
            }
        }

        @Override
        public void onLaneUpdate(int type, final long[] ids) {
            if (navigationListener != null) {
                navigationListener.onTrafficLightIds(type, ids);
            }
        }

        @Override
        public void onMuteChanged(boolean isMute) {
            if (navigationListener != null) {
                navigationListener.onNightModeChanged(isMute);
            }
        }

        @Override
        public void onArrivalCleared() {
            if (navigationListener != null) {
                navigationListener.onRerouteStart();
            }
        }

        @Override
        public void onVoiceBroadcast(String taskId, String voiceData) {
            if (navigationListener != null) {
                navigationListener.onVoiceTextUpdate(taskId, voiceData);
            }
        }
    };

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
        public void onRoutesRefreshed(ArrayList<RouteInfo> results, String errMsg) {
            if (navigationLostListener != null) {
                navigationLostListener.onRouteListRefresh(results, errMsg);
            }
        }

        // Two independent rules apply to the first result. The cache rule uses the minimum
        // threshold and the forwarding rule uses the maximum one. cacheRoute is updated before the
        // listener runs, so the listener already sees the new cache.
        @Override
        public void onRoutesChecked(ArrayList<RouteInfo> results, String errMsg, boolean isReqByNetwork) {

            // A route is cached only when its confidence is strictly above getLostConfidenceMin().
            // A lower score leaves the previous cacheRoute in place, not null.
            if(results != null && results.size() > 0){
                NavigationPlanDescriptor item = (NavigationPlanDescriptor) results.get(0);
                int confidence = item.route.getConfidence();
                HWLog.j("nv", "n confidence = " + confidence);
                if(confidence > ApolloConfig.getLostConfidenceMin()){
                    cacheRoute = item.route;
                }
            }
            // When the first result has a positive confidence, it is forwarded only if that
            // confidence is strictly above getLostConfidenceMax(). Null or empty results, a null
            // route, or confidence of zero or less are always forwarded. For example, if the min
            // were 30 and the max 70, a confidence of 50 is cached but not forwarded, 80 is both
            // cached and forwarded, and 0 is forwarded but not cached.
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
            // One-way handling runs after forwarding and only when the config switch is on. It
            // reads errMsg as a numeric code and acts only on 31010 and 31011.
            if (ApolloConfig.isOneWayDetectEnabled()) {
                RouteInfo pRoute = getCurrentRoute();
                // With the switch on, errMsg must hold a decimal number. Long.valueOf throws
                // NumberFormatException on null or non-numeric text.
                if(Long.valueOf(errMsg) == 31010L){
                    // For 31010, an empty result list triggers a throttled voice prompt and tracks
                    // type 2. A non-empty list plays no prompt and instead tracks type 1, pairing
                    // the previous route id with the new one.
                    if (results == null || results.size() <= 0) {
                        long curTime = HWSystem.currentTime();
                        // The throttle window is 20 * 1000 = 20000 ms and is measured from the
                        // last prompt actually played. A prompt at t=0 blocks others until curTime
                        // passes 20000. Both codes share lastOneWayVoiceTime, so a 31010 prompt
                        // also silences 31011 for the same window.
                        if (curTime - lastOneWayVoiceTime > 20 * 1000) {
                            // The timestamp is updated before the prompt is sent. A failure inside
                            // setMatchedRouteInfo therefore still starts the 20 s window.
                            lastOneWayVoiceTime = curTime;
                            NavArrivedInfo arrivedInfo = new NavArrivedInfo();
                            arrivedInfo.text = "\u8bf7\u6ce8\u610f\u53ef\u80fd\u6b63\u5728\u9006\u884c\uff0c\u8bf7\u5728\u9002\u5f53\u4f4d\u7f6e\u8c03\u6574\u65b9\u5411";
                            arrivedInfo.type = 0;
                            // navigationManager starts null and must be set before a 31010 or
                            // 31011 code arrives with the switch on.
                            navigationManager.setMatchedRouteInfo(arrivedInfo);
                        }

                        // Tracking happens whether or not the prompt was throttled. It is skipped
                        // only when there is no current route.
                        if (pRoute != null) {
                            // navigationFlag must be non-null here and at the other tracking
                            // calls.
                            NaviEvents.trackYawRetrograde(navigationFlag.getSessionKey(), 2, pRoute.getRouteId(),  "no_route_id");
                        }
                    } else {
                        // Only the first previous route id and the first new result are reported.
                        if (results.size() > 0 && wrapperV2.getPreRouteIds() != null) {
                            NavigationPlanDescriptor prompt = (NavigationPlanDescriptor) results.get(0);
                            NaviEvents.trackYawRetrograde(navigationFlag.getSessionKey(), 1, wrapperV2.getPreRouteIds()[0], prompt.getRouteId());
                        }
                    }
                }else if(Long.valueOf(errMsg) == 31011L){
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

    public NaviController.SearchRouteCallback onNavigationPlanListener = new NaviController.SearchRouteCallback() {

        @Override
        public void onRoutesFound(ArrayList<RouteInfo> results, String errMsg) {
            if (navigationPlanListener != null) {
                navigationPlanListener.onFinishToSearch(new SearchRouteResultWrapper.Builder().setRoutes(results).setErrMessage(errMsg).build());
            }
        }

        @Override
        public void onBeginToSearch() {
            if (navigationPlanListener != null) {
                navigationPlanListener.onBeginToSearch();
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
     * All listeners are public and start null. Callers assign them directly, and each forwarder
     * checks its listener for null before every call.
     */
    public NavigationEngine.NavigationListener navigationListener = null;
    public NavigationEngine.NavigationLostListener navigationLostListener = null;
    public NavigationEngine.NavigationPlanListener navigationPlanListener = null;
    public NavigationEngine.CalculateRouteListener calculateRouteListener = null;
    public NavigationEngine.NavigationRequestStateListener mNavigationRequestSateListener = null;
    public ByteDataCallback navigationTrafficForPushListener = null;
    public NavigationDataDownloader navigationDataDownloaderJson = null;
    /**
     * Written only by onRoutesChecked, when the first result's confidence exceeds the minimum
     * threshold.
     */
    public NaviRoute cacheRoute = null;
    public BaseRouteRequester ngPackStrategyFirstRouteRequester = null;

    public NaviController.TrafficForPushCallback onTrafficForPushListener = new NaviController.TrafficForPushCallback() {

        // With no listener the push is reported as not handled (false).
        @Override
        public boolean onTrafficForPush(long time, byte[] data) {
            if (navigationTrafficForPushListener != null) {
                return navigationTrafficForPushListener.onTrafficForPush(time, data);
            }
            return false;
        }
    };

    public Context context;

    /**
     * Final and assigned once in the constructor. The callbacks above dereference it, so they must
     * not fire before construction reaches that assignment.
     */
    public final NavigationWrapper_V2 wrapperV2;

    /**
     * Forwards request-state events unchanged to the matching post methods. This class adds no
     * filtering or null checks of its own.
     */
    public class SearchStateForwarder implements NaviController.NavigationRequestCallback {
        @Override
        public void onFinishToSearch(@NonNull NavigationStateWrapper wrapper) {
            postOnFinishToSearch(wrapper);
        }

        @Override
        public void onCancel(@NonNull NavigationStateWrapper wrapper) {
            postOnCancel(wrapper);
        }

        @Override
        public void onBeginToSearch(@NonNull NavigationStateWrapper wrapper) {
            postOnBeginToSearch(wrapper);
        }

        @Override
        public void onTimeout(@NonNull NavigationStateWrapper wrapper) {
            postOnTimeout(wrapper);
        }
    }

    /**
     * The order matters. context is set first. initPre runs while wrapperV2 is still null.
     * wrapperV2 is created before init and setDidiMap, so both of those can use it.
     */
    @Keep
    public NaviWrapper(Context context, DidiMap map, boolean flag) {
        this.context = context;
        initPre();
        wrapperV2 = new NavigationWrapper_V2(context, map, flag);
        init();
        setDidiMap(map);
        HWLog.j("hw", "NaviWrapper: NaviWrapper (" + context + "," + map + "," + flag + ")");
    }
}
