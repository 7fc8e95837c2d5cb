/*
 * The three callbacks a receiver passes on: a list of synced messages, one short push as its raw
 * Bundle, and a tap on a drawn push.
 */
package com.elvevan.android.push_lite.notification.dispatcher.proxy

import android.content.Context
import android.os.Bundle
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage

/** What PushBroadcastReceiver forwards its push callbacks to. */
interface ProxyDispatcher {
    fun onLongPushReceived(pushMessages: List<PushMessage>)

    fun onShortPushReceived(context: Context, messageId: String?, alert: String?, bundle: Bundle)

    fun onHideByAction(pushAction: PushAction)
}
