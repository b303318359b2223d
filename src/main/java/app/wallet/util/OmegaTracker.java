/*
 * Forwards an event name and its parameter map unchanged to Omega.trackEvent.
 */
package app.wallet.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

public class OmegaTracker {

    public static void trackEvent(String event, HashMap<String, Object> params) {
        Omega.trackEvent(event, params);
    }

}
