/*
 * Guards WebView navigation in the handler chain with three checks: an optional reminder before
 * leaving a page, a host or bridge-method whitelist that decides whether a URL load is passed on,
 * and background reporting of URLs that carry configured sensitive query keys or values. Page
 * callbacks keep a pageLoading flag, set at page start and cleared at page finish, which the
 * reminder decision reads. onPageStarted feeds each starting URL to the sensitive-parameter check,
 * which loads its lists from experiment settings and matches on one shared worker thread. Both
 * override entry points run the same reminder, origin-host and whitelist steps and return false on
 * any error.
 */
package app.hybrid.safety

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import app.fusion.log.FusionLogger
import app.experiment.ExperimentHelper
import app.web.api.client.WebViewWrapper
import app.webview.wrapper.RequestInfo
import com.didi.onehybrid.FusionEngine
import com.didichuxing.omega.sdk.Omega
import e.g.j0.jsbridge.InvokeMessageParser
import e.g.j0.util.FileUtils2
import e.g.j0.util.UrlUtils2
import fusion.engine.handler.ChainHandler
import fusion.settings.FusionSettingSupervisor
import fusion.url.UrlParamParser
import hybrid.base.reminder.ReminderView
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * 安全检查管理 shouldOverrideUrl，
 * 包括拦截通知开关、JsBridge 白名单匹配、敏感参数Monitor
 */
class SafetyCheckItem(private val settingSupervisor: FusionSettingSupervisor) : ChainHandler() {

    /**
     * The worker thread and the sensitive key and value arrays live here, so every instance shares
     * one task queue and one loaded copy of the lists.
     */
    companion object {
        private const val TAG = "SafetyCheckItem"
        private val checkExecutor = Executors.newSingleThreadExecutor()
        private var sensitiveKeys: Array<String> = emptyArray()
        private var sensitiveValues: Array<String> = emptyArray()
    }

    /**
     * Starts true, so a navigation before any page-finish callback counts as happening during
     * load; onPageStarted sets it and onPageFinished clears it.
     */
    private var pageLoading: Boolean = true

    /**
     * Returns nothing: a hit is only logged and reported through trackSensitiveParam, and a null
     * or empty URL returns at once.
     */
    private fun checkSensitiveParam(url: String?) {
        if (url == null || url.isEmpty()) {
            return
        }
        // The lists load only while either array is empty, split on ';' (e.g. "a;b" gives [a, b]);
        // splitting an empty setting yields one empty string, so an unset parameter still counts
        // as loaded and is not fetched again.
        if (sensitiveKeys.isEmpty() || sensitiveValues.isEmpty()) {
            val key = ExperimentHelper.getStringParam("fusion_url_sensitive_param", "param_key", "");
            sensitiveKeys = key.split(";".toRegex()).toTypedArray()
            val value = ExperimentHelper.getStringParam("fusion_url_sensitive_param", "param_value", "");
            sensitiveValues = value.split(";".toRegex()).toTypedArray();
        }
        FusionLogger.log("get monitor param key :" + sensitiveKeys.size + " value :" + sensitiveValues.size + "");
        // Each check runs on a shared single-thread executor, so matching never blocks page start;
        // any error is logged inside the task.
        checkExecutor.execute {
            try {
                // Only a two-element result is used: element 0 is searched for keys and element 1
                // for values; any other result ends the task.
                val array: Array<String>? = UrlParamParser.parseQueryParams(url);
                if (array == null || array.size != 2) {
                    return@execute;
                }
                val path: String = array[0];
                val params = array[1];
                if (sensitiveKeys.isNotEmpty()) {
                    for (key in sensitiveKeys) {
                        // A key hits when the first element holds it with '&' before or after it;
                        // empty keys are skipped. The first key hit reports once and ends the
                        // task, so values are not checked after it.
                        if (!TextUtils.isEmpty(path) && key.isNotEmpty() && (path.contains("&$key") || path.contains("$key&"))) {
                            FusionLogger.log("Sensitive Param hit: key=$key ,");
                            trackSensitiveParam(url)
                            return@execute
                        }
                    }
                }
                if (sensitiveValues.isNotEmpty()) {
                    for (value in sensitiveValues) {
                        // Each value is compiled as a regular expression between two '&'; unlike
                        // keys, every matching value sends its own report.
                        val p = Pattern.compile("&$value&");
                        val m = p.matcher(params);
                        if (m.find()) {
                            FusionLogger.log("Sensitive Param hit: Value=$value ,");
                            trackSensitiveParam(url)
                        }
                    }
                }
            } catch (e: Throwable) {
                FusionLogger.log("checkSensitiveParam error "+ e.message);
            }
        }
    }

    /**
     * Decides whether the page was reached from a whitelisted URL by finding the original URL in
     * the back-forward history. An empty history counts as whitelisted; an exception keeps
     * whatever result was set before it, false by default.
     */
    private fun isFromWhiteUrl(webView: WebViewWrapper): Boolean {
        var isFromWhiteUrl = false
        try {
            val originUrl = webView.getOriginalUrl()
            val backForwardList = webView.copyBackForwardLists()
            if (backForwardList != null && backForwardList.getSize() == 0) {
                FusionLogger.log("isFromWhiteUrl, webBackForwardList size is 0")
                // 如果 history 为空，默认为白名单
                isFromWhiteUrl = true
            }
            backForwardList?.let {
                try {
                    // Every entry equal to the original URL is checked and the last match decides:
                    // e.g. history [A, B, C] with original B gives isWhiteUrl(A). A match at index
                    // 0 sets true only when the original and current URLs are equal.
                    for (i in 0 until it.getSize()) {
                        val webHistoryItem = it.getItem(i)
                        if (webHistoryItem?.getUrl().equals(originUrl)) {
                            FusionLogger.log("isFromWhiteUrl, index: $i")
                            if (i == 0) {
                                if (webView.getOriginalUrl() == webView.getUrl()) {
                                    isFromWhiteUrl = true
                                }
                            } else {
                                val previousWebHistoryItem = it.getItem(i - 1)
                                isFromWhiteUrl = UrlUtils2.isWhiteUrl(previousWebHistoryItem?.getUrl())
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        FusionLogger.log("isFromWhiteUrl, $isFromWhiteUrl")
        return isFromWhiteUrl
    }

    /**
     * Treats the load as a script redirect when there is no hit-test result or its type is
     * UNKNOWN_TYPE, meaning no element such as a link was hit; any other type counts as
     * user-driven.
     */
    private fun isRedirectedView(view: WebView): Boolean {
        val hitTestResult = view.hitTestResult
        // 判断JS重定向的标准是 hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
        if (hitTestResult == null) {
            FusionLogger.log("isRedirect2, hitTestResult is null, isRedirect: true")
            return true
        } else if (hitTestResult.type ==
                WebView.HitTestResult.UNKNOWN_TYPE) {
            FusionLogger.log("isRedirect2, hitTestResult unknown_type, isRedirect: true")
            return true
        }
        FusionLogger.log("isRedirect2, isRedirect: false");
        return false;
    }

    private fun trackSensitiveParam(url: String?) {
        val decodeUrl =  FileUtils2.decodeUrl(url)
        val index = decodeUrl.indexOf("?")
        if (index != -1) {
            val params: HashMap<String, Any> = HashMap();
            params["path"] = decodeUrl.substring(0, index)
            params["param"] = decodeUrl.substring(index + 1)
            params["from"] = 1
            Omega.trackEvent("tech_sensitive_param_monitor", params);
            // 只记录 path，不把敏感参数写进日志
            FusionLogger.log("trace event ${decodeUrl.substring(0, index)}");
        }
    }

    override fun onPageFinished(webView: WebViewWrapper?, url: String?) {
        super.onPageFinished(webView, url)
        // Once cleared, later navigations skip the redirect rule and fall to ReminderView's
        // general rule.
        pageLoading = false
    }

    override fun onPageStarted(webView: WebViewWrapper?, url: String?, favicon: Bitmap?) {
        FusionLogger.logWithTag(TAG, "onPageStarted enter ... ")
        // Set before the check so the flag is already true for navigations during this load.
        pageLoading = true;
        try {
            // Wrapped so a failure here never stops the base onPageStarted call below.
            checkSensitiveParam(url);
        } catch (e: Throwable) {
            FusionLogger.logWithTag(TAG,"checkSensitiveParam error :****************" + e.message);
            e.printStackTrace();
        }
        super.onPageStarted(webView, url, favicon)
    }

    /**
     * Runs the same steps as shouldOverrideUrlLoading on the request URL; an allowed load goes to
     * the base shouldOverrideUrlLoading with that URL string.
     */
    override fun shouldOverrideRequest(webView: WebViewWrapper?, request: RequestInfo): Boolean {
        FusionLogger.logWithTag(TAG, "shouldOverrideUrlLoading(request) enter ... ")
        val url = request.getUrl()?.toString()
        try {
            FusionLogger.logWithTag(TAG, "had close intercept remind: ${settingSupervisor.isInterceptEnabled.toString()}")
            // The reminder runs only when interception is disabled in settings and has no effect
            // on the return value.
            if (!settingSupervisor.isInterceptEnabled) {
                val reminderView = webView?.getExtraData("webDelegate") as? ReminderView;
                var shouldShowReminder: Boolean
                // Redirect rule: a script redirect during page load, on a page reached from a
                // whitelisted URL, gets a reminder only when the target is not whitelisted;
                // otherwise ReminderView decides from the current and target URLs.
                if (webView is WebView && isRedirectedView(webView) && pageLoading && isFromWhiteUrl(webView)) {
                    shouldShowReminder = !UrlUtils2.isWhiteUrl(url)
                    FusionLogger.log("isRedirect, intercept: $shouldShowReminder")
                }else {
                    shouldShowReminder = ReminderView.shouldShowReminder(webView?.getUrl(), url)
                }

                if (!url.isNullOrEmpty() && reminderView != null) {
                    // The reminder receives the URL and a flag that is true only when the URL is
                    // valid and the rule above asked for a reminder.
                    reminderView.showReminder(webView, (FileUtils2.isValidUrl(url) && shouldShowReminder), url)
                }
            }

            // The origin falls back from the current URL to the original URL; with neither, the
            // load is not overridden.
            var originUrl = webView?.getUrl()
            if (originUrl.isNullOrEmpty()) {
                originUrl = webView?.getOriginalUrl()
            }

            if (originUrl.isNullOrEmpty()) {
                FusionLogger.logWithTag(TAG, "shouldOverrideUrlLoading originUrl is null... ")
                return false
            }

            val originUri = Uri.parse(originUrl)
            val host = originUri.host

            webView?.let {
                if (host.isNullOrEmpty()) {
                    FusionLogger.logWithTag(TAG, "shouldOverrideUrlLoading host $host is not in bridge WhiteUrl... ")
                    return false
                }

                // A host allowed by the settings passes directly; otherwise the target is parsed
                // as a bridge message and its method is checked against the engine whitelist for
                // this host.
                var isAllow = settingSupervisor.shouldOverrideUrl(it.getView().context, host)
                if (!isAllow && !url.isNullOrEmpty()) {
                    val msg = InvokeMessageParser.parse(url)
                    val engine: FusionEngine = FusionEngine.getInstance()
                    // If parsing yields null, msg!! throws and the catch below returns false.
                    isAllow = engine.getWhiteListChecker().shouldInterceptCall(it.getView().context, host, msg!!.method)
                }

                // Allowed loads get the base handler's decision; blocked loads return false.
                return if (isAllow) {
                    super.shouldOverrideUrlLoading(webView, url)
                } else {
                    FusionLogger.logWithTag(TAG, "shouldOverrideUrlLoading host $host is not in bridge WhiteUrl... ")
                    false
                }
            }
        } catch (e:Throwable){
            FusionLogger.logWithTag(TAG, "error ${e.message}")
            e.printStackTrace()
            return false
        }


        return super.shouldOverrideRequest(webView, request)
    }

    /**
     * 拦截通知
     */
    override fun shouldOverrideUrlLoading(webView: WebViewWrapper?, url: String?): Boolean {
        // Entry point for a plain URL string; its steps match shouldOverrideRequest one for one.
        FusionLogger.logWithTag(TAG, "shouldOverrideUrlLoading(url) enter ... ")
        try {
            FusionLogger.logWithTag(TAG, "had close intercept remind: ${settingSupervisor.isInterceptEnabled.toString()}")
            if (!settingSupervisor.isInterceptEnabled) {
                val reminderView = webView?.getExtraData("webDelegate") as? ReminderView;
                var shouldShowReminder: Boolean
                if (webView is WebView && isRedirectedView(webView) && pageLoading && isFromWhiteUrl(webView)) {
                    shouldShowReminder = !UrlUtils2.isWhiteUrl(url)
                    FusionLogger.log("isRedirect, intercept: $shouldShowReminder")
                }else {
                    shouldShowReminder = ReminderView.shouldShowReminder(webView?.getUrl(), url)
                }

                if (!url.isNullOrEmpty() && reminderView != null) {
                    reminderView.showReminder(webView, (FileUtils2.isValidUrl(url) && shouldShowReminder), url)
                }
            }

            var originUrl = webView?.getUrl()
            if (originUrl.isNullOrEmpty()) {
                originUrl = webView?.getOriginalUrl()
            }

            if (originUrl.isNullOrEmpty()) {
                FusionLogger.logWithTag(TAG, "shouldOverrideUrlLoading originUrl is null... ")
                return false
            }

            val originUri = Uri.parse(originUrl)
            val host = originUri.host

            webView?.let {
                if (host.isNullOrEmpty()) {
                    FusionLogger.logWithTag(TAG, "shouldOverrideUrlLoading host $host is not in bridge WhiteUrl... ")
                    return false
                }

                // Same whitelist order as above: host settings first, then the bridge method
                // parsed from the URL.
                var isAllow = settingSupervisor.shouldOverrideUrl(it.getView().context, host)
                if (!isAllow && !url.isNullOrEmpty()) {
                    val msg = InvokeMessageParser.parse(url)
                    val engine: FusionEngine = FusionEngine.getInstance()
                    isAllow = engine.getWhiteListChecker().shouldInterceptCall(it.getView().context, host, msg!!.method)
                }


                return if (isAllow) {
                    super.shouldOverrideUrlLoading(webView, url)
                } else {
                    FusionLogger.logWithTag(TAG, "shouldOverrideUrlLoading host $host is not in bridge WhiteUrl... ")
                    false
                }
            }
        } catch (e:Throwable){
            // Any error, including a failed parse, ends as false, so the load is not overridden.
            FusionLogger.logWithTag(TAG, "error ${e.message}")
            e.printStackTrace()
            return false
        }


        return super.shouldOverrideUrlLoading(webView, url)
    }
}
