/*
 * Keeps a process-wide connectivity flag and passes changes on to registered listeners. init
 * registers a system network callback on Lollipop and later. registerCallback first seeds the flag
 * from the active network. NetworkStateCallback then sets the flag in onAvailable and onLost and
 * calls each listener. Below Lollipop, before init, or when registration throws, isConnected keeps
 * returning the initial true. The object also holds string checks for IPv4 and IPv6-looking hosts.
 */
package app.support.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * 监测网络是否可用
 */
object NetworkMonitor {
    const val tag = "NetUtils"

    /**
     * Starts true so callers see a connected state until the callback or the initial seed says
     * otherwise.
     */
    private var connected: AtomicBoolean = AtomicBoolean(true)
    /**
     * Copy-on-write set: adding the same listener twice keeps one entry, and notifyListeners loops
     * over a snapshot, so a listener may remove itself while being called.
     */
    private var listeners: CopyOnWriteArraySet<NetworkListener> = CopyOnWriteArraySet()

    /**
     * 通知所有监听者当前网络状态
     */
    private fun notifyListeners(connected: Boolean) {
        for (listener in listeners) {
            if (connected) {
                listener.onConnected()
            } else {
                listener.onDisconnected()
            }
        }
    }

    /**
     * 添加网络状态变化回调监听
     */
    fun addListener(l: NetworkListener) {
        listeners.add(l)
    }

    /**
     * 移除网络状态变化回调监听
     */
    fun removeListener(l: NetworkListener) {
        listeners.remove(l)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun registerCallback(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no active network, and the elvis turns that into
        // false.
        val network = cm.activeNetworkInfo
        connected.set(network?.isConnected ?: false)
        val callback = NetworkStateCallback()
        // API 24 and later follow the system default network; older versions listen to any network
        // that has the NOT_RESTRICTED capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm.registerDefaultNetworkCallback(callback)
        } else {
            val request = NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                    .build()
            cm.registerNetworkCallback(request, callback)
        }
    }

    fun init(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        val safePrint: (Throwable) -> Unit = { e -> LogUtils.logError(tag, "init error", e) }
        // Any throwable, such as a SecurityException when the network-state permission is missing,
        // is logged instead of propagated.
        try {
            registerCallback(context)
        } catch (e: Throwable) {
            safePrint(e)
        }
    }

    fun isConnected(): Boolean {
        return connected.get()
    }

    /**
     * 通过正则表达式判断是否为ipv4字符串
     */
    fun isIpv4(addr: String): Boolean {
        return if (addr.length < 7 || addr.length > 15) {
            false
        } else try {
            val trim = addr.trim { it <= ' ' }
            Pattern.compile("^((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)$").matcher(trim).find()
        } catch (e: Throwable) {
            LogUtils.logWarning(tag, "isIpv4: " + Log.getStackTraceString(e))
            false
        }
    }

    /**
     * 判断是否像ipv6地址：不含"."且至少含两个":"
     */
    @Throws(IOException::class)
    fun isLikeIPv6(host: String): Boolean {
        // CHECKSTYLE IGNORE 1 LINE
        if (host.contains(".")) {
            return false
        }
        // Example: "fe80::1" has no dot and two colons, so it counts; "host:8080" has only one
        // colon, so it does not.
        val colon = host.toCharArray().filter { it == ':' }.toTypedArray().size
        return colon >= 2
    }

    /**
     * 网络状态变化的回调
     */
    class NetworkStateCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            //in case of network changed from unavailable to CONNECTED
            connected.set(true)
            LogUtils.logWarning(tag, "onAvailable")
            // Listeners run on the thread where ConnectivityManager delivers callbacks, which is
            // not necessarily the main thread.
            notifyListeners(true)
        }

        override fun onLost(network: Network) {
            connected.set(false)
            LogUtils.logDebug(tag, "onLost")
            notifyListeners(false)
        }

        /**
         * Only logs; link changes leave the flag unchanged and are not passed to listeners.
         */
        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            LogUtils.logWarning(tag, "onLinkPropertiesChanged")
        }
    }

    /**
     * 网络状态变化的回调
     */
    interface NetworkListener {
        fun onConnected()
        fun onDisconnected()
    }
}
