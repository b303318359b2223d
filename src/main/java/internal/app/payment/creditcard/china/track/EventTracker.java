/*
 * Passes a card-add flow event name straight to the analytics SDK; the class cannot be
 * instantiated.
 */
package internal.app.payment.creditcard.china.track;

import com.didichuxing.omega.sdk.Omega;

/** The card-add flow's events. */
public final class EventTracker {

    private EventTracker() {
    }

    public static void trackEvent(String event) {
        Omega.trackEvent(event);
    }
}
