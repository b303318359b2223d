package map.navigation.camera;

import java.util.HashMap;

import com.didichuxing.omega.sdk.Omega;

/**
 * Reports how a reroute that dead reckoning (VDR) started ended: the navigation event that started it and, once the
 * route service answered, the route, the kind of search and the code.
 */
public class VdrTracker {
    private int startEvent = -1;
    private long startTime;

    public void start(int naviEvent) {
        startEvent = naviEvent;
        startTime = System.currentTimeMillis();
    }

    public void onRouteChecked(String routeId, int searchMode, String errorCode) {
        if (startEvent < 0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("start_event", startEvent);
        params.put("route_id", routeId);
        params.put("search_mode", searchMode);
        params.put("code", errorCode);
        params.put("cost", System.currentTimeMillis() - startTime);
        Omega.trackEvent("hawaii_navi_vdr_reroute", params);
        startEvent = -1;
    }
}
