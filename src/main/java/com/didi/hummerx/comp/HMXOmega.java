/*
 * Forwards page-script analytics to TrackerService, which is looked up afresh through
 * ServiceLoader.b on each call. When no tracker is found, the event or error is dropped and no
 * error reaches the script.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;
import com.didi.ph.foundation.service.tracker.TrackerService;
import com.didi.ph.serviceloader.ServiceLoader;

import java.util.Map;

/** A page script's analytics events and errors, to the platform's tracker service. */
@Component("Omega")
public class HMXOmega {

    @JsMethod("trackEvent")
    public static void trackEvent(String eventName, Map<String, Object> eventInfo) {
        TrackerService tracker = ServiceLoader.b(TrackerService.class);
        if (tracker != null) {
            tracker.trackEvent(eventName, eventInfo);
        }
    }

    @JsMethod("trackError")
    public static void trackError(String key, String errno, String error, String level, String tag,
            Map<String, Object> extra) {
        TrackerService tracker = ServiceLoader.b(TrackerService.class);
        if (tracker != null) {
            // Every argument passes through unchanged, nulls and the extra map included.
            tracker.trackError(key, errno, error, level, tag, extra);
        }
    }
}
