/*
 * Checks the trip history and the rating path from it. Two confirmed rides are put in the server
 * for TripFlow.PHONE: one picked up two days ago and one due in three days. The history is opened
 * through the app's router. The test checks the list shows the finished trip and not the upcoming
 * one. It then follows "Rate this trip" to the details and taps the fourth star with synthetic
 * touch events. The review screen must open with that rating. Each stage waits on what is on
 * screen, since loading is asynchronous, and screenshots go to target/.
 */
package ru.belrolia.iwayapp

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ScreenNavigator
import app.transfer.TransferDetailsFragment
import backend.BackendServer
import backend.State
import feedback3.TransferDetailsReviewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import trips.history.HistoryTripsFragment

/**
 * The trip history (ScreenNavigator.historyScreen) lists the stand-in's finished trips of
 * the signed-in client, under its filter chips, and not the rides still to come; a finished trip's
 * "Rate this trip" opens its details (completed, with the rating stars), and a star tapped there
 * opens the trip's review screen with that rating.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripHistoryTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun historyListsTheFinishedTrips() {
        // The pickup two days back lets the server's clock move this ride to finished; the ride
        // three days ahead, from place 7 to 9, should stay out of the history.
        TripFlow.ride(server, State.now().minusDays(2), from = 1, to = 5)
        TripFlow.ride(server, State.now().plusDays(3), from = 7, to = 9)
        val main = TripFlow.openMain(server).get()

        TripFlow.navigate(ScreenNavigator.historyScreen())
        BookingFlow.waitUntil("the history screen") { main.fragmentName() == HistoryTripsFragment::class.java.name }
        val list = main.findViewById<RecyclerView>(R.id.tripList)
        // The list fills asynchronously, so the wait polls the shown texts for the finished trip's
        // address rather than a row count.
        BookingFlow.waitUntil("the finished trip in the list") { TripFlow.texts(list).any { it.contains("Sheremetyevo Airport") } }
        TripFlow.screenshot(main, "trip-history")

        val texts = TripFlow.texts(list)
        // contains on the list needs one shown TextView whose whole text equals the chip's string.
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.history_completed_trip_chip)))
        // No shown text may mention Pulkovo Airport, which the test ties to the upcoming ride.
        assertFalse(texts.toString(), texts.any { it.contains("Pulkovo Airport") })

        // findViewById returns the first rateTransfer button in the list, which belongs to the
        // only finished trip shown.
        list.findViewById<View>(R.id.rateTransfer).performClick()
        BookingFlow.waitUntil("the trip details") { main.fragmentName() == TransferDetailsFragment::class.java.name }
        // The lookup is scoped to feedbackHeaderLayout because the review screen also uses the
        // fb5StatusRatingBar id. It runs again on each call, so it finds the bar currently in the
        // view tree.
        fun stars() = main.findViewById<View>(R.id.feedbackHeaderLayout).findViewById<RatingBar>(R.id.fb5StatusRatingBar)
        // tapStar places its touch using the bar's width, so a bar that is not yet laid out (width
        // 0) would be tapped at its left padding.
        BookingFlow.waitUntil("the rating stars") { stars().isShown && stars().width > 0 }
        TripFlow.screenshot(main, "trip-details-rate")
        val details = TripFlow.texts(main.findViewById(R.id.rootFrame))
        assertTrue(details.toString(), details.contains("Trip completed"))

        tapStar(stars(), 4)
        BookingFlow.waitUntil("the review screen") { main.fragmentName() == TransferDetailsReviewFragment::class.java.name }
        // After the wait, the fragment in fragmentContainer is the review screen, so its view
        // holds the review's own bar.
        val review = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
        BookingFlow.waitUntil("the review's stars") { review.findViewById<RatingBar>(R.id.fb5StatusRatingBar).isShown }
        TripFlow.screenshot(main, "trip-review-from-details")
        assertEquals(4f, review.findViewById<RatingBar>(R.id.fb5StatusRatingBar).rating)
    }

    /** A finger's tap on the [star]th star (counting from 1) of [bar]. */
    private fun tapStar(bar: RatingBar, star: Int) {
        // Using star - 0.2 aims near the right end of that star. For example, with no padding, a
        // width of 500 and 5 stars, star 4 gives x = 500 * 3.8 / 5 = 380, inside the fourth star's
        // span of 300 to 400.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (star - 0.2f) / bar.numStars
        val at = SystemClock.uptimeMillis()
        // Both events share one down time and a y at the bar's vertical middle; the up event comes
        // 50 ms after the down, making a short tap with no drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
    }
}
