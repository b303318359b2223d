/*
 * Maps each appId to one external Tracker. The first registration for an appId wins, and events
 * for an appId with no tracker are dropped.
 */
package bundle.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mait数据上报接口
 */
public class TrackerRegistry {

    public interface Tracker {

        void track(String eventId, Map<String, Object> params);

    }

    public static Map<String, Tracker> trackers = new ConcurrentHashMap<>();

    /**
     * 添加上报平台
     * @param appId Mait的AppId
     * @param tracker 上报接口实现
     */
    public static void registerTracker(String appId, Tracker tracker) {
        // A later tracker for the same appId is ignored, and so is a null tracker.
        if (!trackers.containsKey(appId) && tracker != null) {
            trackers.put(appId, tracker);
        }
    }

    public static void dispatchEvent(String appId, String eventId, Map<String, Object> params) {
        // ConcurrentHashMap rejects null keys, so a null appId throws here.
        Tracker tracker = trackers.get(appId);
        if (tracker != null) {
            tracker.track(eventId, params);
        }
    }

}
