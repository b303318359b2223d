/*
 * Bridges script HTTP calls (get, post, download, upload) to the HttpClientService that
 * ServiceLoader returns, each with a success callback and a failure callback. Every entry point
 * first drops the call while the app is in the background. It then checks the request fields it
 * needs and reports missing ones through the failure callback with errno -1. Service responses go
 * through onRespSuccess and onRespFailed, which log and then post the script callback to the main
 * thread. Downloads are kept inside a base directory chosen per JS namespace, which falls back to
 * an internal "Downloads" cache folder.
 */
package com.didi.hummerx.comp;

import android.text.TextUtils;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;
import com.didi.ph.foundation.impl.utils.FilesUtil;
import com.didi.ph.foundation.service.callback.Callback;
import com.didi.ph.foundation.service.network.HttpClientService;
import com.didi.ph.serviceloader.ServiceLoader;

import ext.core.runtime.MapMarker;
import hummer.engine.JsEngine;
import app.engine.core.Callback2;
import app.storage3.Registry;
import app.jallerix.util.Logger;
import app.core.base.util.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

@Component("HttpClient")
public class HMXHttpClient {

    public static final String TAG = "HMXHttpClient";

    /**
     * Filled from the script's request object. Every method requires url, download and upload also
     * require filePath, and headers and params go to the service as given, possibly null.
     */
    public class Request implements Serializable {
        public String url;
        public Map<String, Object> headers;
        public Map<String, Object> params;
        public String filePath;
    }

    /**
     * Returns true only when the Registry options, their lifecycle and its background flag are all
     * present and set. If any link is missing the app counts as foreground and the request goes
     * ahead.
     */
    public static boolean isAppBackground() {
        if (Registry.getOptions() != null && Registry.getOptions().getLifecycle() != null
                && Registry.getOptions().getLifecycle().isBackground()) {
            return true;
        }
        return false;
    }

    /**
     * A null callback is skipped after logging. Otherwise the data reaches script on the main
     * thread rather than on the thread the service calls back on.
     */
    public static void onRespSuccess(final Callback2 callback, final Object data) {
        Logger.debug(TAG, "onSuccess: " + data);
        if (callback != null) {
            ThreadUtils.runOnMainThread(() -> callback.call(data));
        }
    }

    /**
     * Passes two arguments, errno then errmsg, so script failure handlers receive them by
     * position.
     */
    public static void onRespFailed(final Callback2 callback, final int errno, final String errmsg) {
        Logger.debug(TAG, "onFailure: " + errno + ", " + errmsg);
        if (callback != null) {
            ThreadUtils.runOnMainThread(() -> callback.call(errno, errmsg));
        }
    }

    @JsMethod("get")
    public static void get(final Request request, final Callback2 successCallback, final Callback2 failCallback) {
        // In the background neither callback fires, so callers cannot rely on getting an answer.
        if (isAppBackground()) {
            return;
        }
        if (request == null || TextUtils.isEmpty(request.url)) {
            onRespFailed(failCallback, -1, "request has null params");
            return;
        }
        ServiceLoader.b(HttpClientService.class).request(request.url, "GET", 30 * 1000, request.headers,
                request.params, response -> {
                    // A response fails only if it carries an error with a nonzero code. An error
                    // object with code 0 still goes to success with response.data.
                    if (response.error != null && response.error.code != 0) {
                        onRespFailed(failCallback, response.error.code, response.error.msg);
                    } else {
                        onRespSuccess(successCallback, response.data);
                    }
                }, Object.class);
    }

    @JsMethod("post")
    public static void post(final Request request, final Callback2 successCallback, final Callback2 failCallback) {
        if (isAppBackground()) {
            return;
        }
        if (request == null || TextUtils.isEmpty(request.url)) {
            onRespFailed(failCallback, -1, "request has null params");
            return;
        }
        // Same flow as get, using method "POST".
        ServiceLoader.b(HttpClientService.class).request(request.url, "POST", 30 * 1000, request.headers,
                request.params, response -> {
                    if (response.error != null && response.error.code != 0) {
                        onRespFailed(failCallback, response.error.code, response.error.msg);
                    } else {
                        onRespSuccess(successCallback, response.data);
                    }
                }, Object.class);
    }

    @JsMethod("download")
    public static void download(final JsEngine jsEngine, final Request request, final Callback2 successCallback,
            final Callback2 failCallback) {
        if (isAppBackground()) {
            return;
        }
        if (request == null || TextUtils.isEmpty(request.url) || TextUtils.isEmpty(request.filePath)) {
            onRespFailed(failCallback, -1, "request has null params");
            return;
        }

        // The base directory is looked up by the engine's namespace. When nothing is registered,
        // the app's internal cache "Downloads" folder is used.
        String url = Registry.getParam(jsEngine.getNamespace());
        if (TextUtils.isEmpty(url)) {
            url = FilesUtil.getInternalCacheDirectory(MapMarker.context, "Downloads").getAbsolutePath();
        }

        // Worked example with base "/c/Downloads": filePath "img/a.png" gives
        // "/c/Downloads/img/a.png" and passes. "../x" resolves to "/c/x" and is rejected with
        // errno -1 before any network call.
        final String savePath = url + "/" + request.filePath;
        if (!isWithinDirectory(url, savePath)) {
            onRespFailed(failCallback, -1, "request has invalid filePath");
            return;
        }

        ServiceLoader.b(HttpClientService.class).download(request.url, savePath, 30 * 1000, new Callback<File>() {
            @Override
            public void onSuccess(File file) {
                // Script receives savePath, the joined path string, not the File the service hands
                // back.
                onRespSuccess(successCallback, savePath);
            }

            @Override
            public void onFail(int code, String msg) {
                onRespFailed(failCallback, code, msg);
            }
        });
    }

    /**
     * Compares canonical forms, so ".." segments and symbolic links are resolved first. The
     * trailing separator keeps a sibling such as "/c/Downloads2/a" from matching base
     * "/c/Downloads". A target equal to the base itself also fails, and an IOException counts as
     * outside.
     */
    private static boolean isWithinDirectory(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @JsMethod("upload")
    public static void upload(final Request request, final Callback2 successCallback, final Callback2 failCallback) {
        if (isAppBackground()) {
            return;
        }
        if (request == null || TextUtils.isEmpty(request.url) || TextUtils.isEmpty(request.filePath)) {
            onRespFailed(failCallback, -1, "request has null params");
            return;
        }

        // filePath is used as given, not joined to a base directory, and the file's own name is
        // sent as the upload name.
        final File file = new File(request.filePath);

        ServiceLoader.b(HttpClientService.class).upload(request.url, file, file.getName(), 30 * 1000, request.headers,
            new Callback<String>() {
                @Override
                public void onSuccess(String s) {
                    onRespSuccess(successCallback, s);
                }

                @Override
                public void onFail(int code, String msg) {
                    onRespFailed(failCallback, code, msg);
                }
            });
    }
}
