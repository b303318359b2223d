/*
 * Upgrades outgoing http requests to https for URLs matched by a remotely configured whitelist,
 * and reports http traffic through Omega events. applyValues rebuilds the whitelist from the
 * "http_url" JSON array whenever configuration arrives. MapInterceptor then checks each http
 * request: it always reports it, and it rewrites the request to https only if the toggle is
 * allowed, the URL matches, and CarrotHttps2Http does not claim the host. If the https attempt
 * fails with an SSL exception anywhere in its cause chain, the failure is reported and the
 * original http request is sent instead.
 */
package com.didiglobal.carrot.interceptor

import com.didichuxing.omega.sdk.Omega
import app.carrot.util.CarrotLog
import app.carrot.util.HttpUtils
import app.safeguard.ApolloToggle
import org.json.JSONArray
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import javax.net.ssl.SSLException
import okhttp3.Interceptor
import okhttp3.Response

object CarrotHttp2Https : ApolloToggle() {
    override val tag: String = "HttpHttps Up"
    override var apolloName: String = "wyc_http_to_https"
    override var apolloKey: String = "tech_http_to_https_event"
    override var defaults: Map<String, Any> = mapOf<String, Any>("http_url" to "")

    /**
     * reported holds whitelist fragments from configuration; urlList remembers full http URLs
     * already reported, so each URL is reported with is_down=0 only once while this object lives.
     */
    private val reported = CopyOnWriteArraySet<String>()
    private val urlList = CopyOnWriteArraySet<String>()

    private operator fun contains(url: String): Boolean {
        try {
            val regex = url.replace("http://", "")
            reported.forEach {
                if (regex.contains(it)) {
                    CarrotLog.info(tag, "命中白名单 $it, url=$url")
                    return true
                }
            }
        } catch (e: Throwable) {
            CarrotLog.error(tag, "contains error:", e)
        }
        return false
    }


    /**
     * 降级上报
     */
    private fun report(url: String, down: Int) {
        val params = HashMap<String, Any>()
        params["url"] = HttpUtils.hostAndPath(url)
        // is_down is 0 when a plain http request is seen and 1 when its https upgrade failed with
        // an SSL error.
        params["is_down"] = down
        Omega.trackEvent(apolloKey, "", params)
    }

    private fun reportRequest(url: String) {
        CarrotLog.info(tag, "发生了http请求:$url")
        // 检查list中是否有存在元素,防止重复接口造重复上报
        if (urlList.contains(url)) {
            CarrotLog.info(tag, "不再重复上报:$url")
            return
        }
        urlList.add(url)
        report(url, 0)
    }

    private fun reportRequestFail(url: String) {
        CarrotLog.info(tag, "http请求在白名单中，且请求失败:$url")
        report(url, 1)
    }

    override fun applyValues(map: Map<String, Any>) {
        // The list is cleared before the allowed check, so a disabled toggle leaves it empty.
        reported.clear()
        if (allowed.get()) {
            // 解析http白名单
            val http_url_list = map.get("http_url") as String
            if (!http_url_list.isEmpty()) {
                val array = JSONArray(http_url_list)
                val length = array.length()
                for (i in 0 until length) {
                    val url = array.optString(i, "")
                    reported.add(url)
                }
            }
        }
        CarrotLog.info(tag, "Apollo解析完毕: allow=${allowed.get()},http_url size=${reported.size}")
    }


    class MapInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {

            val request = chain.request()
            val url = request.url().toString()
            val host = request.url().host()

            // Requests that are already https, or any other scheme, go straight to the final
            // proceed unchanged.
            if (request.url().scheme().equals("http", ignoreCase = true)) {
                // 请求http的接口上报
                reportRequest(url)
                // 开关打开且url在白名单中才处理
                if (allowed.get()) {
                    if (contains(url)) {
                        // 转换前在白名单之内暂时不对https进行转换
                        val whitelist = CarrotHttps2Http.contains(host)
                        if (!whitelist) {
                            val newRequest = request.newBuilder()
                                .url(HttpUtils.httpToHttps(url)).build()
                            try {
                                CarrotLog.info(tag, "转换后的url:${newRequest.url()}")
                                return chain.proceed(newRequest)
                            } catch (e: Exception) {
                                CarrotLog.error(tag, "请求失败，report Exception:${e.message}", e)
                                // Walks the whole cause chain, so an SSLException wrapped inside
                                // another exception still counts as a certificate failure.
                                var flag = false
                                var cause: Throwable? = e
                                while (cause != null) {
                                    if (cause is SSLException) {
                                        flag = true
                                        break
                                    }
                                    cause = cause.cause
                                }

                                // 判定是ssl证书失败后再重试
                                if (flag) {
                                    // No return here: after reporting, control falls through to
                                    // proceed with the original http request as a fallback.
                                    reportRequestFail(request.url().toString())
                                } else {
                                    throw e
                                }
                            }
                        }
                    }
                }
            }
            return chain.proceed(request)
        }
    }
}
