package broadcasts

/** androidx.localbroadcastmanager's LocalBroadcastManager under the name the code uses. */
typealias LocalBroadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager
