package com.elvevan.android.push_lite.notification.entity

/**
 * A push message as the event handlers get it: texts, image urls, colours, actions and the custom
 * data of the push. The mappers fill it from an emptyPush() by copy.
 */
data class PushNotification(
    val notificationId: Int = 0,
    val messageId: String = "",
    val title: String? = null,
    val bigTitle: String? = null,
    val message: String? = null,
    val bigMessage: String? = null,
    val timeStamp: String? = null,
    val thumbnailIconUrl: String? = null,
    val logoIconUrl: String? = null,
    val bigLogoIconUrl: String? = null,
    val argb: Int = -1,
    val thumbnailIconColor: Int = -1,
    val deepLink: String? = null,
    val actions: List<PushAction> = emptyList(),
    val vibration: List<Long> = emptyList(),
    val sound: String? = null,
    val channelId: String = DEFAULT_CHANNEL,
    val channelName: String = DEFAULT_CHANNEL,
    val customData: Map<String, String?> = emptyMap()
) {
    companion object {
        private const val DEFAULT_CHANNEL = "Default channel"
        private val EMPTY = PushNotification()

        @JvmStatic
        fun emptyPush(): PushNotification = EMPTY
    }
}
