package com.didichuxing.omega.sdk.analysis;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics SDK's Thanos tracker: events tagged with the engine version and the page's module. */
public class OmegaTH {

    private final Map<String, Object> tags = new HashMap<>();

    public OmegaTH(String thanosVersion, String moduleId, String moduleVersion, String moduleUrl) {
        tags.put("th_version", thanosVersion);
        tags.put("th_module", moduleId);
        tags.put("th_module_version", moduleVersion);
        tags.put("th_url", moduleUrl);
    }

    public void trackEvent(String eventId, Map<String, Object> attrs) {
        Map<String, Object> all = new HashMap<>(tags);
        if (attrs != null) {
            all.putAll(attrs);
        }
        Omega.trackEvent(eventId, all);
    }
}
