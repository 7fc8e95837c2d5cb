package reportbug

import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.runtime.MutableState

/**
 * Writes availability into the state: true on onAvailable, false on onLost.
 */
internal class ConnectivityCallback(
    private val connected: MutableState<Boolean>
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        connected.value = true
    }

    override fun onLost(network: Network) {
        connected.value = false
    }
}
