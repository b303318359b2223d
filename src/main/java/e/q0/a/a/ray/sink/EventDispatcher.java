/*
 * Wraps one EventSink that is fixed at construction and forwards every dispatch call to its track
 * method unchanged.
 */
package e.q0.a.a.ray.sink;

import java.util.Map;

public class EventDispatcher {

    public final EventSink sink;

    public EventDispatcher(EventSink sink) {
        this.sink = sink;
    }

    public void dispatch(String aid, String eventName, Map params) {
        // 上报数据
        sink.track(aid, eventName, params);
    }

}
