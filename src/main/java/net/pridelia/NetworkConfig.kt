/*
 * Holds the switches and poll interval that steer NAT64 detection, filled from a remote toggle by
 * load or set directly. The three reference flags decide which checks LinkPropertiesHandler runs,
 * and isAnyRefEnabled gates mapping and monitoring as a whole.
 */
package net.pridelia

import configcenter.ConfigCenter

import kotlin.math.max

object NetworkConfig {
    private var refLocalIps = false
    private var refDnsServers = false
    private var refNat64Prefix = false
    private var pollIntervalMillis: Long = 0
    private var usePrefix = false

    fun isAnyRefEnabled(): Boolean {
        return refLocalIps || refDnsServers || refNat64Prefix
    }

    fun getPollIntervalMillis(): Long {
        return pollIntervalMillis
    }

    fun isRefDnsServers(): Boolean {
        return refDnsServers
    }

    fun isRefLocalIps(): Boolean {
        return refLocalIps
    }

    fun isRefNat64Prefix(): Boolean {
        return refNat64Prefix
    }

    fun isUsePrefix(): Boolean {
        return usePrefix
    }

    fun load(name: String) {
        val item = ConfigCenter.getToggle(name)
        // When the toggle is not allowed, every value keeps what it held before, so the defaults
        // stay false with an interval of 0.
        if (!item.isAllowed()) {
            return
        }
        val config = item.getExperiment()
        // Only a param value of exactly 1 turns a flag on.
        refLocalIps = config.getParam("ref_local_ips", 0) == 1
        refDnsServers = config.getParam("ref_dns_servers", 0) == 1
        refNat64Prefix = config.getParam("ref_nat64_prefix", 0) == 1
        // The interval is at least 20000 ms: a param of 5000 becomes 20000, while 60000 stays
        // 60000.
        pollIntervalMillis = max(config.getParam("poll_interval_millis", 0L), 20000L)
        usePrefix = config.getParam("use_default_prefix", 0) == 1
    }

    fun setPollIntervalMillis(pollIntervalMillis: Long) {
        NetworkConfig.pollIntervalMillis = pollIntervalMillis
    }

    fun setRefDnsServers(refDnsServers: Boolean) {
        NetworkConfig.refDnsServers = refDnsServers
    }

    fun setRefLocalIps(refLocalIps: Boolean) {
        NetworkConfig.refLocalIps = refLocalIps
    }

    fun setRefNat64Prefix(refNat64Prefix: Boolean) {
        NetworkConfig.refNat64Prefix = refNat64Prefix
    }

    fun setUsePrefix(usePrefix: Boolean) {
        NetworkConfig.usePrefix = usePrefix
    }
}
