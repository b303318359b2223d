/*
 * Declares the navigation event hooks a listener receives: lifecycle, route, traffic, lane, voice,
 * camera and arrival events. The first group is abstract and must be implemented, which
 * NaviEventAdapter does with empty bodies. The second group, after the block comment, is made of
 * default methods, so an implementer overrides only those it needs. Several names appear twice as
 * overloads with different parameters (onArrivedInfo, onLaneUpdate), and overriding one form
 * leaves the other untouched.
 */
package app.navi.engine;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.map.traffic.TrafficEventPoint;
import app.nav.outer.data.model.TextTip;
import app.navi.gps.engine.CarNavInternalEngine;
import app.navi.model.NavArrivedInfo;
import app.navi.model.NavCheckpoint;
import map.navigation.route.RouteResult;
import app.navi.nopark.NoParkEvent;
import app.navi.route.TrafficData;
import app.navi.route.model.RouteSummary;

import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import java.util.ArrayList;
import java.util.List;

public interface NaviEventListener {

        /**
         * The abstract hooks start here. A class implementing this interface directly must define
         * each of them, while extending NaviEventAdapter supplies empty ones.
         */
        void onStart();

        void onResetState();

        void onNaviStart();

        void onPause();

        void onStop();

        void onRouteFinished();

        void onRouteLost();

        void onArrival();

        void onDestinationReached();

        void onTrafficToggle(boolean off);

        void onCancelNavi();

        void onTrafficCheck(boolean var);

        void onRouteRefresh();

        void onSpeedChanged(int speed);



        void onLaneChanged(boolean status);

        void onBannerShow(String name, Drawable params);

        void onDialogShow();

        void onTrafficSection(int buttonBg, NavTrafficSection info);

        void onTrafficSegments(@Nullable NavTrafficSectionSegments segments);

        void onCarLaneUpdate(List<TrafficEventPoint> info);

        void onIconShow(String name, Drawable params, int direction);

        void onLabelUpdate(String bottombarTitle, int bottombarColor);

        void onRouteTips(String routeTips, List<NavCheckpoint> tips);

        void onMessage(String message);

        void onSignText(String text);

        void onReroute();

        /**
         * The result list has the same element type as the lists in onCandidateRoutes and
         * onRoutesUpdated.
         */
        void onRouteSwitched(boolean choiceRouteSearchHasUnblock, int selectedIndex, List<AlipayResult> navigationRoutes);

        void onVoiceText(String ttsMessage);

        /**
         * Deprecated yet abstract, so every implementer still needs a body for it; the same holds
         * for onNaviPointsUpdate below.
         */
        @Deprecated
        void onLaneTipsUpdate(String s, ArrayList<Integer> integers, ArrayList<LatLng> latlons);

        void onSignShow(String theme, int style);

        @Deprecated
        void onNaviPointsUpdate(ArrayList<Integer> type, ArrayList<LatLng> points);

        void onRouteOverview(String theme, ArrayList<Integer> innerShadowColor, ArrayList<Integer> outerShadowColor);

        void onServiceAreas(ArrayList<NavHighwayFacility> facilities);

        void onBubbleClick(@NonNull ClickBlockBubbleParam clickBlockBubbleParam);

        /**
         * One-argument form. The default onArrivedInfo(String, ...) and onArrivedEvent further
         * down also carry NavArrivedEventBackInfo, and each of them is a separate method.
         */
        void onArrivedInfo(NavArrivedEventBackInfo b);

        void onCameraReset();

        void onMuteChanged(boolean muteChanged);

        void onCountdown(int totalSec);

        void onRetry();

        void onCameraMove();

        void onOverlayShow();

        void onOverlayHide();

        void onParallelRoad(ParallelRoadInfo aShort);

        void onEvent(int type, String desc);

        void onPassPoint(long path, String direction);

        void onNoticeShow(String path);

        void onArrivedWithInfo(String path, NavArrivedEventBackInfo info);

        void onGuideIconShow(int ttsType, LanePictureInfo lanePictureInfo);

        void onHighwayFacilities(ArrayList<NavHighwayFacility> facility);

        void onOverSpeed(NavCrossInfo overSpeedInfo);

        void onCarMarkerStyle(TrafficEventPoint point, boolean params);

        void onStreetView(StreetViewOfDest a);

        void onShowDistance(String name, int distance);

        /**
         * Both this method and NaviCallback.onCandidateRoutes, whose list holds CameraDescriptor,
         * erase to onCandidateRoutes(ArrayList), so one class cannot implement both interfaces.
         * The same applies to onRoutesUpdated below.
         */
        void onCandidateRoutes(ArrayList<AlipayResult> ngRouteDataList);

        void onRouteIndexUpdate(ArrayList<Integer> orderIdList, ArrayList<Integer> orderType);

        void onRoutesUpdated(String bizTag, ArrayList<AlipayResult> routeResults);

        void onTrafficResult(NavigationTrafficResult resultInfo);

        void onFullScreenChanged(boolean isFullScreen);

        void onFlagShow(boolean isFlagShow);

        void onPathPrompt(String name, CarLocation pt, NavSignInfo pos);

        /**
         * Carries NavSpeedInfo, as does the default onSpeedInfo further down; they are separate
         * methods, so overriding one has no effect on calls to the other.
         */
        void onSpeedInfoUpdate(NavSpeedInfo b);

        void onSimulateChanged(boolean isSimulate);

        void onLockChanged(boolean lock);

        void onTip(String tipMessage);

        void onNightMode();

        void onVoicePlay(String routeId);

        /**
         * The only method in this interface with a non-void result; NaviEventAdapter returns 0
         * from it.
         */
        int onRouteCheck(NavArrivedInfo isAutoRouteCheck);

        void onSegmentIdsUpdate(List<Long> result);

        void onRouteChanged(TrafficData candidateResult);

        void onRouteDataChanged(RouteResult routeData);

        void onRouteNodeChanged(AlipayResult findNodeCallbackResult);

        void onGuidePictureUpdate(String path, LanePictureInfo result);

        void onPositionChanged(LatLng curPosition);

        /**
         * Abstract (String, int, long[]) form; the default (int, LanePictureInfo) overload further
         * down is a separate method.
         */
        void onLaneUpdate(String rainbowEndColor, int rainbowSpeed, long[] rainbowTimer);

        void onTextPair(String extraString, String routeGuid);

        void onRouteRestore();

        void onTrackStart();

        void onTrackStop();

        void onGuideStart(LanePictureInfo data);

        void onHighwayStateChanged(boolean enter);

        void onTextShow(String s);

        void onTrafficEvent(RouteSummary info);

        void onAlertInfo(NoParkEvent noParkEvent);

        void onCarPositionChanged(boolean var, TrafficEventPoint info);

        /* The guidance events as the navigation manager reports them (to its navigation and secondary listeners);
         * each does nothing unless a listener takes it. */

        default void onArrivedEvent(NavArrivedEventBackInfo info) {
        }

        default void onArrivedInfo(String routeId, NavArrivedEventBackInfo info) {
        }

        /**
         * Takes a boxed Boolean, as onEnabledChange and onVisibleChange do. Unboxing a null
         * argument into a boolean throws NullPointerException.
         */
        default void onAutoRerouteChange(Boolean enabled) {
        }

        default void onBoardHide() {
        }

        default void onBoardShow() {
        }

        default void onCameraMarkersUpdate(ArrayList<CameraDescriptor> markers) {
        }

        default void onCameraText(String text) {
        }

        default void onContinuousTurn(long index, String roadName) {
        }

        default void onDynamicRouteChange(boolean dynamicRoute) {
        }

        default void onEnabledChange(Boolean enabled) {
        }

        default void onEnlargeHide() {
        }

        default void onEnlargeImage(String routeId, Drawable image) {
        }

        default void onFlagChange(boolean flag) {
        }

        default void onGuideHide() {
        }

        default void onGuideReady() {
        }

        default void onGuideShow() {
        }

        default void onHideGuidePanel() {
        }

        /**
         * Separate from the abstract onHighwayFacilities, although both take the same list type.
         */
        default void onHighwayFacilitiesInMap(ArrayList<NavHighwayFacility> facilities) {
        }

        default void onHintText(String text) {
        }

        default void onIncidentTip(String tip) {
        }

        default void onLaneMarkerShow(boolean show, int index, ArrayList<CameraDescriptor> markers) {
        }

        default void onLanePictureHide(LanePictureInfo info) {
        }

        default void onLanePictureShow(String routeId, LanePictureInfo info) {
        }

        default void onLaneUpdate(int state, LanePictureInfo picture) {
        }

        default void onMarkerRefresh() {
        }

        default void onMarkerShow(CameraDescriptor marker) {
        }

        default void onMarkersUpdate(String routeId, ArrayList<CameraDescriptor> markers) {
        }

        default void onMissionHide() {
        }

        /**
         * Takes the MissionInfoData type nested in NaviMissionListener.
         */
        default void onMissionShow(NaviMissionListener.MissionInfoData missionInfo) {
        }

        default void onNaviReset() {
        }

        default void onNotice(String content, int type) {
        }

        default void onNoticeUpdate(int type, String content) {
        }

        /**
         * Takes the OutWayInfo type nested in CarNavInternalEngine.
         */
        default void onOffRoute(CarNavInternalEngine.OutWayInfo info) {
        }

        default void onRemindText(String text) {
        }

        default void onRoadNameHide() {
        }

        default void onRoadNameUpdate(String routeId, String roadName) {
        }

        default void onRouteLeftDistance(String routeId, int distance) {
        }

        default void onRouteSuspend() {
        }

        default void onRouteTrafficUpdate(String routeId, ArrayList<Integer> segments, ArrayList<Integer> extra) {
        }

        default void onRouteUpdate(String routeId, CarLocation location, NavSignInfo signInfo) {
        }

        default void onRoutesTrafficFinished() {
        }

        default void onShowGuidePanel() {
        }

        default void onSpeedInfo(NavSpeedInfo speedInfo) {
        }

        /**
         * Carries the same StreetViewOfDest payload as the abstract onStreetView, but it is a
         * separate method.
         */
        default void onStreetViewOfDest(StreetViewOfDest streetView) {
        }

        default void onTextTip(TextTip textTip) {
        }

        default void onTextUpdate(String text) {
        }

        default void onTipText(String tip) {
        }

        default void onTitle(String title) {
        }

        default void onTrafficEventCleared() {
        }

        default void onTrafficEventIds(ArrayList<Long> eventIds) {
        }

        /**
         * Takes the same (TrafficEventPoint, boolean) pair as the abstract onCarMarkerStyle, but
         * it is a different method.
         */
        default void onTrafficEventPoint(TrafficEventPoint point, boolean flag) {
        }

        default void onTrafficEventPoints(List<TrafficEventPoint> points) {
        }

        default void onTrafficMarkerVisibility(boolean show, TrafficEventPoint point) {
        }

        default void onTrafficPointsUpdate(ArrayList<Integer> segments, ArrayList<LatLng> points) {
        }

        default void onTrafficUpdate(ArrayList<Integer> segments, ArrayList<Integer> extra) {
        }

        default void onTurnDistanceUpdate(String routeId, int distance) {
        }

        /**
         * Has the same parameter types as the abstract onIconShow (String, Drawable, int), but a
         * different name.
         */
        default void onTurnIcon(String routeId, Drawable icon, int isNaviStart) {
        }

        /**
         * Has the same parameter types as the abstract onLaneUpdate (String, int, long[]), but a
         * different name, so overriding one never handles calls to the other.
         */
        default void onTurnIconUpdate(String routeId, int type, long[] sections) {
        }

        default void onVisibleChange(Boolean visible) {
        }

        /**
         * Takes NavArrivedInfo, the same type as the argument of onRouteCheck.
         */
        default void onVoiceInfo(NavArrivedInfo voiceInfo) {
        }

        default void onVoiceStateChange() {
        }
}
