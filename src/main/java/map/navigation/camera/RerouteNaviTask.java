package map.navigation.camera;

import app.navi.engine.NavigationEngine;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;

/** A reroute after the car left the route the way the engine judged a yaw (event type 8). */
public class RerouteNaviTask extends RerouteRequester {

    public RerouteNaviTask(DriverParams driverParams, NaviParams naviParams, NavigationEngine.OffRouteSearchListener callback) {
        super(driverParams, naviParams, callback);
        this.naviParams.setEventType(8);
    }
}
