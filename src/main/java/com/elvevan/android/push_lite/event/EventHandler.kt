/*
 * Forwards push events to a NewPushMessageNotifier taken from the push component. New messages go
 * to notify, and messages hidden by an action are cancelled by their id.
 */
package com.elvevan.android.push_lite.event

import android.content.Context
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier
import com.elvevan.android.push_lite.notification.entity.PushNotification

open class EventHandler(context: Context) {

    /**
     * The notifier is resolved during construction, so creating a handler requires that the push
     * component can be obtained from the context.
     */
    private var messageNotifier: NewPushMessageNotifier =
        DaggerInjector.getOrCreatePushComponent(context).newPushMessageNotifier()

    open fun onHidePushMessageByAction(messageId: String) {
        messageNotifier.cancel(messageId)
    }

    open fun onNewPushMessage(message: PushNotification) {
        messageNotifier.notify(message)
    }
}
