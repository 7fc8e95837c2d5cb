package ru.belrolia.iwayapp

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewpager.widget.ViewPager
import app.api.AppApi
import app.media.feed.StoriesRepository
import app.navigation.ScreenNavigator
import app.usecase.UserTypeUseCaseFactory
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import reels.ReelsFragment
import reels.ReelsFragment2
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.main.stories.models.StoriesModel

/**
 * The stories the back end serves (each with its short video stream) open, as the main
 * shell's stories strip opens them (listScreen through the router), and play page after page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoriesTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun aStoryOpensAndPlaysItsPages() {
        val main = RideFlow.startMain(server)
        val app = RuntimeEnvironment.getApplication() as IwayApplication
        // The strip's stories, as the main shell loads them.
        var loaded: List<StoriesModel>? = null
        // Builds its own StoriesRepository from the component's API and the user-type use case;
        // fetch(true) emits the list asynchronously, so loaded stays null until the subscriber
        // runs.
        StoriesRepository(app, RideFlow.component<AppApi>("provideHomeRepositoryProvider"),
            UserTypeUseCaseFactory.createUseCase(app.applicationComponent.getConfig(), app.applicationComponent.getLoginSettingsDao()))
            .fetch(true).subscribe { list -> loaded = list.map { StoriesModel(it.id, it.image!!, it.video!!) } }
        waitUntil("the stories") { loaded != null }
        val stories = loaded!!
        assertEquals(4, stories.size)

        RideFlow.router().navigateTo(ScreenNavigator.listScreen(stories, 0))
        waitUntil("the stories screen") { main.fragmentName() == ReelsFragment::class.java.name }
        val reels = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ReelsFragment
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        // A page counts as playing only when its child ReelsFragment2, matched by its
        // storyPosition argument, has a view whose PlayerView holds an ExoPlayer that is ready and
        // set to play; a missing fragment, view or player gives false.
        fun playing(page: Int) = reels.childFragmentManager.fragments.filterIsInstance<ReelsFragment2>()
            .firstOrNull { it.arguments?.getInt("storyPosition") == page }
            ?.let { (it.view?.findViewById<androidx.media3.ui.PlayerView>(R.id.videoView)?.player as? ExoPlayer) }
            ?.let { it.playbackState == Player.STATE_READY && it.playWhenReady } == true
        waitUntil("the first story playing") { pager.currentItem == 0 && playing(0) }
        RideFlow.screenshot(main, "stories-screen")
        // Its video over, the next story plays.
        waitUntil("the second story playing") { pager.currentItem == 1 && playing(1) }
    }
}
