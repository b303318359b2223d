package sdk.base.nav.common;

import map.navigation.route.RouteResult;

/** Told of the route the navigation view has drawn. */
public interface RouteResultListener {
    void onRouteResult(RouteResult routeResult);
}
