/*
 * Resolves a set of host names through an HTTP endpoint and reports the DNS records
 * asynchronously. getAddress joins the hosts into one form field and POSTs them to the URL
 * configured in HttpDnsManager, using its OkHttp client. It then parses the JSON reply into a
 * DnsResponse. A network error, a non-200 status, a parse error or an unusable reply leads to the
 * callback getting an empty list.
 */
package com.didiglobal.lolly.utils

import app.support.util.JsonUtils
import app.support.util.LogUtils
import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import com.didiglobal.lolly.data.DnsResponse
import com.didiglobal.lolly.runInBackground
import kotlin.jvm.JvmStatic
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object HttpSender {

    const val tag = "HttpSender"

    @JvmStatic
    fun getAddress(list: Set<String>, dnsCallback: (List<DnsRecord>) -> Unit) {
        // An empty set returns at once on the calling thread, and no request is made.
        if (list.isEmpty()) {
            dnsCallback(ArrayList())
            return
        }

        var urlBuilder = StringBuilder()
                .append(HttpDnsManager.config!!.url)
                .append("?v=1.0.0")
                .append("&ipv6=1")

        // Hosts are sent as one space-separated form field
        var domainsBuilder = StringBuilder()
        // For example, {a.com, b.com} becomes "a.com b.com".
        list.forEachIndexed { index, element ->
            if (index != 0) {
                domainsBuilder.append(" ")
            }
            domainsBuilder.append(element)
        }

        val requestBody = FormBody.Builder()
                .add("hosts", domainsBuilder.toString())
                .build()

        val request = Request.Builder()
                .url(urlBuilder.toString())
                .post(requestBody)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build()

        // HttpDnsManager.config must be set before this call. The callbacks below run on OkHttp's
        // threads, not the caller's.
        HttpDnsManager.config!!.okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.logError(tag, "onFailure", e)
                dnsCallback(arrayListOf())
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (response.code() == 200) {
                        val result = response.body()?.string()
                        val dnsResponse = JsonUtils.gson.fromJson(result, DnsResponse::class.java)
                        // Keeps only records with a non-empty host and a positive ttl, so records
                        // a (ttl 60) and b (ttl 0) leave just a.
                        val dnsList = dnsResponse.records?.filter { it.host.isNotEmpty() && it.ttl > 0 }
                        // Runs for any 200 reply that parses, before the code check, so the TTL
                        // strategy is updated even when the code is non-zero.
                        runInBackground {
                            HttpDnsManager.ttlStrategy.updateTtl(dnsResponse.domain)
                        }
                        if (dnsResponse.code == 0 && dnsList?.isNotEmpty() == true) {
                            dnsList.forEach {
                                // Gives consumers an empty list rather than null.
                                if (it.ips.isNullOrEmpty()) it.ips = arrayListOf()
                            }
                            dnsCallback(dnsList)
                            return
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.logError(tag, "onResponse error", e)
                } finally {
                    // Runs on every path, including the early return above, so the body is always
                    // closed.
                    response.body()?.close()
                }
                dnsCallback(arrayListOf())
            }
        })
    }
}
