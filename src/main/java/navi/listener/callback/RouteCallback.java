package navi.listener.callback;

import navi.model.NaviRoute;

import java.util.ArrayList;

/** Told of a route search: its start, then its routes (null with the failure's message when none came). */
public interface RouteCallback {
    void onBeginToSearch();

    void onRouteSearchFinished(ArrayList<NaviRoute> routes, String errMsg);
}
