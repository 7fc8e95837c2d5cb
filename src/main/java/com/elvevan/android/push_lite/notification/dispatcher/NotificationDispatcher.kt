package com.elvevan.android.push_lite.notification.dispatcher

import android.os.Bundle
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage

/** Hands pushes and taps on them to the SDK's event handler. */
interface NotificationDispatcher {
    fun hideByAction(pushAction: PushAction)

    fun processLongPushMessage(pushMessages: List<PushMessage>)

    fun processRemoteMessage(bundle: Bundle)
}
