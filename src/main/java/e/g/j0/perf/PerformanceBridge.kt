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

    private val moduleName = "PerformanceModule"

    private val gson = Gson()

    companion object {
        const val BUILD_IN_PRELOADER_ENABLE_CACHE_STATISTICS =
            "fusion_preloader_enable_cache_statistics"
    }

    /**
     * Returns 0 when offline is off for s().M(), 1 when it is on and q() is above zero, and 2 when
     * it is on with no hits.
     */
    @JavascriptInterface
    fun getOffMode(): Int {
        if (settingSupervisor.shouldUseOffline(runtimeInfo.s().M())) {
            if (runtimeInfo.q().get() > 0) {
                return 1
            }
            return 2
        } else {
            return 0
        }
    }

    /**
     * Returns 1 only when l() has more than one element. An empty s().M() or any exception yields
     * 0.
     */
    @JavascriptInterface
    fun getUrlPreloadMode(): Int {

        var mode = 0

        try {

            if (TextUtils.isEmpty(runtimeInfo.s().M())) {
                return mode
            }

            if (runtimeInfo.l().size > 1) {
                mode = 1
            }

        } catch (e: Exception) {

        }

        return mode
    }

    /**
     * Returns "[]" unless the toggle is allowed, its cache_hit param equals 1, and l() is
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
            if (params2.getParam("cache_hit", 0) != 1) {
                return params
            }
            if (runtimeInfo.l() != null && !runtimeInfo.l().isEmpty()) {
                params = gson.toJson(runtimeInfo.l())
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
        // Called from JavaScript. result must be a JSON object and fcp a JSON array. Malformed
        // JSON or any other throwable skips the report and only prints the stack trace.
        FusionLogger.logWithTag(moduleName, "url is  $url")

        try {

            val perf_json_obj = JSONObject(result)

            FusionLogger.logWithTag(moduleName, perf_json_obj.toString())

            val renderInfo = runtimeInfo.s()

            // optLong yields 0 for missing fields, so a difference below can come out negative or
            // equal to a raw timestamp.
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
            renderInfo.c0(
                domainLookupStart - navigationStart
            )

            //dns
            renderInfo.T(
                domainLookupEnd - domainLookupStart
            )

            //tcp
            renderInfo.k0(
                connectEnd - connectStart
            )

            //first byte
            renderInfo.f0(
                responseStart - requestStart
            )

            //response
            renderInfo.h0(
                responseEnd - responseStart
            )

            //dom
            renderInfo.U(
                domInteractive - responseEnd
            )

            //rs resource
            renderInfo.X(
                domContentLoadedEventEnd - domInteractive
            )

            //load event
            renderInfo.g0(
                loadEventStart - domContentLoadedEventEnd
            )


            //ir
            renderInfo.V(
                domContentLoadedEventEnd - navigationStart
            )

            // Spans fetchStart to loadEventStart, e.g. 120 and 980 give 860.
            renderInfo.Y(
                loadEventStart - fetchStart
            )
            val trackMap = HashMap<String, Any>()
            trackMap["fk_url"] = url

            // Decided by the url argument, whereas getOffMode checks s().M().
            val useOffline = settingSupervisor.shouldUseOffline(url)

            // Same codes as getOffMode: 0 off, 1 on with hits, 2 on with no hits.
            val isOffline =
                useOffline && runtimeInfo.q().get() > 0

            var offline = if (isOffline) {
                1
            } else {
                0
            }

            // offline enabled but nothing hit
            if (useOffline && runtimeInfo.q().get() <= 0) {
                offline = 2
            }

            trackMap["fk_is_offline"] = offline

            trackMap["fk_load_total"] = renderInfo.A()

            trackMap["fk_redirect"] = redirectEnd - redirectStart
            // Spans fetchStart to domainLookupStart, e.g. 100 and 130 give 30.
            trackMap["fk_cache"] = domainLookupStart - fetchStart

            trackMap["fk_dns"] = renderInfo.v()
            trackMap["fk_tcp"] = renderInfo.m0()
            trackMap["fk_first_byte"] = renderInfo.N()
            trackMap["fk_response"] = renderInfo.P()

            trackMap["fk_dom_total"] = domComplete - domLoading
            trackMap["fk_load_event"] = loadEventEnd - loadEventStart
            trackMap["fk_hit_count"] = runtimeInfo.q().get()

            FusionLogger.logWithTag(moduleName, "track args $trackMap")

            // An empty array leaves fcp_t at -1, as does a first element without startTime.
            val fcpArray = JSONArray(fcp)
            var fcp_t = -1L
            if (fcpArray != null) {
                val fcpObj = fcpArray.optJSONObject(0)
                if (fcpObj != null) {
                    fcp_t = fcpObj.optLong("startTime", -1)
                }
            }

            perf_json_obj.put("fcp_t", fcp_t)

            perf_json_obj.put("is_offline", offline)


            perf_json_obj.put("hit_count", runtimeInfo.q().get())

            perf_json_obj.put("timeOrigin", timeOrigin)

            perf_json_obj.put("pageOnCreateTime", runtimeInfo.s().L())
            perf_json_obj.put("webviewCreateTime",runtimeInfo.s().n0())
            perf_json_obj.put("assemblerInitTime",runtimeInfo.s().a())
            perf_json_obj.put("wv_init_start_t", runtimeInfo.s().y())
            perf_json_obj.put("wv_loadrequest_start_t", runtimeInfo.s().C())



            // Added after the fixed keys, so an o() entry with the same key overwrites them.
            for (entry in runtimeInfo.o().entries) {
                perf_json_obj.put(entry.key, entry.value)
            }


            settingSupervisor.reportPerformance(url, perf_json_obj)
            // Cleared only after a successful report. If anything above throws, the entries stay
            // for the next call.
            runtimeInfo.o().clear()

            FusionLogger.logWithTag(
                moduleName, runtimeInfo.s().toString() + " offline is $offline"
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}
