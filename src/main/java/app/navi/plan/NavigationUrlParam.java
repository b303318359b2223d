/*
 * Turns a plan parameter into the query string of a route request. getUrl first returns null if
 * the start or destination is missing, or if either one has neither a position nor a name. It then
 * calls the NavigationUrlBuilder methods in order and adds feature flags read from ApolloConfig,
 * ApolloHawaii and NavUtils. It also adds a park version derived from the data callback's last
 * error. Car status, speed and args are plain fields that must be set before getUrl reads them.
 */
package app.navi.plan;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.common.ApolloHawaii;

import app.map.mjo.ApolloConfig;
import app.navi.engine.NavUtils;
import app.navi.net.RequestListener2;
import app.util.RouteIdHelper;
import map.navigation.route.RoutePoint;
import map.navigation.camera.TileInfo;
import nav.util.RouteGuidanceJniWrapper;

import java.util.List;

public class NavigationUrlParam extends NavigationPlanParam {
    /**
     * 车辆状态
     */
    public int carStatus = 0;

    /**
     * 车辆速度
     */
    public float carSpeed = 0.0F;//当前车速

    /**
     * 传给导航的参数
     */
    public String args = "";

    /**
     * Sent unchanged as ngFlag=4 on every URL.
     */
    public static final int NG_FLAG = 4;

    /**
     * Goes through the NavigationPlanParam overload that sets enabled to true.
     */
    public NavigationUrlParam(RoutePoint from, RoutePoint to, int scene,
                              boolean avoidHighway, boolean avoidToll,
                              int routeStrategy, String city, float heading,
                              String fromName, String toName, int carType,
                              boolean calc_all_routes, List<TileInfo> navGomPassNodes) {
        super(from, to, scene, avoidHighway, avoidToll, routeStrategy, city, heading,
                fromName, toName, carType, calc_all_routes, navGomPassNodes);
    }

    /**
     * Passes enabled as false explicitly.
     */
    public NavigationUrlParam(RoutePoint from, RoutePoint to, int scene,
                              boolean avoidHighway, boolean avoidToll, int routeStrategy,
                              String city, float heading, String fromName, String toName,
                              int carType, boolean useCarLocation, List<TileInfo> nodes, String paramTag) {

        super(from, to, scene, avoidHighway, avoidToll, routeStrategy, city,
                heading, fromName, toName, carType, useCarLocation, nodes, false, paramTag);
    }

    /**
     * Returns 1 for errno 30023, or for a non-empty errmsg with any errno except 259; otherwise 0.
     * Examples: 30023 with no message gives 1, 259 with a message gives 0, and 0 with a message
     * gives 1.
     */
    private int computeParkVersion(int errno, String errmsg) {
        int parkV = 0;

        // park error code
        if (30023 == errno) {
            parkV = 1;
        } else {
            if (!TextUtils.isEmpty(errmsg) && 259 != errno) {
                parkV = 1;
            }
        }

        return parkV;
    }

    @Override
    public String getUrl(boolean hasSameOrder, int sid, @Nullable RequestListener2 datacallback) {


        if (this.startPoint == null || this.destPoint == null ) {
            HWLog.j("hw", "NavigationPlanParamWrapperJson getUrl from == null || to == null");
            return null;
        }

        if (this.startPoint.latLng == null && RouteIdHelper.isEmpty(this.startPoint.name)) {
            HWLog.j("hw", "NavigationPlanParamWrapperJson getUrl from.point == null && StringUtil.isEmpty(from.name)");
            return null;
        }

        if (this.destPoint.latLng == null && RouteIdHelper.isEmpty(this.destPoint.name)) {
            HWLog.j("hw", "NavigationPlanParamWrapperJson getUrl to.point == null && StringUtil.isEmpty(to.name)");
            return null;
        }

        // The order of these calls sets the order of the parameters in the returned string.
        StringBuffer sb = new StringBuffer();
        NavigationUrlBuilder.appendCity(sb, city);
        NavigationUrlBuilder.appendStart(sb, startPoint, sid);
        NavigationUrlBuilder.appendDest(sb, destPoint, sid);
        NavigationUrlBuilder.appendTraffic(sb);
        NavigationUrlBuilder.appendAdsorb(sb, this.routeStrategy, this.carType);
        NavigationUrlBuilder.appendPassNodes(sb, this.passNodes, sid);
        NavigationUrlBuilder.appendCarStatus(sb, this.heading, this.carStatus, this.carSpeed);
        NavigationUrlBuilder.appendArgs(sb, this.args);
        NavigationUrlBuilder.appendDdfp(sb, MapUtil.getDDFP());

        if (ApolloConfig.isMultiEnabled()) {
            sb.append("&multi=1");
        } else {
            sb.append("&multi=0");
        }

        sb.append("&protocol=pb&v=" + RouteGuidanceJniWrapper.pbVersion);
        // Math.abs drops a negative sign only here, while the builders compare sid itself with
        // 20001. So sid -20001 gives rt=20001 but still uses the start and dest point format.
        sb.append("&rt="+Math.abs(sid));
        sb.append("&ngFlag="+NG_FLAG);

        if (NavUtils.isOnlyLite()) {
            sb.append("&onlylite=1");
            HWLog.j("hw", "NavigationPlanParamWrapperJson getUrl gangaotai true");
        } else {
            HWLog.j("hw", "NavigationPlanParamWrapperJson getUrl gangaotai false");
        }

        sb.append("&camera_display=1");

        if (ApolloHawaii.MJO_ENABLED) {
            sb.append("&need_mjo=1");
        }
        if (ApolloConfig.vectorEnabled) {
            sb.append("&vector=1");
        } else {
            sb.append("&vector=0");
        }
        // park_v is sent only when a callback is given; hasSameOrder is only logged, never sent.
        if (null != datacallback) {
            int parkVersion = computeParkVersion(datacallback.errorCode, datacallback.errorMsg);
            sb.append("&park_v=" + parkVersion);
            HWLog.j("park_v", "NavigationPlannerParamWrapperJson--search--isWayout:" + hasSameOrder + " searchType:" + sid + " parkVersion:" + parkVersion);
        }

        // The fixed leading parameters start with '?' and everything appended above starts with
        // '&', so sb can follow them directly.
        return "?token=YOUR_TOKEN&q=test&strategy=2&fm=1" + sb.toString();

    }

    public int getCarStatus() {
        return carStatus;
    }

    public float getCarSpeed() {
        return carSpeed;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public void setCarSpeed(float carSpeed) {
        this.carSpeed = carSpeed;
    }
}
