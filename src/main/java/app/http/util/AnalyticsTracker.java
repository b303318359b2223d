/*
 * Forwards an analytics event and its attributes to the SDK's static trackEvent call, and swallows
 * any Throwable so a reporting failure never reaches the caller.
 */
package app.http.util;

import androidx.annotation.RestrictTo;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AnalyticsTracker {
    public AnalyticsTracker() {

    }

    public void trackEvent(String event, HashMap<String, Object> attrs) {
        try {
            Omega.trackEvent(event, attrs);
        } catch (Throwable e) {
        }
    }
}
