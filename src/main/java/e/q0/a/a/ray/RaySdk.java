/*
 * Routes each tracked event to up to three sinks using static settings shared across the process.
 * Every trackEvent call reaches the Omega sink. The Raven and strategy sinks are used only when
 * their enabled flag is set and the event name is in their whitelist. trackEvent reads the flags,
 * whitelists, user info and context at call time, so callers must set them first. Each call builds
 * new sink and dispatcher objects.
 */
package e.q0.a.a.ray;

import android.content.Context;

import e.q0.a.a.ray.log.RayLog;
import e.q0.a.a.ray.sink.EventDispatcher;
import e.q0.a.a.ray.sink.OmegaSink;
import e.q0.a.a.ray.sink.RavenSink;
import e.q0.a.a.ray.sink.StrategySink;
import e.q0.a.a.ray.sink.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class RaySdk {
    public static boolean ravenEnabled;
    public static boolean strategyEnabled;

    /**
     * The whitelists only grow: no entries are ever removed, duplicates are kept, and contains()
     * scans the list from the start.
     */
    public static final ArrayList<String> ravenWhitelist = new ArrayList<>();
    public static final ArrayList<String> strategyWhitelist = new ArrayList<>();

    public static UserInfo ravenUserInfo;
    public static Context context;

    /**
     * Constructing an instance only stores the context in a static field, and each new instance
     * replaces it for all later strategy uploads.
     */
    public RaySdk(Context context) {
        RaySdk.context = context;
    }

    /**
     * A null or empty list is ignored and leaves the whitelist unchanged.
     */
    public static void addRavenEvents(ArrayList<String> events) {
        if (events != null && !events.isEmpty()) {
            ravenWhitelist.addAll(events);
        }
    }

    public static void addStrategyEvents(ArrayList<String> events) {
        if (events != null && !events.isEmpty()) {
            strategyWhitelist.addAll(events);
        }
    }

    public static void setUserInfo(UserInfo userInfo) {
        RaySdk.ravenUserInfo = userInfo;
    }

    public static void trackEvent(String aid, String eventName, Map params) {

        RayLog.printWarningFormatted("FinRaySDK ", "Ray_Strategy isUpload " + strategyEnabled);
        RayLog.printWarningFormatted("FinRaySDK ", "Ray_Raven isUpload " + ravenEnabled);

        OmegaSink omegaSink = new OmegaSink();
        EventDispatcher dispatcher = new EventDispatcher(omegaSink);
        dispatcher.dispatch(aid, eventName, params);

        // If no user info was set, the Raven sink sends a null uid and a null product id;
        // otherwise the phone value is sent as the product id.
        if (ravenEnabled && ravenWhitelist.contains(eventName)) {
            RavenSink ravenSink = new RavenSink();
            if (ravenUserInfo != null) {
                ravenSink.setUid(ravenUserInfo.getUid());
                ravenSink.setProductId(ravenUserInfo.getPhone());
            }
            EventDispatcher ravenDispatcher = new EventDispatcher(ravenSink);
            ravenDispatcher.dispatch(aid, eventName, params);
        }

        if (strategyEnabled && strategyWhitelist.contains(eventName)) {
            // The static context is null if no RaySdk instance was ever constructed; in that case
            // StrategySink logs the problem and skips the upload.
            StrategySink strategySink = new StrategySink(context);
            EventDispatcher strategyDispatcher = new EventDispatcher(strategySink);
            strategyDispatcher.dispatch(aid, eventName, params);
        }
    }

    public static void setRavenEnabled(boolean isEnable) {
        RaySdk.ravenEnabled = isEnable;
    }

    public static void setStrategyEnabled(boolean isEnable) {
        RaySdk.strategyEnabled = isEnable;
    }
}
