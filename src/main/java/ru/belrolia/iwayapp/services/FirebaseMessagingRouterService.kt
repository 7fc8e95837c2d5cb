/*
 * Receives Firebase push messages and routes each one either to the push library base class or to
 * the injected PushHandler. Messages whose category is ednaPushCategory are stored as the latest
 * EdnaNotification and passed to the base service. All other messages go to handleRemoteMessage.
 * When the library reports a message hidden by action, the stored notification is shown again
 * through the handler. New tokens are forwarded to the handler.
 */
package ru.belrolia.iwayapp.services

import com.elvevan.android.push_lite.fcm.FcmPushService
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_x.PushX
import com.elvevan.android.push_x.notification.event.PushXEventHandler
import com.google.firebase.messaging.RemoteMessage
import injection.ServiceInjector
import javax.inject.Inject
import app.messaging.PushHandler
import app.resources.DrawableIds
import ru.belrolia.iwayapp.domain.model.notification.offers.EdnaNotification
import ru.belrolia.iwayapp.domain.model.services.RemoteMessageModel

class FirebaseMessagingRouterService : FcmPushService() {

    @Inject
    lateinit var mNotificationManager: PushHandler

    /**
     * Holds the last ednaPushCategory message, is replaced by each new one, and stays null until
     * one arrives.
     */
    var ednaNotification: EdnaNotification? = null
        private set

    override fun onCreate() {
        // Injection runs before the event handler is registered and before super.onCreate, so
        // mNotificationManager is set before any registered callback uses it.
        ServiceInjector.inject(this)
        PushX.addEventHandler(object : PushXEventHandler(this) {
            override fun onHidePushMessageByAction(messageId: String) {
                super.onHidePushMessageByAction(messageId)
                ednaNotification?.let {
                    mNotificationManager.showEdnaNotification(it)
                }
            }

            override fun onNewPushMessage(message: PushNotification) {
                // A message without a thumbnail gets the drawable id of ic_shape_copy, converted
                // to a string, in its place.
                super.onNewPushMessage(
                    message.copy(
                        thumbnailIconUrl = message.thumbnailIconUrl ?: DrawableIds.ic_shape_copy.toString()
                    )
                )
            }
        })
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data["category"] != null && remoteMessage.data["category"] == "ednaPushCategory") {
            ednaNotification = EdnaNotification(
                remoteMessage.data["title"],
                remoteMessage.data["alert"],
                remoteMessage.data["bigContentLogoURL"],
                remoteMessage.data["chlSentAt"]
            )
            super.onMessageReceived(remoteMessage)
        } else {
            // A message without an id is passed on with an empty string as its id, together with
            // its full data map.
            mNotificationManager.handleRemoteMessage(
                RemoteMessageModel(
                    remoteMessage.messageId ?: "",
                    remoteMessage.data
                )
            )
        }
    }

    override fun onNewToken(token: String) {
        mNotificationManager.updatePushToken(token)
    }

    companion object
}
