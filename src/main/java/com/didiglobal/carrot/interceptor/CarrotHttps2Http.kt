/*
 * Rewrites https requests whose host matches a remotely configured host list into http requests
 * inside an OkHttp interceptor, and sends a tracking event for each rewritten call. applyValues
 * rebuilds the shared hostList from the "https_host" JSON array text. MapInterceptor checks each
 * request against that list through the contains operator, then reportRequest records the outcome.
 * hostList is a copy-on-write set, so interceptors on network threads can iterate it while
 * applyValues replaces its contents.
 */
package com.didiglobal.carrot.interceptor

import app.safeguard.ApolloToggle
import app.carrot.util.CarrotLog
import app.carrot.util.HttpUtils
import com.didichuxing.omega.sdk.Omega
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONArray
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 用于转换某些特定域名https请求到http用的
 */
object CarrotHttps2Http : ApolloToggle() {

    override var apolloName = "wyc_https_to_http"
    override var apolloKey = "tech_https_to_http_event"
    override val tag = "HttpHttps Down"
    /**
     * The empty default string means no hosts are parsed, because applyValues skips empty text.
     */
    override var defaults: Map<String, Any> = mapOf("https_host" to "")

    /**
     * whitelisted hosts
     */
    private val hostList: MutableSet<String> = CopyOnWriteArraySet()

    /**
     * Report Request
     */
    private fun reportRequest(url: String, e: Exception?) {
        val tags = hashMapOf<String, Any?>()
        // The event carries only the host and path of the original https URL, plus the exception
        // message when the rewritten call failed.
        tags["url"] = HttpUtils.hostAndPath(url)
        if (e != null) {
            tags["error_msg"] = e.message
        }
        Omega.trackEvent(apolloKey, "", tags)
    }

    /**
     * 如果命中https_host配置的域名，且为https的走Http降级策略
     */
    internal class MapInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originRequest = chain.request()
            val url = originRequest.url().toString()
            val host = originRequest.url().host()

            // The scheme check ignores case. Plain http requests, and any request made while the
            // toggle is not allowed, pass through unchanged.
            if (originRequest.url().scheme().equals("https", true) && allowed.get()) {
                if (contains(host)) {
                    // 开始请求改为Http
                    val httpRequest = originRequest.newBuilder()
                            .url(HttpUtils.httpsToHttp(url))
                            .build()
                    try {
                        CarrotLog.info(tag, "转换后的url:${httpRequest.url()}")
                        val response = chain.proceed(httpRequest)
                        reportRequest(originRequest.url().toString(), null)
                        return response
                    } catch (e: Exception) {
                        CarrotLog.error(tag, "请求失败,report Exception:${e.message}", e)
                        reportRequest(originRequest.url().toString(), e)
                        // The exception is rethrown after reporting, so the caller sees the
                        // failure; the request is not retried over https.
                        throw e
                    }
                }
            }
            return chain.proceed(originRequest)
        }
    }

    override fun applyValues(map: Map<String, Any>) {
        // The set is cleared before parsing, so a disabled toggle or empty config leaves nothing
        // to match. Text that is not a JSON array makes the JSONArray constructor throw, which
        // leaves the set empty.
        hostList.clear()
        if (allowed.get()) {
            (map["https_host"] as String).takeIf { it.isNotEmpty() }?.let {
                val jsonArray = JSONArray(it)
                val length = jsonArray.length()
                for (index in (0 until length)) {
                    val host = jsonArray.optString(index, "")
                    // Every "*" is stripped, so "*.example.com" is stored as ".example.com".
                    hostList.add(if (host.contains("*")) host.replace(Regex("\\*"), "") else host)
                }
            }
        }
        CarrotLog.info(tag, "Apollo解析完毕: allow=${allowed.get()},https_host size=${hostList.size}")
    }

    operator fun contains(host: String): Boolean {
        if (!allowed.get()) {
            return false
        }

        for (item in hostList) {
            // An entry with a dot is tested as a suffix. "example.com" becomes ".example.com", so
            // "api.example.com" hits and "badexample.com" does not, while the host "example.com"
            // itself hits through the equality branch. A leading-dot entry matches only
            // subdomains, and an entry without a dot matches only by case-insensitive equality.
            if (item.contains(".") && host.endsWith(if (item.startsWith(".")) item else ".$item")) {
                CarrotLog.info(tag, "命中白名单 $host")
                return true
            } else if (item.equals(host, true)) {
                CarrotLog.info(tag, "命中白名单 $host")
                return true
            }
        }
        return false
    }
}
