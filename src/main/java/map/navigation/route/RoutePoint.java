package map.navigation.route;

import com.didi.map.outer.model.LatLng;

/**
 * One end or pass point of a route request: where it is and what it is called.
 */
public class RoutePoint {
    public LatLng latLng;
    public String name = "";
    public String uid = "";
    /** How the point is given: 0 a plain position, 1 a place the user chose. */
    public int type;
    /** The point's index among the route's pass points, -1 for none. */
    public int index = -1;

    public RoutePoint copy() {
        RoutePoint p = new RoutePoint();
        p.latLng = latLng == null ? null : new LatLng(latLng);
        p.name = name;
        p.uid = uid;
        p.type = type;
        p.index = index;
        return p;
    }
}
