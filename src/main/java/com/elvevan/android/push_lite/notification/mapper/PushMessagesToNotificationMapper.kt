/*
 * Turns a PushMessage into a PushNotification, looking up each field first in pushAttributes and
 * then in the JSON text of fullMessage. map builds the result from PushNotification.emptyPush() in
 * three copy steps and catches any Exception, so a partially filled notification is returned.
 * getString and getMessageString do the two-level lookup. parseFullMessage reads one key from the
 * JSON, and sendAnalytics reports failures to the EventManager.
 */
package com.elvevan.android.push_lite.notification.mapper

import android.util.Log

import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.extentions.toModInt
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import com.elvevan.android.push_lite.utils.parseActions
import com.elvevan.android.push_lite.utils.parseColor
import com.elvevan.android.push_lite.utils.parseVibration

import json.JsonBuilder

/**
 * The mapper implementation that parses PushMessage keys-value to our model PushNotification
 *
 * param: analyticsEventManager manager for sending exceptions to the statistics
 */
class PushMessagesToNotificationMapper(
    private val analyticsEventManager: EventManager
) : Mapper<PushMessage, PushNotification> {

    companion object {
        // Push Notification
        const val PUSH_MESSAGE = "pushNotificationText"
        const val PUSH_TITLE = "title"
        const val PUSH_BIG_MESSAGE = "bigContentText"
        const val PUSH_BIG_TITLE = "bigContentTitle"
        const val BIG_CONTENT_LOGO_URL = "bigContentLogoURL"
        const val THUMBNAIL_ICON_URL = "thumbnailIconURL"
        const val LOGO_ICON_URL = "logoURL"
        const val DEEP_LINK = "deeplink"
        const val LIGHTS = "lights"
        const val VIBRATE = "vibrate"
        const val SOUND = "sound"
        const val THUMBNAIL_ICON_COLOR = "thumbnailIconColor"
        const val ACTIONS = "actions"
        const val CHANNEL_NAME = "NotificationChannel"
    }

    /**
     * These keys are excluded from customData. PUSH_MESSAGE is not in this set, so a
     * pushNotificationText attribute is also copied into customData.
     */
    private val knownKeySet = setOf(
        SOUND,
        DEEP_LINK,
        VIBRATE,
        THUMBNAIL_ICON_URL,
        BIG_CONTENT_LOGO_URL,
        LOGO_ICON_URL,
        PUSH_BIG_MESSAGE,
        CHANNEL_NAME,
        PUSH_BIG_TITLE,
        ACTIONS,
        LIGHTS,
        PUSH_TITLE,
        THUMBNAIL_ICON_COLOR
    )

    /**
     * A JSON parse failure here is logged, reported and answered with shortMessage. If the JSON
     * parses but lacks the key, parseFullMessage returns null and that null is returned with no
     * shortMessage fallback. With neither an attribute nor a fullMessage, the result is null.
     */
    private fun getMessageString(message: PushMessage): String? {
        message.pushAttributes?.get(PUSH_MESSAGE)?.let { messageString ->
            return messageString
        }
        // Every path inside this let returns from the function, so the trailing elvis only runs
        // when fullMessage is null.
        message.fullMessage?.let { fullMessage ->
            try {
                return parseFullMessage(PUSH_MESSAGE, fullMessage)
            } catch (e: Exception) {
                Log.d(
                    "PushMessagesTNMapper",
                    "Couldn't find the $PUSH_MESSAGE parameter for auto-drawing. Using shortMessage instead."
                )
                sendAnalytics(
                    Exception(
                        "Couldn't find the $PUSH_MESSAGE parameter for auto-drawing. Using shortMessage instead.",
                        e
                    ),
                    "parseFullMessage()"
                )
                return message.shortMessage
            }
        } ?: return null
    }

    /**
     * Uses the same attribute-then-JSON lookup as getMessageString, but any JSON error is
     * swallowed and yields null, with no logging or analytics.
     */
    private fun getString(message: PushMessage, key: String): String? {
        message.pushAttributes?.get(key)?.let { messageString ->
            return messageString
        }
        message.fullMessage?.let { message ->
            val stringValue = try {
                parseFullMessage(key, message)
            } catch (e: Exception) {
                null
            }
            return stringValue
        } ?: return null
    }

    /**
     * Builds a new JsonBuilder from the full text on every call, so each key resolved through the
     * JSON fallback parses fullMessage again.
     */
    private fun parseFullMessage(keyToFind: String, message: String): String? {
        val values = JsonBuilder(message)
        if (values.has(keyToFind)) {
            return values.getString(keyToFind)
        }
        return null
    }

    /**
     * A handled ExceptionEvent is tagged with this class name and funName, then passed to the
     * EventManager.
     */
    private fun sendAnalytics(e: Exception, funName: String) {
        val eventException = ExceptionEvent(e)
        eventException.mechanism = Mechanism(
            handled = true,
            type = funName,
            description = "PushMessageNotificationMapper parse exception",
            data = mapOf(
                "class" to "PushMessagesToNotificationMapper",
                "function" to funName
            )
        )

        analyticsEventManager.transferExceptionEvent(eventException)
    }

    /**
     * Exceptions from any step are caught at the end. Fields assigned before the failing copy are
     * kept, and later ones stay at their emptyPush values.
     */
    override suspend fun map(input: PushMessage): PushNotification {
        var push: PushNotification = PushNotification.emptyPush()

        try {
            val title = getString(input, PUSH_TITLE)
            val message = getMessageString(input)
            val bigTitle = getString(input, PUSH_BIG_TITLE)
            val bigMessage = getString(input, PUSH_BIG_MESSAGE)
            // Only the part before the first colon has to be numeric: "12345:abc" gives 12345L for
            // toModInt. A non-numeric prefix throws, which skips this copy and leaves the whole
            // result as emptyPush.
            val messageId = input.messageId

            // No sent time is read here, so timeStamp keeps its emptyPush value.
            push = push.copy(
                notificationId = messageId.split(":").first().toLong().toModInt(),
                messageId = messageId,
                title = title,
                bigTitle = bigTitle,
                message = message,
                bigMessage = bigMessage
            )

            val lights = getString(input, LIGHTS)
            val actions = parseActions(messageId, getString(input, ACTIONS), analyticsEventManager)
            val deepLink = getString(input, DEEP_LINK)
            val thumbnailColor = getString(input, THUMBNAIL_ICON_COLOR)
            val thumbnailUrl = getString(input, THUMBNAIL_ICON_URL)
            val largeIconUrl = getString(input, LOGO_ICON_URL)
            val bigLargeImageUrl = getString(input, BIG_CONTENT_LOGO_URL)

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

            val vibration = getString(input, VIBRATE)
            // Null or empty vibrate values give an empty list.
            val vibrations = vibration?.let {
                if (it.isEmpty()) emptyList() else parseVibration(it, analyticsEventManager)
            } ?: emptyList()

            // Text from the first dot on is dropped, so "ping.wav" becomes "ping".
            val sound = getString(input, SOUND)?.substringBefore(".")
            // Id and name both come from the NotificationChannel key, and each defaults to
            // "Default channel".
            val channelId = getString(input, CHANNEL_NAME) ?: "Default channel"
            val channelName = getString(input, CHANNEL_NAME) ?: "Default channel"
            // Custom data is built only from pushAttributes keys, never from keys that exist only
            // in fullMessage. A null or empty attribute map gives an empty map. Each remaining key
            // is resolved again through getString.
            val customData = input.pushAttributes?.let { attributes ->
                if (attributes.isNotEmpty()) {
                    attributes.keys.minus(knownKeySet).associateWith { getString(input, it) }
                } else {
                    emptyMap<String, String?>()
                }
            } ?: emptyMap<String, String?>()

            push = push.copy(
                vibration = vibrations,
                sound = sound,
                channelId = channelId,
                channelName = channelName,
                customData = customData
            )
        } catch (e: Exception) {
            sendAnalytics(e, "PushMessagesToNotificationMapper.map")
            Log.e("PushMsgNotifMapper", "parse exception ${e.message}")
        }
        return push
    }
}
