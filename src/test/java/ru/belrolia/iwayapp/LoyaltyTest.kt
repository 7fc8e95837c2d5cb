package ru.belrolia.iwayapp

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.LoyaltiesFragment
import app.prefs.AppPreferences
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import kotlin.math.roundToInt

/**
 * The loyalty screen, opened from the rides tab's loyalty card with the rules remote config
 * publishes, registers a bonus card at the back end and then shows the miles balance and
 * history the back end holds for the client (a finished ride's miles). The card page is the
 * Russian-locale page of the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class], qualifiers = "ru")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoyaltyTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        rules.keys.forEach { System.clearProperty("remoteconfig.$it") }
    }

    /** The loyalty rules remote config publishes (the Russian ones, for the locale). */
    private val rules = mapOf("selderex_bonus_accrual_ordered_himself_ru" to "Миля за каждые 20 рублей",
        "selderex_bonus_accrual_ordered_me_ru" to "Мили за поездки, заказанные для вас",
        "selderex_bonus_accrual_limit_trips_in_month" to "4").onEach { System.setProperty("remoteconfig.${it.key}", it.value) }

    @Test
    fun aCardRegistersAndTheMilesShow() {
        val ride = RideFlow.finishedRide(server)
        val miles = (ride.priceRub * 0.05).roundToInt()
        MainScreen.animationsOff()
        val main = RideFlow.startMain(server)
        waitUntil("the booking search") { main.fragmentName() == BookFindFragment::class.java.name }
        MainScreen.open(main)
        // The rides tab's loyalty card opens the screen.
        val rides = main.findViewById<RecyclerView>(R.id.tripList)
        waitUntil("the loyalty card") {
            rides.scrollToPosition(rides.adapter!!.itemCount - 1)
            rides.findViewById<View>(R.id.noCardText)?.isShown == true
        }
        (rides.findViewById<View>(R.id.noCardText).parent as View).performClick()
        waitUntil("the loyalty screen") { main.fragmentName() == LoyaltiesFragment::class.java.name }
        val card = main.findViewById<EditText>(R.id.inputCardEditText)
        waitUntil("the card field") { card?.isShown == true }
        // The rules, as remote config publishes them.
        assertEquals("Миля за каждые 20 рублей", main.findViewById<TextView>(R.id.oneRuleText).text.toString())
        assertEquals("Мили за поездки, заказанные для вас", main.findViewById<TextView>(R.id.twoRuleText).text.toString())
        assertEquals(main.getString(R.string.rules_selderex_info, "4"), main.findViewById<TextView>(R.id.ruleHintText).text.toString())
        main.findViewById<View>(R.id.ruleHintText).let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        RideFlow.screenshot(main, "loyalty-rules")
        RideFlow.screenshot(main, "loyalty-register-screen")

        card.setText("1234567890")
        val register = main.findViewById<TextView>(R.id.registerCardButton)
        assertTrue(register.isEnabled)
        register.performClick()
        val list = main.findViewById<RecyclerView>(R.id.bonusList)
        val route = "${ride.quote.from.title}, ${ride.quote.from.address} ➝ ${ride.quote.to.title}, ${ride.quote.to.address}"
        waitUntil("the miles and their history") {
            RideFlow.texts(list).let { texts -> texts.any { it.contains("$miles") } && texts.contains(route) }
        }
        assertEquals("1234567890", server.state.clientFor("+79161234567").card)
        assertEquals("1234567890", AppPreferences.accessors.selderexPersonCard)
        assertEquals("1234567890", main.findViewById<TextView>(R.id.messageText).text.toString())
        RideFlow.screenshot(main, "loyalty-miles-screen")
    }
}
