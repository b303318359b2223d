package com.didi.raven.model;

import android.os.SystemClock;

import com.didi.raven.RavenSdk;

import java.util.HashMap;
import java.util.Map;

/** One request that Raven tracks: its URL and parameters, taken when it starts, reported with its answer. */
public class RavenRequestTrack {

    private final String url;
    private final Map<String, ?> params;
    private final long start = SystemClock.uptimeMillis();

    public RavenRequestTrack(String url, Map<String, ?> params) {
        this.url = url;
        this.params = params;
    }

    /** Reports the request under the tracker type: the answer's fields with the request id ("rid"), and its code. */
    public void track(String type, String requestId, Map<String, Object> response, int code) {
        Map<String, Object> answer = response == null ? new HashMap<>() : new HashMap<>(response);
        answer.put("rid", requestId);
        RavenSdk.getInstance().trackRequest(type, url, null, params, answer, start, SystemClock.uptimeMillis(), code);
    }

    /** Reports a request that answered: the app's id, the request method and the answer. */
    public void track(String appId, String method, Object response) {
        RavenSdk.getInstance().trackRequest(appId, url, method, params, response, start, SystemClock.uptimeMillis(), 200);
    }
}
