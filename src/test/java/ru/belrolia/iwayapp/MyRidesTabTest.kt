package ru.belrolia.iwayapp

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.StringIds2
import backend.BackendServer
import backend.State
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.main.BottomNavigationScreens
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import java.time.LocalDateTime

/**
 * The "My rides" tab of the main screen for a phone user with a booked ride three days
 * ahead and a finished ride not yet rated at the stand-in: the upcoming (paged) trips, the trip
 * awaiting a review, the loyalty card and banners; a pull to refresh shows the next ride card
 * (the tab's first load runs before the trip poll has stored the next ride).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyRidesTabTest {
    private val server = BackendServer().start()
    private val phone = "+79161234567"

    @After
    fun stop() = server.stop()

    /** A confirmed booking with the user as its passenger, as the stand-in keeps what was booked. */
    private fun booked(start: LocalDateTime): State.Booking = with(server.state) {
        val quote = quote(placeById("pl1")!!, placeById("pl5")!!, carClasses.first(), "RUB", "", phone)
        State.Booking(nextId().toInt(), nextId(), nextId().toInt(), null, "", quote, start,
            listOf(State.Pax("Anna", "anna@example.com", phone)), emptyList(), "", "", null, null, null, 1, 0,
            emptyList(), "en", null).also { it.approved = true; bookings.add(it) }
    }

    @Test
    fun ridesTabShowsUpcomingTripsReviewsBannersAndTheNextRide() {
        val upcoming = booked(LocalDateTime.now().plusDays(3).withSecond(0).withNano(0))
        booked(LocalDateTime.now().minusDays(1).withSecond(0).withNano(0))
        BookingFlow.login(server, phone)
        MainScreen.animationsOff()
        val app = RuntimeEnvironment.getApplication() as IwayApplication
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        waitUntil("the booking search") { main.fragmentName() == BookFindFragment::class.java.name }
        MainScreen.open(main, BottomNavigationScreens.Rides(0))

        val list = main.findViewById<RecyclerView>(R.id.tripList)
        val upcomingTitle = main.getString(StringIds2.label_upcoming_trips)
        val review = main.getString(StringIds2.how_was_your_ride)
        waitUntil("the upcoming trips and the trip to review") {
            texts(list).let { t -> upcomingTitle in t && review in t }
        }
        // The loyalty card and the banners follow the trips: scroll down to them.
        waitUntil("the banners") {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.findViewById<View>(R.id.pageIndicatorView) != null
        }
        list.scrollToPosition(0)

        // Pulling the list down reloads it; the next ride is now known and gets its card.
        val swipe = list.parent as SwipeRefreshLayout
        // The main screen turns the pull off while its app bar (with the stories strip) rests
        // part-way; a first pull then only opens the app bar.
        if (!swipe.isEnabled) pullToRefresh(swipe)
        waitUntil("the list to accept a pull") { swipe.isEnabled }
        pullToRefresh(swipe)
        assertTrue("the pull starts a refresh", swipe.isRefreshing)
        // Robolectric draws no frames, so the spinner's settle animation, whose end calls the
        // refresh listener, never ends: its end is played here.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val next = main.getString(StringIds2.label_your_next_ride)
        waitUntil("the next ride card") { next in texts(list) }
        waitUntil("the reload to end") { !swipe.isRefreshing }
        MainShellTest.screenshot(main, "my-rides-tab")
        assertTrue(texts(list).toString(), texts(list).any { it.contains(upcoming.quote.from.title) })
    }

    private fun pullToRefresh(swipe: SwipeRefreshLayout) {
        val x = swipe.width / 2f
        val t0 = SystemClock.uptimeMillis()
        fun send(action: Int, dt: Long, y: Float) =
            MotionEvent.obtain(t0, t0 + dt, action, x, y, 0).also { swipe.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0, 20f)
        for (i in 1..20) send(MotionEvent.ACTION_MOVE, i * 16L, 20f + i * 40f)
        send(MotionEvent.ACTION_UP, 340, 820f)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
