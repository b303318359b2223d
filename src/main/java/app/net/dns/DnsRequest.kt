/*
 * Carries one host lookup through HttpDns: the resolver fills in addresses, code and the source
 * flag, and logResult then logs the outcome and sends a sampled error event on failure. The cost
 * is timed from construction, so an instance should be created right before its lookup.
 */
package app.net.dns

import app.support.util.EventTracker
import app.support.util.LogUtils
import com.didiglobal.lolly.Code
import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import java.net.InetAddress

class DnsRequest(val host: String, val cacheOnly: Boolean = false) {
    lateinit var addresses: List<InetAddress>
    lateinit var code: Code
    var fromLocal: Boolean = false
    val startTimeMillis = System.currentTimeMillis()
    val isOk: Boolean
        get() = code == Code.OK

    var msg: String = ""
    var ipv6Msg: String = ""
    var record: DnsRecord? = null

    /**
     * A request starts with no addresses and Code.OK, so it counts as successful until a resolver
     * sets another code.
     */
    init {
        addresses = ArrayList()
        code = Code.OK
    }

    private val tag = "DnsRequest"

    private fun reportError(lookType: String) {
        val params = HashMap<String, Any>()
        params["host"] = host
        params["look_type"] = lookType
        params["lookup_error"] = code.ordinal
        params["lookup_error_msg"] = code.name
        // Records how many milliseconds after the manager's initTime the failure happened.
        params["after_init"] = System.currentTimeMillis() - HttpDnsManager.initTime
        val eventTrackerV2 = EventTracker()
        eventTrackerV2.trackSampled(0.005, "tech_solrofen_dns_lookup_error", params)
    }

    fun logResult() {
        kotlin.runCatching {
            val lookType = if (cacheOnly) "ReadCache" else "Lookup"

            // This runs only for failed results.
            if (!isOk) reportError("$lookType")

            val okString = if (isOk) "Succeed" else "Fail"
            val errorString = if (isOk) msg else code.name
            val msgString = "[msg=$errorString]"
            // Builds a line such as [Lookup Fail] [a.com] [msg=NotInited] [cost=3ms] [byHttp],
            // leaving out the source tag for cache reads. runCatching keeps any logging error from
            // reaching the caller.
            LogUtils.logWarning(
                tag, "[$lookType $okString] [$host] $msgString [cost=${(System.currentTimeMillis() - startTimeMillis)}ms] ${
                    if (cacheOnly) "" else {
                        if (fromLocal) "[byLocal]" else "[byHttp]"
                    }
                } $ipv6Msg"
            )
        }
    }
}
