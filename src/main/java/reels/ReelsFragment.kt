/*
 * Shows a full-screen, swipeable run of story videos, one child fragment per story, with a
 * segmented indicator marking the current story and its progress. The story list and start index
 * travel in the fragment arguments. onViewCreated hands the list to the view model, builds the
 * pager and indicator, and jumps to the start page. Playback is steered by two view-model streams,
 * while child story fragments report start, loading, error and finish through the public on-story
 * methods, each of which acts only for the current page. Touches on the pager pause, resume or
 * step stories, and onStart and onStop switch the activity into full screen and back.
 */
package reels

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.i0_2
import androidx.viewpager.widget.ViewPager
import app.ui.base.BaseViewModelFragment
import media.PlaybackError
import app.paging.BackPressHandler
import playback.PlaybackController
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.FragmentReelsBinding
import ru.belrolia.iwayapp.ui.modules.main.stories.models.StoriesModel
import app.booking3.addTo
import app.booking3.subscribeBy
import rxview.clicks
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.PlaybackErrorViews
import utils.createDialog
import utils.dpToPx
import utils.drawsUnderStatusBar
import utils.getStatusBarColor
import utils.isFullscreen
import utils.putValue
import utils.setStatusBarColorAdaptive
import utils.statusBarInset
import utils.systemUiFlags
import utils.throttleFirst
import viewbinding.BindingMode
import viewbinding.viewBinding
import kotlin.reflect.KProperty

class ReelsFragment : BaseViewModelFragment<ReelsViewModel>(ReelsViewModel::class, R.layout.fragment_reels), BackPressHandler {

    companion object {
        /**
         * Only assigns the two argument-backed properties, so both values come back with the
         * arguments bundle when the fragment is recreated.
         */
        fun newInstance(stories: List<StoriesModel>, startStoryPosition: Int): Fragment =
                ReelsFragment().apply {
                    storiesModels = stories
                    startReelsPosition = startStoryPosition
                }
    }

    /**
     * One child story fragment per story model, created with its index alongside the model; the
     * page count follows storiesModels.
     */
    private inner class StoriesPagerAdapter(fragmentManager: FragmentManager) : i0_2(fragmentManager) {
        override fun p(position: Int): Fragment = ReelFragment.newInstance(storiesModels[position], position)

        override fun c(): Int = storiesModels.size
    }

    private val binding: FragmentReelsBinding by viewBinding(FragmentReelsBinding::class.java, BindingMode.BIND)

    private var pagerAdapter: StoriesPagerAdapter? = null

    /**
     * Window state captured in onStart before it is changed; onStop writes the full-screen flag,
     * status bar colour and system UI flags back from these fields.
     */
    private var previousFullscreen = false
    private var previousSystemUiFlags = 0
    private var previousDrawUnder = false
    private var previousStatusBarColor = Color.BLACK
    /**
     * Time of the last ACTION_DOWN; on ACTION_UP it separates a tap (1000 ms or less) from a hold.
     */
    private var lastTouchDownTime = System.currentTimeMillis()
    /**
     * Created in onViewCreated and cleared in onDestroyView, so it exists only while the view
     * does; errorViews is filled from the dialog's setup callback.
     */
    private var errorDialog: AlertDialog? = null
    private var errorViews: PlaybackErrorViews? = null

    // Both values are kept in the fragment arguments
    private var storiesModels: List<StoriesModel> by CallbackPropertyDelegate<Fragment, List<StoriesModel>>(
            { thisRef: Fragment, property: KProperty<*> ->
                val name = property.name
                // The bundle key is the property's own name, so the argument key and the property
                // name always match.
                val value = thisRef.arguments?.get(name)
                if (value != null && value !is List<*>) {
                    throw ClassCastException("Property for $name has different class type")
                }
                // A missing argument reads as null, and casting null to the non-null list type
                // throws, so the value must be set through newInstance before it is read.
                value as List<StoriesModel>
            },
            { thisRef: Fragment, property: KProperty<*>, value: List<StoriesModel> ->
                if (thisRef.arguments == null) {
                    // A fragment without arguments gets a new bundle first, so the put below lands
                    // in the fragment's own arguments.
                    thisRef.arguments = Bundle()
                }
                (thisRef.arguments ?: Bundle()).putValue(property.name, value)
            }
    )
    /**
     * Same argument-backed scheme as storiesModels, for an Int; an absent value throws on read in
     * the same way.
     */
    private var startReelsPosition: Int by CallbackPropertyDelegate<Fragment, Int>(
            { thisRef: Fragment, property: KProperty<*> ->
                val name = property.name
                val value = thisRef.arguments?.get(name)
                if (value != null && value !is Int) {
                    throw ClassCastException("Property for $name has different class type")
                }
                value as Int
            },
            { thisRef: Fragment, property: KProperty<*>, value: Int ->
                if (thisRef.arguments == null) {
                    thisRef.arguments = Bundle()
                }
                (thisRef.arguments ?: Bundle()).putValue(property.name, value)
            }
    )

    private var playbackController: PlaybackController? = null

    override fun onViewModelReady() {
        val viewModel = viewModel

        viewModel.playbackState().j(viewLifecycleOwner, ::onPlaybackStateChanged)

        viewModel.seekRequests().j(viewLifecycleOwner, ::onSeekRequested)
    }

    /**
     * The pair is (indicator position, whether to play). A playing state restarts the current page
     * from its start, and the indicator always moves; for example (2, false) only moves the
     * indicator to segment 2 and leaves playback alone.
     */
    private fun onPlaybackStateChanged(state: Pair<Int, Boolean>) {
        val (position, isPlaying) = state
        if (isPlaying) {
            resumeCurrentStory(true)
        }
        binding.viewPagerIndicator.setPosition(position)
    }

    /**
     * Restarts whatever page the pager currently shows, then pauses its neighbours so pages kept
     * alive off screen stay quiet.
     */
    private fun onSeekRequested(storyIndex: Int) {
        resumeCurrentStory(true)
        pauseAdjacentStories()
    }

    private fun isCurrentPosition(position: Int): Boolean = position == binding.viewPager.currentItem

    /**
     * Returns null when no adapter exists yet or the result is not a ReelFragment, so callers
     * treat a missing page as nothing to do.
     */
    private fun storyFragmentAt(position: Int = binding.viewPager.currentItem): ReelFragment? =
            pagerAdapter?.g(binding.viewPager, position) as? ReelFragment

    private fun onCloseClicked(view: View) {
        viewModel.close()
    }

    /**
     * Setup callback given to createDialog: keeps the views for showPlaybackError and wires the
     * throttled OK button to close the dialog, with the subscription added to disposables.
     */
    private fun bindErrorViews(views: PlaybackErrorViews) {
        errorViews = views
        views.okButton().clicks().throttleFirst()
                .subscribeBy { dismissErrorDialog(it) }
                .addTo(disposables)
    }

    private fun dismissErrorDialog(ignored: Unit) {
        errorDialog?.dismiss()
    }

    private fun onContainerClick(view: View) {

    }

    // Holding pauses the story; a short tap on the right half goes forward, on the left half back
    private fun onTouchGesture(container: View, view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Every press pauses both the story and the indicator, so holding a finger freezes
                // progress.
                lastTouchDownTime = System.currentTimeMillis()
                pauseCurrentStory()
            }
            MotionEvent.ACTION_UP -> {
                // Resumes without seeking to the start and without the error branch, so releasing
                // after a hold continues from where it stopped and does not reopen the error
                // dialog.
                resumeCurrentStory(false, false)

                // A press longer than 1000 ms counts as a hold: the event is consumed and the
                // story stays; for example a 1200 ms press only resumes.
                if (System.currentTimeMillis() - lastTouchDownTime > 1000) return true

                val outRect = Rect()
                container.getLocalVisibleRect(outRect)
                // Splits at half the container's visible width: in a 1080 px wide area, x = 600
                // goes forward and x = 540 goes back.
                if (event.x > outRect.width() / 2) {
                    viewModel.nextStory()
                } else {
                    viewModel.previousStory()
                }
                return false
            }
            // Returning true consumes MOVE events, so the pager's own touch handling does not
            // receive them.
            MotionEvent.ACTION_MOVE -> return true
        }
        return false
    }


    private fun pauseCurrentStory() {
        val reel = storyFragmentAt()

        reel?.pauseIfReady()

        // The indicator is paused even when no story fragment is found, so progress stops with the
        // touch.
        binding.viewPagerIndicator.pause()
    }

    /**
     * Only the direct neighbours are paused, and indexes outside 0..lastIndex are skipped; with 5
     * stories and current item 4, only page 3 is touched.
     */
    private fun pauseAdjacentStories() {
        val prevSegment = binding.viewPager.currentItem - 1
        if (prevSegment >= 0) {
            val prev = storyFragmentAt(prevSegment)
            prev?.pauseIfReady()
        }
        val nextSegment = binding.viewPager.currentItem + 1
        if (nextSegment <= storiesModels.lastIndex) {
            val next = storyFragmentAt(nextSegment)
            next?.pauseIfReady()
        }
    }

    private fun resumeCurrentStory(isSeekToStart: Boolean = false, checkError: Boolean = true) {
        // With no fragment for the current page nothing changes, not even the indicator.
        val reel = storyFragmentAt() ?: return

        // Play is asked before the seek: a seek reports the player as buffering until it is done,
        // so a story sought first was never ready to play.
        val playing = reel.playIfReady()
        if (isSeekToStart) {
            reel.seekTo()
        }

        // The indicator runs for the video's duration only when the story plays. Otherwise a
        // known playback error gets a fixed segment instead.
        if (playing) {

            binding.viewPagerIndicator.setTimePerSegmentMs(reel.videoDuration)
            binding.viewPagerIndicator.resume()

        } else if (checkError) {

            // A story that did not start and reports no error leaves the indicator as it was.
            reel.getPlaybackError()?.let { error ->

                binding.viewPagerIndicator.setTimePerSegmentMs(10_000)
                binding.viewPagerIndicator.resume()
                showPlaybackError(error)
            }
        }
    }


    /**
     * Does nothing until the error views have been bound; otherwise it hides the spinner and retry
     * view, shows the message and OK button, and opens the dialog.
     */
    private fun showPlaybackError(error: PlaybackError) {
        errorViews?.also { errorViews ->
            errorViews.spinner().visibility = View.GONE
            errorViews.messageText().visibility = View.VISIBLE
            errorViews.retryView().visibility = View.GONE
            errorViews.okButton().visibility = View.VISIBLE

            errorViews.messageText().setText(R.string.playback_error_video_is_unavailable)
            errorViews.okButton().setText(R.string.ok)

            errorDialog?.show()
        }
    }

    /**
     * Children report by index, and only the visible page's report reaches the view model, so
     * neighbours preparing off screen do not change its state.
     */
    fun onStoryStarted(position: Int) {
        if (isCurrentPosition(position)) {
            viewModel.storyStarted(position)
        }
    }

    fun onStoryError(position: Int, error: PlaybackError) {
        if (isCurrentPosition(position)) {
            viewModel.storyError(position)
            showPlaybackError(error)
        }
    }

    fun onStoryLoading(position: Int) {
        if (isCurrentPosition(position)) {
            // While the current story buffers, the indicator stops and falls back to 10 000 ms per
            // segment until a successful resume sets the video's duration.
            binding.viewPagerIndicator.pause()
            binding.viewPagerIndicator.setTimePerSegmentMs(10_000)
        }
    }

    fun onStoryFinished(position: Int) {
        if (isCurrentPosition(position)) {
            playbackController?.stop()
            // Any open error dialog closes and the current page resumes without a seek;
            // resumeCurrentStory still runs its error check, so a failing story can reopen it.
            errorDialog?.dismiss()
            resumeCurrentStory(false)
        }
    }

    override fun onBackPressed(): Boolean {
        viewModel.close()
        return false
    }

    /**
     * Clears the view-bound error views and dialog before the view goes, so a later
     * showPlaybackError finds no views and shows nothing.
     */
    override fun onDestroyView() {
        errorViews = null
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroyView()
    }

    /**
     * Saves the activity's window state before forcing full screen, an adaptive status bar and
     * zero system UI flags; onStop relies on these saved values.
     */
    override fun onStart() {
        super.onStart()
        val activity = requireActivity()
        previousFullscreen = activity.isFullscreen
        previousSystemUiFlags = activity.systemUiFlags
        previousDrawUnder = activity.drawsUnderStatusBar
        previousStatusBarColor = activity.getStatusBarColor()

        activity.isFullscreen = true
        activity.setStatusBarColorAdaptive(true)
        activity.systemUiFlags = 0
    }

    override fun onStop() {
        super.onStop()

        val activity = requireActivity()

        activity.isFullscreen = previousFullscreen
        // The saved colour is reapplied through the same adaptive call used in onStart.
        activity.setStatusBarColorAdaptive(true, previousStatusBarColor)
        activity.systemUiFlags = previousSystemUiFlags
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model gets the list before the adapter exists, so its indexes match the pager
        // pages built from the same list.
        viewModel.setStories(storiesModels)

        pagerAdapter = StoriesPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter

        binding.closeButton.setOnClickListener(::onCloseClicked)

        binding.viewPagerIndicator.setViewPager(binding.viewPager)
        binding.viewPagerIndicator.setSegmentProgressBarListener(null)
        // The indicator starts with one segment per story, zero time per segment and paused;
        // resumeCurrentStory sets real timing once a story plays.
        binding.viewPagerIndicator.setSegmentCount(storiesModels.size)
        binding.viewPagerIndicator.setTimePerSegmentMs(0)
        binding.viewPagerIndicator.setOnActionDown(null)
        binding.viewPagerIndicator.setOnActionUp(null)
        binding.viewPagerIndicator.pause()

        errorDialog = createDialog(requireContext(), disposables, true, { bindErrorViews(it) })

        binding.viewPager.setOnClickListener(::onContainerClick)
        // The fragment's root view is passed as the container, so the forward/back split uses the
        // root's visible width rather than the pager's.
        binding.viewPager.setOnTouchListener { v, ev ->
            @Suppress("ClickableViewAccessibility")
            onTouchGesture(view, v, ev)
        }

        // Keeps up to three pages on each side alive, which is why neighbours can be found and
        // paused.
        binding.viewPager.offscreenPageLimit = 3

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Every page change, from a swipe or from setCurrentItem, is passed to the view model
            // by index.
            override fun onPageSelected(position: Int) {
                viewModel.selectStory(position)
            }
        })

        val count = storiesModels.size
        // An out-of-range start, such as 5 for a list of 5 stories, leaves the pager on its first
        // page.
        if (startReelsPosition in 0 until count) {
            binding.viewPager.setCurrentItem(startReelsPosition, false)
        }
    }

    override fun applyInsets(view: View, insets: WindowInsets) {
        // Keeps the indicator below the status bar: the top margin is the status bar inset plus 16
        // passed through dpToPx, for example 72 + 48 = 120 px.
        binding.viewPagerIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = insets.statusBarInset + 16.dpToPx
        }
    }
}
