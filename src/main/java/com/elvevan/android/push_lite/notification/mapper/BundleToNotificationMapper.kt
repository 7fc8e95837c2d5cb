/*
 * Turns the string extras of an Android Bundle into a PushNotification without throwing. map
 * starts from PushNotification.emptyPush() and fills it in three copy steps: first id and text,
 * then icons, colours and actions, then vibration, sound, channel and custom data. Known keys are
 * read one by one with Bundle.getString. Every other key is passed through as customData. If a
 * step throws, sendAnalytics reports the exception, it is logged, and the fields set by earlier
 * steps are kept.
 */
package com.elvevan.android.push_lite.notification.mapper

import android.os.Bundle
import android.util.Log

import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.extentions.toModInt
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_lite.utils.parseActions
import com.elvevan.android.push_lite.utils.parseColor
import com.elvevan.android.push_lite.utils.parseVibration

/**
 * The mapper implementation that parses Bundle key-values to our model PushNotification
 *
 * param: analyticsEventManager manager for sending exceptions to the statistics
 */
class BundleToNotificationMapper(
    private val analyticsEventManager: EventManager
) : Mapper<Bundle, PushNotification> {

    /**
     * Bundle keys for this mapper. map never reads EXTRA_SET_WHEN, EXTRA_ACTION or
     * EXTRA_ACTION_PARAMS, and they are not in knownKeySet, so when present they land in
     * customData.
     */
    companion object {
        const val EXTRA_NEW_MESSAGES_AVAILABLE = "newMessagesAvailable"
        const val EXTRA_SESSION_KEY = "sessionKey"
        const val EXTRA_MESSAGE_ID = "messageId"
        const val EXTRA_SERVER_MESSAGE_ID = "serverMessageId"
        const val EXTRA_SET_WHEN = "setWhen"

        // Push Notification
        const val EXTRA_MESSAGE = "alert"
        const val EXTRA_PUSH_TITLE = "title"
        const val EXTRA_PUSH_BIG_MESSAGE = "bigContentText"
        const val EXTRA_PUSH_BIG_TITLE = "bigContentTitle"
        const val EXTRA_LARGE_ICON_URL_KEY = "bigContentLogoURL"
        const val EXTRA_THUMBNAIL_ICON_URL_KEY = "thumbnailIconUrl"
        const val EXTRA_LOGO_ICON_URL_KEY = "logoURL"
        const val EXTRA_DEEP_LINK = "deeplink"
        const val EXTRA_ACTION = "action"
        const val EXTRA_ONLY_PUSH = "onlyPush"
        const val EXTRA_ACTION_PARAMS = "action_params"
        const val EXTRA_LIGHTS = "lights"
        const val EXTRA_VIBRATE = "vibrate"
        const val EXTRA_SOUND = "sound"
        const val EXTRA_THUMBNAIL_ICON_COLOR = "thumbnailIconColor"
        const val EXTRA_ACTIONS = "actions"
        const val EXTRA_CHANNEL_NAME = "NotificationChannel"
        const val EXTRA_PS = "ps"
        const val EXTRA_CHL_SENT_AT = "chlSentAt"
    }

    /**
     * These keys are removed from the Bundle's key set before customData is built. A key that map
     * starts reading should be added here too, or its value will also appear in customData.
     */
    private val knownKeySet = setOf(
        EXTRA_MESSAGE,
        EXTRA_SESSION_KEY,
        EXTRA_MESSAGE_ID,
        EXTRA_SERVER_MESSAGE_ID,
        EXTRA_NEW_MESSAGES_AVAILABLE,
        EXTRA_PS,
        EXTRA_CHL_SENT_AT,
        EXTRA_SOUND,
        EXTRA_DEEP_LINK,
        EXTRA_VIBRATE,
        EXTRA_THUMBNAIL_ICON_URL_KEY,
        EXTRA_LARGE_ICON_URL_KEY,
        EXTRA_ONLY_PUSH,
        EXTRA_LOGO_ICON_URL_KEY,
        EXTRA_PUSH_BIG_MESSAGE,
        EXTRA_CHANNEL_NAME,
        EXTRA_PUSH_BIG_TITLE,
        EXTRA_ACTIONS,
        EXTRA_LIGHTS,
        EXTRA_PUSH_TITLE,
        EXTRA_THUMBNAIL_ICON_COLOR
    )

    /**
     * Wraps e in an ExceptionEvent marked as handled, using funName as both the mechanism type and
     * the "function" entry, and hands it to the EventManager.
     */
    private fun sendAnalytics(e: Exception, funName: String) {
        val eventException = ExceptionEvent(e)
        eventException.mechanism = Mechanism(
            handled = true,
            type = funName,
            description = "BundleNotificationMapper parse exception",
            data = mapOf(
                "class" to "BundleToNotificationMapper",
                "function" to funName
            )
        )

        analyticsEventManager.transferExceptionEvent(eventException)
    }

    /**
     * Exceptions thrown while parsing are caught below, so the caller may get a partially filled
     * notification or the plain emptyPush.
     */
    override suspend fun map(input: Bundle): PushNotification {
        var push: PushNotification = PushNotification.emptyPush()

        try {
            val title = input.getString(EXTRA_PUSH_TITLE)
            val bigTitle = input.getString(EXTRA_PUSH_BIG_TITLE)
            // A missing serverMessageId falls back to "0", so notificationId is derived from 0L. A
            // non-numeric id such as "abc" makes toLong throw, the first copy is skipped, and the
            // caller gets the untouched emptyPush.
            val messageId = input.getString(EXTRA_SERVER_MESSAGE_ID) ?: "0"
            val notificationId = messageId.toLong().toModInt()
            // A missing alert becomes an empty string, while the other text fields stay null.
            val message = input.getString(EXTRA_MESSAGE) ?: ""
            val bigMessage = input.getString(EXTRA_PUSH_BIG_MESSAGE)
            val sentTime = input.getString(EXTRA_CHL_SENT_AT)

            push = push.copy(
                notificationId = notificationId,
                messageId = messageId,
                title = title,
                bigTitle = bigTitle,
                message = message,
                bigMessage = bigMessage,
                timeStamp = sentTime
            )

            val lights = input.getString(EXTRA_LIGHTS)
            val actions = parseActions(messageId, input.getString(EXTRA_ACTIONS), analyticsEventManager)
            val deepLink = input.getString(EXTRA_DEEP_LINK)
            val thumbnailColor = input.getString(EXTRA_THUMBNAIL_ICON_COLOR)
            val thumbnailUrl = input.getString(EXTRA_THUMBNAIL_ICON_URL_KEY)
            // The logoURL value goes to logoIconUrl, and the bigContentLogoURL value goes to
            // bigLogoIconUrl.
            val largeIconUrl = input.getString(EXTRA_LOGO_ICON_URL_KEY)
            val bigLargeImageUrl = input.getString(EXTRA_LARGE_ICON_URL_KEY)

            val colorThumbnailParsed: Int = parseColor(thumbnailColor, analyticsEventManager)

            push = push.copy(
                thumbnailIconUrl = thumbnailUrl,
                logoIconUrl = largeIconUrl,
                bigLogoIconUrl = bigLargeImageUrl,
                argb = parseColor(lights, analyticsEventManager),
                thumbnailIconColor = colorThumbnailParsed,
                deepLink = deepLink,
                actions = actions
            )

            val vibration = input.getString(EXTRA_VIBRATE)
            // Null and empty vibrate values both yield an empty list; only a non-empty string
            // reaches parseVibration.
            val vibrations = vibration?.let {
                if (it.isEmpty()) emptyList() else parseVibration(it, analyticsEventManager)
            } ?: emptyList()
            // Drops everything from the first dot on, so "chime.mp3" becomes "chime"; a name
            // without a dot is kept whole.
            val sound = input.getString(EXTRA_SOUND)?.substringBefore(".")
            // Channel id and channel name both read the same NotificationChannel key, and both
            // default to "Default channel".
            val channelId = input.getString(EXTRA_CHANNEL_NAME) ?: "Default channel"
            val channelName = input.getString(EXTRA_CHANNEL_NAME) ?: "Default channel"

            // Bundle.getString returns null for a value that is not a String, so such extras
            // appear in customData with a null value instead of being skipped.
            val customData: Map<String, String?> = input.keySet()
                .minus(knownKeySet)
                .associateWith { input.getString(it) }

            push = push.copy(
                vibration = vibrations,
                sound = sound,
                channelId = channelId,
                channelName = channelName,
                customData = customData
            )
        } catch (e: Exception) {
            sendAnalytics(e, "BundleToNotificationMapper.map")
            Log.e("BundleNotifMapper", "parse exception${e.message}")
        }
        return push
    }
}
