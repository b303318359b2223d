package map.navigation.route;

import com.didi.map.outer.model.LatLng;

/**
 * A pass point on a planned route: its index among the pass points, the route point it sits on and the place it names.
 */
public class RouteSegment {
    public int index = -1;
    public int coorIndex;
    public LatLng position;
    public LatLng poiLatLng;
    public String poiName;
    public String poiUid;
    public String address;
    /** ETA (minutes) and distance (metres) from the car to this pass point. */
    public int etaMinutes;
    public int distance;
    /** The pass point's level; a re-plan keeps the pass points above a given level. */
    public int level;
}
