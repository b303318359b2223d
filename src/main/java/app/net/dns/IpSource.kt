/*
 * Labels where a connection's address came from and logs the result. InetAddress.toString() gives
 * "host/ip", so an empty host part means a literal IP: a built-in VIP gives "VIP", any other IP
 * gives "HTTPDNS", and a named address gives "LocalDNS".
 */
package app.net.dns

import app.support.util.LogUtils
import com.didiglobal.solrofen.VipAndLocal
import java.net.InetAddress

fun getIpSource(address: InetAddress?): String {
    var result = "ip_is_null"
    if (address != null) {
        result = "error"
        var addString = ""
        try {
            addString = address.toString()
            if (addString.split("/")[0].isEmpty()) {
                if (BuiltInVips.builtInVipIps.contains(address.hostAddress)) result = "VIP" else result = "HTTPDNS"
            } else {
                result = "LocalDNS"
            }
        } catch (e: Throwable) {
            LogUtils.logDebug(VipAndLocal.tag, "获取ip源失败：$e")
        }
        LogUtils.logInfo(VipAndLocal.tag, "建联ip=$addString，取自$result")
    }
    return result
}
