/*
 * Contract for a destination that receives an aid, an event name and a parameter map.
 */
package e.q0.a.a.ray.sink;

import java.util.Map;

public interface EventSink {

    void track(String aid, String eventName, Map params);

}
