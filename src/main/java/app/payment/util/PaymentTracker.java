/*
 * Static tracking entry points for events and errors, keyed by string; both method bodies are
 * empty.
 */
package app.payment.util;

@Deprecated
public class PaymentTracker {
    public static void trackEvent(String key, String strData) {
    }

    public static void trackError(String key, String data) {
    }
}
