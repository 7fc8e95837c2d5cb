package ru.belrolia.iwayapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import backend.State
import com.github.terrakok.cicerone.Screen
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.belrolia.iwayapp.ui.modules.main.MainActivity

/**
 * The trips as the stand-in holds them for the phone that [BookingFlow.login] signs in: a ride is
 * put in its state as a booking makes it (confirmed, for that phone), and the stand-in's clock
 * moves it along from its pickup time.
 */
object TripFlow {
    const val PHONE = "+79161234567"

    /** A confirmed Comfort ride of [PHONE] from place [from] to place [to] that starts at [start]. */
    fun ride(server: BackendServer, start: LocalDateTime, from: Int = 1, to: Int = 5): State.Booking = synchronized(server.state) {
        val s = server.state
        val quote = s.quote(s.places[from - 1], s.places[to - 1], s.carClasses[1], "RUB", "", PHONE)
        State.Booking(
            orderId = s.nextId().toInt(), tripId = s.nextId(), transaction = s.nextId().toInt(), partnerId = null, userId = "",
            quote = quote, start = start, passengers = listOf(State.Pax("Anna", "anna@example.com", PHONE)), viewers = emptyList(),
            comment = "", textTablet = "", flightNumber = null, internalNumber = null, costCenter = null, adults = 1, children = 0,
            serviceIds = emptyList(), lang = "en", uuid = null,
        ).also {
            it.approved = true
            s.bookings.add(it)
            s.tick(server)
        }
    }

    /** Signs [PHONE] in and starts the main screen as the login starts it. */
    fun openMain(server: BackendServer): ActivityController<MainActivity> {
        BookingFlow.login(server, PHONE)
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup()
    }

    /** Starts the activity that [from] asked for last, as the system does while [from] goes to the background. */
    fun <A : Activity> follow(from: ActivityController<out Activity>, type: Class<A>): ActivityController<A> {
        val intent = shadowOf(from.get()).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        from.pause()
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Opens [screen] through the app's router, as the app's own screens open it. */
    fun navigate(screen: Screen) {
        val component = (RuntimeEnvironment.getApplication() as IwayApplication).applicationComponent
        val field = component.javaClass.getDeclaredField("routerProvider").apply { isAccessible = true }
        val provider = field.get(component)
        val router = provider.javaClass.getMethod("get").apply { isAccessible = true }.invoke(provider) as navigation.Router
        router.navigateTo(screen)
    }

    /** The texts shown under [view]. */
    fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
