package com.didiglobal.lolly.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.didiglobal.lolly.HttpDnsManager

/**
 * One host's answer from the HTTP DNS server, as kept in the dns_record table: its addresses, its TTL `t` (seconds)
 * and when it was loaded (`loadTime`, seconds). Past half its TTL (at least the configured minimum TTL) it is
 * soft-expired (still used, and asked for again); past the whole of it, expired; older than the configured
 * abandon TTL, it is dropped.
 */
@Entity(tableName = "dns_record")
class DnsRecord(
    @PrimaryKey @ColumnInfo(name = "host") var host: String = "",
    @ColumnInfo(name = "ips") var ips: List<IpRecord> = ArrayList(),
    @ColumnInfo(name = "t") var t: Int = 0,
    @ColumnInfo(name = "load_time") var loadTime: Long = 0
) {
    val ttl: Int
        get() = t

    private fun age(): Long = System.currentTimeMillis() / 1000 - loadTime

    private fun lifetime(): Long = maxOf(t, HttpDnsManager.state?.minTTL ?: 0).toLong()

    fun isSoftExpired(): Boolean = age() >= lifetime() / 2

    fun isExpired(): Boolean = age() >= lifetime()

    fun needForceAbandon(): Boolean = age() >= (HttpDnsManager.state?.forceAbandonTTL ?: Int.MAX_VALUE)

    override fun toString(): String = "DnsRecord(host=$host, ips=$ips, t=$t, loadTime=$loadTime)"
}
