/*
 * WebViewWrapper with no web view behind it. Nearly every method has an empty body or returns
 * null, false or 0; the real work is in getActivity and getExportModuleInstance. Export module
 * classes are built reflectively through a constructor taking WebViewWrapper, with this object
 * passed in. They are kept in cachedModuleInstance, so later lookups for the same class reuse one
 * instance. onDestroy empties that cache, so the next lookup after it builds a fresh instance.
 */
package com.didi.thanos.core_sdk.hybrid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.onehybrid.api.core.IWebSettings;

import app.web.api.client.ChromeClient;
import app.web.api.client.WebViewClientWrapper;
import app.web.api.client.WebViewWrapper;
import app.webview.wrapper.HistoryList;
import app.webview.wrapper.ResultCallback;
import app.fusion.webclient.UiUpdater;
import e.g.j0.jsbridge.NativeBridgeSink;

import java.util.HashMap;

/**
 * 一个里面什么都不做的 WebViewWrapper，只负责创建并缓存 export 模块实例。
 */
public class DelegateWebView implements WebViewWrapper {
    public static final String TAG = "DelegateWebView";
    /**
     * Context given at construction; getActivity returns it only when it is an Activity.
     */
    public final Context mContext;

    /**
     * Holds one instance per module class. It is filled lazily by getExportModuleInstance and
     * emptied in onDestroy. It is a plain HashMap with no synchronization.
     */
    public HashMap<Class, Object> cachedModuleInstance = new HashMap<>();

    public DelegateWebView(Context nativeContext) {
        this.mContext = nativeContext;
    }


    @Nullable
    @Override
    public Activity getActivity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        // A non-Activity context, such as an application context, yields null here.
        return null;
    }


    @Nullable
    @Override
    public Object getExportModuleInstance(@NonNull Class<?> moduleClass) {
        // Failed constructions are never stored, so a class that failed before misses the cache
        // again and is retried on every call.
        Object object = cachedModuleInstance.get(moduleClass);
        if (object == null) {
            try {
                // Needs a public constructor taking WebViewWrapper, since getConstructor only
                // finds public ones. A missing or throwing constructor is printed, and object
                // stays null.
                object = moduleClass
                        .getConstructor(WebViewWrapper.class)
                        .newInstance(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (object != null) {
                // Only a successfully built instance is cached.
                cachedModuleInstance.put(moduleClass, object);
            }
        }
        return object;
    }

    @Nullable
    @Override
    public UiUpdater getUpdateUIHandler() {
        // No UI updater is kept; setUpdateUIHandler below discards its argument.
        return null;
    }

    @Override
    public void setUpdateUIHandler(@NonNull UiUpdater updateUIHandler) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Nullable
    @Override
    public NativeBridgeSink getBridgeInvoker() {
        // No bridge invoker is stored; setBridgeInvoker discards what it is given.
        return null;
    }

    @Override
    public void setBridgeInvoker(@NonNull NativeBridgeSink nativeBridgeInvoker) {

    }

    @Override
    public void onDestroy() {
    // Drops the cached module instances; the modules themselves receive no callback here.
    cachedModuleInstance.clear();
    }

    @NonNull
    @Override
    public String getType() {
        return null;
    }

    @NonNull
    @Override
    public View getView() {
        return null;
    }

    @Override
    @Nullable
    public Object getExtraData(@NonNull String id) {
        return null;
    }

    @Override
    public void setExtraData(@NonNull String id, @NonNull Object data) {

    }

    @Override
    public void setWebViewClient(@NonNull WebViewClientWrapper client) {

    }

    @Override
    public void setWebChromeClient(@NonNull ChromeClient client) {

    }

    @NonNull
    @Override
    public IWebSettings getWebSettings() {
        return null;
    }

    @Override
    public void setWebContentsDebugEnabled(boolean isDebug) {

    }

    @Override
    @Nullable
    public String getUrl() {
        return null;
    }

    @Override
    @Nullable
    public String getOriginalUrl() {
        return null;
    }

    @Override
    @Nullable
    public String getTitle() {
        return null;
    }

    @Override
    @Nullable
    public Bitmap getFavicon() {
        return null;
    }

    /**
     * Page-state queries answer as for an empty page: 0, false or null.
     */
    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public void reload() {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void goForward() {

    }

    @Override
    public void goBackOrForward(int steps) {

    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean canGoForward() {
        return false;
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        return false;
    }

    @Override
    @Nullable
    public HistoryList copyBackForwardLists() {
        return null;
    }

    @Override
    public float getScale() {
        return 0;
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {

    }

    @Override
    public void clearHistory() {

    }

    @Override
    public void clearView() {

    }

    @Override
    public void clearFormData() {

    }

    @Override
    public boolean pageUp(boolean top) {
        return false;
    }

    @Override
    public boolean pageDown(boolean bottom) {
        return false;
    }

    @Override
    public void removeAllViews() {

    }

    @Override
    public void setDownloadListener(@NonNull DownloadListener2 downloadListener2) {

    }

    /**
     * Load requests are ignored; nothing is fetched or rendered.
     */
    @Override
    public void loadUrl(@NonNull String url) {

    }

    @Override
    public void loadData(@NonNull String data, @Nullable String mimeType, @Nullable String encoding) {

    }

    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, @NonNull String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {

    }

    @Override
    public void postUrl(@NonNull String url, @NonNull byte[] postData) {

    }

    @Override
    public void pauseTimers() {

    }

    @Override
    public void resumeTimers() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public int getContentHeight() {
        return 0;
    }

    @Override
    @Nullable
    public Picture capturePicture() {
        return null;
    }

    @Override
    public void addJavascriptInterface(@NonNull Object interfaceObject, @NonNull String name) {

    }

    @Override
    public void removeJavascriptInterface(@NonNull String name) {

    }

    @Override
    public void evaluateJavascript(@NonNull String script, @Nullable ResultCallback<String> callback) {

    }

    @Override
    public void setRendererPriorityPolicy(int rendererRequestedPriority, boolean waivedWhenNotVisible) {

    }

    /**
     * Does not touch cachedModuleInstance; only onDestroy clears it.
     */
    @Override
    public void recycle() {

    }
}
