/*
 * Logs the socket's addresses and then closes it, logging any close failure instead of rethrowing
 * it.
 */
package app.carrot.util

import java.net.Socket

fun Socket.closeQuietly() {
    try {
        CarrotLog.info("thb_test","closeQuietly-关闭连接--"+this.inetAddress+" "+this.remoteSocketAddress)
        close()
    } catch (e: Throwable) {
        CarrotLog.info("thb_test","关闭连接异常")
    }
}
