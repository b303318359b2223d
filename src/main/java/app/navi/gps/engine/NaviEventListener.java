/*
 * Callback set for navigation events: lifecycle (start, end, pause, resume, stop), arrival,
 * traffic, lane, camera, facility and route-change updates. It covers much of the same ground as
 * NaviEngineListener but does not extend CameraListener. Several of its callbacks drop the navType
 * or routeId argument that the matching NaviEngineListener method takes; for example, onRouteInfo
 * here takes only a LaneInfo.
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
import nav.util.LaneInfo;
import app.core.navi.engine.guide.data.DestinationType;
import app.navi.core.guide.RoadInfo;
import app.navi.nopark.NoParkEvent;
import app.navi.model.NavArrivedInfo;

import java.util.ArrayList;

public interface NaviEventListener {

    void onResume();

    void onPause();

    void onStop();

    void onClear();

    void onRefresh();

    /**
     * The only member that returns a value: an int arrival state that the implementation works out
     * from arrivedInfo.
     */
    int getArrivalState(NavArrivedInfo arrivedInfo);

    void onShow();

    void onHide();

    void onLightMode(boolean isDarkMode);

    void setMissionListener(NaviMissionListener.MissionInfoData info);

    void onNaviStart();

    void onNaviEnd();

    /**
     * info is marked NonNull, while onArrivedInfo's argument carries no such mark and may need a
     * null check.
     */
    void onArrived(String routeId, @NonNull NavArrivedEventBackInfo info);

    void onArrivedInfo(NavArrivedEventBackInfo info);

    void onTrafficEvent(TrafficEventRoutePoint event);

    /**
     * status is limited by the DisPlayType.StatusType annotation to that annotation's constants.
     */
    void onDisplayStatus(TrafficEventPoint point, @DisPlayType.StatusType int status);

    void onRouteInfo(LaneInfo laneInfo);

    void onRoadSelect(TrafficEventPoint point, boolean isFastBack);

    void onLaneChange(boolean isShow, TrafficEventPoint point);

    void onBubbleClick(@NonNull final ClickBlockBubbleParam param);

    void onTextChange(boolean isShow, String text);

    void onIconChange(boolean isShow, Drawable drawable);

    void onNaviCamera(boolean isShow,int navType, RoadInfo laneInfo);

    void onSpeedInfo(NavSpeedInfo speedInfo);

    void onCameraUpdate(final NoParkEvent noParkEvent);

    void onMessage(final String title);

    void onTip(String text);

    void onVoiceText(String text);

    void onNotice(final int eventCode, final String text);

    void onFacilitiesAhead(ArrayList<NavHighwayFacility> facilities);

    void onOverlayChange(Drawable overlay, int id);

    void onLinkInfo(ArrayList<DidiMapExt.MJOLinkInfo> linkInfos);

    void onTrafficSection(int groupId, NavTrafficSection navTrafficSection);

    /**
     * Implementations must accept null segments.
     */
    void onTrafficSegments(@Nullable NavTrafficSectionSegments segments);

    void onReroute();

    void onRoadList(ArrayList<RoadInfo> routeResultList);

    void onFacilitiesUpdate(ArrayList<NavHighwayFacility> facilities);

    void onRoadsUpdate(ArrayList<RoadInfo> onLinks);

    void onRouteUpdate(LaneInfo info);

    /**
     * Gives the new route index together with its LaneInfo in one call, whereas NaviEngineListener
     * reports the index alone.
     */
    void onRouteChanged(int currentRouteIndex, LaneInfo laneInfo);

    void onRouteResult(DestinationType resultData);

    /**
     * OutWayInfo and PanelAction are nested types of CarNavInternalEngine.
     */
    void onWayOut(CarNavInternalEngine.OutWayInfo outWayInfo);

    void onSoundToggle(final boolean isMute);

    void onPanelAction(CarNavInternalEngine.PanelAction action);

    void onRoadInfo(RoadInfo roadInfo);
}
