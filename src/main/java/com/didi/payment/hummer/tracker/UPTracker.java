package com.didi.payment.hummer.tracker;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

/** The cashier scripts' events ("UPTracker"), sent to the app's analytics. */
public class UPTracker {

    public static void trackEvent(String event, Map<String, Object> attrs) {
        if (event == null) {
            return;
        }
        if (attrs == null) {
            Omega.trackEvent(event);
        } else {
            Omega.trackEvent(event, attrs);
        }
    }
}
