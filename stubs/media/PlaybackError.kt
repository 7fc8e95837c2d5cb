package media

/** Media3's PlaybackException (the player's error; ExoPlaybackException is one) under the name the code uses. */
typealias PlaybackError = androidx.media3.common.PlaybackException
