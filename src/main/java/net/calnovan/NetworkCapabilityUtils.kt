/*
 * Wraps three ConnectivityManager and NetworkCapabilities calls as internal extensions. In each
 * one the member function takes precedence over the same-named extension, so the body delegates to
 * the member instead of recursing.
 */
package net.calnovan

internal fun android.net.ConnectivityManager.getNetworkCapabilities(network: android.net.Network?): android.net.NetworkCapabilities? {
    return getNetworkCapabilities(network)
}

internal fun android.net.NetworkCapabilities.hasCapability(capability: Int): Boolean {
    return hasCapability(capability)
}

internal fun android.net.ConnectivityManager.unregisterNetworkCallback(networkCallback: android.net.ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
