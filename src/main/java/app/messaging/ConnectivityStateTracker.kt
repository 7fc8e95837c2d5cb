/*
 * Tracks live connectivity by counting the networks the system reports as available, and publishes
 * whether that count is positive through a StateFlow. start() registers one callback for
 * internet-capable cellular, Wi-Fi, Ethernet, VPN or Bluetooth networks, and the flow stays false
 * until it is called. Every callback event writes the same counter-derived value, so isConnected
 * and the flow agree.
 */
package app.messaging

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ConnectivityStateTracker(
    private val context: Context
) : NetworkStateManager {
    /**
     * isInitialized() works as the registered flag: the callback is first created when it is
     * passed to registerNetworkCallback, so a second start() does nothing.
     */
    private val callbackLazy = lazy { ConnectivityCallback() }
    private val callback: ConnectivityCallback by callbackLazy

    private val connectivityManager: ConnectivityManager?
        get() = context
            .getSystemService(Context.CONNECTIVITY_SERVICE).let { it as? ConnectivityManager }

    private var networkCount = 0

    /**
     * Starts false, because networkCount is still 0 when this initializer runs.
     */
    private val networkState = MutableStateFlow(isConnected)

    override val isConnected: Boolean get() = networkCount > 0

    override val networkStateFlow: StateFlow<Boolean> = networkState.asStateFlow()

    override fun start() {
        if (!callbackLazy.isInitialized()) {
            val builder = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            val request = builder.build()

            // With a null manager the safe call skips evaluating callback, so it stays
            // uninitialized and a later start() can retry.
            connectivityManager?.registerNetworkCallback(request, callback)
        }
    }

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            networkCount++
            networkState.value = isConnected
        }

        override fun onLost(network: Network) {
            networkCount--
            networkState.value = isConnected
        }

        override fun onUnavailable() {
            networkState.value = isConnected
        }
    }
}
