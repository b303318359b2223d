package app.navi.engine;

import com.didi.map.outer.model.LatLng;

import ext.map.log.callback.LogCallback;

/**
 * Stand-in for the native navigation engine's static entry points (only the members the code calls).
 * It keeps what is set: the log sink, the config switch, the user's phone number; the car position it
 * reports is the last one handed to it, and the router event id is one per engine start.
 */
public final class NavUtils {
    public static LogCallback logCallback;
    public static int configFlag;
    public static String userPhoneNum;
    public static LatLng reportCarPosition;
    public static final String routerEventId = Long.toHexString(System.currentTimeMillis());

    private NavUtils() {
    }

    public static void setLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void setConfigFlag(int flag) {
        configFlag = flag;
    }

    public static String getRouterEventId() {
        return routerEventId;
    }

    public static LatLng getReportCarPosition() {
        return reportCarPosition;
    }

    public static void setUserPhoneNum(String phone) {
        userPhoneNum = phone;
    }
}
