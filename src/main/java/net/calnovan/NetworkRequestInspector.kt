/*
 * Returns the capability and transport-type arrays of a NetworkRequest through its Kotlin property
 * accessors.
 */
package net.calnovan

import android.net.NetworkRequest

internal object NetworkRequestInspector {

    fun getCapabilities(request: NetworkRequest) : IntArray {
        return request.capabilities
    }

    fun getTransportTypes(request: NetworkRequest) : IntArray {
        return request.transportTypes
    }
}
