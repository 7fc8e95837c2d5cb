package jn

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.elvevan.android.push_lite.notification.NotificationGenerator
import com.elvevan.android.push_lite.notification.entity.PushNotificationFormed

/**
 * push_x's notification builder: a NotificationGenerator run on a fresh builder for the push's
 * channel.
 */
class NotificationBuilder(
    private val context: Context,
    private val notificationGenerator: NotificationGenerator
) {
    fun build(pushNotificationFormed: PushNotificationFormed): Notification =
        notificationGenerator.generate(
            pushNotificationFormed,
            NotificationCompat.Builder(context, pushNotificationFormed.notification.channelId)
        )
}
