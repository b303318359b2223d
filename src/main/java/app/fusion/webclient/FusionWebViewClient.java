package app.fusion.webclient;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.didichuxing.omega.sdk.Omega;

import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import app.fusion.setting.HybridDelegate;
import fusion.url.UrlParamParser;
import app.fusion.debug.DebugSwitch2;
import e.g.j0.http.LoadListener;
import e.g.j0.jsbridge.ExportModuleRegistry;
import e.g.j0.jsbridge.InvokeMessageParser;
import e.g.j0.util.FileUtils2;
import e.g.j0.util.MimeTypeUtils;
import e.g.j0.util.UrlUtils2;
import app.pool.ParamCacheHolder;
import app.fusion.util.report.ErrorReporter;
import app.web.api.client.WebViewWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ================================================
 * 用于拦截H5页面生命周期、加载资源等的回调，并注入js代码 & 接受来自js端的消息
 * 持有一个FusionWebView的引用，注意避免内存泄漏
 * ================================================
 */
public class FusionWebViewClient extends WebViewClient {


    /**
     * The web view this client serves, set once in initWebView. It is used for image blocking, for
     * marking load failures and to ask whether it handles resources itself.
     */
    private FusionWebView webView;
    private LoadListener loadListener;
    /**
     * Scheme prefixes that may be opened in another app. The field stays null while the toggle is
     * disabled, so openSchemeIntent then opens nothing.
     */
    private String[] schemeIntents;

    private ExportModuleRegistry jsBridge;

    private Context context;
    private String userAgent;

    //拦截H5请求
    private Map<String, String> headers = new HashMap<>();
    /**
     * Runtime record of the web view: page start and finish times, loaded and locally served URLs,
     * and rejected bridge URLs.
     */
    private FusionRuntimeInfo runtimeInfo;
    /**
     * Optional receiver for forwarded callbacks; while null, each forwarding callback calls the
     * base implementation.
     */
    private WebViewClient delegate;
    /**
     * Starts true, becomes true again in onPageStarted and false in onPageFinished;
     * shouldOverrideUrlLoading reads it to tell redirects during a load apart from later
     * navigations.
     */
    private boolean isPageLoading = true;
    /**
     * Set in onPageStarted and passed to the resource interceptor as the page that requests each
     * resource.
     */
    private String currentUrl;//当前页面的url
    /**
     * Taken from FusionEngine at init; in onLoadResource it decides whether a resource load skips
     * bridge parsing.
     */
    private HybridDelegate resourceInterceptor;

    public ExportModuleRegistry getJsBridge() {
        return jsBridge;
    }

    @Deprecated
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * A null argument is ignored, so once a delegate is set this setter cannot clear it.
     */
    public void setDelegate(WebViewClient delegate) {
        if(null != delegate) {
            this.delegate = delegate;
        }
    }

    /**
     * Takes only the web view and activity from the host; all setup happens in initWebView.
     */
    public FusionWebViewClient(LegacyWebViewHost host) {
        FusionWebView webView = host.getWebView();
        Activity activity = host.getActivity();
        initWebView(webView, activity);

    }


    /**
     * Order matters: runtimeInfo must be read before the bridge registry is built, because the
     * registry takes it. The user agent is read from the web view settings into headers, which the
     * String overload of shouldInterceptRequest sends along.
     */
    private void initWebView(FusionWebView webView, Activity activity) {
        this.webView = webView;
        this.context = activity;
        this.runtimeInfo = this.webView.getFusionRuntimeInfo();
        this.jsBridge = new ExportModuleRegistry(this.webView, this.runtimeInfo);
        this.userAgent = this.webView.getSettings().getUserAgentString();
        resourceInterceptor = FusionEngine.getDelegate();

        headers.put("User-Agent", this.userAgent);


        ConfigItem cs = ConfigCenter.getToggle("passenger_fusion_scheme_intent");
        if (cs.isEnabled()) {
            ApolloConfig conf = cs.getConfig();
            schemeIntents = conf.getParam("scheme", "").split(",");
        }

        ConfigItem cs2 = ConfigCenter.getToggle("fusion_url_sensitive_param");
        // The arrays are static and loaded only while either one is null, so the first instance
        // built with the toggle enabled fills them for all later instances. Both params are split
        // on semicolons.
        if (cs2.isEnabled() && (paramKeys == null || paramValues == null)) {
            ApolloConfig config2 = cs2.getConfig();
            paramKeys = config2.getParam("param_key", "").split(";");
            paramValues = config2.getParam("param_value", "").split(";");
            logDebug("get monitor param key :" + paramKeys.length + " value :" + paramValues.length);
        }

    }

    /**
     * A null result lets the WebView load the resource itself; the context set in initWebView must
     * exist before this is called.
     */
    private WebResourceResponse interceptLocalResource(String url, Map<String, String> headers) {

        if (!FileUtils2.isInterceptEnabled(context)) {
            return null;
        }
        return null;
    }

    /**
     * Looks for the history entry whose URL equals the view's original URL. For the first entry
     * the result is true only when the original URL still equals the current URL; for a later
     * entry, it is true when the entry before it is whitelisted. With history [A, B] and original
     * URL B, index 1 matches, so the result depends on whether A is whitelisted. Empty history
     * counts as true. The loop does not stop early, so the last match decides. An exception keeps
     * whatever was found so far.
     */
    private boolean isFromWhiteUrl(WebView view) {
        String originalUrl;
        WebBackForwardList webBackForwardList;
        boolean isFromWhiteUrl = false;
        try {
            originalUrl = view.getOriginalUrl();
            webBackForwardList = view.copyBackForwardList();

            if (webBackForwardList.getSize() == 0) {
                logDebug("isFromWhiteUrl, webBackForwardList size is 0");
                isFromWhiteUrl = true;
            }

            for (int index = 0; index < webBackForwardList.getSize(); index++) {
                if (webBackForwardList.getItemAtIndex(index).getUrl().equals(originalUrl)) {
                    logDebug("isFromWhiteUrl, index: " + index);
                    if (index == 0) {
                        if (view.getOriginalUrl().equals(view.getUrl())) {
                            isFromWhiteUrl = true;
                        }
                    } else {
                        WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(index - 1);
                        isFromWhiteUrl = UrlUtils2.isWhiteUrl(webHistoryItem.getUrl());
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        logDebug("isFromWhiteUrl, " + isFromWhiteUrl);
        return isFromWhiteUrl;

    }

    //判断是否302
    private boolean isRedirect(WebView view) {

        // A navigation that did not start from a hit-testable element gives a null result or
        // UNKNOWN_TYPE; both are treated as a redirect.
        WebView.HitTestResult result = view.getHitTestResult();
        if (null == result) {
            logDebug("isRedirect2, hitTestResult is null, isRedirect: true");
            return true;
        }
        if (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
            logDebug("isRedirect2, hitTestResult unknown_type, isRedirect: true");
            return true;
        }

        logDebug("isRedirect2, isRedirect: false");
        return false;
    }

    /**
     * Read on each call; a value of 1 makes onLoadResource use the page host as the bridge origin
     * instead of the origin query parameter. A disabled toggle gives false.
     */
    private boolean isUseOriginUrl() {
        ConfigItem cs = ConfigCenter.getToggle("webview_host_whitelist_v5");
        boolean isUseOriginUrl = false;
        if (cs.isEnabled()) {
            ApolloConfig conf = cs.getConfig();
            isUseOriginUrl = conf.getParam("is_use_origin_url", 0) == 1;
        }

        return isUseOriginUrl;
    }

    /**
     * Log lines reach the screen only when the debug switch is open and the context implements
     * DebugLogView. The Activity cast holds because initWebView stores the host activity as the
     * context.
     */
    private void logDebug(String log) {
        FileUtils2.isDebuggable(context);
        boolean isDebugModel = DebugSwitch2.isDebugOpen((Activity) context);
        if (isDebugModel && !TextUtils.isEmpty(log) && context instanceof DebugLogView) {
            DebugLogView activity = (DebugLogView) context;
            activity.updateUI("debug_log", log);
        }

    }

    /**
     * 根据url打开第三方app应用
     */
    private boolean openSchemeIntent(Context context, String url) {
        // HTTP URLs are never handed to another app, so the WebView loads them.
        if (FileUtils2.isHttpUrl(url)) {
            return false;
        }
        if (schemeIntents != null) {
            for (String scheme : schemeIntents) {
                // The first matching prefix launches ACTION_VIEW. The method returns true even if
                // startActivity throws, so the WebView never tries to load that scheme URL itself.
                if (url.startsWith(scheme)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } catch (RuntimeException e) {
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when the current page's host matches a trusted host and the target's host
     * matches none. For example, a page on a trusted host that links to an untrusted host gives
     * true, while a page on an untrusted host gives false for any target. With host checking off
     * the result is false; with an empty trusted set it is true. An exception returns the flags
     * found so far.
     */
    private boolean isOutsideWhitelist(WebView view, String url) {
        boolean newContainsUrl = false;
        boolean mainUrlExist = false;
        try {
            if (!FusionEngine.getDelegate().isHostCheckEnabled()) {
                return false;
            }
            Set<String> hostWhiteUrls = FusionEngine.getTrustedHosts();
            if (hostWhiteUrls.isEmpty()) {
                return true;
            }
            String webViewUrl = view.getUrl();
            String currentHost = Uri.parse(url).getHost();
            String mainHost = Uri.parse(webViewUrl).getHost();
            for (String host : hostWhiteUrls) {
                if (FileUtils2.isHostMatch(currentHost, host)) {
                    newContainsUrl = true;
                }
                if (FileUtils2.isHostMatch(mainHost, host)) {
                    mainUrlExist = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainUrlExist && !newContainsUrl;
    }


    @Override
    public void doUpdateVisitedHistory(WebView view, String url,
                                       boolean isReload) {

        // This callback, like most below, goes to the delegate when one is set and to the base
        // class otherwise, never to both.
        if (null == delegate) {
            super.doUpdateVisitedHistory(view, url, isReload);
        } else {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }


    @Override
    public void onFormResubmission(WebView view, Message dontResend,
                                   Message resend) {
        if (null == delegate) {
            super.onFormResubmission(view, dontResend, resend);
        } else {
            delegate.onFormResubmission(view, dontResend, resend);
        }

    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // A load claimed by the interceptor is still forwarded and logged, but is not parsed as a
        // bridge call.
        if (resourceInterceptor.shouldInterceptLoad(view, currentUrl, url)) {
            if (null == delegate) {
                super.onLoadResource(view, url);
            } else {
                delegate.onLoadResource(view, url);
            }

            logDebug(url + "| onLoadResource 被拦截");
        } else {
            if (url.startsWith("fusion://")) {


                // getUrl can be empty before the first page commits, so the original URL is tried
                // next, with exceptions swallowed.
                String originurl = view.getUrl();
                if (TextUtils.isEmpty(originurl)) {
                    originurl = getOriginalUrlSafe(view);
                }

                if (TextUtils.isEmpty(originurl)) {
                    logDebug("合法性检验，originUrl is empty");
                    // Returning here, and in the host check below, skips forwarding this resource
                    // to the delegate or the base class.
                    return;
                }
                String host2 = Uri.parse(originurl).getHost();
                if (!FusionEngine.getSettingsView().business().handleSchemeJump(context, host2)) {
                    logDebug("合法性检验，" + url + "| onLoadResource 被拦截");
                    return;
                }

                Uri uri = Uri.parse(url);
                String origin = null;
                // The origin checked is either the page host again or the origin query parameter
                // of the bridge URL, depending on the remote flag.
                if (isUseOriginUrl()) {
                    origin = host2;
                } else {
                    origin = uri.getQueryParameter("origin");
                }

                // With an empty origin, the bridge call is dropped without being recorded as
                // rejected, and the URL is still forwarded below.
                if (!TextUtils.isEmpty(origin)) {
                    // A debuggable app skips the origin check and dispatches the call anyway.
                    if (FusionEngine.getSettingsView().business().handleSchemeJump(context, origin) || FileUtils2.isDebuggable(context)) {
                        if (url.startsWith("fusion://invokeNative")) {
                            jsBridge.invokeNative(url, "fusion");
                        }
                        if (url.startsWith("fusion://callbackNative")) {
                            jsBridge.callbackNative(url);
                        }
                    } else {
                        // Origins that fail the check are recorded in the runtime info instead of
                        // being dispatched.
                        runtimeInfo.addRejectedBridgeUrl(url);
                    }
                }

            }
            if (null == delegate) {
                super.onLoadResource(view, url);
            } else {
                delegate.onLoadResource(view, url);
            }

            logDebug(url + "| onLoadResource加载成功");
        }
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {

        // Main-frame errors always go to the base class, even when a delegate is set; only
        // sub-resource errors reach the delegate.
        if (null == delegate || request.isForMainFrame()) {
            super.onReceivedError(view, request, error);
        } else {
            delegate.onReceivedError(view, request, error);
        }
        logDebug(request.getUrl() + "| onReceivedError(TargetApi(23))加载失败");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        logDebug(url + "| onPageFinished结束加载");
        // The flag is cleared before the delegate runs, so later navigations are no longer judged
        // as redirects during a load.
        isPageLoading = false;
        runtimeInfo.setPageFinishTime(System.currentTimeMillis());
        // Lifts the network image block set in onPageStarted, under the same two conditions.
        if (webView.handlesResources() && FusionEngine.getSettingsView().resource().isNeedBlockImage()) {
            webView.getSettings().setBlockNetworkImage(false);
        }

        if (null == delegate) {
            super.onPageFinished(view, url);
        } else {
            delegate.onPageFinished(view, url);
        }
        try {
            long webViewLoadTime = 0;
            if (runtimeInfo != null) {
                webViewLoadTime = runtimeInfo.getTimeToPageStart();
                // Script injection happens only when a positive time to page start was measured.
                // With a value of 350, the page gets window.FKMetrics.webviewLoadTime = 350, plus
                // fixed values for the other fields.
                if(webViewLoadTime > 0){
                    String jsResult = String.format(
                            "javascript:(function () { \n" +
                                    "                             window.FKMetrics={}; \n" +
                                    "                              window.FKMetrics.webviewLoadTime = %s;\n" +
                                    "                               window.FKMetrics.behavior_id='%s'; \n" +
                                    "                               window.FKMetrics.launch_state='%s'; \n" +
                                    "                               window.FKMetrics.net_lanvotro='%s'; \n" +
                                    "                               window.FKMetrics.brand='%s'; \n" +
                                    "                               window.FKMetrics.async_load='%s'; \n" +
                                    "                              })();",

                            webViewLoadTime, "null", -1,-1, "null",0 );

                    // evaluateJavascript exists from KITKAT on; older versions run the script as a
                    // javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        view.evaluateJavascript(jsResult, null);
                    } else {
                        view.loadUrl(jsResult);
                    }
                }

            }
        } catch (Exception e) {
            // A failure while building or running the metrics script is printed and does not
            // affect the finished page.
            e.printStackTrace();
        }

    }

    /**
     * Returns null when getOriginalUrl throws, and callers treat that the same as an empty URL.
     */
    private String getOriginalUrlSafe(WebView webView) {
        try {
            return webView.getOriginalUrl();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        logDebug(url + "| onPageStarted begin...");
        // The loading flag and currentUrl are set before the delegate runs, so any callback it
        // triggers sees the new page. The sensitive URL check runs on its own thread and does not
        // block the load.
        isPageLoading = true;
        checkSensitiveUrl(url);
        currentUrl = url;
        runtimeInfo.setPageStartTime(System.currentTimeMillis());
        // Network images stay blocked while the page loads when the web view handles resources and
        // settings ask for it; onPageFinished lifts the block.
        if (webView.handlesResources() && FusionEngine.getSettingsView().resource().isNeedBlockImage()) {
            webView.getSettings().setBlockNetworkImage(true);
        }

        if (null == delegate) {
            super.onPageStarted(view, url, favicon);
        } else {
            delegate.onPageStarted(view, url, favicon);
        }

    }

    @TargetApi(21)
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (null == delegate) {
            super.onReceivedClientCertRequest(view, request);
        } else {
            delegate.onReceivedClientCertRequest(view, request);
        }

    }

    /**
     * Only this legacy overload marks the web view as failed; the WebResourceRequest overload
     * above does not.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        if (null == delegate) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
        webView.markLoadFailed();
        logDebug(failingUrl + "| onReceivedError加载失败");
    }

    @TargetApi(12)
    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account,
                                       String args) {

        if (null == delegate) {
            super.onReceivedLoginRequest(view, realm, account, args);
        } else {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        }

    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view,
                                          HttpAuthHandler handler, String host, String realm) {

        if (null == delegate) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @TargetApi(23)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        // HTTP errors always go to the base class, never to the delegate, and are then reported; a
        // reporting failure is printed and swallowed.
        super.onReceivedHttpError(view, request, errorResponse);
        try {
            ErrorReporter.reportHttpError(view, request, errorResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // The handler is cancelled before the delegate is told, so this client never lets the load
        // continue past the certificate error.
        handler.cancel();
        logDebug(error.getUrl() + "| onReceivedSslError加载失败");
        if (null == delegate) {
            super.onReceivedSslError(view, handler, error);
        } else {
            delegate.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (null == delegate) {
            super.onScaleChanged(view, oldScale, newScale);
        } else {
            delegate.onScaleChanged(view, oldScale, newScale);
        }
    }


    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (null == delegate) {
            return super.shouldOverrideKeyEvent(view, event);
        } else {
            return delegate.shouldOverrideKeyEvent(view, event);
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        logDebug(url + "| shouldOverrideUrlLoading begin...");

        //白名单打开scheme开头的地址
        if (FusionEngine.getSettingsView().business().isInterceptUrl(view.getUrl()) && openSchemeIntent(view.getContext(), url)) {
            return true;
        }

        try {
            // The whitelist verdict is computed only for non-empty URLs in a FusionWebView, and
            // only counts when the URL is HTTP.
            if (!TextUtils.isEmpty(url) && view instanceof FusionWebView) {
                //后续逻辑，追加白名单校验
                boolean isOutsideWhiteList = false;
                logDebug("shouldOverrideUrlLoading, isPageLoading: " + isPageLoading);
                // A redirect during a load from a whitelisted page must itself lead to a
                // whitelisted URL. Every other navigation is judged by comparing the page host and
                // target host against the trusted hosts.
                if (isRedirect(view) && isPageLoading && isFromWhiteUrl(view)) {
                    isOutsideWhiteList = !UrlUtils2.isWhiteUrl(url);
                    logDebug("isRedirect, intercept: " + isOutsideWhiteList);
                } else {
                    isOutsideWhiteList = isOutsideWhitelist(view, url);
                }
                ((FusionWebView) view).m.g((WebViewWrapper) view, FileUtils2.isHttpUrl(url) && isOutsideWhiteList, url);

            }
            // Parsed params are cached by full URL, and parsing happens only when the query part
            // is non-empty and nothing is cached yet. A URL with no query gets a fresh empty map
            // that is not cached.
            if (FileUtils2.isHttpUrl(url)) {
                Pair<String, String> pairs = FileUtils2.splitUrl(url);
                Map<String, String> paramsMap = ParamCacheHolder.instance.getCache().get(url);
                if (null != pairs.second && !pairs.second.isEmpty() && null == paramsMap) {
                    paramsMap = FileUtils2.parseParams(pairs.second);
                    ParamCacheHolder.instance.getCache().put(url, paramsMap);
                }
                if (null == paramsMap) {
                    paramsMap = new HashMap<>();
                }
                FusionEngine.getSettingsView().business().onUrlParams(url, paramsMap);

            }

        } catch (Exception e) {
            // A failure in the checks above is printed and still lets the bridge and delegate
            // handling below run.
            e.printStackTrace();
        }
        // Falls back to the original URL when the current one is empty, as onLoadResource does.
        String originurl = view.getUrl();
        if (TextUtils.isEmpty(originurl)) {
            originurl = view.getOriginalUrl();
        }

        // With no page URL known, false lets the WebView load the target normally.
        if (TextUtils.isEmpty(originurl)) {
            return false;
        }

        String host = Uri.parse(originurl).getHost();
        // The navigation goes on to bridge handling only when the page host passes
        // handleSchemeJump, or when shouldInterceptCall accepts the page URL with the bridge
        // function name.
        if (!FusionEngine.getSettingsView().business().handleSchemeJump(context, host) && !FusionEngine.getSettingsView().business().shouldInterceptCall(context, originurl, extractMessageBody(url))) {
            return false;
        }

        if (url.startsWith("fusion://")) {
            Uri uri = Uri.parse(url);
            String origin = uri.getQueryParameter("origin");
            // Debuggable apps skip the origin check; otherwise an empty origin is ignored and a
            // rejected one is recorded.
            if (!FileUtils2.isDebuggable(context)) {
                if (TextUtils.isEmpty(origin)) {
                    return false;
                }
                if (!FusionEngine.getSettingsView().business().handleSchemeJump(context, origin)) {
                    runtimeInfo.addRejectedBridgeUrl(url);
                    return false;
                }
            }

            if (url.startsWith("fusion://invokeNative")) {
                jsBridge.invokeNative(url, "fusion");
                return true;
            }
            if (url.startsWith("fusion://callbackNative")) {
                jsBridge.callbackNative(url);
                return true;
            }
        }
        if (null == delegate) {
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            return delegate.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Returns the function name of the parsed invoke message, or an empty string when parsing
     * yields null or throws.
     */
    private String extractMessageBody(String url) {
        //这部分的结果用于新的白名单供检验
        String result = "";
        try {
            InvokeMessage im = InvokeMessageParser.parse(url);
            if (null != im) {
                result = im.getFunctionName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private void checkSensitiveUrl(final String url) {
        // A new single-thread executor is made on each page start. Calling shutdown right after
        // submitting lets the queued task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] urlParts = UrlParamParser.parseQueryParams(url);

                    // The parser must return exactly two parts: the first is searched for keys,
                    // the second for values.
                    if (urlParts == null ||
                            urlParts.length != 2) {
                        return;
                    }
                    String params = urlParts[0];
                    String rest = urlParts[1];

                    if (FusionWebViewClient.getParamKeys() != null) {
                        for (String s : FusionWebViewClient.getParamKeys()) {
                            // A key counts only next to an "&". With key "token", "a=1&token=2"
                            // contains "&token" and is reported once, after which the check stops.
                            if (!TextUtils.isEmpty(params) && !TextUtils.isEmpty(s) && (params.contains("&" + s) || params.contains(s + "&"))) {
                                FusionWebViewClient.this.reportSensitiveParam(url);
                                return;
                            }
                        }
                    }
                    if (FusionWebViewClient.getParamValues() != null) {
                        String[] paramValues = FusionWebViewClient.getParamValues();
                        for (String paramValue : paramValues) {
                            // Each configured value is compiled as a regex wrapped in "&", so
                            // regex characters in the config act as patterns. Unlike keys, every
                            // matching value reports again.
                            Pattern pattern = Pattern.compile("&" + paramValue + "&");
                            // 创建Matcher对象
                            Matcher matcher = pattern.matcher(rest);
                            // 使用find()方法查找匹配项
                            if (matcher.find()) {
                                FusionWebViewClient.this.reportSensitiveParam(url);
                            }
                        }
                    }
                } catch (Throwable e) {
                    logDebug(e.getMessage());
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Static, so every client reads the same lists that the first enabled initWebView loaded.
     */
    private static String[] paramKeys;
    private static String[] paramValues;

    private void reportSensitiveParam(String url) {
        int queryParamIndex = url.indexOf("?");
        if (queryParamIndex != -1) {
            Map<String, Object> params = new HashMap<>();
            params.put("path", url.substring(0, queryParamIndex));
            params.put("param", url.substring(queryParamIndex + 1));
            params.put("from", 1);
            Omega.trackEvent("tech_sensitive_param_monitor", params);
            logDebug("trace event " + url);
        }
    }

    public static String[] getParamKeys() {
        return paramKeys;
    }

    public static String[] getParamValues() {
        return paramValues;
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        final Context context = view.getContext();

        // When the web view belongs to an Activity, that activity is finished on the view's
        // thread. Returning true tells the system the app handled the renderer loss, so its own
        // process keeps running.
        if (context instanceof Activity && view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }

                }
            });


            Map<String, Object> params = new HashMap<>();
            params.put("return_value", 1);
            // Tracks the crash with return_value 1 for the handled case; the other branch tracks 0
            // and returns the base result.
            Omega.trackEvent("tech_webview_crash", null, params);
            return true;
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("return_value", 0);
            Omega.trackEvent("tech_webview_crash", null, params);
        }
        return super.onRenderProcessGone(view, detail);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean recoverFromRenderCrash(WebView view, RenderProcessGoneDetail detail) {
        if (!detail.didCrash()) {
            // App 进程并没有崩溃，只是 Web Render 进程被系统杀掉回收内存。
            // 忽略这个异常，但是需要清理资源
            if (webView != null && webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }
        return false;
    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      WebResourceRequest request) {
        // Only GET requests can be served locally. Other methods, and web views that do not handle
        // resources, are just recorded as loaded and given null.
        String url = request.getUrl().toString();
        try {
            //目前不拦截post请求
            if (request.getMethod().toUpperCase().equals("GET")) {
                String contentType = MimeTypeUtils.getMimeType(url);
                if (webView.isHtmlCached() && !TextUtils.isEmpty(contentType) && contentType.equals("text/html")) {
                }
                Map<String, String> reqHeaders = request.getRequestHeaders();
                if (webView.handlesResources()) {

                    // A non-null response counts as a local hit; null means the WebView fetches
                    // the URL itself, which is recorded as a normal load.
                    WebResourceResponse response = interceptLocalResource(url, reqHeaders);
                    //本地拦截记录url
                    if (response != null) {
                        runtimeInfo.addLocalUrl(url);
                    } else {
                        runtimeInfo.addLoadedUrl(url);
                    }
                    return response;
                }

            }
            runtimeInfo.addLoadedUrl(url);
        } catch (Exception e) {
            // Any exception is printed, and null lets the WebView load the request normally.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      String url) {
        // This legacy overload sends the constructor headers, with the User-Agent captured at
        // init, and records nothing in the runtime info.
        return interceptLocalResource(url, headers);
    }
}
