/*
 * Gives connectivity both as a current Boolean and as a StateFlow that collectors can observe for
 * changes.
 */
package app.messaging

import kotlinx.coroutines.flow.StateFlow

interface NetworkStateManager {
    val isConnected: Boolean

    val networkStateFlow: StateFlow<Boolean>

    fun start()
}
