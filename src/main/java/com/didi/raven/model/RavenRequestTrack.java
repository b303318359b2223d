package com.didi.raven.model;

import com.didi.raven.RavenSdk;

import java.util.Map;

/**
 * One tracked request: its url and parameters, and when it started; track() records it with its answer.
 */
public class RavenRequestTrack {

    private final String url;
    private final Map<String, ?> params;
    private final long start = System.currentTimeMillis();

    public RavenRequestTrack(String url, Map<String, ?> params) {
        this.url = url;
        this.params = params;
    }

    public void track(String appId, String method, Object response) {
        RavenSdk.getInstance().trackRequest(appId, url, method, params, response, start, System.currentTimeMillis(), 200);
    }
}
