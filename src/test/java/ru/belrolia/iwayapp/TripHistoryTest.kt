package ru.belrolia.iwayapp

import androidx.recyclerview.widget.RecyclerView
import app.navigation.ScreenNavigator
import backend.BackendServer
import backend.State
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import trips.history.HistoryTripsFragment

/**
 * Job 17: the trip history (ScreenNavigator.historyScreen) lists the stand-in's finished trips of
 * the signed-in client, under its filter chips, and not the rides still to come.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripHistoryTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun historyListsTheFinishedTrips() {
        TripFlow.ride(server, State.now().minusDays(2), from = 1, to = 5)
        TripFlow.ride(server, State.now().plusDays(3), from = 7, to = 9)
        val main = TripFlow.openMain(server).get()

        TripFlow.navigate(ScreenNavigator.historyScreen())
        BookingFlow.waitUntil("the history screen") { main.fragmentName() == HistoryTripsFragment::class.java.name }
        val list = main.findViewById<RecyclerView>(R.id.tripList)
        BookingFlow.waitUntil("the finished trip in the list") { TripFlow.texts(list).any { it.contains("Sheremetyevo Airport") } }
        TripFlow.screenshot(main, "trip-history")

        val texts = TripFlow.texts(list)
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.history_completed_trip_chip)))
        assertFalse(texts.toString(), texts.any { it.contains("Pulkovo Airport") })
    }
}
