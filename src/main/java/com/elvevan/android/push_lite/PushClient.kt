package com.elvevan.android.push_lite

import android.content.Context

/**
 * One push notification service (FCM, or a Huawei/RuStore client named in the manifest): its
 * name, sender id and token, and the delivery ack sent back through it.
 */
abstract class PushClient {
    abstract fun getLibVersion(): String

    abstract fun getPns(): String

    abstract fun getSenderId(): String?

    abstract suspend fun getToken(context: Context?): String

    abstract fun sendAck(context: Context, messageId: String?)
}
