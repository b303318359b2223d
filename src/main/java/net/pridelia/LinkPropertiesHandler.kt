/*
 * Builds a fresh detection state from link properties and always publishes a snapshot of it to the
 * address mapper, including after early returns and errors. The enabled checks run in order, local
 * addresses and then DNS servers, and the first one that fails stops the run early.
 */
package net.pridelia

import android.net.LinkProperties

import com.didiglobal.teemo.ipstack.Nat64PrefixUtil

object LinkPropertiesHandler {
    fun update(linkProperties: LinkProperties?) {
        val detectState = DetectState()
        try {
            if (NetworkConfig.isRefLocalIps()) {
                detectState.setLocalIpv6Only(Ipv6Check.check(linkProperties))
                if (!detectState.isLocalIpv6Only()) {
                    return
                }
            }
            if (NetworkConfig.isRefDnsServers()) {
                detectState.setDnsIpv6Only(PublicDnsCheck.check(linkProperties))
                if (!detectState.isDnsIpv6Only()) {
                    return
                }
            }
            val nat64PrefixUtil = Nat64PrefixUtil()
            detectState.setNat64Enabled(nat64PrefixUtil.hasNat64Prefix(linkProperties))
            // The NAT64 prefix is probed even when prefix checking is off, so the prefix and info
            // are still recorded and only the enabled flag is cleared.
            if (!NetworkConfig.isRefNat64Prefix()) {
                detectState.setNat64Enabled(false)
            }
            detectState.setPrefix(nat64PrefixUtil.getPrefix())
            detectState.recordInfo(info = nat64PrefixUtil.getInfo())

        } catch (throwable: Throwable) {
            detectState.recordInfo(info = throwable.message ?: "")
        } finally {
            Nat64AddressMapper.setState(detectState.snapshot())
        }
    }
}
