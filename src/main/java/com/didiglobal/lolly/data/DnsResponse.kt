package com.didiglobal.lolly.data

/**
 * The HTTP DNS server's answer: code 0 when it resolved, the records of the hosts asked for, and `domain`, the
 * server's TTL strategy setting (TtlStrategy: 2 turns cached answers off).
 */
class DnsResponse(var code: Int = -1, var records: List<DnsRecord>? = null, var domain: Int? = null)
