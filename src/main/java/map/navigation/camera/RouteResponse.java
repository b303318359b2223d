/*
 * Route response carrying a mandatory flag, defaulting to 0, and its routes.
 */
package map.navigation.camera;

import java.util.ArrayList;

import map.navigation.route.RouteResult;

public class RouteResponse extends ResponseBase {
    public int mandatory = 0;
    public ArrayList<RouteResult> routes;
}
