package com.didi.ph.foundation.service.tracker;

import java.util.Map;

/** Stand-in for the platform foundation SDK's analytics service (outside code): events and errors. */
public interface TrackerService {
    void trackError(String throwableKey, Throwable t);

    void trackEvent(String eventName, Map<String, Object> eventInfo);

    void trackError(String key, String errno, String error, String level, String tag, Map<String, Object> extra);
}
