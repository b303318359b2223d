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
 * Every method is abstract. Extend NaviEventAdapter to handle only some events, and update it
 * whenever a method is added here.
 */
public interface NaviEventListener {

        void onStart();

        void onResetState();

        void onNaviStart();

        void onPause();

        void onStop();

        void onRouteFinished();

        void onRouteLost();

        void onArrival();

        void onDestinationReached();

        /**
         * Parameter is named off here, while NaviCallback names it on. Confirm the sender's
         * polarity before bridging the two.
         */
        void onTrafficToggle(boolean off);

        void onCancelNavi();

        void onTrafficCheck(boolean var);

        void onRouteRefresh();

        void onSpeedChanged(int speed);



        void onLaneChanged(boolean status);

        void onBannerShow(String name, Drawable params);

        void onDialogShow();

        void onTrafficSection(int buttonBg, NavTrafficSection info);

        /**
         * segments may be null, so implementations must check before use.
         */
        void onTrafficSegments(@Nullable NavTrafficSectionSegments segments);

        void onCarLaneUpdate(List<TrafficEventPoint> info);

        void onIconShow(String name, Drawable params, int direction);

        void onLabelUpdate(String bottombarTitle, int bottombarColor);

        void onRouteTips(String routeTips, List<NavCheckpoint> tips);

        void onMessage(String message);

        void onSignText(String text);

        void onReroute();

        void onRouteSwitched(boolean choiceRouteSearchHasUnblock, int selectedIndex, List<AlipayResult> navigationRoutes);

        void onVoiceText(String ttsMessage);

        /**
         * Deprecated but still abstract. The adapter supplies an empty body.
         */
        @Deprecated
        void onLaneTipsUpdate(String s, ArrayList<Integer> integers, ArrayList<LatLng> latlons);

        void onSignShow(String theme, int style);

        @Deprecated
        void onNaviPointsUpdate(ArrayList<Integer> type, ArrayList<LatLng> points);

        /**
         * Shares its name with NaviCallback.onRouteOverview but has a different signature, so the
         * two cannot be forwarded directly.
         */
        void onRouteOverview(String theme, ArrayList<Integer> innerShadowColor, ArrayList<Integer> outerShadowColor);

        void onServiceAreas(ArrayList<NavHighwayFacility> facilities);

        void onBubbleClick(@NonNull ClickBlockBubbleParam clickBlockBubbleParam);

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

        void onCandidateRoutes(ArrayList<AlipayResult> ngRouteDataList);

        void onRouteIndexUpdate(ArrayList<Integer> orderIdList, ArrayList<Integer> orderType);

        void onRoutesUpdated(String bizTag, ArrayList<AlipayResult> routeResults);

        void onTrafficResult(NavigationTrafficResult resultInfo);

        void onFullScreenChanged(boolean isFullScreen);

        void onFlagShow(boolean isFlagShow);

        void onPathPrompt(String name, CarLocation pt, NavSignInfo pos);

        void onSpeedInfoUpdate(NavSpeedInfo b);

        void onSimulateChanged(boolean isSimulate);

        void onLockChanged(boolean lock);

        void onTip(String tipMessage);

        void onNightMode();

        void onVoicePlay(String routeId);

        /**
         * The only method here that returns a value. The adapter answers 0.
         */
        int onRouteCheck(NavArrivedInfo isAutoRouteCheck);

        void onSegmentIdsUpdate(List<Long> result);

        /**
         * Takes TrafficData, whereas NaviCallback.onRouteChanged takes RouteInfo.
         */
        void onRouteChanged(TrafficData candidateResult);

        void onRouteDataChanged(RouteResult routeData);

        void onRouteNodeChanged(AlipayResult findNodeCallbackResult);

        void onGuidePictureUpdate(String path, LanePictureInfo result);

        void onPositionChanged(LatLng curPosition);

        /**
         * Signature differs from NaviCallback.onLaneUpdate(int, long[]).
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

        /**
         * Adds a leading boolean compared with NaviCallback.onCarPositionChanged.
         */
        void onCarPositionChanged(boolean var, TrafficEventPoint info);
}
