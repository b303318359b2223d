package com.didi.payment.hummer.net;

import com.didi.payment.base.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import com.didi.payment.base.net.HttpError;

import app.engine.core.Callback2;
import pay.http.callback.DownloadListener2;
import pay.http.callback.HttpCallback2;
import pay.http.impl.HttpServiceImpl;

/**
 * The cashier's network module: the page's requests (get, post, download) through the pay HTTP service, and the line
 * it logs and tracks for a failed request.
 */
public final class UPNetwork {

    public UPNetwork() {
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

    /** A page's GET: the answer's text to {@code callback}, a request it cannot make or a failure to {@code failed}. */
    public static void get(Map<String, Object> params, Callback2 callback, Callback2 failed) {
        HttpRequest request = convertToHttpRequest(params);
        if (request == null) {
            fail(failed, null, "request not valid");
            return;
        }
        String url = request.baseURL + request.path;
        HttpServiceImpl.getInstance().get(url, request.headers, request.body, answer(url, callback, failed));
    }

    public static void post(Map<String, Object> params, Callback2 callback, Callback2 failed) {
        HttpRequest request = convertToHttpRequest(params);
        if (request == null) {
            fail(failed, null, "request not valid");
            return;
        }
        String url = request.baseURL + request.path;
        HttpServiceImpl.getInstance().post(url, request.headers, request.body, answer(url, callback, failed));
    }

    /** Saves the file at {@code url} as {@code location} in the cache; {@code callback} hears true or false. */
    public static void download(String url, String location, final Callback2 callback) {
        HttpServiceImpl.getInstance().download(url, location, new DownloadListener2() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.call(true);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.call(false);
                }
            }
        });
    }

    private static HttpCallback2 answer(final String url, final Callback2 callback, final Callback2 failed) {
        return new HttpCallback2() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.call(String.valueOf(data));
                }
            }

            @Override
            public void onFailure(HttpError error) {
                fail(failed, error == null ? null : error.code, getErrMsg(error, url));
            }
        };
    }

    private static void fail(Callback2 failed, String code, String msg) {
        if (failed != null) {
            Map<String, Object> error = new HashMap<>();
            error.put("errCode", code);
            error.put("errMsg", msg);
            failed.call(error);
        }
    }
}
