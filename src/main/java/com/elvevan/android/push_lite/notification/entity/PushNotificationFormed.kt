/*
 * Pairs a PushNotification with an optional small icon, logo and big picture.
 * mapFromPushNotification leaves all three null, so NotificationGenerator uses the app icon and
 * sets no large icon or picture.
 */
package com.elvevan.android.push_lite.notification.entity

import android.graphics.Bitmap
import com.elvevan.android.push_lite.image.entity.ThumbnailImage

/**
 * A PushNotification with its images loaded, ready for NotificationGenerator.
 */
data class PushNotificationFormed(
    val notification: PushNotification,
    val thumbnailImage: ThumbnailImage? = null,
    val logo: Bitmap? = null,
    val bigPicture: Bitmap? = null
) {
    companion object {
        @JvmStatic
        fun mapFromPushNotification(pushNotification: PushNotification) =
            PushNotificationFormed(pushNotification)
    }
}
