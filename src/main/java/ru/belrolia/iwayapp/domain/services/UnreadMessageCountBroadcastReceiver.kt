/*
 * Declares a broadcast receiver that holds an UnreadMessageCounter reference. Its onReceive takes
 * no action on any broadcast.
 */
package ru.belrolia.iwayapp.domain.services

import counters.UnreadMessageCounter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UnreadMessageCountBroadcastReceiver : BroadcastReceiver() {
    lateinit var unreadCounter: UnreadMessageCounter

    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
