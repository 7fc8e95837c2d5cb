/*
 * Adapts Firebase Cloud Messaging to the PushClient contract: it reports the service key and
 * sender id, hands out a device token and sends upstream acknowledgements. getToken first reuses
 * the token cached in FcmPushService.newToken, which both FcmPushService.onNewToken and
 * TokenCompletedListener write, and only asks Firebase when that cache is empty. The Firebase
 * request becomes a suspend call that waits until TokenCompletedListener resumes the continuation.
 */
package com.elvevan.android.push_lite.fcm

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.exception.InvalidTokenException
import com.elvevan.android.push_lite.exception.NonCriticalTokenException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.utils.getStringResourceByName
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID
import kotlin.coroutines.resumeWithException

class FcmPushClient(context: Context) : PushClient() {

    /**
     * Read once at construction from the string resource named gcm_defaultSenderId; it is both
     * returned by getSenderId and used to build the upstream address in sendAck.
     */
    private val fcmSenderId: String = context.getStringResourceByName("gcm_defaultSenderId")


    override fun getLibVersion() = "3.11.1"

    override fun getPns(): String {
        return GOOGLE_PUSH_NOTIFICATION_SERVICE
    }

    override fun getSenderId(): String {
        return fcmSenderId
    }

    @Throws(InvalidTokenException::class, NonCriticalTokenException::class)
    override suspend fun getToken(context: Context?): String {
        val token = FcmPushService.newToken
        // An empty cache, as before any token callback in this process, falls through to a live
        // Firebase request.
        return if (TextUtils.isEmpty(token)) {
            requestTokenSuspend()
        } else {
            token
        }
    }

    /**
     * Suspends until the Firebase task finishes, at which point TokenCompletedListener resumes
     * with the token or an exception.
     */
    private suspend fun requestTokenSuspend(): String = suspendCancellableCoroutine { cont ->
        try {
            val objFbMsg = FirebaseMessaging.getInstance()
            val task = objFbMsg.token
            task.addOnCompleteListener(TokenCompletedListener(cont))
        } catch (excep: Throwable) {
            cont.resumeWithException(InvalidTokenException(excep))
        }
    }

    // Sends an upstream acknowledgement message to FCM
    override fun sendAck(context: Context, messageId: String?) {
        val bundle = Bundle()
        bundle.putString("processed", "true")

        Logger.d("Send ack to FCM for messageId = %s", messageId)
        // The destination is the sender id plus the @gcm.googleapis.com suffix; messageId "42"
        // becomes message id "ack42", while a null messageId gets a random UUID instead.
        FirebaseMessaging.getInstance().send(
            RemoteMessage.Builder("$fcmSenderId@gcm.googleapis.com").setMessageId(
                if (messageId != null) {
                    "ack$messageId"
                } else {
                    UUID.randomUUID().toString()
                }
            ).addData("processed", "true").build()
        )

        Logger.d("Ack to FCM for messageId = %s is sent", messageId)
    }

    companion object {
        const val GOOGLE_PUSH_NOTIFICATION_SERVICE = "gcm"
    }
}
