/*
 * Gives every abstract NaviEventListener method an empty body, so a subclass overrides only the
 * events it needs. As a concrete class it must cover all of the listener's abstract methods. The
 * listener's default methods are inherited unchanged. It holds no state, and onRouteCheck, the
 * only method with a result, returns 0.
 */
package app.navi.engine;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.map.traffic.TrafficEventPoint;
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
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete rather than abstract, so it can be instantiated directly as a listener that ignores
 * every event.
 */
public  class NaviEventAdapter implements NaviEventListener {

    @Override public void onStart() {}
    @Override public void onResetState() {}
    @Override public void onNaviStart() {}
    @Override public void onPause() {}
    @Override public void onStop() {}
    @Override public void onRouteFinished() {}
    @Override public void onRouteLost() {}
    @Override public void onArrival() {}
    @Override public void onDestinationReached() {}
    @Override public void onTrafficToggle(boolean off) {}
    @Override public void onCancelNavi() {}
    @Override public void onRouteRefresh() {}
    @Override public void onSpeedChanged(int speed) {}
    @Override public void onLaneChanged(boolean status) {}
    @Override public void onBannerShow(String name, Drawable params) {}
    @Override public void onDialogShow() {}
    @Override public void onTrafficSegments(@Nullable NavTrafficSectionSegments segments) {}
    @Override public void onCarLaneUpdate(List<TrafficEventPoint> info) {}
    @Override public void onIconShow(String name, Drawable params, int direction) {}
    @Override public void onLabelUpdate(String bottombarTitle, int bottombarColor) {}
    @Override public void onRouteTips(String a, List<NavCheckpoint> b) {}
    @Override public void onMessage(String message) {}
    @Override public void onSignText(String name) {}
    @Override public void onReroute() {}
    @Override public void onSignShow(String theme, int style) {}
    @Override public void onNaviPointsUpdate(ArrayList<Integer> type, ArrayList<LatLng> points) {}
    @Override public void onRouteOverview(String theme, ArrayList<Integer> innerShadowColor, ArrayList<Integer> outerShadowColor) {}
    @Override public void onServiceAreas(ArrayList<NavHighwayFacility> facilities) {}
    @Override public void onBubbleClick(@NonNull ClickBlockBubbleParam clickBlockBubbleParam) {}
    /**
     * Overrides only the one-argument onArrivedInfo. The two-argument onArrivedInfo(String,
     * NavArrivedEventBackInfo) is a separate default method in the listener and is not overridden
     * here.
     */
    @Override public void onArrivedInfo(NavArrivedEventBackInfo b) {}
    @Override public void onCameraReset() {}
    @Override public void onMuteChanged(boolean muteChanged) {}
    @Override public void onRetry() {}
    @Override public void onCameraMove() {}
    @Override public void onOverlayShow() {}
    @Override public void onOverlayHide() {}
    @Override public void onEvent(int type, String desc) {}

    @Override public void onVoicePlay(String routeId) {}
    @Override public void onNoticeShow(String path) {}

    @Override
    public void onGuideIconShow(int ttsType, LanePictureInfo lanePictureInfo) {

    }

    @Override
    public void onHighwayFacilities(ArrayList<NavHighwayFacility> hwFacilities) {

    }

    /**
     * Takes NavCrossInfo, while OverSpeedListener.onOverSpeed takes OverSpeedInfo; they are
     * separate methods with different types.
     */
    @Override
    public void onOverSpeed(NavCrossInfo overSpeedInfo) {

    }

    @Override
    public void onVoiceText(String ttsMessage) {

    }

    @Override
    public void onCarMarkerStyle(TrafficEventPoint point, boolean params) {

    }

    @Override
    public void onGuidePictureUpdate(String path, LanePictureInfo params) {

    }

    @Override
    public void onStreetView(StreetViewOfDest disRemaining) {

    }

    @Override
    public void onTrafficEvent(RouteSummary info) {

    }

    @Override
    public void onCountdown(int totalSec) {

    }

    @Override
    public void onTextShow(String s) {

    }

    /**
     * Receives TrafficData, unlike NaviCallback.onRouteChanged, which takes RouteInfo.
     */
    @Override
    public void onRouteChanged(TrafficData candidateResult) {

    }

    @Override
    public void onCandidateRoutes(ArrayList<AlipayResult> params) {

    }

    @Override
    public void onTextPair(String extraString, String routeGuid) {

    }

    /**
     * Overrides the (String, int, long[]) form of onLaneUpdate. The (int, LanePictureInfo)
     * overload is a default method in the listener and is left alone here.
     */
    @Override
    public void onLaneUpdate(String rainbowEndColor, int rainbowSpeed, long[] rainbowTimer) {

    }

    @Override
    public int onRouteCheck(NavArrivedInfo isAutoRouteCheck) {
        // A subclass that does not override this method returns 0.
        return 0;
    }

    @Override
    public void onTrafficCheck(boolean var) {

    }

    @Override
    public void onPositionChanged(LatLng curPosition) {

    }

    @Override
    public void onRouteDataChanged(RouteResult routeData) {

    }

    @Override
    public void onHighwayStateChanged(boolean enter) {

    }

    @Override
    public void onTrackStop() {

    }

    @Override
    public void onTrackStart() {

    }

    @Override
    public void onGuideStart(LanePictureInfo data) {

    }

    @Override
    public void onRouteNodeChanged(AlipayResult ngRouteNode) {

    }

    @Override
    public void onRouteRestore() {

    }

    /**
     * Two-argument form with a leading boolean, whereas NaviCallback.onCarPositionChanged takes
     * only the TrafficEventPoint.
     */
    @Override
    public void onCarPositionChanged(boolean var, TrafficEventPoint info) {

    }

    @Override
    public void onLockChanged(boolean lock) {

    }

    @Override
    public void onFlagShow(boolean isFlagShow) {

    }

    @Override
    public void onTrafficResult(NavigationTrafficResult resultInfo) {

    }

    @Override
    public void onSimulateChanged(boolean isSimulate) {

    }

    @Override
    public void onTip(String tipMessage) {

    }

    @Override
    public void onShowDistance(String name, int distance) {

    }

    @Override
    public void onAlertInfo(NoParkEvent noParkEvent) {

    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {

    }

    @Override
    public void onRoutesUpdated(String bizTag, ArrayList<AlipayResult> routeResults) {

    }

    @Override
    public void onTrafficSection(int buttonBg, NavTrafficSection info) {

    }

    /**
     * The listener declares no day-mode counterpart, unlike NaviCallback, which pairs onNightMode
     * with a deprecated onDayMode.
     */
    @Override
    public void onNightMode() {

    }

    @Override
    public void onSegmentIdsUpdate(List<Long> result) {

    }

    @Override
    public void onSpeedInfoUpdate(NavSpeedInfo b) {

    }

    @Override
    public void onRouteIndexUpdate(ArrayList<Integer> orderIdList, ArrayList<Integer> orderType) {

    }

    @Override
    public void onPathPrompt(String name, CarLocation pt, NavSignInfo pos) {

    }

    @Override
    public void onLaneTipsUpdate(String a, ArrayList<Integer> b, ArrayList<LatLng> c) {

    }

    @Override
    public void onArrivedWithInfo(String path, NavArrivedEventBackInfo info) {

    }

    @Override
    public void onPassPoint(long path, String direction) {

    }

    @Override
    public void onParallelRoad(ParallelRoadInfo aShort) {

    }

    /**
     * The parameter names differ from the interface's, which does not affect overriding; only the
     * parameter types must match.
     */
    @Override
    public void onRouteSwitched(boolean isChoiceRouteForInner, int chosenRouteId, List<AlipayResult> result) {

    }

}
