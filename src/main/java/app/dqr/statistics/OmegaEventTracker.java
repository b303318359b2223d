/*
 * Forwards each event to the analytics SDK only while the config item dqr_global_feature_switch is
 * enabled; the switch is read on every call, and a disabled event is only logged.
 */
package app.dqr.statistics;

import com.didichuxing.omega.sdk.Omega;

import configcenter.ConfigCenter;

import java.util.Map;

public class OmegaEventTracker implements EventTracker {

  public static final String TAG = "Omega_DQR";

  @Override
  public void trackEvent(String event, Map<String, Object> args) {
    if (ConfigCenter.getItem("dqr_global_feature_switch").isEnabled()) {
      Omega.trackEvent(event, args);
    } else {
      DqrLog.d(TAG, "trackEvent: " + event + ", Disallowed.");
    }
  }
}
