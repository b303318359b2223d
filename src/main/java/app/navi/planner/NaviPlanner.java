/*
 * Adapts a route search to the INaviPlanner interface. Each constructor packs its arguments into a
 * new NaviParams and wraps it, together with the DriverParams and listener, in a DefaultNaviTask.
 * cancel and execute just forward to that task. The constructors differ in how many NaviParams
 * fields they fill, from page and trip id up to strategy, guide point, route level, sign key, last
 * route id, cache flag and query params.
 */
package app.navi.planner;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.v2.request.params.GuidePoint;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.hawiinav.v2.request.planner.INaviPlanner;

import app.navi.engine.NavigationEngine;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import map.navigation.camera.DefaultNaviTask;
import app.navi.route.task.RouteSearchBase;

import java.util.List;

public class NaviPlanner implements INaviPlanner{
    /**
     * Set by every constructor. cancel and execute call whatever task holds at the moment they
     * run.
     */
    public RouteSearchBase task;

    @Override
    public void cancel() {
        task.cancel();
    }

    @Override
    public void execute() {
        task.execute();
    }

    @Deprecated
    public NaviPlanner(DriverParams driverParams,
                       NaviPoi start, NaviPoi end, List<NaviPoi> passPoints,
                       String tripId, int routeScene,
                       NavigationEngine.SearchRouteListener callback) {
        NaviParams params = new NaviParams(start, end, passPoints);
        // The routeScene argument is stored as naviPage; the routeScene field of NaviParams keeps
        // its empty default.
        params.setNaviPage(routeScene);
        params.setTripId(tripId);
        task = new DefaultNaviTask(driverParams, params, callback);
    }

    @Deprecated
    public NaviPlanner(DriverParams driverParams, NaviPoi start, NaviPoi end, List<NaviPoi> passPoints,
                       RouteStrategy routeStrategy, int naviPage, String tripId, GuidePoint recommendGP,
                       NavigationEngine.SearchRouteListener callback) {
        NaviParams params = new NaviParams(start, end, passPoints);
        params.setRouteStrategy(routeStrategy);
        params.setNaviPage(naviPage);
        params.setTripId(tripId);
        // Without a GuidePoint, needRecommendGp stays false and guidePointExtend stays null.
        if (recommendGP != null) {
            params.setNeedRecommendGp(recommendGP.isNeedRecommendGp());
            params.setGuidePointExtend(recommendGP.getGuidePointExtend());
        }
        task = new DefaultNaviTask(driverParams, params, callback);
    }

    public NaviPlanner(DriverParams driverParams, Option option, NavigationEngine.SearchRouteListener callback) {
        NaviPoi start = option.start;
        NaviPoi end = option.end;
        List<NaviPoi> passPoints = option.passPoiList;
        RouteStrategy routeStrategy = option.routeStrategy;
        int naviPage = option.naviPage;
        String tripId = option.tripID;
        GuidePoint recommendGP = option.guidePoint;
        // option.eventIconIndex becomes routeLevel and option.eventIconId becomes signKey, so the
        // log line below shows the route level under the name eventIconIndex.
        int routeLevel = option.eventIconIndex;
        String signKey = option.eventIconId;
        long lastRouteId = option.lastRouteId;
        NaviParams params = new NaviParams(start, end, passPoints);
        params.setRouteStrategy(routeStrategy);
        params.setNaviPage(naviPage);
        params.setTripId(tripId);
        if (recommendGP != null) {
            params.setNeedRecommendGp(recommendGP.isNeedRecommendGp());
            params.setGuidePointExtend(recommendGP.getGuidePointExtend());
        }
        params.setRouteLevel(routeLevel);
        params.setSignKey(signKey);
        HWLog.j("NaviPlanner", "setEventIconIndex: " + routeLevel);
        params.setLastRouteId(lastRouteId);
        // option.enableFutureEta is stored as useLocalCache, and queryParams is stored as the
        // option's own map reference.
        params.setUseLocalCache(option.enableFutureEta);
        params.setQueryParams(option.queryParams);
        task = new DefaultNaviTask(driverParams, params, callback);
    }
}
