/*
 * Declares a broadcast receiver with an unreadCounter that must be assigned before it is read;
 * onReceive does nothing.
 */
package ru.belrolia.iwayapp.services

import app.book.account.EmptyMarker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UnreadMessageCountBroadcastReceiver : BroadcastReceiver() {

    lateinit var unreadCounter: EmptyMarker

    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
