package app.navi.route.task;

import java.util.ArrayList;

import app.navi.engine.RouteInfo;

/** How a route request ended: the routes found (null when none) and the route service's code and message. */
public class RouteError {
    public final ArrayList<RouteInfo> routes;
    public final String errorCode;
    public final String errMessage;

    public RouteError(ArrayList<RouteInfo> routes, String errorCode, String errMessage) {
        this.routes = routes;
        this.errorCode = errorCode;
        this.errMessage = errMessage;
    }
}
