package app.messaging

import ru.belrolia.iwayapp.domain.model.notification.offers.EdnaNotification
import ru.belrolia.iwayapp.domain.model.services.RemoteMessageModel

/**
 * Handles what the FCM service receives (implemented by PushNotificationHandler).
 */
interface PushHandler {

    fun updatePushToken(token: String)

    fun handleRemoteMessage(remoteMessage: RemoteMessageModel)

    fun showEdnaNotification(ednaNotification: EdnaNotification)
}
