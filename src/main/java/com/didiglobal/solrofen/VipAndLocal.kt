/*
 * Adds locally resolved addresses and built-in VIP addresses to the DNS results for one configured
 * host. init takes the host from a URL and starts a background system-DNS lookup that fills
 * localIp. needMergeIp stays false until init succeeds. When it is true, mergeIp extends a
 * request's address list in a fixed order: the request's own addresses, then local ones, then
 * VIPs, dropping any whose hostAddress text was already seen.
 */
package com.didiglobal.solrofen

import app.net.dns.BuiltInVips
import app.net.dns.DnsRequest
import app.support.util.LogUtils
import configcenter.ConfigCenter
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Dns

/**
 * 为hd域名合并本地DNS ip与内置vip
 */
object VipAndLocal {
    val tag = "VipAndLocal"
    /**
     * Null until init parses a URL; a malformed URL leaves it unchanged because runCatching
     * absorbs the exception.
     */
    private var hdHost: String? = null
    /**
     * mergeIp reads this set while refreshLocalIp rewrites it on an IO thread. A read between
     * clear and addAll can see it empty.
     */
    private val localIp = CopyOnWriteArraySet<InetAddress>()

    fun init(url: String) {
        runCatching {
            hdHost = URL(url).host
            LogUtils.logInfo(tag, "hd域名=$hdHost")
            refreshLocalIp()
        }
    }

    /**
     * 获取ip时合并本地ip/vip
     */
    fun mergeIp(req: DnsRequest) {
        runCatching {
            LogUtils.logInfo(tag, "准备合并ip，HttpDns缓存ip是:" + req.addresses)
            val ipStrs = LinkedHashSet<String?>()
            val ips = ArrayList<InetAddress>()

            ips.addAll(req.addresses.map {
                ipStrs.add(it.hostAddress)
                it
            })

            ips.addAll(localIp.filter {
                it != null && !ipStrs.contains(it.hostAddress)
            }.map {
                ipStrs.add(it.hostAddress)
                it
            })

            if (BuiltInVips.vipAddresses != null) {
                ips.addAll(BuiltInVips.vipAddresses.filter {
                    it != null && !ipStrs.contains(it.hostAddress)
                }.map {
                    ipStrs.add(it.hostAddress)
                    it
                })
            }
            // Assigned last, so any exception earlier in the block leaves req.addresses as they
            // were.
            req.addresses = ips
        }.onFailure {
            LogUtils.logInfo(tag, "合并ip 失败:$it")
        }
    }

    /**
     * 是否需要合并ip，判断条件有2个
     * 1，域名=hd域名
     * 2，开白功能
     */
    fun needMergeIp(host: String): Boolean {
        // The host must equal the one from init, and the config toggle must be enabled.
        return hdHost != null && host == hdHost && ConfigCenter.toggle("psg_temp_dns_use_vip").isEnabled()
    }

    fun refreshLocalIp() {
        if (hdHost.isNullOrEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                // If loading VIPs or the lookup throws, the failure branch clears localIp, so
                // stale local addresses are not merged.
                BuiltInVips.loadBuiltInVips()
                val list = Dns.SYSTEM.lookup(hdHost!!)
                LogUtils.logInfo(tag, "更新LocalDns ip:$list")
                localIp.clear()
                localIp.addAll(list)
            }.onFailure {
                LogUtils.logInfo(tag, "更新LocalDns ip 失败:$it")
                runCatching {
                    localIp.clear()
                }
            }
        }
    }
}
