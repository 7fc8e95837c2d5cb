/*
 * Answers whether a network connection is usable right now, as a plain Boolean.
 */
package app.messaging

interface NetworkService {
    fun isNetworkAvailable(): Boolean
}
