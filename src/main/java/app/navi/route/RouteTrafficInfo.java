package app.navi.route;

import java.util.ArrayList;
import java.util.List;

import app.navi.model.NavCheckpoint;

/**
 * The traffic of one route as the traffic status service gave it: status triples (status, begin index, end index)
 * and the stretches they make.
 */
public class RouteTrafficInfo {
    public String routeId;
    public List<Integer> trafficStatus;
    public ArrayList<NavCheckpoint> trafficDetail;
    /** The route's traffic as the service sent it. */
    public byte[] data;
}
