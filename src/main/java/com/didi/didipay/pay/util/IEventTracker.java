package com.didi.didipay.pay.util;

import java.util.Map;

/**
 * Where the in-house wallet's events and errors go (the host sets it through WelnetoEventTracker.setTracker).
 */
public interface IEventTracker {
    void trackEvent(String eventId, Map<String, Object> attrs);

    void trackError(String errorName, String errorType, String errorMsg, Map<String, Object> attrs);
}
