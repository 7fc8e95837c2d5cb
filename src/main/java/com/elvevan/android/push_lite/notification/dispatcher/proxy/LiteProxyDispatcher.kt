/*
 * Forwards each ProxyDispatcher callback to the NotificationDispatcher taken from the push
 * component. Both @Inject fields are set in init through inject(this), so they are filled before
 * any callback can run.
 */
package com.elvevan.android.push_lite.notification.dispatcher.proxy

import android.content.Context
import android.os.Bundle
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import javax.inject.Inject

/**
 * Passes the receiver's callbacks on to the push component's NotificationDispatcher.
 */
class LiteProxyDispatcher(context: Context) : ProxyDispatcher {

    @Inject
    lateinit var notificationDispatcher: NotificationDispatcher

    @Inject
    lateinit var analyticsEventManager: EventManager

    init {
        // Must finish before a callback; reading an unset lateinit field throws
        // UninitializedPropertyAccessException.
        DaggerInjector.getOrCreatePushComponent(context).inject(this)
    }

    override fun onLongPushReceived(pushMessages: List<PushMessage>) {
        notificationDispatcher.processLongPushMessage(pushMessages)
    }

    override fun onShortPushReceived(context: Context, messageId: String?, alert: String?, bundle: Bundle) {
        // Only the bundle is passed on; context, messageId and alert are dropped.
        notificationDispatcher.processRemoteMessage(bundle)
    }

    override fun onHideByAction(pushAction: PushAction) {
        notificationDispatcher.hideByAction(pushAction)
    }
}
