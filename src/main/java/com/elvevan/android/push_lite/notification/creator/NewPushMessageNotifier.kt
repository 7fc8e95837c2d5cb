/*
 * Shows or cancels system notifications for push messages. notify loads the thumbnail, logo and
 * big picture on an IO coroutine, merges them into a PushNotificationFormed and then posts the
 * notification built by notifyGenerator on the main thread. cancel works from a message id string
 * and turns it into the numeric notification id.
 */
package com.elvevan.android.push_lite.notification.creator

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.elvevan.android.push_lite.extentions.toModInt
import com.elvevan.android.push_lite.image.ImageDownloaderRepo
import com.elvevan.android.push_lite.notification.NotificationGenerator
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_lite.notification.entity.PushNotificationFormed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewPushMessageNotifier(
    private val context: Context,
    internal val notifyGenerator: NotificationGenerator,
    private val imageDownloaderRepo: ImageDownloaderRepo
) {
    internal val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * SupervisorJob means a failed download in one notify coroutine does not cancel the other
     * coroutines launched from this scope.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun cancel(messageId: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        try {
            // A fully numeric id such as "42" is parsed as a Long and converted with toModInt into
            // the Int that NotificationManager expects.
            notificationManager.cancel(messageId.toLong().toModInt())
        }catch (e: NumberFormatException){
            // Composite ids carry the numeric part after the last ':'
            notificationManager.cancel(messageId.split(":").last().toLong().toModInt())
        }
    }

    fun notify(message: PushNotification) {
        val builder = NotificationCompat.Builder(context, message.channelId)
        // An empty push returns here, before any coroutine starts, so nothing is loaded or shown.
        if (message == PushNotification.emptyPush()) return
        ioScope.launch {
            // The three loads run one after another in this coroutine, so the notification waits
            // for all of them.
            val thumbnailIcon = imageDownloaderRepo.loadThumbnailIcon(message.thumbnailIconUrl)

            val logo = imageDownloaderRepo.loadBitmap(message.logoIconUrl)

            val bigPicture = imageDownloaderRepo.loadBitmap(message.bigLogoIconUrl)

            val pushNotificationFormed =
                PushNotificationFormed.mapFromPushNotification(message).copy(
                    thumbnailImage = thumbnailIcon,
                    logo = logo,
                    bigPicture = bigPicture
                )
            // The notification is posted only after switching back to the main dispatcher.
            withContext(Dispatchers.Main) {
                notificationManager.notify(message.notificationId, notifyGenerator.generate(pushNotificationFormed, builder))
            }
        }
    }
}
