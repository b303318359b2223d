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

    public RoutePoint copy() {
        RoutePoint p = new RoutePoint();
        p.latLng = latLng == null ? null : new LatLng(latLng);
        p.name = name;
        p.uid = uid;
        p.type = type;
        return p;
    }
}
