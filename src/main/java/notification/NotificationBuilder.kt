package notification

/** The name the app's push_x module knows jn.NotificationBuilder under. */
typealias NotificationBuilder = jn.NotificationBuilder
