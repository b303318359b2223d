/*
 * Mutable holder for one request's timing values and result codes; the seven timing fields start
 * at zero.
 */
package app.webview.stats

class RequestStats {

    var endTime: Long = 0

    var startTime: Long = 0

    var connectTime: Long = 0

    var sendTime: Long = 0

    var receiveTime: Long = 0

    var dnsTime: Long = 0

    var closeTime: Long = 0

    /**
     * These four start at -1 rather than 0, so a stored 0 can be told apart from a value never
     * assigned.
     */
    var retryCount = -1

    var responseCode = -1

    var priority = -1

    var errorCode = -1
}
