/*
 * Keeps session timing, origin, flags, and route and platform strings as public statics that any
 * caller reads and writes without locking. Two setters write statics inherited from NavUtils.
 */
package navigation.view;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

import app.navi.engine.NavUtils;

/**
 * 导航相关的静态全局状态。
 */
public class NaviSessionState extends NavUtils {

    public static long startTimeMs;
    public static long lastTimeMs;
    public static long elapsedMs;
    /**
     * Starts at (0, 0) rather than null.
     */
    public static LatLng originLocation = new LatLng(0, 0);
    public static int stateFlagA = 0;
    public static int stateFlagB = 0;
    public static int stateFlagC = 0;
    public static String platformTag = null;
    public static String routeKey = "";
    public static String sessionKey = "";

    public static void setSessionKey(String key) {
        OFFLINE_EVENT_TYPE_KEY = key;
    }

    /** 获取平台标识（延迟初始化） */
    public static String getPlatformTag() {
        // Built on the first call as "A" plus HWSystem's OS version and reused after that; setting
        // platformTag back to null makes the next call rebuild it.
        if (platformTag == null) {
            platformTag = "A" + HWSystem.getOSVersion();
        }
        return platformTag;
    }

    /** 获取当前路线键 */
    public static String getRouteKey() {
        return routeKey;
    }

    /** 设置最后已知定位位置 */
    public static void setLastLocation(LatLng loc) {
        OFFLINE_ERROR_CODE = loc;
    }

    /** 设置路线键 */
    public static void setRouteKey(String key) {
        routeKey = key;
    }

}
