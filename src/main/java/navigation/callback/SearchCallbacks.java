/*
 * Two-step search callback: a start signal, then route results with a trip id.
 */
package navigation.callback;

import app.navi.engine.RouteInfo;

import java.util.ArrayList;

public interface SearchCallbacks {
    void onBeginToSearch();

    void onSearchSuccess(ArrayList<RouteInfo> routeList, String tripId);
}
