package reels

import androidx.lifecycle.b0_2
import androidx.lifecycle.y_2
import app.navigation.CustomRouter
import list.BaseViewModel
import ru.belrolia.iwayapp.ui.modules.main.stories.models.StoriesModel

class ReelsViewModel(
        private val router: CustomRouter
) : BaseViewModel() {

    private var stories: List<StoriesModel> = emptyList()

    /** Changed only by selectStory, which the pager calls for the page it shows. */
    private var currentPosition = 0

    /** The story whose playback was started; its later ready reports do not restart it. */
    private var startedPosition = -1

    // A pair of the story position and whether that story is to play
    private val playbackStateLiveData = b0_2<Pair<Int, Boolean>>()
    private val seekRequestsLiveData = b0_2<Int>()

    fun playbackState(): y_2<Pair<Int, Boolean>> = playbackStateLiveData

    fun seekRequests(): y_2<Int> = seekRequestsLiveData

    fun setStories(stories: List<StoriesModel>) {
        this.stories = stories
    }

    fun selectStory(position: Int) {
        if (position !in stories.indices) return
        currentPosition = position
        startedPosition = -1
        // The shown story starts from its beginning and the others stop.
        seekRequestsLiveData.p(position)
    }

    fun nextStory() {
        if (currentPosition < stories.lastIndex) {
            playbackStateLiveData.p(Pair(currentPosition + 1, false))
        } else {
            // After the last story the screen closes.
            close()
        }
    }

    fun previousStory() {
        if (currentPosition > 0) {
            playbackStateLiveData.p(Pair(currentPosition - 1, false))
        } else {
            // The first story has none before it, so it starts again.
            seekRequestsLiveData.p(currentPosition)
        }
    }

    fun storyStarted(position: Int) {
        if (position != currentPosition || position == startedPosition) return
        startedPosition = position
        playbackStateLiveData.p(Pair(position, true))
    }

    fun storyError(position: Int) {
        if (position != currentPosition) return
        startedPosition = -1
        playbackStateLiveData.p(Pair(position, false))
    }

    fun close() {
        router.exit()
    }
}
