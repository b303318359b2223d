/*
 * Rewrites IPv4 addresses into NAT64 IPv6 addresses using the most recently published detection
 * state, and keeps per-thread logs of what it mapped. start registers a one-shot config listener
 * that loads the config and, if any check is enabled, starts network monitoring, which publishes
 * states through setState. mapAddresses clears the calling thread's logs and maps each address,
 * and drainLogs then reads and clears those logs on the same thread.
 */
package net.pridelia

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

import configcenter.ConfigCenter
import remote.config.listener.ConfigChangeListener

import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

@RequiresApi(Build.VERSION_CODES.M)
object Nat64AddressMapper {
    /**
     * Guards start so that only the first call registers a config listener.
     */
    private val started = AtomicBoolean(false)
    /**
     * Volatile so that a state replaced on one thread is seen by other threads mapping addresses.
     */
    @Volatile
    private var state: DetectState = DetectState.INIT

    /**
     * Mapped IPv6 strings for the current thread, created on its first successful mapping.
     */
    private val v6Addresses: ThreadLocal<MutableList<String>> = ThreadLocal()

    /**
     * The state in use at the current thread's first mapping or map error, kept for drainLogs.
     */
    private val stateLog: ThreadLocal<DetectState> = ThreadLocal()

    fun reset() {
        state = DetectState.INIT
    }

    /**
     * Returns summary, info and mapped addresses in that order, with "no", "no" and "[]" when
     * nothing was logged, then clears both thread-locals. When every check is off, it returns
     * three empty strings and leaves the logs as they are.
     */
    fun drainLogs(): List<String?> {
        return if (NetworkConfig.isAnyRefEnabled()) {
            val data2 = stateLog.get()?.getSummary() ?: "no"
            val data3 = stateLog.get()?.getInfo() ?: "no"
            val data1 = v6Addresses.get()?.toString() ?: "[]"
            v6Addresses.remove()
            stateLog.remove()
            listOf(data2, data3, data1)
        } else {
            listOf("", "", "")
        }
    }

    fun getState(): DetectState {
        return state
    }

    fun setState(state: DetectState) {
        this.state = state
    }

    /**
     * The listener removes itself on the first config change, so apolloName is loaded only once.
     */
    fun start(context: Context, apolloName: String) {
        if (started.compareAndSet(false, true)) {
            ConfigCenter.addListener(object : ConfigChangeListener {
                override fun onConfigChanged() {
                    ConfigCenter.removeListener(this)
                    NetworkConfig.load(apolloName)
                    if (NetworkConfig.isAnyRefEnabled()) {
                        NetworkMonitor.start(context)
                    }
                }
            })
        }
    }

    /**
     * Returns the address unchanged when every check is off, when it is already IPv6, when mapping
     * is off or the prefix is empty, when it is not four dotted parts, or on any error.
     */
    private fun mapToIpv6(address: InetAddress): InetAddress {
        if (!NetworkConfig.isAnyRefEnabled()) {
            return address
        }
        if (address is Inet6Address) {
            return address
        }
        try {
            if (state.isMappingEnabled()) {
                if (state.getPrefix().isNotEmpty()) {
                    val parts = address.hostAddress?.split(".")
                    if (parts != null && parts.size == 4) {
                        // Prefix followed by the four IPv4 octets as two-digit hex groups
                        val builder = StringBuilder()
                        builder.append(state.getPrefix())
                        for ((i, part) in parts.withIndex()) {
                            var str = Integer.toString(part.toInt(), 16)
                            if (str.length == 1) {
                                builder.append("0")
                            }
                            builder.append(str)
                            if (i != parts.size - 1 && i % 2 == 1) {
                                builder.append(":")
                            }
                        }
                        // The built text is parsed back, so a malformed result throws into the
                        // catch; the log stores the parsed address's text.
                        val ipv6Address = Inet6Address.getByName(builder.toString())
                        if (v6Addresses.get() == null) {
                            v6Addresses.set(mutableListOf())
                        }
                        v6Addresses.get()?.add(ipv6Address.hostAddress)
                        // Only the first state seen on this thread is kept, even if the state is
                        // replaced later.
                        if (stateLog.get() == null) {
                            stateLog.set(state)
                        }
                        return ipv6Address
                    }
                }
            }
        } catch (e: Throwable) {
            // Records the error on the current shared state object.
            state.recordInfo("map error:${e.message}")
            if (stateLog.get() == null) {
                stateLog.set(state)
            }
        }
        return address
    }

    /**
     * Clears this thread's logs first so that drainLogs reports only this batch. The result keeps
     * the input's order and size.
     */
    fun mapAddresses(ipAddresses: List<InetAddress>): List<InetAddress> {
        v6Addresses.remove()
        stateLog.remove()
        val result = ArrayList<InetAddress>()
        ipAddresses.forEach { address: InetAddress ->
            val mapped = mapToIpv6(address)
            result.add(mapped)
        }
        return result
    }
}
