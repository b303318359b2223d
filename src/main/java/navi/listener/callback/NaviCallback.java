/*
 * Declares the callbacks a host implements to receive guidance events: arrival, route changes,
 * lane and junction imagery, voice, speed, traffic and GPS state. The methods above the default
 * block are abstract, so every implementer must give each one a body. Those in the default block
 * have empty bodies and may be left out. Only two methods return a value, isVoiceEnabled and
 * isNaviPageShowing, and they work as queries put to the host rather than as notifications.
 */
package navi.listener.callback;

import android.graphics.drawable.Drawable;

import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NavArrivedEventBackInfo;
import com.didi.common.navigation.data.NavSpeedInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import app.navi.engine.LanePictureInfo;
import app.navi.route.model.RouteSummary;
import navi.model.SpeechInfo;

import java.util.List;

/** The guidance's events as the vendor-neutral navigation hands them to its user (the host app implements it). */
public interface NaviCallback {
    void onArriveDestination();

    void onArrivedEvent(NavArrivedEventBackInfo arrivedInfo);

    /**
     * Takes the same NavArrivedEventBackInfo type as onArrivedEvent, with a JSON string passed
     * beside it.
     */
    void onArrivedEventWithJson(String jsonData, NavArrivedEventBackInfo arrivedInfo);

    void onArriveStateChanged(boolean isArrived);

    void onNaviEnd(boolean isEnd);

    void onNaviError(String errorMessage);

    void onNaviEvent(int typeCode, String typeDes);

    void onNaviFailed(String reason);

    void onNaviStateChanged(int state);

    void onStopNavi();

    void onCloseToDestination();

    void onPassPoint();

    void onWayPointCountChanged(int totalNum);

    void onRoadIdsChanged(List<Long> roadIds);

    void onRouteInfoUpdate(int allRouteTime, int allRouteDistance, long timeScramble);

    void onRouteSwitchResult(boolean isSuccess);

    void onSearchRouteError(int errorType);

    void onRecomputeRouteStarted();

    void onRecomputeRouteFinished();

    void onOffRouteChanged(boolean isOff);

    void onShowParallelRoadSwitch(boolean isShow, boolean isParallel);

    void onShowElevatedRoadSwitch(boolean isShow, boolean isElevated, int confidence);

    void onShowGuideLine(boolean isShow);

    void onShowPoints(String type, List<LatLng> points);

    void onShowLane();

    void onHideLane();

    void onShowLanePicture(String jsonData, LanePictureInfo laneInfo);

    void onShowCrossingEnlargement(String backPic, Drawable drawable);

    void onHideCrossingEnlargement();

    void onShowImage(String imgPath, Drawable drawable, int viewHeight);

    void onHideImage();

    void onShowPicture(String picUrl);

    void onHideSignBoard();

    void onHideCamera();

    void onShowNaviText(String text);

    void onVoiceText(String text);

    void onSpeech(SpeechInfo speechInfo);

    void onVoiceStateChanged(boolean isOpenAudio);

    void onAudioStateChanged(boolean isOpenAudio);

    /**
     * Abstract, so each host must decide and return whether voice is on; there is no default
     * answer.
     */
    boolean isVoiceEnabled();

    void onSpeedInfoUpdate(NavSpeedInfo speedInfo);

    void onSpeedLimit(int limitSpeed, int currentSpeed, float speedFactor);

    void onTrafficJamEvent(int type, long[] ids);

    void onTrafficLightCountChanged(int count);

    void onTrafficResult(NavigationTrafficResult trafficResult);

    void onFullBrowserChanged(boolean isFullBrowser);

    void onLockScreenChanged(boolean isLockScreen);

    void onGpsWeak();

    void onGpsRecover();

    /* The guidance events the Google-tile adapter (DiDiNavigation) hands on besides those above; a host takes the ones it needs. */
    default void onRecalcState(boolean start) {}
    /**
     * Like every default method in this block, the body is empty, so an event the host does not
     * override has no effect.
     */
    default void onResetState() {}
    default void onSpeedChanged(int speed) {}
    default void onTrafficEvent(RouteSummary summary) {}
    default void onMuteChanged(boolean mute) {}
    default void onNoticeShow(String tip) {}
    default void onHighwayStateChanged(boolean highway) {}
    default void onTrafficCheck(boolean hasTraffic) {}
    default void onRetry() {}
    default void onCountdown(int count) {}
    default void onTrafficToggle(boolean show) {}
    default void onLaneChanged(boolean recalc) {}
    default void onMessage(String message) {}
    default void onRouteLost() {}
    default void onTrackStop() {}
    /**
     * Unlike the abstract onGpsWeak and onGpsRecover pair, this reports a weak signal as one flag
     * and does nothing unless overridden.
     */
    default void onGpsWeakChanged(boolean weak) {}
    default void onDialogShow() {}
    default void onDialogDismiss() {}
    default void onNightMode() {}
    default void onDayMode() {}
    default void onPause() {}
    default void onResume() {}
    default void onRouteRefresh() {}
    default void onTipShow(String tip) {}
    default void onRouteFinished() {}
    /**
     * The only default method with a result: a host that does not override it reports the
     * navigation page as not showing.
     */
    default boolean isNaviPageShowing() { return false; }
    default void onLevelChanged(int level) {}
}
