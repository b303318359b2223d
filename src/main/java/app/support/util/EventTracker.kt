/*
 * Forwards an event to the analytics SDK on a random share of calls, ignoring anything the call
 * throws.
 */
package app.support.util

import com.didichuxing.omega.sdk.Omega

class EventTracker {
    fun trackSampled(rate: Double, eventId: String, attrs: Map<String, Any?>) {
        try {
            // Math.random() is in [0,1), so rate 1.0 always sends and rate 0 never does.
            if (Math.random() < rate) {
                Omega.trackEvent(eventId, attrs)
            }
        } catch (e: Throwable) {
            // ignore non critical error
        }
    }
}
