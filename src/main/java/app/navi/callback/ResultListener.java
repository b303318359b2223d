/*
 * Callback that hands a finished RouteResult to one onResult method.
 */
package app.navi.callback;

import map.navigation.route.RouteResult;

public interface ResultListener {

    public void onResult(RouteResult resultInfo);
}
