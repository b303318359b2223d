package map.navigation.camera;

import app.navi.engine.NavigationEngine;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;

/** A route search that lets the route service fall back to a local route when it has none of its own. */
public class FallbackNaviTask extends DefaultNaviTask {

    public FallbackNaviTask(DriverParams driverParams, NaviParams naviParams, NavigationEngine.SearchRouteListener callback) {
        super(driverParams, naviParams, callback);
        this.naviParams.setNeedFallback(true);
    }
}
