package map.navigation.camera;

import app.navi.engine.NavigationEngine;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;

/** A route search through the trip's pass points, asked once (a pass-point change is not repeated). */
public class SimpleNaviTask extends DefaultNaviTask {

    public SimpleNaviTask(DriverParams driverParams, NaviParams naviParams, NavigationEngine.SearchRouteListener callback) {
        super(driverParams, naviParams, callback);
    }

    @Override
    public boolean shouldRetry(int errorCode) {
        return false;
    }
}
