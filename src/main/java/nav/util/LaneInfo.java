package nav.util;

import com.didi.hawiinav.swig.RGDILane_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGMapRoutePoint_t;
import com.didi.map.outer.model.LatLng;

import app.map.mjo.CoordinateUtils;

/**
 * The lane guidance the engine shows for the next junction: the lanes' flags and arrows, how many there are, where
 * it stands on the route.
 */
public class LaneInfo {
    public String laneFlags = "";
    public String arrow = "";
    public int emptyCount;
    public int totalCount;
    public int laneId;
    public int index;
    public int segmentIndex;
    public int state;
    public int type;
    public int distance;
    public LatLng position = new LatLng(0, 0);

    /** The lane info of the engine's lane display item. */
    /** The road level at the lanes and the lane kind the engine recommends. */
    public int level;
    public int laneType;
    /** Each lane's property: 1 bus, 2 HOV, 3 tide, 4 variable lane. */
    public String laneOptions = "";

    public static LaneInfo fromDILane(RGDILane_t lane) {
        LaneInfo info = new LaneInfo();
        info.laneFlags = lane.getFlag();
        info.arrow = lane.getArrow();
        info.laneOptions = lane.getProperty();
        info.emptyCount = lane.getEmptyCount();
        info.totalCount = lane.getTotalCount();
        info.laneId = lane.getEventId();
        RGMapRoutePoint_t target = lane.getTargetPos();
        if (target != null) {
            info.index = target.getCoorIdx();
            RGGeoPoint_t p = target.getGeoPoint();
            if (p != null) {
                CoordinateUtils.mercatorToLatLngInto(p.getLng(), p.getLat(), info.position);
            }
        }
        return info;
    }
}
