/*
 * Singleton that forwards upgrade events to the analytics library's trackEvent. trackEvent always
 * passes a new HashMap, empty when params is null, so the caller's own map object is never handed
 * on.
 */
package vendor.mobile.upgrade.report;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** The upgrade SDK's events, tracked through the app's analytics. */
public class StatisticsReporter {

    private static final StatisticsReporter INSTANCE = new StatisticsReporter();

    public static StatisticsReporter getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String event, Map<String, Object> params) {
        Omega.trackEvent(event, params == null ? new HashMap<String, Object>() : new HashMap<>(params));
    }

    public void trackSimpleEvent(String event) {
        Omega.trackEvent(event);
    }
}
