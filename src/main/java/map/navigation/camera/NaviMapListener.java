package map.navigation.camera;

import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.navi.outer.navigation.NaviMissionListener;

import java.util.ArrayList;

import app.map.traffic.TrafficEventPoint;
import app.navi.engine.CarLocation;
import app.navi.engine.NavSignInfo;
import app.navi.nopark.NoParkEvent;

/**
 * The map side of guidance: what the navigation manager shows on the map as the engine reports it (the car on its
 * route, lanes, junction models, traffic events, no-park and mission bubbles), and what it asks the map for.
 */
public interface NaviMapListener {
    /** The car moved on its route; draw redraws the route line. */
    void onRouteUpdate(CarLocation location, NavSignInfo signInfo, boolean draw);

    /** The car's last matched position, replayed after a route or traffic change. */
    void onLocationUpdate(CarLocation location);

    void setLaneVisible(boolean visible);

    void showMjo();

    void hideMjo();

    void onMjoLinkInfo(ArrayList<DidiMapExt.MJOLinkInfo> linkInfos);

    void onCameraEvent(NoParkEvent event);

    void onTrafficEvent(TrafficEventRoutePoint point);

    void onDisplayStatus(TrafficEventPoint point, int status);

    void onMissionInfo(NaviMissionListener.MissionInfoData missionInfo);

    default void onGpsSpeed(int speed) {
    }

    /** Whether junction views, notices and sign boards may show (1 yes). */
    void onEnlargeAble(int value);

    default void onNoticeAble(int value) {
    }

    default void onSignboardAble(int value) {
    }

    /** A junction view's picture arrived; true when the map took it. */
    boolean onEngineData(String name, byte[] data, int length);

    /** Decodes a junction view's picture bytes for the engine. */
    byte[] convertData(byte[] data);

    /** The size (width, height) the map gives junction views. */
    int[] getMapState();
}
