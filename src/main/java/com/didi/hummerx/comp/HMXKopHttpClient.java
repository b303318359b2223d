/*
 * Sends script post, upload and download calls to a JsEngineHost that Registry finds by namespace:
 * request.namespace when set, otherwise the engine's own namespace. A missing apiName, or for
 * upload and download a missing filePath, fails at once with errno -3. Host responses go through
 * the callback helpers, which log and deliver to script on the main thread. Download also writes
 * the returned bytes to a path kept under a per-namespace base directory. When no host is
 * registered for the namespace, nothing is sent and neither callback fires.
 */
package com.didi.hummerx.comp;

import android.text.TextUtils;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;
import com.didi.ph.foundation.impl.utils.FilesUtil;
import com.didichuxing.kop.ErrorBean;
import com.didichuxing.kop.ResponseBean;
import com.google.gson.reflect.TypeToken;

import ext.core.runtime.MapMarker;
import hummer.engine.JsEngine;
import app.engine.core.Callback2;
import app.storage3.Registry;
import app.jallerix.util.Logger;
import app.core.base.util.ThreadUtils;
import ext.network.kop.callback.ResponseCallback;
import engine.host.JsEngineHost;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Component("KopHttpClient")
public class HMXKopHttpClient {

    public static final String TAG = "HMXKopHttpClient";

    /**
     * namespace is an optional override and apiName is required. params may be null, and post
     * replaces a null with an empty map. filePath is required for upload and download.
     */
    public class Request implements Serializable {
        public String namespace;
        public String apiName;
        public String apiVersion;
        public Map<String, Object> params;
        public String filePath;
    }

    public static void doSuccCallback(final Callback2 callback, final Object data) {
        Logger.debug(TAG, "onHttpSuccess: " + data);
        if (callback != null) {
            ThreadUtils.runOnMainThread(() -> callback.call(data));
        }
    }

    /**
     * The file is written on the thread that delivers the response, before the hop to the main
     * thread, so script sees the path only after the write call has returned.
     */
    public static void doSuccDownloadCallback(final Callback2 callback, final byte[] data, final String filePath) {
        Logger.debug(TAG, "download onHttpSuccess: " + filePath);
        FilesUtil.writeFile(filePath, data);
        if (callback != null) {
            ThreadUtils.runOnMainThread(() -> callback.call(filePath));
        }
    }

    public static void doSuccUploadCallback(final Callback2 callback, final String data) {
        Logger.debug(TAG, "upload onHttpSuccess: " + data);
        if (callback != null) {
            ThreadUtils.runOnMainThread(() -> callback.call(data));
        }
    }

    /**
     * Delivers errno then errmsg as two arguments.
     */
    public static void doFailCallback(final Callback2 callback, final int errno, final String errmsg) {
        Logger.debug(TAG, "onFailure: " + errno + ", " + errmsg);
        if (callback != null) {
            ThreadUtils.runOnMainThread(() -> callback.call(errno, errmsg));
        }
    }

    @JsMethod("post")
    public static void post(final JsEngine jsEngine, final Request request, final Callback2 successCallback,
                            final Callback2 failCallback) {
        // Uses -3 here and -1 for a null success payload below, so script can tell local
        // validation apart from an empty response.
        if (request == null || TextUtils.isEmpty(request.apiName)) {
            doFailCallback(failCallback, -3, "request has null params");
            return;
        }
        ResponseCallback<Object> responseCallback = new ResponseCallback<Object>() {

            @Override
            public void onFailure(ErrorBean errorBean) {
                doFailCallback(failCallback, errorBean.code, errorBean.msg);
            }

            @Override
            public void onSuccess(Object data) {
                // A null payload becomes failure -1 "data == null", so success handlers always get
                // a non-null value.
                if (data == null) {
                    doFailCallback(failCallback, -1, "data == null");
                    return;
                }
                doSuccCallback(successCallback, data);
            }
        };

        // Fills the script's request object in place, so the host always receives a non-null
        // params map.
        if (request.params == null) {
            request.params = new HashMap<>();
        }
        String namespace = TextUtils.isEmpty(request.namespace) ? jsEngine.getNamespace() : request.namespace;
        JsEngineHost engineHost = Registry.getModule(namespace);
        if (engineHost != null) {
            // The anonymous TypeToken subclass captures the generic type ResponseBean<Object> at
            // runtime, which a plain class literal cannot express.
            engineHost.post(request.params, request.apiName, responseCallback, new TypeToken<ResponseBean<Object>>() {
            }.getType(), request.apiVersion);
        }
    }

    /**
     * Strips the last extension: "photo.tar.gz" becomes "photo.tar", "README" stays "README", and
     * ".env" becomes "" because the dot is at index 0. Null or empty input is returned unchanged.
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * Same canonical-path check as the plain HTTP client: "/c/Downloads/../x" resolves to "/c/x"
     * and fails against the prefix "/c/Downloads/".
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
    public static void upload(final JsEngine jsEngine, final Request request, final Callback2 successCallback,
            final Callback2 failCallback) {
        if (request == null || TextUtils.isEmpty(request.apiName) || TextUtils.isEmpty(request.filePath)) {
            doFailCallback(failCallback, -3, "request has null params");
            return;
        }

        ResponseCallback<String> responseCallback = new ResponseCallback<String>() {

            @Override
            public void onSuccess(String data) {
                doSuccUploadCallback(successCallback, data);
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                doFailCallback(failCallback, errorBean.code, errorBean.msg);
            }
        };

        String namespace = TextUtils.isEmpty(request.namespace) ? jsEngine.getNamespace() : request.namespace;
        JsEngineHost engineHost = Registry.getModule(namespace);
        if (engineHost != null) {

            File file = new File(request.filePath);
            // The upload name is the file name without its extension, so "a.jpg" is sent as "a".
            // params may be null here, since only post fills it in.
            engineHost.upload(request.params, request.apiName, getFileNameNoEx(file.getName()), file, responseCallback,
                new TypeToken<ResponseBean<Object>>() {
                }.getType(), request.apiVersion, null);
        }
    }

    @JsMethod("download")
    public static void download(final JsEngine jsEngine, final Request request, final Callback2 successCallback,
                                final Callback2 failCallback) {
        if (request == null || TextUtils.isEmpty(request.apiName) || TextUtils.isEmpty(request.filePath)) {
            doFailCallback(failCallback, -3, "request has null params");
            return;
        }

        // The base directory is chosen by the engine's namespace, even when request.namespace
        // picks a different host below.
        String url = Registry.getParam(jsEngine.getNamespace());
        if (TextUtils.isEmpty(url)) {
            url = FilesUtil.getInternalCacheDirectory(MapMarker.context, "Downloads").getAbsolutePath();
        }

        String savePath = url + "/" + request.filePath;
        if (!isWithinDirectory(url, savePath)) {
            doFailCallback(failCallback, -3, "request has invalid filePath");
            return;
        }
        // Overwrites the request's filePath with the full checked path. The success callback reads
        // request.filePath, so it writes there rather than to the relative path from script.
        request.filePath = savePath;

        ResponseCallback<byte[]> responseCallback = new ResponseCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                doSuccDownloadCallback(successCallback, bytes, request.filePath);
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                doFailCallback(failCallback, errorBean.code, errorBean.msg);
            }
        };

        String namespace = TextUtils.isEmpty(request.namespace) ? jsEngine.getNamespace() : request.namespace;
        JsEngineHost engineHost = Registry.getModule(namespace);
        if (engineHost != null) {
            // The download is a plain get of apiName with a byte[] result, and params are not
            // sent.
            engineHost.get(request.apiName, responseCallback, byte[].class, request.apiVersion);
        }
    }
}
