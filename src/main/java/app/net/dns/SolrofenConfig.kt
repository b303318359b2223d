/*
 * Builds a read-only snapshot of DNS settings from one remote toggle experiment and compares such
 * snapshots field by field. fromConfig starts from hard-coded defaults and reads the parameters in
 * try-guarded groups, so a read that throws loses only the values not yet assigned in its group.
 * Host lists arrive as JSON array strings and become insertion-ordered sets. isSame tells a caller
 * whether a rebuilt snapshot differs, and toString prints set sizes rather than host contents.
 */
package app.net.dns

import app.support.util.LogUtils
import configcenter.ApolloConfig
import configcenter.ConfigCenter
import kotlin.jvm.JvmStatic
import org.json.JSONArray

class SolrofenConfig(
        preHosts: Set<String>,
        coreHosts: Set<String>,
        coreHostsInterval: Int,
        ipv6Enable: Boolean,
        bugReport: Boolean,
        ipv6BlackHosts: Set<String>,
        httpdnsEnable: Boolean,
        forceAbandonTTL: Int,
        minTTL: Int,
        extendTTL: Boolean,
        bufferTime: Int,
        bufferCount: Int
        ) {
    val preHosts = preHosts
    val coreHosts = coreHosts
    val coreHostsInterval = coreHostsInterval
    val ipv6Enable = ipv6Enable
    val bugReport = bugReport
    val ipv6BlackHosts = ipv6BlackHosts
    val httpdnsEnable = httpdnsEnable
    val forceAbandonTTL = forceAbandonTTL
    val minTTL = minTTL
    val extendTTL = extendTTL
    val bufferTime = bufferTime
    val bufferCount = bufferCount

    val isIpv6Enabled: Boolean
        get() = ipv6Enable

    override fun toString(): String {
        return                 "preHosts.size=${preHosts.size} " +
                "coreHosts.size=${coreHosts.size} " +
                "coreHostsInterval=${coreHostsInterval} " +
                "ipv6Enable=${ipv6Enable} " +
                "bugReport=${bugReport} " +
                "ipv6BlackHosts.size=${ipv6BlackHosts.size} " +
                "httpdnsEnable=${httpdnsEnable} " +
                "forceAbandonTTL=${forceAbandonTTL} " +
                "minTTL=${minTTL} " +
                "extendTTL=${extendTTL} " +
                "bufferTime=${bufferTime} " +
                "bufferCount=${bufferCount}"
    }

    companion object {
        @JvmStatic
        val TAG = "SolrofenState"

        @JvmStatic
        fun fromConfig(config: HttpDnsConfig): SolrofenConfig {

            return with(config) {
                // apolloName and preHost are members of config, reached through the with receiver,
                // and every parameter comes from this one experiment.
                val coreApollo = ConfigCenter.getToggle(apolloName).getExperiment()

                // These are the fallbacks kept when a read throws: 691200 is eight times the 86400
                // floor applied to forceAbandonTTL below.
                var coreHosts: Set<String> = LinkedHashSet()
                var coreHostsInterval = 180
                var ipv6Enable: Boolean = false
                var bugReport: Boolean = false
                var ipv6BlackHosts: Set<String> = LinkedHashSet()

                var httpdnsEnable: Boolean = true
                var forceAbandonTTL: Int = 691200
                var minTTL: Int = 180
                var extendTTL: Boolean = false
                var bufferTime: Int = 10
                var bufferCount: Int = 15

                try {
                    coreHosts = parseHostSet(coreApollo, "core_hosts")
                    // The interval is clamped to at least 60, so 30 becomes 60 while 240 stays
                    // 240. If this read throws, coreHosts keeps the set already assigned on the
                    // line above.
                    coreHostsInterval = coreApollo.getParam("loop_interval", 180).coerceAtLeast(60)
                } catch (e: Throwable) {
                    LogUtils.logError(TAG, "coreApollo parse error", e)
                }

                try {
                    // Only exactly 1 turns a flag on, so a configured 2 reads as off.
                    ipv6Enable = coreApollo.getParam("ipv6_enable", 0) == 1
                    bugReport = coreApollo.getParam("bug_report", 0) == 1
                    try {
                        ipv6BlackHosts = parseHostSet(coreApollo, "ipv6_black_hosts")
                    } catch (e: Throwable) {
                        LogUtils.logError(TAG, "blackApollo parse error", e)
                    }
                } catch (e: Throwable) {
                    // A throw from the flag reads forces bug reporting on. A throw while parsing
                    // the blacklist is caught inside and keeps both flags as read.
                    bugReport = true
                    LogUtils.logError(TAG, "blackApollo parse error", e)
                }
                try {
                    httpdnsEnable = coreApollo.getParam("enable", 1) == 1
                    // The value is floored at 86400, so 3600 becomes 86400. min_ttl, buffer_time
                    // and buffer_count are taken as read.
                    forceAbandonTTL = coreApollo.getParam("force_abandon_ttl", 691200).coerceAtLeast(86400)
                    minTTL = coreApollo.getParam("min_ttl", 180)
                    extendTTL = coreApollo.getParam("extend_ttl", 1) == 1
                    try {
                        bufferTime = coreApollo.getParam("buffer_time", 10)
                        bufferCount = coreApollo.getParam("buffer_count", 15)
                    } catch (e: Throwable) {
                        LogUtils.logError(TAG, "commonApollo parse error", e)
                    }
                } catch (e: Throwable) {
                    // A throw in this group forces extendTTL on, though its fallback before any
                    // read is false. The buffer values have their own try, so a failure there
                    // keeps the TTL settings.
                    extendTTL = true
                    LogUtils.logError(TAG, "commonApollo parse error", e)
                }
                // toSet copies preHost into a new set, so later changes to the config's collection
                // do not reach this snapshot.
                SolrofenConfig(preHost.toSet(), coreHosts, coreHostsInterval, ipv6Enable, bugReport, ipv6BlackHosts, httpdnsEnable, forceAbandonTTL, minTTL, extendTTL, bufferTime, bufferCount)
            }
        }

        // Reads a JSON array of host names stored under the given key.
        private fun parseHostSet(apolloConfig: ApolloConfig, apolloKey: String): Set<String> {
            // A LinkedHashSet keeps the array order and drops repeats, so ["a","b","a"] yields {a,
            // b}.
            val result = LinkedHashSet<String>()
            val apolloValue = apolloConfig.getStringParam(apolloKey, "")
            if (apolloValue.isEmpty()) {
                return result
            }
            // Malformed JSON throws JSONException here, and fromConfig catches it, leaving that
            // set at its default.
            val array = JSONArray(apolloValue)
            for (idx in 0..array.length() - 1) {
                val host = array.optString(idx, "")
                result.add(host)
            }
            return result
        }

        /**
         * This is an extension declared inside the companion, so it resolves only where companion
         * members are in scope. Host sets compare by content, ignoring order.
         */
        fun SolrofenConfig.isSame(other: SolrofenConfig): Boolean {
            return sameHostSet(preHosts, other.preHosts) && sameHostSet(coreHosts, other.coreHosts) && coreHostsInterval == other.coreHostsInterval &&
                    ipv6Enable == other.ipv6Enable &&
                    bugReport == other.bugReport &&
                    sameHostSet(ipv6BlackHosts, other.ipv6BlackHosts) &&
                    httpdnsEnable == other.httpdnsEnable &&
                    forceAbandonTTL == other.forceAbandonTTL &&
                    minTTL == other.minTTL &&
                    extendTTL == other.extendTTL &&
                    bufferTime == other.bufferTime &&
                    bufferCount == other.bufferCount
        }

        /**
         * Equal size plus every element of ha being found in hb proves the sets equal. For
         * example, {a,b} against {b,c} passes the size check but fails on a.
         */
        private fun sameHostSet(ha: Set<String>, hb: Set<String>): Boolean {
            if (ha.size != hb.size) {
                return false
            }
            for (host in ha) {
                if (!hb.contains(host)) {
                    return false
                }
            }
            return true
        }
    }
}
