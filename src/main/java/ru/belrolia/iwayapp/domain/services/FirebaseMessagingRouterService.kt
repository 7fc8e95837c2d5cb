/*
 * Routes incoming FCM messages by their data category. Messages in ednaPushCategory are stored as
 * lastEdnaNotification and then go through the FcmPushService base handling. All other messages go
 * to AppNotificationManager.handleRemoteMessage. onCreate injects dependencies and registers a
 * PushX event handler before calling super.onCreate. New push tokens are forwarded to the
 * notification manager.
 */
package ru.belrolia.iwayapp.domain.services

import notifications.AppNotificationManager
import com.elvevan.android.push_lite.fcm.FcmPushService
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_x.PushX
import com.elvevan.android.push_x.notification.event.PushXEventHandler
import com.google.firebase.messaging.RemoteMessage
import injection.ServiceInjector
import javax.inject.Inject
import ru.belrolia.iwayapp.domain.model.notification.offers.EdnaNotification
import ru.belrolia.iwayapp.domain.model.services.RemoteMessageModel
import resources.Drawables

class FirebaseMessagingRouterService : FcmPushService() {

    lateinit var notificationManager: AppNotificationManager
        @Inject set

    var lastEdnaNotification: EdnaNotification? = null
        private set

    override fun onCreate() {
        // Injection runs first so that notificationManager is set before the handler or onNewToken
        // uses it.
        ServiceInjector.inject(this)
        PushX.addEventHandler(object : PushXEventHandler(this) {
            override fun onNewPushMessage(message: PushNotification) {
                // The copy keeps every field but replaces a null thumbnailIconUrl with the
                // drawable resource id turned into a string.
                super.onNewPushMessage(
                    message.copy(
                        thumbnailIconUrl = message.thumbnailIconUrl ?: Drawables.ic_shape_copy.toString()
                    )
                )
            }

            override fun onHidePushMessageByAction(messageId: String) {
                super.onHidePushMessageByAction(messageId)
                // messageId is not compared; the last stored EdnaNotification, if any, goes to showEdnaNotification.
                lastEdnaNotification?.let { notificationManager.showEdnaNotification(it) }
            }
        })
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        notificationManager.updatePushToken(token = token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        when (message.data["category"] as String?) {
            "ednaPushCategory" -> {
                // Keys missing from the data map give null fields. Each Edna message overwrites
                // the previously stored notification.
                lastEdnaNotification = EdnaNotification(
                    title = message.data["title"] as String?,
                    alert = message.data["alert"] as String?,
                    imageUrl = message.data["bigContentLogoURL"] as String?,
                    time = message.data["chlSentAt"] as String?
                )
                super.onMessageReceived(message)
            }
            else -> {
                // A null messageId is passed on as an empty string.
                notificationManager.handleRemoteMessage(RemoteMessageModel(message.messageId ?: "", message.data))
            }
        }
    }

    companion object
}
