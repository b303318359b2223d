/*
 * Samples outgoing requests and reports their URL, headers and body as an Omega event named by
 * apolloKey, under the ApolloToggle switch and its enable, rate, maxSize and blackUrls parameters.
 * On each config change applyValues drops the previous request listener and, only when the switch
 * is on and enable is 1, registers a new one that captures the current rate, size limit and
 * blacklist. Each captured request then passes a random draw, the blacklist and the size check
 * before it is reported.
 */
package app.safeguard

import app.carrot.util.CarrotLog
import com.didichuxing.omega.sdk.Omega
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import net.telmelor.RequestListener2
import net.telmelor.RequestListenerRegistry
import net.telmelor.RequestMsg
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONObject

/**
 * 上报请求的接口
 * 取样控制:{"rate":0.01,"maxSize":10000}表示对目前所有的请求以1%的采样率、
 * 最大的请求体积为10000kb（超过请求体长度的请求不采样）、
 */
object NetworkSafeguard : ApolloToggle() {

    override var defaults: Map<String, Any> = mapOf(
            "enable" to 0,
            "rate" to 0.01,
            "maxSize" to 1024,
            "blackUrls" to ""
    )

    override var apolloName = "wyc_safeguard_network_sample_control"
    override var apolloKey = "tech_wyc_safeguard_network_http_bt"

    private var uploadListener: RequestListener2? = null

    override fun applyValues(config: Map<String, Any>) {
        var enable = 0
        var rate = 0.0
        var maxSize = 0
        val set = HashSet<String>()
        try {
            // A failed cast or malformed blackUrls JSON lands in the catch with enable still 0, so
            // reporting ends up off rather than half set up.
            if (allowed.get() && config["enable"] == 1) {
                rate = config["rate"] as Double
                maxSize = config["maxSize"] as Int
                val blackUrls = config["blackUrls"] as String
                if (blackUrls.isNotEmpty()) {
                    // blackUrls is a JSON array of strings, compared against stripQuery output.
                    val array = JSONArray(blackUrls)
                    for (i in 0 until array.length()) {
                        set.add(array.optString(i, ""))
                    }
                }
                enable = 1
            }
        } catch (e: Exception) {
            CarrotLog.error(tag, "request_upload: 初始化错误", e)
        }

        // Removing first keeps at most one listener from this object registered.
        if (uploadListener != null) {
            RequestListenerRegistry.removeListener(uploadListener!!)
            uploadListener = null
        }
        if (enable == 1) {
            uploadListener = object : RequestListener2 {
                override fun onRequest(requestMsg: RequestMsg) {
                    reportRequest(requestMsg, rate, maxSize, set)
                }
            }

            RequestListenerRegistry.addListener(uploadListener!!)
        }
    }

    /**
     * Builds the host, then a colon and port only when the URL names one, then the path; scheme,
     * query and fragment are dropped, and a malformed URL gives an empty string.
     */
    private fun stripQuery(url: String): String {
        return try {
            val u = URL(url)
            val sb = StringBuilder()
            sb.append(u.host)
            if (u.port != -1) {
                sb.append(":")
                sb.append(u.port)
            }
            sb.append(u.path)
            sb.toString()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            ""
        }
    }

    private fun reportRequest(m: RequestMsg, d: Double, i: Int, set: Set<String>) {
        try {
            val url = m.url.toString()
            // A uniform draw in [0, 1) passes only when it is at most d, so rate 0.01 reports
            // about one request in a hundred.
            if (Math.random() > d) {
                CarrotLog.info(tag, "概率未命中 url=$url")
                return
            }
            if (set.contains(stripQuery(url))) {
                CarrotLog.info(tag, "在黑名单中$url")
                return
            }
            val body = m.body
            // maxSize counts kilobytes of the encoded body: the default 1024 allows up to
            // 1,048,576 bytes.
            if (body.toByteArray().size > i * 1024) {
                CarrotLog.info(tag, "超过最大体积限制$url")
                return
            }
            CarrotLog.info(tag, "开始上报$url")

            val omegaMap = HashMap<String, Any>()
            omegaMap["url"] = url
            val jsonObject = JSONObject(toHeaderMap(m.headers))
            omegaMap["headers"] = jsonObject.toString()
            omegaMap["body"] = m.body
            Omega.trackEvent(apolloKey, omegaMap)
        } catch (e: Exception) {
            CarrotLog.error(tag, "上报失败", e)
        }
    }

    /**
     * Lowercases names so headers differing only in case merge, and joins repeated values with
     * commas: two Accept headers a and b give accept=a,b. Names in CREDENTIAL_HEADERS get ***
     * whatever their values, and only lowercase entries there can match.
     */
    private fun toHeaderMap(headers: Headers): Map<String, String> {
        val map = HashMap<String, String>()
        val len = headers.size()
        for (i in 0 until len) {
            val k = headers.name(i)
            val kLowercase = k.lowercase(Locale.US)
            val v = headers.value(i)
            val oldv = if (map.containsKey(kLowercase)) map[kLowercase] + "," else ""
            // the credential headers' values stay on the device
            map[kLowercase] = if (kLowercase in app.apollo.NetworkSafeguard.CREDENTIAL_HEADERS) "***" else oldv + v
        }
        return map
    }
}
