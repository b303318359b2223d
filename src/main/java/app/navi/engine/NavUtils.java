package app.navi.engine;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.ui.util.EnvManager;
import ext.map.log.callback.LogCallback;

/**
 * The navigation SDK's process-wide state: who is driving (ticket, order), the trace of this navigation session, the
 * recent fixes, and the report of the first route search of a trip; the map's log sink, config switch, the user's
 * phone number and the car position last reported to the map.
 */
public class NavUtils {
    /** The application context the location and guidance services run with. */
    public static android.content.Context appContext;
    public static LogCallback logCallback;
    public static int configFlag;
    public static String userPhoneNum;
    /** Whether HOV lanes are closed now, so the lane pictures show them as plain lanes. */
    public static boolean hovLaneInactive;
    public static LatLng reportCarPosition;
    /** One router event id per engine start. */
    public static final String routerEventId = Long.toHexString(System.currentTimeMillis());

    /** Last offline event type and position the session recorded (see NaviSessionState). */
    public static String OFFLINE_EVENT_TYPE_KEY = "";
    public static LatLng OFFLINE_ERROR_CODE = new LatLng(0, 0);

    private static String driverTicket;
    private static String currentOrderId;
    private static String version;
    private static String traceId;
    private static boolean onlyLite;
    private static final List<GpsLocation> HISTORY = new ArrayList<>();
    private static final Map<String, Object> COMMON_PARAMS = new HashMap<>();
    private static final NaviTripInfo TRIP_INFO = new NaviTripInfo();

    /** Whether the navigation map shows its night style (the navigation wrapper's day/night), and the screen mode
     * the engine facade set (0 route overview, 1 guiding). */
    public static boolean nightMode;
    public static int screenMode;

    public static boolean getNightModeFlag() {
        return nightMode;
    }

    public static void setScreenMode(int mode) {
        screenMode = mode;
    }

    public static boolean isHovLaneInactive() {
        return hovLaneInactive;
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

    /** Keeps the last fixes the engine was fed (at most 20), oldest first. */
    public static synchronized void addHistoryGpsPoint(GpsLocation gps) {
        HISTORY.add(gps);
        if (HISTORY.size() > 20) {
            HISTORY.remove(0);
        }
    }

    public static synchronized List<GpsLocation> getHistoryGpsPoints() {
        return new ArrayList<>(HISTORY);
    }

    /** The driver the trip is guided for, and whether the guide line to the destination is drawn. */
    public static String driverId;
    public static boolean guideLineOpen;

    public static void setDriverId(String id) {
        driverId = id;
    }

    public static void setGuideLineOpen(boolean open) {
        guideLineOpen = open;
    }

    public static String getDriverTicket() {
        return driverTicket;
    }

    public static void setDriverTicket(String ticket) {
        driverTicket = ticket;
    }

    public static String getCurrentOrderId() {
        return currentOrderId;
    }

    public static void setCurrentOrderId(String orderId) {
        currentOrderId = orderId;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String v) {
        version = v;
    }

    /** The trace id of this navigation session, made on first use. */
    public static synchronized String getTraceId() {
        if (traceId == null) {
            traceId = UUID.randomUUID().toString().replace("-", "");
        }
        return traceId;
    }

    /** Starts a new trace (a new navigation session). */
    public static synchronized void resetTraceId() {
        traceId = null;
    }

    /** The order's session id, taken as this navigation session's trace (none: a new one is made on use). */
    public static synchronized void setSessionId(String sessionId) {
        traceId = sessionId;
    }

    /** The navigation trip's id: its session's trace id. */
    public static String getTripId() {
        return getTraceId();
    }

    /** The event id reports carry: the session's trace id. */
    public static String getEventId() {
        return getTraceId();
    }

    /** Whether only the light route service is to be asked (regions without full data). */
    public static boolean isOnlyLite() {
        return onlyLite;
    }

    public static void setOnlyLite(boolean lite) {
        onlyLite = lite;
    }

    /** Fields every navigation report carries. */
    public static Map<String, Object> getCommonParams() {
        return COMMON_PARAMS;
    }

    /** The URL a request for url goes to (the app's environment setting may point it at this machine). */
    public static String resolveUrl(String url) {
        return EnvManager.resolveUrl(url);
    }

    public static NaviTripInfo getNaviTripInfo() {
        return TRIP_INFO;
    }

    /** The report of a trip's first route search: its scene tag and outcome. */
    public static class NaviTripInfo {
        /** The trip the navigation session belongs to (the engine tags its reports with it). */
        public String tripId = "";
        public String heatTag;
        public boolean succeeded;
        public String status;
        public String failReason;

        public void setHeatTag(String tag) {
            heatTag = tag;
        }

        public void reportSuccess(String status, String heatTag) {
            this.succeeded = true;
            this.status = status;
            this.heatTag = heatTag;
        }

        public void reportFail(String heatTag, String reason) {
            this.succeeded = false;
            this.heatTag = heatTag;
            this.failReason = reason;
        }
    }

    /** The last GPS fix the guidance engine took, and the last one it matched to the route. */
    public static long lastGpsTime;
    public static LatLng lastPoint;
    public static int lastSegmentIndex = -1;
    public static long lastGpsTimestamp;
    public static long lastMatchTime;

    public static LatLng getCurrentPoint() {
        return lastPoint;
    }

    /** Forgets the last matched point (the route changed). */
    public static void reset() {
        lastPoint = null;
        lastSegmentIndex = -1;
        lastGpsTimestamp = 0;
        lastMatchTime = 0;
    }

    /** Whether the engine may offer routes that fork at pass points (a remote switch). */
    public static boolean isPassForkEnabled() {
        return app.map.mjo.ApolloConfig.isPassForkEnabled();
    }
}
