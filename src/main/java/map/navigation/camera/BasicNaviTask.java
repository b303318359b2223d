package map.navigation.camera;

import app.navi.params.DriverParams;
import app.navi.params.NaviParams;

/** A route search nobody waits for (its routes reach the engine through the wrapper's own requests). */
public class BasicNaviTask extends DefaultNaviTask {

    public BasicNaviTask(DriverParams driverParams, NaviParams naviParams) {
        super(driverParams, naviParams, null);
    }
}
