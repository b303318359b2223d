package map.navigation.route;

import com.didi.map.outer.model.LatLng;

/**
 * One end or pass point of a route request: where it is and what it is called.
 */
public class RoutePoint {
    public LatLng latLng;
    public String name = "";
    public String uid = "";

    public RoutePoint copy() {
        RoutePoint p = new RoutePoint();
        p.latLng = latLng == null ? null : new LatLng(latLng);
        p.name = name;
        p.uid = uid;
        return p;
    }
}
