package ru.belrolia.iwayapp

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import injection.OrderListFragment
import io.reactivex.plugins.RxJavaPlugins
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import upcoming.UpcomingRidesFragment

/**
 * The fast ride: the partner books a pickup an hour from now (sooner than the normal
 * earliest time) from the booking search, which turns it into a fast ride ("find a car"); the
 * booking opens the orders page with the search card. The card counts the search down, offers to
 * search again once no car was found (a new order at the stand-in, searched for again), and
 * cancels the search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class], qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FastRideTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        RxJavaPlugins.reset()
    }

    /**
     * Runs the main looper a second at a time (the countdown's seconds; far sooner than the card's
     * five-minute not-found timer) while the background threads answer.
     */
    private fun step(what: String, seconds: Long = 20, tick: Duration = Duration.ofSeconds(1), until: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!until()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(tick)
            Thread.sleep(if (tick.seconds > 0) 2 else 20)
        }
    }

    private fun MainActivity.orders() = supportFragmentManager.fragments.asSequence()
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<UpcomingRidesFragment>()
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<OrderListFragment>().firstOrNull()

    private fun MainActivity.list() = orders()?.view?.findViewById<RecyclerView>(R.id.orderList)

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the orders list's rows and of its Compose buttons. */
    private fun MainActivity.listTexts(): List<String> {
        val list = list() ?: return emptyList()
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }

    private fun MainActivity.hasCompose(text: String) = list()?.let { BookingFlow.composeNodes(it, text).isNotEmpty() } == true

    private fun dialogText(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.window?.decorView?.let { texts(it).joinToString(" | ") }

    @Test
    fun aFastRideIsSearchedForSearchedAgainAndCancelled() {
        MainScreen.animationsOff()
        val main = BookingFlow.run {
            login(server)
            openPartnerBookingSearch()
        }
        BookingFlow.pickRoute(main)
        main.findViewById<RecyclerView>(R.id.carRecycler).getChildAt(0).performClick()
        // An hour from now: sooner than the normal earliest pickup (two hours), late enough for a fast ride.
        val today = Calendar.getInstance()
        val pickup = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }
        val days = if (pickup.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) 0 else 1
        BookingFlow.pickDateAndTime(main, days, pickup.get(Calendar.HOUR_OF_DAY), pickup.get(Calendar.MINUTE))
        BookingFlow.addPassenger(main, "Anna Smith", "anna@example.com", "+79161234599")
        main.findViewById<EditText>(R.id.internalText).setText("PO-7")
        val findCar = main.findViewById<TextView>(R.id.buttonPayBill)
        waitUntil("the find-a-car button") { findCar.isShown && findCar.text == main.getString(R.string.find_car) }
        val dateError = main.findViewById<TextView>(R.id.mainCheckTimeError)
        assertTrue(dateError.text.toString(), !dateError.isShown)

        // The device is online: the platform reports its network to the app's connectivity tracker.
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(1)) }
        findCar.performClick()

        // The booking opens the orders page, where the card searches for a car and counts down.
        step("the search card", seconds = 40, tick = Duration.ofMillis(50)) { main.hasCompose(main.getString(R.string.cancel_search)) }
        val first = server.state.bookings.single()
        assertTrue(first.fastRide && first.approved)
        assertTrue(main.listTexts().toString(), main.listTexts().contains(main.getString(R.string.looking_for_car)))
        assertTrue(main.listTexts().toString(), main.listTexts().any { it.contains(first.quote.to.title) })
        assertTrue(main.hasCompose(main.getString(R.string.search_for_car, "")))
        MainShellTest.screenshot(main, "fast-ride-search")

        // No car within the search's 15 minutes: the card offers to search again.
        step("no car found", seconds = 60) { main.listTexts().contains(main.getString(R.string.car_not_found)) }
        waitUntil("the repeat button") { main.hasCompose(main.getString(R.string.repeat_search)) }
        MainShellTest.screenshot(main, "fast-ride-not-found")
        BookingFlow.clickCompose(main.list()!!, main.getString(R.string.repeat_search))
        waitUntil("a second order, confirmed") { server.state.bookings.getOrNull(1)?.approved == true }
        val second = server.state.bookings[1]
        assertTrue(second.fastRide)
        assertEquals(first.quote.priceId, second.quote.priceId)
        waitUntil("the search again") {
            main.listTexts().contains(main.getString(R.string.looking_for_car)) && main.hasCompose(main.getString(R.string.cancel_search))
        }

        // Cancelling the search asks first, then cancels the order at the stand-in.
        BookingFlow.clickCompose(main.list()!!, main.getString(R.string.cancel_search))
        waitUntil("the cancel question") { dialogText()?.contains(main.getString(R.string.yes_cancel_search)) == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView.let { root ->
            fun find(v: View): View? = when {
                v is TextView && v.text.toString() == main.getString(R.string.yes_cancel_search) -> v
                v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            find(root)!!.performClick()
        }
        val cancelled = main.getString(R.string.search_for_car_at_has_been_canceled, "\u0000").substringBefore("\u0000")
        waitUntil("the search cancelled") { second.cancelled && dialogText()?.contains(cancelled) == true }
        waitUntil("the card gone") { !main.hasCompose(main.getString(R.string.cancel_search)) }
        // The bookings come back, the first (unfound) order among them.
        waitUntil("the bookings") { main.listTexts().any { it.contains(first.quote.from.title) } }
        MainShellTest.screenshot(main, "fast-ride-cancelled")
    }
}
