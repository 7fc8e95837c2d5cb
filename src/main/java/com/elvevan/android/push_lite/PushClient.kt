package com.elvevan.android.push_lite

import android.content.Context

/**
 * One push notification service (FCM, or a Huawei/RuStore client loaded by class name): its name,
 * sender, library version, the device token on it and the upstream acknowledgement of a push.
 */
abstract class PushClient {

    abstract fun getLibVersion(): String

    abstract fun getPns(): String

    abstract fun getSenderId(): String

    abstract suspend fun getToken(context: Context?): String

    abstract fun sendAck(context: Context, messageId: String?)
}
