package ru.belrolia.iwayapp

import android.view.View
import android.widget.TextView
import app.navigation.ScreenNavigator
import app.transfer.MeetingPointFragment
import app.transfer.TransferDetailsFragment
import backend.BackendServer
import backend.State
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.fragmentName

/**
 * Trip details (ScreenNavigator.routeScreen, as the rides tab and the history open it)
 * show the stand-in trip's addresses, pickup time, car and driver, and its status as the ride card
 * gives it; the pickup's meeting point button opens the meeting point page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripDetailsTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun detailsShowTheTripWithItsCarAndDriver() {
        val pickup = State.now().plusMinutes(70)
        val ride = TripFlow.ride(server, pickup, from = 1, to = 5)
        val main = TripFlow.openMain(server).get()

        TripFlow.navigate(ScreenNavigator.routeScreen(ride.tripId, 0))
        BookingFlow.waitUntil("the trip details") { main.fragmentName() == TransferDetailsFragment::class.java.name }
        val root = main.findViewById<View>(R.id.rootFrame)
        BookingFlow.waitUntil("the driver on the car card") { TripFlow.texts(root).any { it.contains("Ivan Petrov") } }
        TripFlow.screenshot(main, "trip-details")

        val texts = TripFlow.texts(root)
        assertTrue(texts.toString(), texts.any { it.contains("Sheremetyevo Airport") })
        assertTrue(texts.toString(), texts.any { it.contains("Red Square, Moscow") })
        assertTrue(texts.toString(), texts.any { it.contains(pickup.format(State.BOOK_TIME)) })
        assertTrue(texts.toString(), texts.any { it.contains("Skoda Octavia") })
        assertTrue(texts.toString(), texts.any { it.contains("A123BC77") })
        // The assigned driver, who has the driver app, meets the client at the pickup time.
        val status = main.findViewById<TextView>(R.id.tripStatusNotification)
        assertTrue(status.text.toString(), status.isShown && status.text.startsWith("The driver will meet you"))

        main.findViewById<View>(R.id.buttonMeetingPoint).performClick()
        BookingFlow.waitUntil("the meeting point page") { main.fragmentName() == MeetingPointFragment::class.java.name }
    }
}
