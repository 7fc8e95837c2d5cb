package ru.belrolia.iwayapp

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.LoyaltiesFragment
import app.navigation.ScreenNavigator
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
import ru.belrolia.iwayapp.domain.model.transfer.RemoteSelderex
import kotlin.math.roundToInt

/**
 * Job 21: the loyalty screen, opened as the rides tab's loyalty item opens it (selderexScreen
 * through the router), registers a bonus card at the back end and then shows the miles balance and
 * history the back end holds for the client (a finished ride's miles). The card page is the
 * Russian-locale page of the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class], qualifiers = "ru")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoyaltyTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun aCardRegistersAndTheMilesShow() {
        val ride = RideFlow.finishedRide(server)
        val miles = (ride.priceRub * 0.05).roundToInt()
        val main = RideFlow.startMain(server)
        RideFlow.router().navigateTo(ScreenNavigator.selderexScreen(0, RemoteSelderex()))
        waitUntil("the loyalty screen") { main.fragmentName() == LoyaltiesFragment::class.java.name }
        val card = main.findViewById<EditText>(R.id.inputCardEditText)
        waitUntil("the card field") { card?.isShown == true }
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
