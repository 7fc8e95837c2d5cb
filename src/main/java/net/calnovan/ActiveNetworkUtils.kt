/*
 * Exposes ConnectivityManager.getActiveNetwork as an extension; it returns null when no network is
 * active.
 */
package net.calnovan

internal fun android.net.ConnectivityManager.getActiveNetwork(): android.net.Network? {
    return getActiveNetwork()
}
