/*
 * Scans outgoing request URLs for query parameters that look sensitive and sends one tracking
 * event per URL path when one is found. applyValues fills keys (parameter names) and values (regex
 * patterns for parameter values) from semicolon-separated config text. TraceInterceptor passes
 * every request URL to checkSensitiveParam. On a hit, trackEvent sends the event and adds the path
 * to traced, so later requests to that path are skipped. All three collections are copy-on-write,
 * so network threads can read them while they are refilled.
 */
package com.didiglobal.carrot.interceptor

import android.text.TextUtils
import app.safeguard.ApolloToggle
import app.carrot.util.CarrotLog
import com.didichuxing.omega.sdk.Omega
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.regex.Pattern

object CarrotSensitiveParamTrace : ApolloToggle() {

    override var apolloName = "fusion_url_sensitive_param"

    override var apolloKey = "tech_sensitive_param_monitor"

    override var defaults: Map<String, Any> = mapOf("param_key" to "", "param_value" to "")

    private val keys = CopyOnWriteArraySet<String>()
    private val values = CopyOnWriteArrayList<Pattern>()
    /**
     * Holds URL paths (the text before "?") that have already been reported. applyValues does not
     * clear it, so each path is reported at most once for the life of this object.
     */
    private val traced = CopyOnWriteArraySet<String>()

    override fun applyValues(map: Map<String, Any>) {
        keys.clear()
        values.clear()
        if (allowed.get()) {
            (map["param_key"] as String).split(";".toRegex()).let {
                keys.addAll(it.filter { key -> key.isNotEmpty() })
            }
            (map["param_value"] as String).split(";".toRegex()).forEach {
                if (it.isNotEmpty()) {
                    values.add(Pattern.compile(it))
                }
            }
        }
    }

    private fun checkSensitiveParam(url: String) {
        if (keys.isEmpty() && values.isEmpty() || TextUtils.isEmpty(url)) {
            return
        }
        val index = url.indexOf("?")
        // If there is no "?" or nothing follows it, there is no query to scan.
        if (index < 0 || url.length <= (index + 1)) {
            return
        }
        val urlPath = url.substring(0, index)
        val urlParam = url.substring(index + 1)
        if (traced.contains(urlPath)) {
            return
        }
        for (item in urlParam.split("&".toRegex())) {
            // For "a=b=c" the parts are "a", "b" and "c", so only "b" is tested against the value
            // patterns. A bare "flag" with no "=" is checked against keys only.
            val param = item.split("=".toRegex())
            if (param.isEmpty()) {
                continue
            }
            // exactly equal
            if (keys.contains(param[0])) {
                trackEvent(urlPath, urlParam)
                return
            }
            // contains, end with
            for (key in keys) {
                // This is a substring match, so the key "token" also flags "access_token" or
                // "tokenId".
                if (param[0].contains(key) || param[0].endsWith(key)) {
                    trackEvent(urlPath, urlParam)
                    return
                }
            }
            if (param.size < 2) {
                continue
            }
            for (value in values) {
                // find() searches anywhere in the value, so a pattern need not match the whole
                // value.
                if (value.matcher(param[1]).find()) {
                    trackEvent(urlPath, urlParam)
                    return
                }
            }
        }
        CarrotLog.info(tag, "not found sensitive param int url:$url")
    }

    private fun trackEvent(url: String, param: String) {
        CarrotLog.info(tag, "found sensitive param int url:$url?$param")
        val tags = hashMapOf<String, Any?>()
        tags["path"] = url
        tags["param"] = param
        tags["from"] = 2
        Omega.trackEvent(apolloKey, tags)
        traced.add(url)
    }

    /**
     * 检查请求url中的敏感参数
     */
    class TraceInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val originRequest = chain.request()
            // Errors from checking are only logged, and the original request always proceeds
            // unchanged.
            try {
                checkSensitiveParam(originRequest.url().toString())
            } catch (e: Exception) {
                CarrotLog.error("SensitiveParamTrace", "error:", e)
            }
            return chain.proceed(originRequest)
        }
    }

}
