/*
 * Measures app launch time in static state: markLaunchStart and markViewLoaded each record a
 * wall-clock timestamp only on their first call, markViewLoaded also stores the gap, and
 * reportPerf sends all three values as one event through OmegaTracker.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用启动耗时统计
 */
public class LaunchTimer {
    public static long launchStartTime;
    public static long viewLoadedTime;

    // 从应用启动到View加载完的耗时（毫秒）
    public static long viewLoadedDiff;

    public static void markLaunchStart() {
        if (launchStartTime > 0) {
            return;
        }
        launchStartTime = System.currentTimeMillis();
    }

    public static void markViewLoaded() {
        if (viewLoadedTime > 0) {
            return;
        }
        viewLoadedTime = System.currentTimeMillis();

        // Computed only on the first call: a start of 1000 and a load of 1850 give 850 ms.
        viewLoadedDiff = viewLoadedTime - launchStartTime;
    }

    public static void reportPerf() {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("launch_start_t", launchStartTime);
        attrs.put("view_loaded_t", viewLoadedTime);
        attrs.put("view_loaded_t_diff", viewLoadedDiff);

        OmegaTracker.trackEvent("am_c_oilapp_perf_bt", attrs);
    }

}
