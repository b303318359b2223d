/*
 * Injects page load metrics into the page and decides offline loading for navigations, passing
 * most callbacks on down the chain. onPageStarted clears the per-page flag and injects the
 * FKMetrics script. The first onPageFinished after that schedules a delayed performance report and
 * injects the script again. onProgressChanged may re-inject it a limited number of times.
 * shouldOverrideUrlLoading may load the URL itself, and onRenderProcessGone may finish the hosting
 * activity.
 */
package fusion.engine.handler

import android.app.Activity
import android.graphics.Bitmap
import app.web.api.client.WebViewWrapper
import app.webview.wrapper.ResultCallback
import app.webview.wrapper.Selector
import fusion.engine.adapter.FusionDefaults
import fusion.settings.FusionSettingSupervisor
import e.g.j0.util.FileUtils2
import app.fusion.log.FusionLogger
import app.pool.ParamCacheHolder
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class MetricsHandler(
    private val context: FusionSettingSupervisor,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) : ChainHandler() {

    /**
     * Caps progress-driven injections at five for the lifetime of this handler; the count is never
     * reset on a new page.
     */
    private val remainingDispatches = AtomicInteger(5)
    /**
     * Set by the first onPageFinished after a start and cleared by onPageStarted, so the report
     * runs once per page start even if finish fires repeatedly.
     */
    private val metricsSent = AtomicBoolean(false)

    private val name = "OthersItem"

    /**
     * Builds a javascript: URL that defines window.FKMetrics from the recorded load time and the
     * runtime extras; any missing extra becomes the text null or -1, and any failure yields an
     * empty string.
     */
    private fun buildMetricsScript(url: String?): String {
        return try {
            val loadTime = fusionRuntimeInfo.getLoadInfo().getLoadTime()
            "javascript:(function () { \n                             window.FKMetrics={}; \n                              window.FKMetrics.webviewLoadTime = %s;\n                               window.FKMetrics.behavior_id='%s'; \n                               window.FKMetrics.launch_state='%s'; \n                               window.FKMetrics.net_lanvotro='%s'; \n                               window.FKMetrics.brand='%s'; \n                               window.FKMetrics.async_load='%s'; \n                               window.FKMetrics.login_state='%s'; \n                               window.FKMetrics.prior_start_web='%s'; \n                              })();".format(
                loadTime,
                fusionRuntimeInfo.getExtras()["behavior_id"] ?: "null",
                fusionRuntimeInfo.getExtras()["launch_state"] ?: "-1",
                fusionRuntimeInfo.getExtras()["net_lanvotro"] ?: "-1",
                fusionRuntimeInfo.getExtras()["brand"] ?: "null",
                fusionRuntimeInfo.getExtras()["async_load"] ?: "-1",
                fusionRuntimeInfo.getExtras()["login_state"] ?: "-1",
                fusionRuntimeInfo.getExtras()["prior_start_web"] ?: "-1"
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns null to let the rest of the chain decide, and false after loading the URL in this
     * wrapper itself; a null or invalid URL returns null at once.
     */
    private fun handleFusionUrl(url: String?, wrapper: WebViewWrapper?): Boolean? {
        if (url == null || !FileUtils2.isValidUrl(url)) {
            return null
        }
        fusionRuntimeInfo.onUrlOverride()
        // Parameters parsed earlier for the same URL come from the shared cache, so parsing runs
        // only on a cache miss or an empty cached map.
        var overrides: Map<String, String> = ParamCacheHolder.cache[url] ?: mapOf()
        try {
            if (overrides.isEmpty()) {
                val parsedUrl = FileUtils2.splitUrl(url)
                if (parsedUrl.second != null && parsedUrl.second.length > 0) {
                    overrides = FileUtils2.parseParams(parsedUrl.second)
                    ParamCacheHolder.cache[url] = overrides
                }
            }
            FusionEngine.getSettingsView().business().onUrlParams(url, overrides)
            // For example, when the overrides map fusion_close_off_mode to "1", isEnabled becomes
            // false and the method returns null; any other value lets shouldUseOffline decide.
            if ("1" == overrides["fusion_close_off_mode"]) {
                context.isEnabled = false
            } else {
                val enabled = context.shouldUseOffline(url)
                context.isEnabled = enabled
            }
        } catch (e: Throwable) {
            // After a failure, isEnabled keeps its earlier value and is still checked below.
            e.printStackTrace()
        }
        if (context.isEnabled) {
            wrapper?.loadUrl(url)
            return false
        }
        return null
    }

    override fun onPageFinished(
        wrapper: WebViewWrapper?,
        url: String?
    ) {
        // Network images blocked in onPageStarted while logging is enabled are unblocked here.
        if (context.isLoggingEnabled() && wrapper != null) {
            val settings = wrapper.getWebSettings()
            settings?.setBlockNetworkImage(false)
        }
        if (metricsSent.compareAndSet(false, true)) {
            fusionRuntimeInfo.getLoadInfo().getUrl()
            if (wrapper != null) {
                // Runs two seconds later through the view; nothing is scheduled when the wrapper
                // or its view is null.
                wrapper.getView()?.postDelayed({
                    try {
                        // The url is placed inside a single-quoted JS string, so quotes and backslashes are escaped
                        val quotedUrl = url?.replace("\\", "\\\\")?.replace("'", "\\'")
                        wrapper.evaluateJavascript(
                            "javascript:FKConfig.sendPerformance('${quotedUrl}',JSON.stringify(window.performance.timing),JSON.stringify(window.performance.getEntriesByName('first-contentful-paint')),window.performance.timeOrigin)",
                            object : ResultCallback<String> {
                                override fun getTag(): Any? = "null"
                                override fun onReceiveValue(value: String) {
                                    // Any result from sendPerformance triggers the same info
                                    // report with the default provider; the value itself is not
                                    // read.
                                    FusionEngine.reportInfo(FusionDefaults.instance)
                                }
                            })
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }

                }, 2000)

            }
            FileUtils2.loadScript(wrapper, buildMetricsScript(fusionRuntimeInfo.getLoadInfo().getUrl()))
            FusionLogger.logWithTag(name, "FKMetrics load.....,onPageFinished")
        }
        super.onPageFinished(wrapper, url)
    }

    override fun onPageStarted(
        wrapper: WebViewWrapper?,
        url: String?,
        favicon: Bitmap?
    ) {
        if (context.isLoggingEnabled() && wrapper != null) {
            val settings = wrapper.getWebSettings()
            settings?.setBlockNetworkImage(true)
        }
        metricsSent.set(false)
        FileUtils2.loadScript(wrapper, buildMetricsScript(url))
        url?.let { fusionRuntimeInfo.setCurrentUrl(it) }
        super.onPageStarted(wrapper, url, favicon)
    }

    override fun onProgressChanged(
        wrapper: WebViewWrapper?,
        progress: Int
    ) {
        super.onProgressChanged(wrapper, progress)
        // Only a Boolean true stored under scheme_dispatch counts, and each injection uses one of
        // the remaining five.
        if (fusionRuntimeInfo.getExtras()["scheme_dispatch"] == true && remainingDispatches.get() > 0) {
            FileUtils2.loadScript(wrapper, buildMetricsScript(fusionRuntimeInfo.getLoadInfo().getUrl()))
            remainingDispatches.decrementAndGet()
        }
    }

    override fun onRenderProcessGone(
        wrapper: WebViewWrapper?,
        selector: Selector
    ): Boolean {
        try {
            val eventInfo: MutableMap<String, Any> = HashMap()
            // With an Activity, the crash counts as handled: finishing the activity is posted to
            // the view unless it is already finishing, and true is returned without consulting
            // later links.
            if (wrapper != null && wrapper.getActivity() is Activity) {
                wrapper.getView().post {
                    val activity = wrapper.getActivity()
                    if (activity != null && activity.isFinishing) {
                        return@post
                    }
                    activity?.finish()
                }
                FusionLogger.logWithTag("onRenderProcessGone", "true ----" + selector.isSelected())
                eventInfo["return_value"] = 1
                Omega.trackEvent("tech_webview_crash", null, eventInfo)
                return true
            }
            // Without an Activity the event records 0 and the decision passes down the chain, as
            // it also does after any exception.
            FusionLogger.logWithTag("onRenderProcessGone", "false")
            eventInfo["return_value"] = 0
            Omega.trackEvent("tech_webview_crash", null, eventInfo)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return super.onRenderProcessGone(wrapper, selector)
    }

    override fun shouldOverrideUrlLoading(
        wrapper: WebViewWrapper?,
        url: String?
    ): Boolean {
        FusionLogger.logWithTag(name, "shouldOverrideUrlLoading(url) enter ... , url is : $url")
        // Null from handleFusionUrl falls through to the next handler; false means this handler
        // has already loaded the URL.
        return handleFusionUrl(url, wrapper)
            ?: super.shouldOverrideUrlLoading(wrapper, url)
    }
}
