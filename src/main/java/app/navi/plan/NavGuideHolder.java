/*
 * Holds the traffic segments and guide text of the first route parsed from a route response, next
 * to an optional navigation wrapper given at construction. extractNavData passes the bytes through
 * OrderRouteParser.buildRouteResult. Only when the first route has checkpoints does it replace the
 * cached values and return that route's data; otherwise the cache stays as it was and null comes
 * back.
 */
package app.navi.plan;

import androidx.annotation.Nullable;

import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;

import app.navi.model.NavCheckpoint;
import hawaii.support.CrashReporter;
import map.navigation.camera.RouteResult;

import java.util.ArrayList;

public class NavGuideHolder {
    @Nullable
    public final NavigationWrapper_V2 navigation;
    public ArrayList<NavCheckpoint> trafficLines = new ArrayList<>();
    public String guideText = null;
    public ArrayList<map.navigation.route.RouteResult> routes = new ArrayList<>();
    /** The route the cached traffic belongs to. */
    public String routeId;


    public NavGuideHolder(@Nullable NavigationWrapper_V2 wrapper) {
        this.navigation = wrapper;
    }

    /**
     * 解析路线响应数据，缓存首条路线的路况信息与文本
     *
     * @param responseData 原始字节数组
     * @return 首条路线的数据，无可用路线或解析失败时返回 null
     */
    public synchronized byte[] extractNavData(byte[] responseData) {
        try {
            RouteResult parsedRoutes = OrderRouteParser.buildRouteResult(responseData);
            // buildRouteResult leaves routes null when the response has no engine pack, so both
            // null and empty are rejected here.
            if (parsedRoutes.routes == null || parsedRoutes.routes.size() < 1) {
                return null;
            }
            map.navigation.route.RouteResult firstRoute = parsedRoutes.routes.get(0);
            if (firstRoute == null || firstRoute.checkpoints == null ||
                    firstRoute.checkpoints.size() < 1) {
                return null;
            }
            // Clearing first makes the cache hold only the latest route instead of growing across
            // calls. synchronized keeps two calls from interleaving their clear and addAll.
            trafficLines.clear();
            trafficLines.addAll(firstRoute.checkpoints);
            guideText = firstRoute.getGuideText();
            return firstRoute.data;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }
}
