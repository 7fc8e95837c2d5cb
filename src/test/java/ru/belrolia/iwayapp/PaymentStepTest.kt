package ru.belrolia.iwayapp

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import app.navigation.ScreenNavigator
import app.transfer.TransferDetailsFragment
import backend.BackendServer
import backend.BookingApi
import io.reactivex.plugins.RxJavaPlugins
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import ru.quasavia.sdk.ui.PaymentActivity

/**
 * The booking's payment step. A card payment goes through the payment SDK (whose stand-in
 * answers unpaid) and ends on its failure path: back on the payment step, the order unpaid. The
 * bill payment runs in BookingSuccessAndDetailsTest, up to its success screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentStepTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        RxJavaPlugins.reset()
    }

    @Test
    fun phoneUsersCardPaymentThatIsNotPaidLeavesTheOrderUnpaid() {
        // From the app's start: a stop, the user's own passenger row, a flight departure and a promo code.
        val main = BookingFlow.openBookingSearch(server)
        BookingFlow.pickRoute(main, "Nevsky Prospekt 28", "Pulkovo")
        BookingFlow.addStop(main, "Moskovsky")
        main.findViewById<RecyclerView>(R.id.carRecycler).getChildAt(1).performClick()
        BookingFlow.pickDateAndTime(main)
        BookingFlow.pickDateAndTime(main, hour = 14, minute = 0, date = R.id.toFlightDate, time = R.id.toFlightTime)
        shot(main, R.id.mainRideFields, "phone-booking-route-stop-departure")
        BookingFlow.addPassenger(main, "Ivan Petrov", "ivan@example.com", "+79161234567", own = true)
        val passengers = main.findViewById<RecyclerView>(R.id.passengerRecycler)
        waitUntil("the own passenger row with name and phone") {
            val shown = texts(passengers)
            shown.contains("Ivan Petrov") && shown.any { it.filter(Char::isDigit).contains("9161234567") }
        }
        shot(main, R.id.passengerRecycler, "phone-booking-own-passenger")
        val promo = main.findViewById<EditText>(R.id.promoCodeText)
        promo.requestFocus()
        promo.setText("WELCOME10")
        main.findViewById<View>(R.id.promoCodeApply).performClick()
        waitUntil("the promo code activated") {
            main.findViewById<TextInputLayout>(R.id.promoCodeLayout).helperText?.toString() ==
                main.getString(R.string.label_promo_code_activated)
        }
        waitUntil("the payment step") { main.findViewById<View>(R.id.buttonPayCard).isShown }
        shot(main, R.id.buttonPayCard, "phone-booking-payment-step")
        val amount = main.findViewById<TextView>(R.id.promoCodeAmountText).text.filter { it.isDigit() || it == '.' }.toString().toDouble()
        main.findViewById<View>(R.id.buttonPayCard).performClick()
        // The system runs the SDK's screen and hands its answer back to the app.
        fun sdkRequest() = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == PaymentActivity::class.java.name }
        var request: ShadowActivity.IntentForResult? = null
        waitUntil("the payment SDK's screen") { sdkRequest()?.also { request = it } != null }
        val sdkRequest = request!!
        // The stand-in books, with its stop and its discount, the amount that the step showed, and the card is asked for it.
        val booking = server.state.bookings.single()
        assertEquals(amount, BookingApi.amount(server.state, booking), 0.005)
        assertEquals(amount, sdkRequest.intent.getStringExtra(PaymentActivity.EXTRA_AMOUNT)!!.toDouble(), 0.005)
        val sdk = Robolectric.buildActivity(PaymentActivity::class.java, sdkRequest.intent).setup().get()
        shadowOf(main).receiveResult(sdkRequest.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        waitUntil("the pay buttons back") { main.findViewById<View>(R.id.buttonPayCard).isShown }
        assertEquals(BookFindFragment::class.java.name, main.fragmentName())
        assertFalse(booking.approved)
        // Left alone, the app does not open the payment SDK again by itself.
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertNull(sdkRequest())
        assertTrue(main.findViewById<View>(R.id.buttonPayCard).isShown)
        shot(main, R.id.buttonPayCard, "phone-booking-card-unpaid")

        // The trip's details list the stop between start and finish.
        TripFlow.navigate(ScreenNavigator.routeScreen(booking.tripId, 0))
        waitUntil("the trip details") { main.fragmentName() == TransferDetailsFragment::class.java.name }
        waitUntil("the stop on the route") { TripFlow.texts(main.findViewById(R.id.rootFrame)).any { it.contains("Moskovsky") } }
        TripFlow.screenshot(main, "phone-booking-trip-details-stop")
        val route = TripFlow.texts(main.findViewById(R.id.rootFrame))
        val at = { place: String -> route.indexOfFirst { it.contains(place) } }
        assertTrue(route.toString(), at("Nevsky") in 0 until at("Moskovsky") && at("Moskovsky") < at("Pulkovo"))
    }

    /** Scrolls [view] into sight and saves a screenshot. */
    private fun shot(main: MainActivity, view: Int, name: String) {
        val v = main.findViewById<View>(view)
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        TabsFlow.screenshot(main, name)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
