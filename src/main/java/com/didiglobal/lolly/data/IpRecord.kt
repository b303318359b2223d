package com.didiglobal.lolly.data

/** One address of a host in an HTTP DNS answer. */
class IpRecord(var ip: String = "") {
    override fun toString(): String = ip
}
