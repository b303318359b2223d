/*
 * Forwards the event name and parameters to the Omega SDK, logging before and after; the aid is
 * not sent.
 */
package e.q0.a.a.ray.sink;

import com.didichuxing.omega.sdk.Omega;

import e.q0.a.a.ray.log.RayLog;

import java.util.Map;

public class OmegaSink implements EventSink {
    @Override
    public void track(String aid, String eventName, Map params) {
        RayLog.printWarningFormatted("Ray_Omega ", "start trackEvent " + eventName);
        Omega.trackEvent(eventName, params);
        // This success line is logged whenever trackEvent returns without throwing.
        RayLog.printWarningFormatted("Ray_Omega ", "trackEvent Success");
    }
}
