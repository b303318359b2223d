/*
 * Routes every post and subscriber registration through the process-wide default EventBus, so all
 * callers share one bus.
 */
package com.didichuxing.dfbasesdk.utils;

import org.greenrobot.eventbus.EventBus;

/** The collect SDK's event bus: the app's default EventBus. */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber is registered twice, so the check lets lifecycle code
        // call register repeatedly.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
