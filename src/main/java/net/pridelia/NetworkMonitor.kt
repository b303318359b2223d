/*
 * Watches the device's default network and feeds its link properties into LinkPropertiesHandler,
 * both on connectivity callbacks and on a fixed timer. Callbacks record the network they last saw,
 * and losing that network resets the mapper's state to its initial value. The timer separately
 * re-reads the active network's properties on every poll interval, starting at once.
 */
package net.pridelia

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import androidx.annotation.RequiresApi

import net.log.SdkLogger

import java.util.Timer
import java.util.TimerTask

@RequiresApi(Build.VERSION_CODES.M)
object NetworkMonitor {
    /**
     * The last network seen by a callback, compared on loss to decide whether to reset.
     */
    private var defaultNetwork: Network? = null

    fun getDefaultNetwork(): Network? {
        return defaultNetwork
    }

    fun setDefaultNetwork(network: Network?) {
        this.defaultNetwork = network
    }

    fun start(context: Context) {
        try {
            // Without a connectivity service, start returns with no callback or timer.
            val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    SdkLogger.log("network = $network")
                    // Below API 26, onAvailable updates at once; from API 26, updates come only
                    // through onLinkPropertiesChanged.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        setDefaultNetwork(network)
                        LinkPropertiesHandler.update(
                            linkProperties = connectivityManager.getLinkProperties(
                                network
                            )
                        )
                    }
                }

                override fun onLinkPropertiesChanged(
                    network: Network,
                    linkProperties: LinkProperties
                ) {
                    SdkLogger.log("network = $network, linkProperties = $linkProperties")
                    setDefaultNetwork(network)
                    LinkPropertiesHandler.update(linkProperties)
                }

                override fun onLost(network: Network) {
                    SdkLogger.log("network = $network")
                    // Loss of any other network leaves the mapper's state untouched.
                    if (network == getDefaultNetwork()) {
                        Nat64AddressMapper.reset()
                    }
                }
            }

            // API 24 and later follow the system default network. Older levels watch every
            // unrestricted network, so defaultNetwork tracks whichever network reported last.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(callback)
            } else {
                val request = NetworkRequest.Builder().apply {
                    addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                }.build()
                connectivityManager.registerNetworkCallback(
                    request,
                    callback
                )
            }
            val task = object : TimerTask() {
                override fun run() {
                    LinkPropertiesHandler.update(
                        linkProperties = connectivityManager.getLinkProperties(
                            connectivityManager.activeNetwork
                        )
                    )
                }
            }
            // Each start call creates a new Timer. Timer.schedule rejects a period that is not
            // positive, so the interval must be set first; load gives at least 20000 ms.
            Timer().schedule(task, 0L, NetworkConfig.getPollIntervalMillis())

        } catch (throwable: Throwable) {
            // Failures from registration or scheduling are recorded on the mapper's current state.
            Nat64AddressMapper.getState().recordInfo(
                throwable.message ?: "NetworkMonitor start fail"
            )
        }
    }
}
