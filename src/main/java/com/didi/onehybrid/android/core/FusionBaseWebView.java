/*
 * A WebView that implements the hybrid container's wrapper interface. It wraps the platform
 * settings, caches bridge export modules per class and keeps a string-keyed map of extra data that
 * outside code fills. Most behaviour looks up the WebAssembler in that map at call time. Without
 * one, loadUrl, the progress bar and runtime info fall back to plain WebView behaviour. Page start
 * is reported to a ReminderView delegate. onDestroy and recycle both run cleanup, which queues a
 * check with the stored WhiteCheckUtil and then empties handlers, modules and extra data.
 */
package com.didi.onehybrid.android.core;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.R;
import com.didi.onehybrid.api.core.IWebSettings;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.util.WhiteCheckUtil;
import com.didichuxing.omega.sdk.Omega;

import app.fusion.setting.FusionBusinessSetting;
import app.webview.wrapper.ResultCallback;
import app.web.api.client.ChromeClient;
import app.web.api.client.WebViewClientWrapper;
import app.web.api.client.WebViewWrapper;
import e.g.j0.jsbridge.ExportModuleRegistry;
import e.g.j0.jsbridge.NativeBridgeSink;
import app.webview.pool.WebViewPool;
import app.offline.webview.WebSettingsWrapper;
import app.offline.webview.WebViewClientDelegate;
import fusion.core.assembler.WebAssembler;
import app.fusion.convert.UrlConverter;
import hybrid.base.reminder.ReminderView;
import fusion.settings.FusionSettingSupervisor;
import app.common.fusion.task.executor.TaskExecutor;
import e.g.j0.util.FileUtils2;
import e.g.j0.util.HybridWebUtils;
import app.pool.ParamCacheHolder;
import app.fusion.log.FusionLogger;
import app.fusion.webclient.LegacyWebViewHost;
import app.fusion.webclient.UiUpdater;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 混合框架webview基类View
 */

public class FusionBaseWebView extends FusionWebView implements WebViewWrapper {

    /**
     * Created once per instance, so getWebSettings always returns this same wrapper.
     */
    public final IWebSettings webSettings;

    /**
     * Export module instances keyed by their class. getExportModuleInstance fills this lazily and
     * cleanup empties it.
     */
    public final HashMap<Class<?>, Object> exportModules;
    /**
     * Holds values given through setExtraData. This class reads the keys webAssembler and
     * whiteChecker. The key webDelegate is never read from here, because getExtraData answers it
     * from the field.
     */
    public final HashMap<String, Object> extraData;
    public final ReminderView webDelegate;

    /**
     * Either field may be null. getBridgeInvoker substitutes a new registry when bridgeInvoker is
     * null, and cleanup sets both back to null.
     */
    public UiUpdater updateUIHandler = null;
    public NativeBridgeSink bridgeInvoker = null;

    /**
     * @param context Android系统RuntimeContext
     */
    public FusionBaseWebView(Context context) {
        // All three constructors build the same fields in the same order. initDelegate must run
        // after webDelegate exists, and it reads FusionEngine settings during construction.
        super(context);

        webSettings = new WebSettingsWrapper(getSettings());
        exportModules = new HashMap<>();
        // save EXTRA_DATA
        extraData = new HashMap<>();
        webDelegate = new ReminderView();
        initDelegate();
    }

    /**
     * @param context Android系统RuntimeContext
     * @param attrs   布局中该webview所配置的属性集
     */
    public FusionBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        webSettings = new WebSettingsWrapper(getSettings());
        exportModules = new HashMap<>();
        // save EXTRA_DATA
        extraData = new HashMap<>();
        webDelegate = new ReminderView();
        initDelegate();
    }

    /**
     * @param context  Android系统RuntimeContext
     * @param attrs    布局中该webview所配置的属性集
     * @param defStyle 当前布局文件所使用的样式，可选。
     */
    public FusionBaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        webSettings = new WebSettingsWrapper(getSettings());
        exportModules = new HashMap<>();
        // save EXTRA_DATA
        extraData = new HashMap<>();
        webDelegate = new ReminderView();
        initDelegate();
    }

    /**
     * These setters are final so subclasses cannot replace them. The typed overloads below wrap
     * their argument in a delegate and install it through here.
     */
    @Override
    public final void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
    }

    @Override
    public final void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
    }

    /**
     * Deprecated hooks kept as final no-ops. canGoBack2 and canGoForward2 report true whatever the
     * page history.
     */
    @Override
    @Deprecated
    public final void onStart() {
    }

    @Override
    @Deprecated
    public final void onStop() {
    }

    @Deprecated
    public final void onPause2() {
    }

    @Deprecated
    public final void onResume2() {
    }

    @Deprecated
    public final boolean canGoBack2() {
        return true;
    }

    @Deprecated
    public final boolean canGoForward2() {
        return true;
    }

    /**
     * 该webview的类型
     *
     * @return 框架默认为“default”
     */
    @Override
    @NonNull
    public String getType() {
        return "default";
    }

    /**
     * 返回混合框架的父view
     */
    @Override
    @NonNull
    public View getView() {
        return this;
    }

    /**
     * 返回框架的webview实例
     *
     * @return webview实例
     */
    @Override
    public final FusionWebView getWebView() {
        return this;
    }

    /**
     * 供外部传入额外数据
     *
     * @param key
     * @param value
     */
    @Override
    public void setExtraData(@NonNull String key, @NonNull Object value) {
        extraData.put(key, value);
    }

    /**
     * 获取额外数据
     *
     * @param key 数据键
     * @return 数据值，没有则返回null
     */

    @Override
    public final Object getExtraData(@NonNull String key) {
        // A value stored through setExtraData under this key is never returned, because the field
        // takes precedence.
        if (key.equals("webDelegate")) {
            return webDelegate;
        } else {
            return extraData.get(key);
        }
    }

    private void initDelegate() {
        this.webDelegate.setListener(FusionEngine.getSettings().fusionBusinessSetting().getTitleBarStyle());
    }

    private WhiteCheckUtil getWebWhiteChecker() {
        Object o = getExtraData("whiteChecker");
        // A value of another type stored under the key reads as null rather than failing on a
        // cast.
        return (o != null && o instanceof WhiteCheckUtil) ? (WhiteCheckUtil) o : null;
    }

    public WebAssembler getWebAssembler() {
        Object o = getExtraData("webAssembler");
        return (o != null && o instanceof WebAssembler) ? (WebAssembler) o : null;
    }

    private void cleanup() {
        // Read now on the calling thread. The task below runs later on TaskExecutor, after
        // extraData is cleared further down on this thread, so it uses only these values.
        final String startUrl = getOriginalUrl();
        final WhiteCheckUtil whiteChecker = getWhiteCheckerOf(FusionBaseWebView.this);
        final FusionRuntimeInfo runtimeInfo = getFusionRuntimeInfo();
        // The whiteChecker entry is removed before the task is queued. The task keeps its own
        // reference, captured above.
        getExtraDataMap(FusionBaseWebView.this).remove("whiteChecker");
        TaskExecutor.execute(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void run() {
                FusionLogger.logWithTag("WhiteCheckUtil", "" + whiteChecker);
                if (whiteChecker != null) {
                    whiteChecker.startCheck(FusionBaseWebView.this, WhiteCheckUtil.CheckScene.ON_DESTROY, startUrl, runtimeInfo);
                }
            }
        });
        // After this, getWebAssembler returns null, getBridgeInvoker builds a fresh registry on
        // each call, and getExtraData returns null for every key except webDelegate.
        updateUIHandler = null;
        bridgeInvoker = null;
        exportModules.clear();
        extraData.clear();
    }

    /**
     * These static accessors reach the private white-checker lookup and the live extra-data map.
     * The map itself is returned, so changes made through it write through.
     */
    public static WhiteCheckUtil getWhiteCheckerOf(FusionBaseWebView webView) {
        return webView.getWebWhiteChecker();
    }

    public static HashMap getExtraDataMap(FusionBaseWebView webView) {
        return webView.extraData;
    }

    @Override
    public void setUpdateUIHandler(@NonNull UiUpdater updateUIHandler) {
        this.updateUIHandler = updateUIHandler;
    }

    @Override
    public UiUpdater getUpdateUIHandler() {
        return updateUIHandler;
    }

    @Override
    public void setBridgeInvoker(@NonNull NativeBridgeSink invoker) {
        bridgeInvoker = invoker;
    }

    @Override
    @Nullable
    public NativeBridgeSink getBridgeInvoker() {
        // Without a stored invoker, a new ExportModuleRegistry is built on every call around the
        // current assembler, which may be null. Callers therefore get a different instance each
        // time.
        if (bridgeInvoker != null) {
            return bridgeInvoker;
        } else {
            return new ExportModuleRegistry(getWebAssembler());
        }
    }

    @Deprecated
    public final ExportModuleRegistry getJavascriptBridge() {
        // The cast throws ClassCastException if the stored invoker is some other NativeBridgeSink
        // type.
        return (ExportModuleRegistry) getBridgeInvoker();
    }

    @Override
    public final Object getExportModuleInstance(Class clzz) {

        // This first tries a constructor taking WebViewWrapper, then one taking LegacyWebViewHost,
        // passing this view to either. Only a successful instance is cached. A class that fails
        // both ways returns null and is tried again on the next call.
        Object moduleInstance = exportModules.get(clzz);
        if (moduleInstance == null) {
            try {
                Constructor constructor = clzz.getConstructor(WebViewWrapper.class);
                moduleInstance = constructor.newInstance(this);
            } catch (Exception e) {
                e.printStackTrace();
                FusionLogger.log("**************** getExportModuleInstance Degrade ***************");

                try {
                    Constructor constructor = clzz.getConstructor(LegacyWebViewHost.class);
                    moduleInstance = constructor.newInstance(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FusionLogger.log("**************** getExportModuleInstance failed ***************");
                }
            }

            if (moduleInstance != null) {
                exportModules.put(clzz, moduleInstance);
            }
        }
        return moduleInstance;
    }

    @Override
    @NonNull
    public IWebSettings getWebSettings() {
        return webSettings;
    }

    public final void setNeedShowProgressBar(boolean need) {
        // Sets the assembler's indicator to visible or gone and tags its view with the same
        // choice. A failure while tagging is only logged, and the visibility change stays. Does
        // nothing without an assembler.
        WebAssembler webAssembler = getWebAssembler();
        if (webAssembler != null) {
            if (need) {
                webAssembler.getWebIndicator().setVisibility(View.VISIBLE);
                try {
                    webAssembler.getWebIndicator().getView().setTag(R.id.KEY_WEB_VIEW_INDICATOR_NEED_SHOW, true);
                } catch (Exception e) {
                    FusionLogger.log("setNeedShowProgressBar error");
                }

            } else {
                webAssembler.getWebIndicator().setVisibility(View.GONE);
                try {
                    webAssembler.getWebIndicator().getView().setTag(R.id.KEY_WEB_VIEW_INDICATOR_NEED_SHOW, false);
                } catch (Exception e) {
                    FusionLogger.log("setNeedShowProgressBar error");
                }
            }
        }
    }

    @Deprecated
    public final void hideProgressBar() {
        WebAssembler webAssembler = getWebAssembler();
        if (webAssembler != null) {
            webAssembler.getWebIndicator().setVisibility(View.GONE);
        }
    }

    @Deprecated
    public final void setProgress2(int newProgress) {
        WebAssembler webAssembler = getWebAssembler();
        if (webAssembler != null) {
            webAssembler.getWebIndicator().setProgress(newProgress);
        }
    }

    /**
     * @param url
     * @param header
     */
    @Override
    public void loadUrl(String url, Map<String, String> header) {
        // The assembler's headers go in first and the caller's headers are put over them, so the
        // caller wins on a shared key. Example: settings {A:1, B:2} and caller {B:3} load with
        // {A:1, B:3}. Unlike loadUrl(String), this overload runs no converters, no rewrite and no
        // offline decision.
        WebAssembler webAssembler = getWebAssembler();

        Map<String, String> settingHeader = null;
        if (webAssembler != null) {
            settingHeader = webAssembler.getWebSettings().getHeaders();
        }

        HashMap<String, String> finalHeader = new HashMap<>();
        if (settingHeader != null && (!settingHeader.isEmpty())) {
            finalHeader.putAll(settingHeader);
        }
        if (header != null) {
            finalHeader.putAll(header);
        }
        super.loadUrl(url, finalHeader);
    }

    /**
     * @param url
     */
    @Override
    public void loadUrl(String url) {
        // 若为js脚本，则不走离线包流程
        if (url.isEmpty() || url.startsWith("javascript:")) {
            // An empty URL also goes straight to the platform WebView.
            super.loadUrl(url);
            return;
        }

        // rawUrl keeps the caller's URL for reporting. url passes through each registered
        // UrlConverter in order, and each converter gets the previous one's output.
        final String rawUrl = url;
        Iterator<UrlConverter> iterator = FusionBusinessSetting.Companion.getInterceptors().iterator();
        while (iterator.hasNext()) {
            url = iterator.next().convert(url);
        }

        WebAssembler webAssembler = getWebAssembler();
        if (webAssembler != null) {
            FusionSettingSupervisor webSettings = webAssembler.getWebSettings();

            // Runtime info is reset before the new URL is stored, so the previous page's state
            // does not carry over. The stored URL is the converted one, taken before rewriteUrl.
            webAssembler.getRuntimeInfo().reset();

            webAssembler.getRuntimeInfo().setCurrentUrl(url);

            url = webSettings.rewriteUrl(url);

            FusionLogger.log("loadUrl, had close intercept remind: " + webAssembler.getCloseInterceptRemind());
            // onPageStarted gets the rewritten URL, and it is skipped when the close-intercept
            // remind flag is set.
            if (!webAssembler.getCloseInterceptRemind()) {
                webDelegate.onPageStarted(this, url);
            }

            Map<String, String> finalHeaders = webSettings.getHeaders();

            // record loading time stamp for statics
            webAssembler.getRuntimeInfo().getStatistics().setLoadUrlTime(System.currentTimeMillis());
            try {
                Pair<String, String> res = FileUtils2.splitUrl(url);
                // Parsed parameters are cached under the full URL. They are parsed and stored only
                // when the second part of the split is non-empty and the cache has no entry yet.
                // Otherwise an empty map is used and not cached.
                Map<String, String> params = ParamCacheHolder.instance.getCache().get(url);

                if (res.second != null && !res.second.isEmpty() && params == null) {
                    params = FileUtils2.parseParams(res.second);
                    ParamCacheHolder.instance.getCache().put(url, params);
                }

                if (params == null) {
                    params = new HashMap<>();
                }

                String closeMode = params.get("fusion_close_off_mode");
                // fusion_close_off_mode=1 turns offline mode off. Any other value, or no value,
                // leaves the choice to shouldUseOffline for this URL. The result is passed to
                // appendTrace as OffMode/1 or OffMode/0.
                if (closeMode != null && "1".equals(closeMode)) {
                    webSettings.setEnabled(false);
                } else {
                    webSettings.setEnabled(webSettings.shouldUseOffline(url));
                }

                if (webSettings.isEnabled()) {
                    appendTrace(" OffMode/1");
                } else {
                    appendTrace(" OffMode/0");
                }

                FusionEngine.getSettingsView().business().onUrlParams(rawUrl, params);
                trackPageUrl(rawUrl, webAssembler, res);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // An empty header map uses the one-argument platform load.
            if (finalHeaders.isEmpty()) {
                super.loadUrl(url);
            } else {
                super.loadUrl(url, finalHeaders);
            }
        } else {
            // Without an assembler, the converted URL loads directly and page start is always
            // reported. No rewrite, headers or offline decision apply.
            FusionLogger.log("**************** WebAssembler is null ***************");
            webDelegate.onPageStarted(this, url);
            super.loadUrl(url);
        }
    }

    /**
     * Sends an analytics event with the path, the query when non-empty, from=1, the caller's
     * unconverted URL and the dchn runtime parameter, which may be null.
     */
    private void trackPageUrl(String rawUrl, WebAssembler webAssembler, Pair<String, String> res) {
        Map<String, Object> params = new HashMap<>();
        params.put("path", res.first);
        if (res.second != null && !res.second.isEmpty()) {
            params.put("param", res.second);
        }
        params.put("from", 1);
        params.put("url", rawUrl);

        String dchn = webAssembler.getRuntimeInfo().getParam("dchn");
        params.put("dchn", dchn);

        Omega.trackEvent("pub_fusion_page_url_en", params);
    }

    public void appendTrace(String trace) {
        // A null trace is ignored.
        if (trace != null) {
            HybridWebUtils.appendUA(this, trace);
        }
    }

    @Override
    @Deprecated
    public FusionRuntimeInfo getFusionRuntimeInfo() {
        WebAssembler webAssembler = getWebAssembler();
        if (webAssembler != null) {
            return webAssembler.getRuntimeInfo();
        } else {
            // Without an assembler, each call returns a new empty FusionRuntimeInfo, so changes to
            // it are not kept.
            return new FusionRuntimeInfo();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final void evaluateJavascript(@NonNull String script, @Nullable final ResultCallback<String> callback) {
        // Adapts the wrapper callback to the platform ValueCallback. With a null callback the
        // script still runs and its result is dropped.
        evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    callback.onReceiveValue(value);
                }
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final void setWebContentsDebugEnabled(boolean enabled) {
        // The platform setting is static, so it applies to every WebView in the process, not only
        // this one.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    @Override
    public final void setWebChromeClient(@NonNull ChromeClient chromeClient) {
        // Each call wraps the client in a new delegate bound to this view and installs it through
        // the final setter above.
        setWebChromeClient(new FusionWebChromeClient(chromeClient, this));
    }

    @Override
    public final void setWebViewClient(@NonNull WebViewClientWrapper client) {
        setWebViewClient(new WebViewClientDelegate(client, this));
    }

    @Override
    public void setDownloadListener(@NonNull final WebViewWrapper.DownloadListener2 listener) {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    @Override
    public void onDestroy() {
        // cleanup runs first, so the URL and runtime info are read before the WebView is
        // destroyed.
        cleanup();
        destroy();
    }

    @Override
    public final void recycle() {

        // With pooling disabled, recycle does nothing: no cleanup and no destroy.
        if (WebViewPool.isPoolEnabled()) {
            cleanup();

            WebViewPool.Companion.getInstance().release(this);
        }
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        // A MutableContextWrapper is unwrapped one level and its base is cast to Activity. If the
        // base is not an Activity, the ClassCastException is caught and the method returns null,
        // since the wrapper itself is not an Activity.
        try {
            if (context instanceof MutableContextWrapper) {
                return (Activity) ((MutableContextWrapper) context).getBaseContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }
}
