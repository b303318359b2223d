/*
 * Tells whether a link's DNS servers are IPv6 only, leaving out a fixed list of public IPv4
 * resolvers.
 */
package net.pridelia

import android.net.LinkProperties

import java.net.Inet6Address
import java.net.InetAddress

object PublicDnsCheck : LinkPropertiesCheck {
    /**
     * Matched as exact host strings, so these servers are skipped rather than counted as IPv4.
     */
    private val publicDnsServers = arrayListOf(
        "114.114.114.114",
        "114.114.115.115",
        "8.8.8.8",
        "8.8.4.4",
        "119.29.29.29"
    )

    override fun check(linkProperties: LinkProperties?): Boolean {
        if (linkProperties == null) {
            return false
        }
        var hasIpv6: Boolean = false
        for (address: InetAddress in linkProperties.dnsServers) {
            // Any other IPv4 server gives false, and a list with only skipped entries gives false
            // because no IPv6 server was seen.
            if (address.hostAddress?.isNotEmpty() == true && !publicDnsServers.contains(address.hostAddress)) {
                if (address is Inet6Address) {
                    hasIpv6 = true
                } else {
                    return false
                }
            }
        }
        return hasIpv6
    }
}
