/*
 * Sends each add-card page event name straight to Omega's trackEvent, with no extra attributes.
 */
package ext.lib.payment.creditcard.bind.helper;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

/** The add-card page's events. */
public final class CreditCardTracker {

    private CreditCardTracker() {
    }

    public static void trackEvent(Context context, String event) {
        Omega.trackEvent(event);
    }
}
