/*
 * Fills a NotificationCompat.Builder handed in by the caller and returns builder.build(), so
 * anything the caller already set on it stays unless a step here overwrites it. generate first
 * makes sure the push's channel exists, then sets the small icon, optional colour, lights and
 * vibration, the texts and one of two expanded styles. Last it attaches PendingIntents made by
 * actionIntent: one for the body, which always carries a DeepLinkAction, and one for each entry in
 * actions, each with its own request code.
 */
package com.elvevan.android.push_lite.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.elvevan.android.push_lite.NotificationHandlingActivity
import com.elvevan.android.push_lite.image.entity.ThumbnailImage
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.notification.entity.PushNotificationFormed

/**
 * Builds the Android notification for a formed push: texts, images, colours and one button per
 * action. Every tap goes through NotificationHandlingActivity with the PushAction as "action".
 */
class NotificationGenerator(private val context: Context) {

    fun generate(pushNotificationFormed: PushNotificationFormed, builder: NotificationCompat.Builder): Notification {
        val push = pushNotificationFormed.notification
        // Runs before build so the channel exists on Android O and up; an existing channel is left
        // as is, so a later push with another channelName does not rename it.
        createChannel(push.channelId, push.channelName)

        // The else branch also covers a null thumbnail, which falls back to the app's launcher
        // icon.
        when (val thumbnail = pushNotificationFormed.thumbnailImage) {
            is ThumbnailImage.ThumbnailIconId -> {
                val (iconId) = thumbnail
                builder.setSmallIcon(iconId)
            }
            is ThumbnailImage.ThumbnailIconCompat -> {
                val (icon) = thumbnail
                builder.setSmallIcon(icon)
            }
            else -> builder.setSmallIcon(context.applicationInfo.icon)
        }
        // -1 is the PushNotification default meaning unset, so an Int colour of -1 (opaque white,
        // 0xFFFFFFFF) is never applied.
        if (push.thumbnailIconColor != -1) builder.setColor(push.thumbnailIconColor)
        // Lights blink one second on, one second off.
        if (push.argb != -1) builder.setLights(push.argb, LIGHT_ON_MS, LIGHT_OFF_MS)
        // An empty list keeps the builder's vibration as it was; otherwise the list is passed as
        // the long[] vibration pattern.
        if (push.vibration.isNotEmpty()) builder.setVibrate(push.vibration.toLongArray())

        builder.setContentTitle(push.title)
            .setContentText(push.message)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        pushNotificationFormed.logo?.let { builder.setLargeIcon(it) }

        // A big picture takes precedence: it gets BigPictureStyle with the big texts as title and
        // summary, each falling back to the plain title or message.
        val bigPicture = pushNotificationFormed.bigPicture
        if (bigPicture != null) {
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(bigPicture)
                    .setBigContentTitle(push.bigTitle ?: push.title)
                    .setSummaryText(push.bigMessage ?: push.message)
            )
        } else if (push.bigMessage != null || push.bigTitle != null) {
            // Used only without a big picture and when at least one big text is set; otherwise no
            // expanded style is set.
            builder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(push.bigMessage ?: push.message)
                    .setBigContentTitle(push.bigTitle ?: push.title)
            )
        }

        // A push without a deep link still gets a body tap action, with an empty deepLink.
        val contentAction = PushAction.DeepLinkAction(push.messageId, push.deepLink.orEmpty(), push.title)
        builder.setContentIntent(actionIntent(contentAction, push.notificationId))
        // Request codes keep the PendingIntents apart: with notificationId 40 the body uses 40 and
        // the first two buttons 41 and 42.
        push.actions.forEachIndexed { index, action ->
            builder.addAction(0, action.title, actionIntent(action, push.notificationId + index + 1))
        }
        return builder.build()
    }

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent with the same request
     * code, so the latest action wins; FLAG_IMMUTABLE keeps the Intent from being changed by the
     * app that fires it.
     */
    private fun actionIntent(action: PushAction, requestCode: Int): PendingIntent {
        val intent = Intent(context, NotificationHandlingActivity::class.java)
            .putExtra("action", action)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createChannel(channelId: String, channelName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }
    }

    companion object {
        private const val LIGHT_ON_MS = 1000
        private const val LIGHT_OFF_MS = 1000
    }
}
