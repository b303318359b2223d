/*
 * Callback set through which navigation reports guidance, lane, traffic, voice, facility and
 * arrival events, on top of the camera callbacks inherited from CameraListener.
 * PassengerMatchEngine holds one through setCallback and calls onAttachPointUpdate and
 * onDestinationArrived on it; both come through CameraListener, since neither is declared here.
 * getEnlargeInfo, decodeIcon, onDataReceived and onArrivalState return values to the caller; every
 * other member is void. The methods from onGuideTypeUpdate onward mostly take a routeId first, so
 * each update names the route it belongs to.
 */
package app.navi.gps.engine;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.DisPlayType;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.outer.navigation.NaviMissionListener;

import app.map.traffic.TrafficEventPoint;
import app.core.navi.engine.guide.data.EnlargeInfo;
import nav.util.LaneInfo;
import app.navi.core.guide.CameraListener;
import app.navi.core.guide.RoadInfo;
import app.navi.nopark.NoParkEvent;
import app.navi.model.NavArrivedInfo;

import java.util.ArrayList;

/**
 * Any implementation must also provide the CameraListener methods, which are the ones
 * PassengerMatchEngine actually calls.
 */
public interface NaviEngineListener extends CameraListener {

    /**
     * onSoundToggle, onVoiceMute and onMuteChanged each carry a mute flag. They are separate
     * methods, so an implementation has to handle all three.
     */
    void onSoundToggle(boolean isMute);

    void onSpeedInfo(NavSpeedInfo speedInfo);

    void onVoiceMute(boolean isMute);

    void onNoParkUpdate(final NoParkEvent noParkEvent);

    void onHide();

    void onLinkInfo(ArrayList<DidiMapExt.MJOLinkInfo> linkInfos);

    void onTip(String text);

    void onRefresh();

    void onRoadSelect(TrafficEventPoint point, boolean isMarker);

    void onNaviEnd();

    void onTrafficEvent(TrafficEventRoutePoint event);

    /**
     * status is restricted by the DisPlayType.StatusType annotation to that annotation's
     * constants.
     */
    void onDisplayStatus(TrafficEventPoint point, @DisPlayType.StatusType int status);

    void onShow();

    void onStop();

    void onLaneChange(boolean isShow, TrafficEventPoint point);

    void onRouteInfo(String navType, LaneInfo laneInfo);

    void onLaneInfo(boolean isShow,int navType, RoadInfo navIcon);

    void onTextVisibility(boolean isShow, int textId1, int textId2);

    void onTextChange(boolean isShow, String text);

    void onIconChange(boolean isShow, Drawable icon);

    void setMissionListener(final NaviMissionListener.MissionInfoData info);

    /**
     * param is marked NonNull, so implementations may read it without a null check.
     */
    void onBubbleClick(@NonNull final ClickBlockBubbleParam param);

    /**
     * Implementations may return null, so callers must check before using the result.
     */
    @Nullable
    EnlargeInfo getEnlargeInfo();

    /**
     * Implementations must accept a null segments argument.
     */
    void onTrafficSegments(@Nullable NavTrafficSectionSegments segments);

    void onTrafficSection(int groupId, NavTrafficSection navTrafficSection);

    void onRoadInfo(String navType, RoadInfo navIcon);

    /**
     * Unlike onRouteInfo and onRouteUpdate, this takes a step index rather than a navType string.
     */
    void onStepLaneInfo(int stepIndex, LaneInfo info);

    void onLoopTime(int loopTime);

    void onCurrentRouteIndex(int curRouteIndex);

    byte[] decodeIcon(byte[] iconData);

    void onRouteUpdate(String navType, LaneInfo laneInfo);

    void onClear();

    void onTipText(String tip);

    void onTailText(String tail);

    void onNotice(int eventCode, String text);

    void onMuteChanged(final boolean isMute);

    void onNaviStart();

    void onVoiceText(String tips);

    void onArrivedInfo(String navType, NavArrivedEventBackInfo arrivedInfo);

    void onDisplayText(String text);

    void onRoadsUpdate(final ArrayList<RoadInfo> routeResultList);

    void onFacilitiesAhead(String navType, ArrayList<NavHighwayFacility> facilities);

    void onRoadInfos(String navType, ArrayList<RoadInfo> roadInfos);

    void onFacilitiesUpdate(String navType, ArrayList<NavHighwayFacility> facilities);

    void onAction(final int action);

    /**
     * The only boolean-returning member. It carries apiKey, raw extra bytes and an int feature
     * flag, and the result goes back to the caller.
     */
    boolean onDataReceived(String apiKey, byte[] extraData, int mapfeatureFlag);

    void onDirectionIcon(String direction, Drawable navTrasferIcon, int mapType);

    void onNavIcon(String navIcon);

    void onTailTip(String tail);

    void onLightMode(boolean isDarkMode);

    /** The next highway junction and its road; index 0 hides it. */
    void onContinuousTurn(long index, String name);

    void onParallelRoadUpdate(boolean show, int roadType, int confidence);
    /** The kind of guidance running changed: 0 on the route, 1 off it, 2 another kind; each gets the previous kind. */
    void onProgress(int previousType);

    void onStep(int previousType);

    void onNavigationTypeChanged(int previousType);

    /** The guidance panel's next junction id and name. */
    void onGuideInfo(long guideId, String guideName);

    /**
     * linkIds is a plain long array, so its length and contents are whatever the caller passes for
     * routeId.
     */
    void onGuideTypeUpdate(String routeId, int guideType, long[] linkIds);

    void onUpdateLeftDistance(String routeId, int leftDistance);

    void onUpdateLeftTime(String routeId, int leftTime);

    void onRouteCoorIdxUpdate(String routeId, int coorIndex);

    void onRoadTypeUpdate(String routeId, int roadType);

    void onUpdateRoadName(String routeId, String roadName);

    void onUpdateRoadDesc(String routeId, String roadDesc);

    /** Returns the arrival state for the engine's arrival check. */
    int onArrivalState(NavArrivedInfo arrivedInfo);

    void onHighwayEntrance(String code);

    void onHighwayExit(String code);

    void onPause();

    void onResume();

    void onMessage(String message);

    void onReroute();

    /**
     * setVisible and setEnabled take a bare flag, with no route or navType attached.
     */
    void setVisible(boolean visible);

    void setEnabled(boolean enabled);

    /** The junction view at url left the cache. */
    void onSpeakText(String url);

    /* Reported under the navigation manager's names. */

    void onTextUpdate(String text);

    void onFlagChange(boolean flag);

    /** Whether junction views, notices and sign boards may show (1 yes). */
    void onEnlargeAble(int value);

    void onNoticeAble(int value);

    void onSignboardAble(int value);

    void onTitle(String title);

    void onRemindText(String text);

    void onIncidentTip(String tip);

    void onHintText(String text);

    void onCameraText(String text);

    void onVoiceStateChange();

    void onMjoVisible(boolean visible);

    void onBoardHide(String routeId);

    void onBoardShow();

    void onRoadNameHide(String routeId);

    void onTrafficEventCleared();

    /**
     * type is a plain int next to the notice content, unlike onNotice, which puts its int code
     * first.
     */
    void onNoticeText(String content, int type);

    void onTurnDistanceUpdate(String routeId, int distance);
}
