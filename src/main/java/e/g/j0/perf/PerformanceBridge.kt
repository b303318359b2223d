/*
 * Exposes @JavascriptInterface methods that a page calls to read offline and preload state and to
 * hand back its navigation timing. Offline mode codes are 0 (off), 1 (on with hits) and 2 (on
 * without hits), both in getOffMode and in sendPerformance. sendPerformance parses the page's
 * timing JSON, derives phase durations into runtimeInfo's performance info, and adds offline, FCP
 * and container timings plus getPerformanceExtras() to the same JSON. It then passes that JSON to
 * settingSupervisor.reportPerformance and clears the extras, so each extra entry goes into one
 * report. Any parse or reporting error ends the call silently.
 */
package e.g.j0.perf

import android.text.TextUtils
import android.webkit.JavascriptInterface
import configcenter.ConfigCenter
import fusion.settings.FusionSettingSupervisor
import app.fusion.log.FusionLogger
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Performance Bridge
 */
class PerformanceBridge(
    private val runtimeInfo: FusionRuntimeInfo,
    private val settingSupervisor: FusionSettingSupervisor
) {

    /**
     * Used only as the log tag.
     */
    private val moduleName = "PerformanceModule"

    private val gson = Gson()

    companion object {
        // Toggle key that getPreloadHitResult reads from ConfigCenter.
        const val BUILD_IN_PRELOADER_ENABLE_CACHE_STATISTICS =
            "fusion_preloader_enable_cache_statistics"
    }

    /**
     * Returns 0 when offline is off for getPerformanceInfo().getUrl(), 1 when it is on and getOfflineHits() is above zero, and 2 when
     * it is on with no hits.
     */
    @JavascriptInterface
    fun getOffMode(): Int {
        if (settingSupervisor.shouldUseOffline(runtimeInfo.getPerformanceInfo().getUrl())) {
            if (runtimeInfo.getOfflineHits().get() > 0) {
                return 1
            }
            return 2
        } else {
            return 0
        }
    }

    /**
     * Returns 1 only when getPreloadHits() has more than one element. An empty page url or any exception yields
     * 0.
     */
    @JavascriptInterface
    fun getUrlPreloadMode(): Int {

        var mode = 0

        try {

            if (TextUtils.isEmpty(runtimeInfo.getPerformanceInfo().getUrl())) {
                return mode
            }

            // For example, two preload hits give 1, while one or zero hits give 0.
            if (runtimeInfo.getPreloadHits().size > 1) {
                mode = 1
            }

        } catch (e: Exception) {

        }

        return mode
    }

    /**
     * Returns "[]" unless the toggle is allowed, its cache_hit param equals 1, and getPreloadHits() is
     * non-empty. Any exception also yields "[]".
     */
    @JavascriptInterface
    fun getPreloadHitResult(): String {

        var params = "[]"
        try {
            val experiment =
                ConfigCenter.getToggle(BUILD_IN_PRELOADER_ENABLE_CACHE_STATISTICS)
            if (!experiment.isAllowed()) {
                return params
            }
            val params2 = experiment.getExperiment()
            // A missing cache_hit param defaults to 0 and so returns the empty array.
            if (params2.getParam("cache_hit", 0) != 1) {
                return params
            }
            if (runtimeInfo.getPreloadHits() != null && !runtimeInfo.getPreloadHits().isEmpty()) {
                // Gson serializes the hit collection as a JSON array string.
                params = gson.toJson(runtimeInfo.getPreloadHits())
            }
        } catch (e: Exception) {
        }

        return params
    }

    /**
     * 发送性能指标到上报模块
     */
    @JavascriptInterface
    fun sendPerformance(
        url: String,
        result: String,
        fcp: String,
        timeOrigin: Long
    ) {
        FusionLogger.logWithTag(moduleName, "url is  $url")

        try {

            // A malformed result throws here, and the catch at the bottom skips the whole report.
            val perf_json_obj = JSONObject(result)

            FusionLogger.logWithTag(moduleName, perf_json_obj.toString())

            val renderInfo = runtimeInfo.getPerformanceInfo()

            // optLong returns 0 for a missing or non-numeric key, so an absent mark puts 0 in its
            // place in the differences below.
            val navigationStart = perf_json_obj.optLong("navigationStart")

            val redirectStart = perf_json_obj.optLong("redirectStart")

            val redirectEnd = perf_json_obj.optLong("redirectEnd")

            val fetchStart = perf_json_obj.optLong("fetchStart")

            val domainLookupStart = perf_json_obj.optLong("domainLookupStart")

            val domainLookupEnd = perf_json_obj.optLong("domainLookupEnd")

            val connectStart = perf_json_obj.optLong("connectStart")

            val connectEnd = perf_json_obj.optLong("connectEnd")

            val requestStart = perf_json_obj.optLong("requestStart")

            val responseStart = perf_json_obj.optLong("responseStart")

            val responseEnd = perf_json_obj.optLong("responseEnd")

            val domLoading = perf_json_obj.optLong("domLoading")

            val domComplete = perf_json_obj.optLong("domComplete")

            val domInteractive = perf_json_obj.optLong("domInteractive")

            val domContentLoadedEventEnd =
                perf_json_obj.optLong("domContentLoadedEventEnd")

            val loadEventStart = perf_json_obj.optLong("loadEventStart")

            val loadEventEnd = perf_json_obj.optLong("loadEventEnd")

            //cost time
            renderInfo.setCost(
                domainLookupStart - navigationStart
            )

            //dns
            renderInfo.setDns(
                domainLookupEnd - domainLookupStart
            )

            //tcp
            renderInfo.setTcp(
                connectEnd - connectStart
            )

            //first byte
            renderInfo.setFirstByte(
                responseStart - requestStart
            )

            //response
            renderInfo.setResponse(
                responseEnd - responseStart
            )

            //dom
            renderInfo.setDom(
                domInteractive - responseEnd
            )

            //rs resource
            renderInfo.setResource(
                domContentLoadedEventEnd - domInteractive
            )

            //load event
            renderInfo.setLoadEvent(
                loadEventStart - domContentLoadedEventEnd
            )


            //ir
            renderInfo.setInteractive(
                domContentLoadedEventEnd - navigationStart
            )

            // Every phase is one mark minus another. For example, navigationStart 1000,
            // domainLookupStart 1050, domainLookupEnd 1080, fetchStart 1010 and loadEventStart
            // 2400 give cost 50, dns 30 and loadTotal 1390.
            renderInfo.setLoadTotal(
                loadEventStart - fetchStart
            )
            // trackMap only feeds the "track args" log line below; the payload that is reported is
            // perf_json_obj.
            val trackMap = HashMap<String, Any>()
            trackMap["fk_url"] = url

            // Decided by the url argument, whereas getOffMode checks getPerformanceInfo().getUrl().
            val useOffline = settingSupervisor.shouldUseOffline(url)

            val isOffline =
                useOffline && runtimeInfo.getOfflineHits().get() > 0

            // For example, offline on with 3 hits gives 1. Offline on with 0 hits gives 0 here and
            // becomes 2 after the check below. Offline off gives 0.
            var offline = if (isOffline) {
                1
            } else {
                0
            }

            // offline enabled but nothing hit
            if (useOffline && runtimeInfo.getOfflineHits().get() <= 0) {
                offline = 2
            }

            trackMap["fk_is_offline"] = offline

            trackMap["fk_load_total"] = renderInfo.getLoadTotal()

            // Redirect, cache, DOM total and load event come straight from the raw marks and are
            // not stored in renderInfo.
            trackMap["fk_redirect"] = redirectEnd - redirectStart
            trackMap["fk_cache"] = domainLookupStart - fetchStart

            trackMap["fk_dns"] = renderInfo.getDns()
            trackMap["fk_tcp"] = renderInfo.getTcp()
            trackMap["fk_first_byte"] = renderInfo.getFirstByte()
            trackMap["fk_response"] = renderInfo.getResponse()

            trackMap["fk_dom_total"] = domComplete - domLoading
            trackMap["fk_load_event"] = loadEventEnd - loadEventStart
            trackMap["fk_hit_count"] = runtimeInfo.getOfflineHits().get()

            FusionLogger.logWithTag(moduleName, "track args $trackMap")

            // A malformed fcp string throws and skips the report. An empty array, or a first
            // element without startTime, leaves fcp_t at -1. For example, [{"startTime":412.7}]
            // gives 412.
            val fcpArray = JSONArray(fcp)
            var fcp_t = -1L
            if (fcpArray != null) {
                val fcpObj = fcpArray.optJSONObject(0)
                if (fcpObj != null) {
                    fcp_t = fcpObj.optLong("startTime", -1)
                }
            }

            // The page's own timing fields stay in perf_json_obj, and these keys are added beside
            // them.
            perf_json_obj.put("fcp_t", fcp_t)

            perf_json_obj.put("is_offline", offline)


            perf_json_obj.put("hit_count", runtimeInfo.getOfflineHits().get())

            perf_json_obj.put("timeOrigin", timeOrigin)

            perf_json_obj.put("pageOnCreateTime", runtimeInfo.getPerformanceInfo().getCreateTime())
            perf_json_obj.put("webviewCreateTime",runtimeInfo.getPerformanceInfo().getCreateWebViewCost())
            perf_json_obj.put("assemblerInitTime",runtimeInfo.getPerformanceInfo().getAssembleCost())
            perf_json_obj.put("wv_init_start_t", runtimeInfo.getPerformanceInfo().getWebStartTime())
            perf_json_obj.put("wv_loadrequest_start_t", runtimeInfo.getPerformanceInfo().getLoadTime())



            // Added after the fixed keys, so a getPerformanceExtras() entry with the same key overwrites them.
            for (entry in runtimeInfo.getPerformanceExtras().entries) {
                perf_json_obj.put(entry.key, entry.value)
            }


            // Extras are cleared only after reportPerformance returns, so if it throws they stay
            // for the next report.
            settingSupervisor.reportPerformance(url, perf_json_obj)
            runtimeInfo.getPerformanceExtras().clear()

            FusionLogger.logWithTag(
                moduleName, runtimeInfo.getPerformanceInfo().toString() + " offline is $offline"
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}
