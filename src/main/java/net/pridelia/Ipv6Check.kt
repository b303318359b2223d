/*
 * Tells whether a network link's addresses are IPv6 only, by scanning each link address once.
 */
package net.pridelia

import android.net.LinkProperties

import java.net.Inet6Address
import java.net.InetAddress

object Ipv6Check : LinkPropertiesCheck {
    override fun check(linkProperties: LinkProperties?): Boolean {
        if (linkProperties == null) {
            return false
        }
        val addresses = linkProperties.linkAddresses.map { it.address }
        var hasIpv6: Boolean = false
        for (address: InetAddress in addresses) {
            // Addresses without a host string are skipped, and any other non-IPv6 address ends the
            // scan with false, so a link with no usable address also yields false.
            if (address.hostAddress?.isNotEmpty() == true) {
                if (address is Inet6Address) {
                    hasIpv6 = true
                }else {
                    return false
                }
            }
        }
        return hasIpv6
    }
}
