package com.didiglobal.lolly

/** Why an HTTP DNS lookup answered from its cache or not (the error report sends ordinal and name). */
enum class Code {
    OK, NotInited, DnsError, NotEnable, InBugList, HostIsEmpty, HostIsIpv4, HostLikeIpv6, NoDnsRecord, IpsIsEmpty,
    NeedForceAbandon, TTLSStrategyAbandon, NotExtendTTL, ThrowError
}
