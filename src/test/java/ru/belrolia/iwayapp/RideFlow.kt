package ru.belrolia.iwayapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import backend.State
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import java.io.File

/**
 * A signed-in client with a ride taken yesterday, and the app's main screen from which its
 * screens are opened through the app's router (as the rides tab and the main shell open them).
 */
object RideFlow {
    /** A confirmed ride of the phone's client from Sheremetyevo to Red Square that ended yesterday (miles earned). */
    fun finishedRide(server: BackendServer, phone: String = "+79161234567"): State.Booking {
        val state = server.state
        val client = state.clientFor(phone)
        val quote = state.quote(state.placeById("pl1")!!, state.placeById("pl5")!!, state.carClasses[1], "RUB", client.id.toString(), phone)
        val booking = State.Booking(
            orderId = state.nextId().toInt(), tripId = state.nextId(), transaction = state.nextId().toInt(), partnerId = null,
            userId = client.id.toString(), quote = quote, start = State.now().minusDays(1), passengers = listOf(State.Pax("Anna", "", phone)),
            viewers = emptyList(), comment = "", textTablet = "", flightNumber = null, internalNumber = null, costCenter = null,
            adults = 1, children = 0, serviceIds = emptyList(), lang = "en", uuid = null,
        ).apply { approved = true }
        state.bookings.add(booking)
        state.tick(server)
        return booking
    }

    /** Logs the client in and starts the main screen as the login does. */
    fun startMain(server: BackendServer): MainActivity {
        BookingFlow.login(server)
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
    }

    /** One of the app component's singletons (the router, a repository, ...). */
    @Suppress("UNCHECKED_CAST")
    fun <T> component(provider: String): T {
        val component = (RuntimeEnvironment.getApplication() as IwayApplication).applicationComponent
        val field = component.javaClass.getDeclaredField(provider).apply { isAccessible = true }
        val p = field.get(component)
        return p.javaClass.getMethod("get").apply { isAccessible = true }.invoke(p) as T
    }

    fun router(): navigation.Router = component("routerProvider")

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: Activity, name: String) = screenshot(activity.window.decorView, name)

    fun screenshot(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
