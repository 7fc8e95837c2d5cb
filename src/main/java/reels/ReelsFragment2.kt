/*
 * Plays one HLS video story inside a ReelsFragment parent and reports its progress to that parent
 * by story position. The story model and position live in the fragment arguments through
 * delegates, so newInstance must set both before the view is created. onViewCreated builds an
 * ExoPlayer that reads media through a disk cache shared by every page, and its listener reports
 * start, finish or error. The player exists only from onViewCreated until onDestroyView, so
 * playIfReady, pauseIfReady, seekTo and videoDuration fall back outside that window.
 */
package reels

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import app.ui.base.BaseInsetsFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger2
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.FragmentReelsScreenBinding
import ru.belrolia.iwayapp.ui.modules.main.stories.models.StoriesModel
import app.photo.files.CallbackPropertyDelegate
import utils.putAnyToBundle
import java.io.File
import kotlin.reflect.KProperty

class ReelsFragment2 : BaseInsetsFragment(R.layout.fragment_reels_screen) {
    private var player: ExoPlayer? = null
    /**
     * Both delegated properties are stored in the fragment arguments under their property names,
     * read and written by the private objects further down.
     */
    private var storyPosition: Int by CallbackPropertyDelegate(
        StoryPositionReader::getValue,
        StoryPositionWriter::setValue)
    private var storiesModel: StoriesModel by CallbackPropertyDelegate(
        StoriesModelReader::getValue,
        StoriesModelWriter::setValue)

    private val binding: FragmentReelsScreenBinding by viewBinding()

    private val parentHost: ReelsFragment?
        get() = parentFragment as? ReelsFragment

    /**
     * Falls back to 10000 when there is no player or the duration is not yet known; ExoPlayer
     * reports an unknown duration as a negative value, which the check also catches.
     */
    val videoDuration: Long
        get() {
            val duration = player?.duration
            return if (duration == null || duration <= 0) 10000 else duration
        }

    fun getPlaybackError(): ExoPlaybackException? {
        return player?.playerError
    }

    /**
     * Returns true only when a player exists, is in STATE_READY and has no error; while idle,
     * buffering or ended it returns false and does not touch the player.
     */
    fun playIfReady(): Boolean {
        val p = player ?: return false
        if (p.playbackState != Player.STATE_READY || p.playerError != null) return false
        p.play()
        return true
    }

    fun pauseIfReady(): Boolean {
        val p = player ?: return false
        if (p.playbackState != Player.STATE_READY || p.playerError != null) return false
        p.pause()
        return true
    }

    /**
     * Returns null when there is no player, for example after onDestroyView, and Unit after a
     * seek.
     */
    fun seekTo(v: Long = 0L): Unit? {
        return player?.seekTo(v)
    }

    /**
     * Releasing the player and clearing the reference makes later calls from the parent return
     * false, null or the default duration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        player?.stop()
        player?.release()
        player = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.visibility = View.VISIBLE
        binding.serverNotResponse.visibility = View.GONE
        // The parent is told the story is loading before the player exists, so its STATE_READY or
        // error report always comes after this one.
        parentHost?.onStoryLoading(storyPosition)

        player = ExoPlayer.Builder(requireContext()).build()
        binding.videoView.player = player
        binding.videoView.controllerAutoShow = false
        binding.videoView.useController = false

        // Reads go to the shared disk cache first, and only misses are fetched over HTTP.
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(getOrCreateCache(requireContext()))
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())

        val mediaItem = MediaItem.fromUri(Uri.parse(storiesModel.video))
        val hlsSource = HlsMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)
        player!!.setMediaSource(hlsSource)

        player!!.prepare()
        player!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_READY) {
                    this@ReelsFragment2.parentHost?.onStoryStarted(storyPosition)
                    // The block waits until the view is at least STARTED before hiding the
                    // progress bar, and cancelling the outer job makes it run only once rather
                    // than on every restart.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            binding.progressBar.visibility = View.GONE
                            this@launch.cancel()
                        }
                    }
                } else if (playbackState == Player.STATE_ENDED) {
                    this@ReelsFragment2.parentHost?.onStoryFinished(storyPosition)
                }
            }

            // Errors are logged and reported to the parent, and then the retry notice replaces the
            // progress bar once the view is STARTED.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Logger2.logError(error, ReelsFragment2::class.simpleName)
                this@ReelsFragment2.parentHost?.onStoryError(storyPosition, error)
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        binding.progressBar.visibility = View.GONE
                        binding.serverNotResponse.visibility = View.VISIBLE
                        this@launch.cancel()
                    }
                }
            }
        })
    }

    private object StoryPositionReader {
        /**
         * A missing argument throws at the cast, and a value of another type throws
         * ClassCastException, so storyPosition must be written before it is read.
         */
        fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
            val name = property.name
            val value = thisRef.arguments?.get(name)
            if (value != null && value !is Int) {
                throw ClassCastException("Property for $name has different class type")
            }
            return value as Int
        }

    }

    private object StoryPositionWriter {
        /**
         * An arguments bundle is created on the first write, so the value is stored even on a
         * fragment that was built with no arguments.
         */
        fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any) {
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            (thisRef.arguments ?: Bundle()).putAnyToBundle(property.name, value)
        }
    }

    private object StoriesModelReader {
        /**
         * Follows the same rules as the position reader, so storiesModel must be set before
         * onViewCreated reads its video URL.
         */
        fun getValue(thisRef: Fragment, property: KProperty<*>): StoriesModel {
            val name = property.name
            val value = thisRef.arguments?.get(name)
            if (value != null && value !is StoriesModel) {
                throw ClassCastException("Property for $name has different class type")
            }
            return value as StoriesModel
        }

    }

    private object StoriesModelWriter {
        fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any) {
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            (thisRef.arguments ?: Bundle()).putAnyToBundle(property.name, value)
        }
    }

    companion object {
        /**
         * Both assignments go through the writers, so the model and the position end up in the
         * arguments of the new fragment.
         */
        fun newInstance(item: StoriesModel, position: Int): Fragment {
            return ReelsFragment2().apply {
                this.storiesModel = item
                this.storyPosition = position
            }
        }

        // Disk cache shared by the players of all reel pages
        private var cache: SimpleCache? = null

        @OptIn(UnstableApi::class)
        fun getOrCreateCache(context: Context): SimpleCache {
            // The cache is built on the first call and then returned to every later caller; it
            // lives under cacheDir/exoplayer and evicts least recently used content once it holds
            // more than 200,000,000 bytes.
            return cache ?: run {
                val folder = File("${context.cacheDir}${File.separator}exoplayer")
                folder.mkdirs()
                SimpleCache(
                    folder,
                    LeastRecentlyUsedCacheEvictor(200L * 1000 * 1000),
                    StandaloneDatabaseProvider(context)
                ).also { cache = it }
            }
        }
    }
}
