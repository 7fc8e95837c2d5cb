package notifications

/** The FCM service's handler under the name it declares; the same type as PushHandler. */
typealias AppNotificationManager = app.messaging.PushHandler
