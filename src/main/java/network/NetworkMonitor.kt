/*
 * Tracks whether any network offers internet access and reports changes to a listener.
 * Construction registers a callback for internet-capable networks, and each gained or lost network
 * triggers a fresh scan of all networks, whose boolean result goes to the listener.
 * hasInternetConnection runs the same kind of scan on demand, and shutdown unregisters the
 * callback so no further reports arrive.
 */
package network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("MissingPermission")
internal class NetworkMonitor constructor(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityListener.ConnectivityCallback
) : ConnectivityListener {

    companion object {
        // The network handed to the callback counts only when it was just gained;
        // every other network is checked for internet capability.
        private fun notifyListener(
            monitor: NetworkMonitor,
            network: Network,
            available: Boolean
        ) {
            // Stays false when no network qualifies, so the listener gets false when the list is
            // empty.
            var isAvailable = false
            for (candidate in monitor.connectivityManager.allNetworks) {

                // The network from the callback counts as connected when it was just gained,
                // without reading its capabilities, and is skipped when lost. For example, losing
                // Wi-Fi while cellular has internet still reports true through the cellular match.
                if (candidate == network) {
                    if (available) {
                        isAvailable = true
                        break
                    }
                } else {
                    val capabilities =
                        monitor.connectivityManager.getNetworkCapabilities(candidate)

                    // Null capabilities count as no internet, so a network that vanished mid-scan
                    // is skipped.
                    if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                        isAvailable = true
                        break
                    }
                }
            }

            monitor.listener.onConnectivityChanged(isAvailable)
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            notifyListener(this@NetworkMonitor, network, true)
        }

        override fun onLost(network: Network) {
            notifyListener(this@NetworkMonitor, network, false)
        }
    }

    /**
     * Registration happens in the constructor, so callbacks can arrive as soon as construction
     * finishes and keep arriving until shutdown.
     */
    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    /**
     * Stops at the first network with internet capability; returns false when there are no
     * networks or none report it.
     */
    override fun hasInternetConnection(): Boolean {
        var isAvailable = false

        for (network in connectivityManager.allNetworks) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                isAvailable = true
                break
            }
        }

        return isAvailable
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
