package com.didi.payment.hummer.net;

import com.didi.payment.base.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import com.didi.payment.base.net.HttpError;

/**
 * The cashier's network module: the line it logs and tracks for a failed request.
 */
public final class UPNetwork {

    private UPNetwork() {
    }

    /**
     * A request the cashier page describes as a map (baseURL, path, headers, body), or null when it names no server or
     * path.
     */
    @SuppressWarnings("unchecked")
    public static HttpRequest convertToHttpRequest(Map<String, Object> map) {
        if (map == null || !(map.get("baseURL") instanceof String) || !(map.get("path") instanceof String)) {
            return null;
        }
        HttpRequest request = new HttpRequest();
        request.baseURL = (String) map.get("baseURL");
        request.path = (String) map.get("path");
        request.headers = map.get("headers") instanceof Map ? new HashMap<>((Map<String, String>) map.get("headers"))
                : new HashMap<String, String>();
        request.body = map.get("body") instanceof Map ? new HashMap<>((Map<String, Object>) map.get("body"))
                : new HashMap<String, Object>();
        return request;
    }

    public static String getErrMsg(HttpError error, String url) {
        return "request " + url + " failed" + (error == null ? "" : ": " + error.code + " " + error.msg);
    }
}
