/*
 * Sends timing events for resource interception, limited to URLs that match a substring list taken
 * from config. The object's init registers listeners with ConfigCenter, so loadConfig runs
 * whenever the config becomes ready or changes. loadConfig updates enabled and interceptList, and
 * both track methods read them through isTracked. Until a load succeeds with the toggle on,
 * nothing is sent.
 */
package e.g.j0.util

import app.webview.stats.RequestStats
import com.didichuxing.omega.sdk.Omega
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import configcenter.ConfigCenter
import configcenter.listener.ReadyListener
import configcenter.listener.StateListener

/**
 * 资源拦截耗时
 */
object ResourceInterceptTracker {
    private var interceptList: List<String>? = null
    private var enabled: Boolean = false

    init {
        ConfigCenter.addReadyListener(ResourceInterceptInitListener)
        ConfigCenter.addStateListener(ResourceInterceptStateListener)
    }

    private object ResourceInterceptStateListener: StateListener {
        override fun onStateChanged() {
            ResourceInterceptTracker.loadConfig()
        }
    }

    private object ResourceInterceptInitListener: ReadyListener {
        override fun onReady() {
            ResourceInterceptTracker.loadConfig()
        }
    }


    private class ResourceInterceptTypeToken: TypeToken<List<String>>()

    private fun loadConfig() {
        try {
            val response = ConfigCenter.getToggle("psg_hybrid_res_intercept_time_track")
            // When the toggle is off, interceptList keeps its previous value, but enabled being
            // false still blocks tracking.
            enabled = response.isEnabled()
            if (enabled) {

                val type = ResourceInterceptTypeToken().type
                val gsonErrorHandling = Gson()
                // The url config is read as a JSON string array, for example ["/static/","cdn"].
                val pathList = response.getConfig().getString("url", "")

                interceptList = gsonErrorHandling.fromJson(pathList, type)
            }

        } catch (error: Throwable) {
            // Any failure, including malformed JSON, turns tracking off.
            enabled = false
        }
    }

    private fun isTracked(url: String): Boolean {
        var match: String? = null
        val list = interceptList
        if (list != null) {
            for (item in list) {
                if (url.contains(item)) {
                    match = item
                    break
                }
            }
        }
        return match != null && this.enabled
    }

    /**
     * 拦截链耗时
     */
    fun trackChainIntercept(url: String, chainName: String, chainTime: Long) {
        // This check runs first, so no attribute map is built or sent for an untracked URL.
        if (!isTracked(url)) {
            return
        }
        Omega.trackEvent(
            "tech_hybrid_chain_intercept_time",
            mapOf(
                "res_url" to url,
                "chain_name" to chainName,
                "chain_time" to chainTime
            )
        )
    }

    /**
     * 资源拦截耗时
     */
    fun trackResourceIntercept(url: String, event: RequestStats) {
        // Sends the url plus ten values read from event, each under the key listed beside it.
        if (!isTracked(url)) {
            return
        }
        Omega.trackEvent(
            "tech_hybrid_res_intercept_time",
            mapOf(
                "res_url" to url,
                "interceptCost" to event.startTime,
                "offlineCost" to event.connectTime,
                "offlineHit" to event.responseCode,
                "httpCacheHit" to event.errorCode,
                "diskCacheCost" to event.sendTime,
                "diskCacheHit" to event.priority,
                "httpCacheCost" to event.dnsTime,
                "diskCacheSaveCost" to event.receiveTime,
                "otherInterceptorCost" to event.closeTime,
                "resourceItemCost" to event.endTime
            )
        )
    }
}
