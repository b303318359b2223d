/*
 * Sink for statistics events; extending DqrEventKeys exposes the key constants unqualified.
 */
package app.dqr.statistics;

import java.util.Map;

public interface EventTracker extends DqrEventKeys {

  void trackEvent(String event, Map<String, Object> args);
}
