package com.didi.thanos.weex;

import java.util.Map;

/** Sends events into the page: to one element (ref) or to the whole page. */
public interface EventEmitter {
    void fireEvent(String ref, String type, Map<String, Object> data);

    void fireGlobalEvent(String type, Map<String, Object> data);
}
