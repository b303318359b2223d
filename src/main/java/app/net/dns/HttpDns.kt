/*
 * Resolves host names for OkHttp through the HTTP DNS manager and falls back to the system
 * resolver when that path is off, failing or empty. Each lookup keeps its state in a DnsRequest.
 * lookup sets the request code from the manager's init, error and enable flags and from the bug
 * list, then lets the manager fill in the addresses. It can merge in addresses from VipAndLocal,
 * reorders results that are not marked local by IP family, and always logs the request at the end.
 * lookup reports NotInited while the manager's dnsInited flag is false.
 */
package app.net.dns

import android.content.Context
import app.config6.IpStackDetector
import app.support.util.LogUtils
import com.didiglobal.lolly.Code
import com.didiglobal.lolly.HttpDnsArrayList
import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.solrofen.TestUtil
import com.didiglobal.solrofen.VipAndLocal
import device.info2.PackageUtils
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic
import okhttp3.Dns

object HttpDns : Dns {
    /**
     * Holds the hosts passed to reportBug. As a copy-on-write set, it needs no locking when
     * lookups read it. It is only consulted while the manager state has bugReport set.
     */
    private val bugHosts = CopyOnWriteArraySet<String>()
    private const val TAG = "HttpDns"

    @JvmStatic
    fun reportBug(host: String, e: java.lang.Exception?) {
        kotlin.runCatching {
            HttpDnsManager.state?.let {
                if (it.bugReport) {
                    bugHosts.add(host)
                    LogUtils.logDebug(
                        TAG,
                        "bug report [$host] msg:${e?.message ?: ""}"
                    )
                }
            }
        }
    }

    @JvmStatic
    fun resolveFromCache(host: String): Boolean {
        return kotlin.runCatching {
            val request = DnsRequest(host, true)
            HttpDnsManager.fullLookup(request)
            request.logResult()
            request.isOk
        }.getOrDefault(false)
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return HttpDnsManager.enable()
    }

    @JvmStatic
    fun isInBugList(host: String): Boolean {
        // Without manager state, or with bug reporting off, no host counts as listed.
        return HttpDnsManager.state?.let {
            if (it.bugReport) {
                bugHosts.contains(host)
            } else {
                false
            }
        } ?: false
    }

    private fun systemLookup(host: String): List<InetAddress> {
        return Dns.SYSTEM.lookup(host)
    }

    private fun takeFirstAddress(address: MutableList<InetAddress>): InetAddress? {
        // Removes the head and returns it, so each address is placed only once.
        return if (address.isEmpty()) null else address.removeAt(0)
    }

    private fun sortAddresses(request: DnsRequest): List<InetAddress> {
        val addresses: List<InetAddress> = request.addresses
        val hostName: String = request.host

        if (addresses.isNullOrEmpty()) {
            return addresses
        }
        val ipv6Msg: StringBuffer = StringBuffer()

        // Any reason found here turns off interleaving. A null state skips the first check,
        // because the comparison needs a non-null false.
        try {
            if (HttpDnsManager.state?.isIpv6Enabled
                    ?.not() == true
            ) {
                ipv6Msg.append("[排序 false !permit]")
            } else if (!IpStackDetector.isDualStack()) {
                ipv6Msg.append("[排序 false !support]")
            } else if (HttpDnsManager.state?.ipv6BlackHosts?.contains(
                    hostName
                ) == true
            ) {
                ipv6Msg.append("[排序 false inBlack]")
            }

            val result = HttpDnsArrayList<InetAddress>()

            val ipv4List = addresses.filter { it !is Inet6Address }.toMutableList()
            val ipv6List = addresses.filter { it is Inet6Address }.toMutableList()

            // Alternates IP families starting with IPv6 and takes from the other family when one
            // runs out, so [v4a, v4b, v6a] becomes [v6a, v4a, v4b]. Each pass moves one address
            // and the loop runs once per address, so all addresses are placed.
            if (ipv6Msg.isEmpty()) {
                for (i in addresses.indices) {
                    if (i % 2 == 0) {
                        //取v6
                        val firstAddress = takeFirstAddress(ipv6List)
                            ?: takeFirstAddress(ipv4List) ?: break
                        result.add(firstAddress)
                    } else {
                        //取v4
                        val firstAddress = takeFirstAddress(ipv4List)
                            ?: takeFirstAddress(ipv6List) ?: break
                        result.add(firstAddress)
                    }
                }
                ipv6Msg.append("[排序 true]")
            } else {
                // Without interleaving, the IPv4 addresses keep their order ahead of all IPv6
                // ones.
                result.addAll(ipv4List)
                result.addAll(ipv6List)
            }
            ipv6Msg.append(" [")
            // Appends the family order, such as [v6,v4,v4], to the message that logResult prints.
            result.forEachIndexed { index, inetAddress ->
                ipv6Msg.append(if (inetAddress is Inet6Address) "v6" else "v4")
                ipv6Msg.append(if (index == result.lastIndex) "" else ",")
            }
            ipv6Msg.append("]")
            request.ipv6Msg = ipv6Msg.toString()
            return result
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtils.logDebug(TAG, "reset error ${e.message ?: ""}")
        }
        // On any error the unsorted list is returned and the request's ipv6Msg is left unset.
        return addresses
    }

    override fun lookup(hostname: String): List<InetAddress> {
        val request = DnsRequest(hostname)
        try {
            // The first failing check decides the code, and only Code.OK lets the manager run the
            // HTTP lookup.
            request.code = when {
                !HttpDnsManager.dnsInited.get() -> Code.NotInited
                HttpDnsManager.dnsError -> Code.DnsError
                !HttpDnsManager.dnsEnable.get() -> Code.NotEnable
                (isInBugList(hostname)) -> Code.InBugList
                else -> Code.OK
            }

            if (request.isOk) {
                HttpDnsManager.fullLookup(request)
            }
            return if (VipAndLocal.needMergeIp(hostname)) {
                VipAndLocal.mergeIp(request)
                // Addresses marked local are returned as they are, without reordering by family.
                val result = if (request.fromLocal) request.addresses else sortAddresses(request)
                LogUtils.logInfo("VipAndLocal", "hd最终ip池：${request.addresses}")
                result
            } else {
                // A non-OK code or an empty result falls back to the system resolver, whose
                // UnknownHostException passes up to OkHttp.
                if (!request.isOk || request.addresses.isEmpty()) {
                    request.addresses = systemLookup(hostname)
                    request.fromLocal = true
                }
                if (request.fromLocal) request.addresses else sortAddresses(request)
            }
        } finally {
            // Logging in finally covers both returns and errors thrown during the lookup.
            request.logResult()
        }
    }

    @JvmStatic
    fun init(context: Context, config: HttpDnsConfig) {
        // Test mode is on only when the app's package is the solrofen demo.
        TestUtil.isTest = PackageUtils.getPackageName(context) == "com.didiglobal.lolly.demo"
        // VipAndLocal gets the config URL before the manager itself is initialized.
        VipAndLocal.init(config.url)
        HttpDnsManager.init(context, config)
    }
}
