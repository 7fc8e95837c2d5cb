/*
 * Receives FCM callbacks and forwards them: incoming messages from the configured sender go to
 * PushSenderWorker, and changed tokens go to RegistrationWorker. The push client is looked up
 * through the proxy configuration built in onCreate, so it is null until onCreate has run. The
 * companion newToken is a process-wide cache shared with FcmPushClient and TokenCompletedListener,
 * letting token reads skip a Firebase round trip.
 */
package com.elvevan.android.push_lite.fcm

import android.text.TextUtils
import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.PushSenderWorker
import com.elvevan.android.push_lite.RegistrationWorker
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.proxy.LiteProxyConfiguration
import com.elvevan.android.push_lite.repo.config.proxy.ProxyConfiguration
import com.elvevan.android.push_lite.utils.BundleTools
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

open class FcmPushService : FirebaseMessagingService() {

    private var proxyConfiguration: ProxyConfiguration? = null

    /**
     * Resolved on every access rather than stored, so it reflects whatever client the proxy
     * configuration returns for the gcm key at that moment.
     */
    private val fcmPushClient: PushClient?
        get() {
            return proxyConfiguration?.getPushClient(FcmPushClient.GOOGLE_PUSH_NOTIFICATION_SERVICE)
        }

    override fun onCreate() {
        super.onCreate()
        proxyConfiguration = LiteProxyConfiguration(applicationContext)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.d("Message received from FCM: %s", message.toString())
        Logger.d("Sending push received (to server and FCM)")
        val from = message.from
        // With no push client available the message is dropped without forwarding.
        val pushClient = fcmPushClient ?: return
        val senderId = pushClient.getSenderId()
        // A null sender id accepts messages from any sender; otherwise only messages whose from
        // field equals the sender id are forwarded.
        if (senderId != null && senderId != from) {
            Logger.d("Push is send via FCM from other client: %s", from)
            return
        }
        PushSenderWorker.onNewPush(
            this,
            FcmPushClient.GOOGLE_PUSH_NOTIFICATION_SERVICE,
            BundleTools.dataToBundle(message.data)
        )
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.d("On new token call: %s", token)
        // Skipping empty or unchanged tokens avoids registering the same token twice; newToken is
        // set before registration so later getToken calls return it directly.
        if (!TextUtils.isEmpty(token) && token != newToken) {
            Logger.d("On FCM token refresh: %s", token)
            newToken = token
            RegistrationWorker.register(
                this, Pair(
                    FcmPushClient.GOOGLE_PUSH_NOTIFICATION_SERVICE,
                    token
                )
            )
        }
    }

    override fun onSendError(msgId: String, error: Exception) {
        super.onSendError(msgId, error)
    }

    companion object {
        /**
         * Starts empty, which FcmPushClient.getToken treats as no cached token.
         */
        var newToken = ""
    }
}
