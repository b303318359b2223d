package navigation.view;

import app.navi.engine.CarLocation;
import app.navi.engine.NavSignInfo;

/**
 * One position update of the car on its route, as the navigation manager hands it to the map: where the car is, the
 * guidance sign there, and whether the map redraws the route.
 */
public class RouteUpdate {
    public CarLocation location;
    public NavSignInfo signInfo;
    public boolean draw;
}
