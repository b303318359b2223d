package app.hybrid.fusion.business.resource.cache.model;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import app.webview.wrapper.RequestInfo;
import e.g.j0.util.HybridWebUtils;

/** A page's resource request as the interceptor chain sees it, with its cache key. */
public class ResourceRequest {

    private final RequestInfo requestInfo;
    private final String key;

    public ResourceRequest(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
        Uri url = requestInfo.getUrl();
        this.key = url == null ? "" : HybridWebUtils.getMD5Key(url.toString());
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public String getKey() {
        return key;
    }

    public Uri getUrl() {
        return requestInfo.getUrl();
    }

    /** The request's headers (which the platform request adapter gives as its "response headers"). */
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        Map<String, String> given = requestInfo.getResponseHeaders();
        if (given != null) {
            for (Map.Entry<String, String> e : given.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    headers.put(e.getKey(), e.getValue());
                }
            }
        }
        return headers;
    }
}
