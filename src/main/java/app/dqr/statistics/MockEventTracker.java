/*
 * Logs each event name and its argument entries under TAG instead of sending them anywhere.
 */
package app.dqr.statistics;

import android.os.Build;

import java.util.Map;

public class MockEventTracker implements EventTracker {

  public static final String TAG = "DQR_MOCK";


  @Override
  public void trackEvent(String event, Map<String, Object> args) {

    DqrLog.d(TAG, "trackEvent: " + event);
    // Map.forEach needs API 24, so older devices, and null args, log only the event name.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && args != null) {
      //noinspection Convert2MethodRef
      args.forEach((key, value) -> {
        DqrLog.d(TAG, key + " : " + value);
      });
    }
  }
}
