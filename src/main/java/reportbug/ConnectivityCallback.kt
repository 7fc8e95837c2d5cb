package reportbug

import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.runtime.MutableState

/**
 * Writes availability into the state: true while at least one network is available.
 */
internal class ConnectivityCallback(
    private val connected: MutableState<Boolean>
) : ConnectivityManager.NetworkCallback() {
    private val networks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        networks.add(network)
        connected.value = true
    }

    override fun onLost(network: Network) {
        networks.remove(network)
        connected.value = networks.isNotEmpty()
    }
}
