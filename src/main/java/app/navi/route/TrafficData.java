package app.navi.route;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * What a route or traffic request brought back: the raw answer (naviEvents, data), its return code, and the traffic
 * details the traffic status service adds (ETAs, other routes' ETAs, events).
 */
public class TrafficData {
    public int retCode;
    public byte[] data;
    public String charset;
    public byte[] naviEvents;
    public byte[] eventData;
    public byte[] extendData;
    public boolean hasData;
    public boolean showRainbow;
    public long saveTime;
    public long rainbowExpireTime;
    public long serverTimestamp;
    public List<Integer> etas;
    public List<OptionalRouteRes> optionalRoutes;
    public RouteTrafficInfo routeTrafficInfo;
    public List<RouteTrafficInfo> trafficInfoList;
    public List<LatLng> points;

    /** The ETAs the service gives for another route the driver may take. */
    public static class OptionalRouteRes {
        public long routeId;
        /** ETAs (seconds) of the route's remaining segments. */
        public List<Integer> remainTimes = new ArrayList<>();
    }
}
