/*
 * Exposes ConnectivityManager's default-network callback registration as an internal extension
 * function.
 */
package net.calnovan

internal fun android.net.ConnectivityManager.registerDefaultNetworkCallback(networkCallback: android.net.ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
