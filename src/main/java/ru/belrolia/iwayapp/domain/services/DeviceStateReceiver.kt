/*
 * Reports connectivity as one of two states. observeState first emits the state read from
 * ConnectivityManager at subscription time, then the states that onReceive pushes into the shared
 * subject when connectivity-change broadcasts arrive.
 */
package ru.belrolia.iwayapp.domain.services

import subjects.PublishingSubject
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import io.reactivex.Observable
import kotlin.text.Regex

class DeviceStateReceiver : BroadcastReceiver() {
    enum class ConnectionState {
        INTERNET_DISABLE,
        DEFAULT
    }

    private val stateSubject: PublishingSubject<ConnectionState> = PublishingSubject.create()

    private fun getNetworkState(context: Context): ConnectionState {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo, meaning no active network, counts as disabled. So does a
        // network that exists but is not connected.
        if (networkInfo != null && networkInfo.isConnected) {
            return ConnectionState.DEFAULT
        }
        return ConnectionState.INTERNET_DISABLE
    }

    fun observeState(context: Context): Observable<ConnectionState> {
        return stateSubject.startWith(getNetworkState(context))
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with no action, or with an action the regex does not fully match, are ignored
        // and emit nothing.
        if (intent.getAction() == null || Regex(
                "android.net.conn.CONNECTIVITY_CHANGE"
            ).matches(intent.getAction()!!).not()
        ) return
        stateSubject.onNext(getNetworkState(context))
    }
}
