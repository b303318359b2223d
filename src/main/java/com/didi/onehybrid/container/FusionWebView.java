/*
 * Configures a platform WebView for hybrid pages so that it serves as both the engine's web view
 * wrapper and its own bridge host. Each constructor runs init, which turns on JavaScript and DOM
 * storage, appends the business user agent and wires the reminder. Exported modules are created
 * lazily through JsBridgeRegistry and cached by class until onDestroy or recycle clears them. The
 * host activity is found by unwrapping the context, and it stands in as the UI updater when none
 * was set. Clients passed as engine wrapper types are refused with an exception.
 */
package com.didi.onehybrid.container;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.api.core.IWebSettings;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import java.util.HashMap;
import java.util.Map;

import app.fusion.webclient.LegacyWebViewHost;
import app.offline.webview.WebSettingsWrapper;
import app.fusion.webclient.UiUpdater;
import app.web.api.client.ChromeClient;
import app.web.api.client.WebViewClientWrapper;
import app.web.api.client.WebViewWrapper;
import app.webview.wrapper.HistoryList;
import fusion.engine.adapter.WebHistoryListAdapter;
import app.webview.wrapper.ResultCallback;
import e.g.j0.jsbridge.JsBridgeRegistry;
import e.g.j0.jsbridge.NativeBridgeSink;
import hybrid.base.reminder.ReminderView;

/**
 * The engine's web view for the legacy screens: a platform WebView that is its own bridge host. It
 * sets the business user agent, builds each exported module once per page (on first call), keeps
 * the page's runtime record and the third-party page reminder ({@link #m}).
 */
public class FusionWebView extends WebView implements WebViewWrapper, LegacyWebViewHost {

    /** The reminder bar shown over pages outside the whitelist. */
    public final ReminderView m = new ReminderView();

    private final FusionRuntimeInfo runtimeInfo = new FusionRuntimeInfo();
    /**
     * Holds one instance per module class. Only non-null results are cached, so a class that could
     * not be built is tried again on its next call.
     */
    private final Map<Class<?>, Object> modules = new HashMap<>();
    /**
     * Values callers attach by key. recycle leaves them in place.
     */
    private final Map<String, Object> extras = new HashMap<>();
    private UiUpdater uiUpdater;
    private NativeBridgeSink bridgeInvoker;
    /**
     * Set by markLoadFailed and cleared by each non-script loadUrl, so it only describes the
     * latest page load.
     */
    private boolean loadFailed;

    public FusionWebView(Context context) {
        super(context);
        init();
    }

    public FusionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FusionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        String ua = FusionEngine.getSettingsView().business().getBusinessUA();
        // Blank or whitespace-only agents are skipped. Otherwise the trimmed value is appended
        // after a space, so the platform's default agent stays at the front.
        if (ua != null && !ua.trim().isEmpty()) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + ua.trim());
        }
        m.setListener(FusionEngine.getSettings().fusionBusinessSetting().getTitleBarStyle());
    }

    public FusionRuntimeInfo getFusionRuntimeInfo() {
        return runtimeInfo;
    }

    /** Whether the engine handles this page's resources (offline bundles, image blocking). */
    public boolean handlesResources() {
        // Reflects the engine's initialization state. The view keeps no flag of its own.
        return FusionEngine.isInitialized();
    }

    /** Whether HTML documents are cached too. */
    public boolean isHtmlCached() {
        return !FusionEngine.getSettings().resourceSetting().isIgnoreHtml();
    }

    /** The main page failed to load. */
    public void markLoadFailed() {
        loadFailed = true;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    @Override
    public void loadUrl(@NonNull String url) {
        // Script URLs run inside the current page, so they neither reset the failure flag nor pass
        // through the business URL rewrite.
        if (!url.startsWith("javascript:")) {
            loadFailed = false;
            url = FusionEngine.getSettingsView().business().rewriteUrl(url);
        }
        super.loadUrl(url);
    }

    /** The host screen became visible again: timers and the page run on. */
    public void onStart() {
        // resumeTimers acts on all WebViews in the process, so it is called after onResume here.
        // onStop pauses only this view and leaves timers running.
        onResume();
        resumeTimers();
    }

    /** The host screen is no longer visible: the page pauses. */
    public void onStop() {
        onPause();
    }

    // ---- LegacyWebViewHost / BridgeHost

    @Override
    public FusionWebView getWebView() {
        return this;
    }

    @Override
    public Activity getActivity() {
        Context c = getContext();
        // Walks down the base contexts until it meets an Activity. A context wrapped in a theme
        // wrapper still resolves, while an application context yields null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    @Override
    public UiUpdater getUpdateUIHandler() {
        // A handler set explicitly takes precedence. Without one, the host activity serves if it
        // implements UiUpdater; otherwise the result is null.
        if (uiUpdater == null && getActivity() instanceof UiUpdater) {
            return (UiUpdater) getActivity();
        }
        return uiUpdater;
    }

    @Override
    public void setUpdateUIHandler(@NonNull UiUpdater handler) {
        uiUpdater = handler;
    }

    @Override
    public Object getExportModuleInstance(@NonNull Class<?> moduleClass) {
        Object module = modules.get(moduleClass);
        if (module == null) {
            module = JsBridgeRegistry.instantiateModule(moduleClass, this);
            if (module != null) {
                modules.put(moduleClass, module);
            }
        }
        return module;
    }

    // ---- WebViewWrapper

    @Override
    public HistoryList copyBackForwardLists() {
        // Each call wraps a fresh snapshot of the back-forward list, so later navigation does not
        // change it.
        return new WebHistoryListAdapter(copyBackForwardList());
    }

    @Override
    public void loadData(@NonNull String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void onDestroy() {
        // Releases the cached modules before the platform view is destroyed.
        modules.clear();
        destroy();
    }

    @Override
    public void evaluateJavascript(@NonNull String script, final ResultCallback<String> callback) {
        // Adapts the engine's callback to the platform's ValueCallback. A null callback passes
        // null, and the script's result is then discarded.
        super.evaluateJavascript(script, callback == null ? null : callback::onReceiveValue);
    }

    @Override
    public void setWebViewClient(@NonNull WebViewClientWrapper client) {
        // Only platform WebViewClient instances can be set, through the inherited WebView method.
        // This overload always throws.
        throw new UnsupportedOperationException("FusionWebView takes platform clients (FusionWebViewClient)");
    }

    @Override
    public void setWebChromeClient(@NonNull ChromeClient client) {
        throw new UnsupportedOperationException("FusionWebView takes platform chrome clients");
    }

    @Override
    public NativeBridgeSink getBridgeInvoker() {
        return bridgeInvoker;
    }

    @Override
    public void setBridgeInvoker(@NonNull NativeBridgeSink invoker) {
        bridgeInvoker = invoker;
    }

    @Override
    public void setDownloadListener(@NonNull final DownloadListener2 listener) {
        // Forwards the platform's download callback to the listener through a method reference.
        super.setDownloadListener(listener::onDownloadStart);
    }

    @Override
    public IWebSettings getWebSettings() {
        // Builds a new wrapper on each call.
        return new WebSettingsWrapper(getSettings());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void recycle() {
        // Stops the current load, drops the cached modules and opens a blank page. Because that
        // goes through loadUrl, it also clears the failure flag and passes through the URL
        // rewrite, while extras and the runtime record stay.
        stopLoading();
        modules.clear();
        loadUrl("about:blank");
    }

    @Override
    public Object getExtraData(@NonNull String key) {
        return extras.get(key);
    }

    @Override
    public void setExtraData(@NonNull String key, @NonNull Object value) {
        extras.put(key, value);
    }

    @Override
    public void setWebContentsDebugEnabled(boolean enabled) {
        // Sets a static platform flag, so the change applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    @Override
    public String getType() {
        // Identifies this engine as the platform's own WebView.
        return "system";
    }
}
