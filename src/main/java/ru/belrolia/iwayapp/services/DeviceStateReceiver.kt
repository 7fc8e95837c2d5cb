/*
 * Turns connectivity broadcasts into a stream of two connection states. A subscriber to
 * observeConnectionState first gets the state read when that method was called. After that it gets
 * each state that onReceive pushes when a connectivity change broadcast arrives. Both paths read
 * the active network through the same helper.
 */
package ru.belrolia.iwayapp.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import io.reactivex.Observable
import subjects.EventSubject

class DeviceStateReceiver : BroadcastReceiver() {

    private val stateSubject = EventSubject.create<ConnectionState>()

    private fun currentConnectionState(context: Context): ConnectionState {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Missing active network info counts as disabled, just like a network that is present but
        // not connected.
        return if (connectivityManager.activeNetworkInfo?.isConnected == true) {
            ConnectionState.DEFAULT
        } else {
            ConnectionState.INTERNET_DISABLE
        }
    }

    fun observeConnectionState(context: Context): Observable<ConnectionState> {
        // The start value is evaluated once, when this method is called, not again for each
        // subscription.
        return stateSubject.startWith(currentConnectionState(context))
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != null) {
            when {
                intent.action!!.matches("android.net.conn.CONNECTIVITY_CHANGE".toRegex()) -> {
                    stateSubject.onNext(currentConnectionState(context))
                }
            }
        }
    }

    enum class ConnectionState {
        INTERNET_DISABLE, DEFAULT
    }
}
