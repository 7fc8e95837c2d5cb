package playback

/** Stops the playback it controls. */
interface PlaybackController {
    fun stop()
}
