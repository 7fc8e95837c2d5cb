package ru.belrolia.iwayapp

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.waitUntil

/**
 * The passengers step of a booking. Once the route has its prices, the step counts adults
 * and children, offers the car price's child seats, takes the user's own name and phone in their
 * row's sheet, and adds a passenger through its dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookPassengersTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        RxJavaPlugins.reset()
    }

    @Test
    fun countersChildSeatAndANewPassenger() {
        val main = BookingFlow.openBookingSearch(server)
        BookingFlow.pickRoute(main)
        val adults = main.findViewById<TextView>(R.id.countTextAdults)
        waitUntil("the passengers step") { adults.isShown }

        main.findViewById<View>(R.id.addCircleImageAdults).performClick()
        assertEquals("2", adults.text.toString())
        main.findViewById<View>(R.id.addCircleImageChildren).performClick()
        assertEquals("1", main.findViewById<TextView>(R.id.countTextChildren).text.toString())
        // The price offers an infant seat, a seat and a booster; one seat is taken for the child.
        for (row in listOf(R.id.titleInfantSeat, R.id.titleSeat, R.id.titleBooster)) {
            assertTrue(main.findViewById<View>(row).isShown)
        }
        main.findViewById<View>(R.id.addCircleImageSeat).performClick()
        assertEquals("1", main.findViewById<TextView>(R.id.countTextSeat).text.toString())
        assertTrue(main.findViewById<TextView>(R.id.titleChildPrice).text.any { it.isDigit() })
        // One seat for one child: no further seat can be added.
        assertTrue(!main.findViewById<View>(R.id.addCircleImageBooster).isEnabled)
        val seats = main.findViewById<View>(R.id.countTextSeat)
        fun y(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val scroll = main.findViewById<View>(R.id.scrollView)
        scroll.scrollBy(0, y(seats) - y(scroll) - scroll.height / 2)
        TabsFlow.screenshot(main, "book-passengers-counters")

        // The phone user's own row opens its sheet; once saved, the row shows the name and phone.
        val passengers = main.findViewById<RecyclerView>(R.id.passengerRecycler)
        fun listed() = (0 until passengers.childCount).flatMap { texts(passengers.getChildAt(it)) }
        BookingFlow.addPassenger(main, "Ivan Petrov", "ivan@example.com", "+79161234567", own = true)
        waitUntil("the own passenger row") { listed().contains("Ivan Petrov") && listed().any { it.filter(Char::isDigit).contains("9161234567") } }
        TabsFlow.screenshot(main, "passengers-own-row")

        // A booking for someone else starts from an empty passenger row, which opens the dialog.
        main.findViewById<View>(R.id.anotherPersonSwitch).performClick()
        BookingFlow.addPassenger(main, "Anna Smith", "anna@example.com", "+79161234599")
        waitUntil("the new passenger listed") { listed().any { it.contains("Anna Smith") } }
        // The counts and the seat stay with the booking.
        assertEquals("2", adults.text.toString())
        assertEquals("1", main.findViewById<TextView>(R.id.countTextSeat).text.toString())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
