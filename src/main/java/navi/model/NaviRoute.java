package navi.model;

import com.didi.common.map.model.LatLng;

import app.map.overlay.PolylineOptions2;

import java.util.List;

/** A route as the vendor-neutral navigation hands it out. */
public class NaviRoute {
    public String routeId;
    /** Length in metres and travel time in seconds. */
    public long distance;
    public int time;
    public List<LatLng> routePoints;
    /** Traffic colours along the route, when known. */
    public PolylineOptions2.Segment[] colorInfos;
    /** The vendor's own route this one was made from; guiding along this route hands it back to the vendor. */
    public Object vendorRoute;

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }

    public PolylineOptions2.Segment[] getColorInfos() {
        return colorInfos;
    }
}
