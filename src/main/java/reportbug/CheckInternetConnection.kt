/*
 * Exposes, as a Compose-observed Boolean, whether the device has an internet-capable network. On
 * first composition a LaunchedEffect registers a ConnectivityCallback that writes into the
 * remembered isConnected state, then seeds that state from the active network. A DisposableEffect
 * unregisters the callback when the composable leaves composition, but only if registration
 * succeeded.
 */
package reportbug

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun checkInternetConnection(): Boolean {
    val context = LocalContext.current
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val isConnected = remember { mutableStateOf(false) }
    val isNetworkCallbackRegistered = remember { mutableStateOf(false) }

    val networkCallback = ConnectivityCallback(isConnected)

    LaunchedEffect(Unit) {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        try {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            isNetworkCallbackRegistered.value = true
        } catch (e: Exception) {
            // A failed registration leaves this flag false, so onDispose skips unregistering and
            // isConnected keeps only the one-time check below.
            isNetworkCallbackRegistered.value = false
        }

        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // With no active network the capabilities are null, null == true is false, and so the seed
        // value is false.
        isConnected.value = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    DisposableEffect(Unit) {
        onDispose {
            if (isNetworkCallbackRegistered.value) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        }
    }

    return isConnected.value
}
