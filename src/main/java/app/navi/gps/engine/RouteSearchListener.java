/*
 * Two callbacks: a replacement route from a search, and a route chosen by id.
 */
package app.navi.gps.engine;

import java.util.List;

public interface RouteSearchListener {
    void onSearchReplaceRoute(int status, String title, boolean isShowTipView);

    void onSelectRoute(long currentRouteId, List<Long> curRoutes, int status);
}
