/*
 * Builds the main activity, makes a partner booking through BookingFlow, then reads the app's
 * router out of the application component by reflection and navigates to the main screens on the
 * rides tab's page 1. The lookups walk the fragment tree again on each call (activity fragments,
 * their children, UpcomingRidesFragment, then OrderListFragment), because those fragments only
 * appear while the looper runs. step drives the main looper by hand until the booking's row shows;
 * a tap on it is then expected to put BookChangeFragment in the container with a status title.
 */
package ru.belrolia.iwayapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ScreenNavigator
import app.prefs.AppPreferences
import app.resources.StringIds2
import backend.BackendServer
import booking.BookChangeFragment
import injection.OrderListFragment
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.ui.modules.main.BottomNavigationScreens
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import upcoming.UpcomingRidesFragment

/**
 * The orders list is the rides tab's second page. A partner with a booking at the stand-in
 * opens the main tabs on that page through the router (as a fast-ride booking does), sees the
 * booking listed and opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class], qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderListTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        // Clears any RxJava plugin hooks so they cannot carry over into the next test run in the
        // same process.
        RxJavaPlugins.reset()
    }

    private val app get() = RuntimeEnvironment.getApplication() as IwayApplication

    /** Runs the main looper task by task (the tabs' loading animations keep frames coming). */
    private fun step(until: () -> Boolean) {
        // Polling gives up after 20 seconds without failing; the assertions after each step report
        // what was missing.
        val end = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < end) {
            // Each round runs at most 50 single tasks, so it ends even while frames keep being
            // posted, and the 10 ms sleep gives background threads time to answer.
            repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
            Thread.sleep(10)
        }
    }

    @Test
    fun theOrdersPageListsTheBookingAndOpensIt() {
        MainScreen.animationsOff()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val made = BookingFlow.partnerBooking(server).order
        val orderId = made["order_id"].asLong
        val booking = server.state.bookingByOrder(orderId)!!

        // The main tabs on the rides tab's second page, as the fast ride's result opens them.
        val component = app.applicationComponent
        // The router is taken from the component's private routerProvider field, and that
        // provider's get() is called reflectively; renaming the field makes getDeclaredField throw
        // NoSuchFieldException.
        val field = component.javaClass.getDeclaredField("routerProvider").apply { isAccessible = true }
        val router = field.get(component).let { it.javaClass.getMethod("get").apply { isAccessible = true }.invoke(it) } as navigation.Router
        router.navigate(ScreenNavigator.mainScreens(BottomNavigationScreens.Rides(1)))
        fun orders() = activity.supportFragmentManager.fragments.asSequence()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<UpcomingRidesFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<OrderListFragment>().firstOrNull()
        fun list() = orders()?.view?.findViewById<RecyclerView>(R.id.orderList)
        // Finds the first attached row whose texts contain the booking's start place title; a row
        // that is not laid out is not a child, so this stays null until the booking's row is
        // bound.
        fun row(): View? = list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { v -> texts(v).any { it.contains(booking.quote.from.title) } } }
        // Waits for the orders page to be resumed as well, so the row is not read from a page that
        // is not yet active.
        step { orders()?.isResumed == true && row() != null }
        assertTrue(orders()?.isResumed == true)
        val shown = row()
        // The failure message lists every text in the list, showing what was there in place of the
        // booking.
        assertTrue(list()?.let { l -> (0 until l.childCount).flatMap { texts(l.getChildAt(it)) } }.toString(), shown != null)
        assertTrue(texts(shown!!).toString(), texts(shown).any { it.contains(booking.quote.to.title) })
        // The stories strip collapses as a user's scroll would collapse it, to show the list.
        activity.findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBar).setExpanded(false, false)
        // A bounded batch of 200 tasks lets the collapse and the relayout run before the screen is
        // drawn.
        repeat(200) { shadowOf(Looper.getMainLooper()).runOneTask() }
        screenshot(activity, "orders-list")

        // Tapping the booking opens its details.
        shown.performClick()
        step { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is BookChangeFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is BookChangeFragment)
        val title = { activity.findViewById<TextView>(R.id.titleBook)?.text?.toString().orEmpty() }
        step { title().isNotEmpty() }
        // The booking made by partnerBooking is expected to open with the book_change_status_1
        // title.
        assertEquals(activity.getString(StringIds2.book_change_status_1), title())
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(main: MainActivity, name: String) {
        val root = main.window.decorView
        // coerceAtLeast(1) keeps createBitmap from throwing on a decor view that is not measured
        // yet and has width or height 0.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The file path is relative to the working directory, and a screenshot of the same name is
        // overwritten.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
