package ru.belrolia.iwayapp

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.api.OrderApi
import app.booksuccess.BookSuccessFragment
import app.navigation.ScreenNavigator
import app.prefs.AppPreferences
import app.resources.StringIds2
import backend.BackendServer
import backend.BookingApi
import booking.BookChangeFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.fakes.RoboCursor
import android.Manifest
import android.provider.CalendarContract
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import ru.belrolia.iwayapp.ui.modules.main.MainFragment
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.time.Duration

/**
 * Jobs 15 and 16: a partner's bill booking ends on the success screen, which offers the voucher,
 * cancelling and the rides (the main tabs); the booking details screen shows a booking from the back end and follows its
 * status. For the details, the booking is made at the stand-in over HTTP and the screen is opened
 * through the app's router as the orders list opens it (byIdScreen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingSuccessAndDetailsTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        RxJavaPlugins.reset()
    }

    private val app get() = RuntimeEnvironment.getApplication() as IwayApplication

    /** One of the app component's singletons (the router, the order holder, ...). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> component(provider: String): T {
        val component = app.applicationComponent
        val field = component.javaClass.getDeclaredField(provider).apply { isAccessible = true }
        val p = field.get(component)
        return p.javaClass.getMethod("get").apply { isAccessible = true }.invoke(p) as T
    }

    private fun settle(activity: MainActivity, until: () -> Boolean, seconds: Long = 15) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity.window.decorView.invalidate()
    }

    private fun startSignedInWithABooking(): Pair<MainActivity, BookingFlow.Booked> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to BookingFlow.partnerBooking(server)
    }

    private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> {
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
            all(view.semanticsOwner.rootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun MainActivity.composeTexts() =
        composeNodes(window.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the Compose button or tile that carries [text]. */
    private fun MainActivity.tap(text: String) {
        val node = composeNodes(window.decorView).last { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun MainActivity.screenshot(name: String) {
        val root = window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun MainActivity.current() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun billBookingShowsTheSuccessScreenWithItsVoucherCancelAndTheRides() {
        val activity = BookingFlow.partnerAtThePaymentStep(server, car = 2)
        // A promo code first: the booking keeps its ride and is paid at the lower price.
        val promo = activity.findViewById<android.widget.EditText>(R.id.promoCodeText)
        promo.requestFocus()
        promo.setText("WELCOME10")
        activity.findViewById<View>(R.id.promoCodeApply).performClick()
        settle(activity, { activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.promoCodeLayout)
            .helperText?.toString() == activity.getString(R.string.label_promo_code_activated) })
        fun cents(id: Int) = Math.round(activity.findViewById<TextView>(id).text.filter { it.isDigit() || it == '.' }.toString().toDouble() * 100)
        val amount = cents(R.id.promoCodeAmountText)
        // In dollars too, the price (the quoted ride and seat added up) less the discount is the amount, to the cent.
        assertEquals(cents(R.id.promoCodePriceCost) - cents(R.id.promoCodeDiscountCost), amount)
        activity.findViewById<View>(R.id.buttonPayBill).performClick()
        settle(activity, { activity.composeTexts().contains(activity.getString(StringIds2.to_transfers_list)) }, seconds = 30)
        assertTrue(activity.current() is BookSuccessFragment)
        val booking = server.state.bookings.single()
        assertTrue(booking.approved)
        assertEquals("USD" to listOf(34), booking.quote.currency to booking.serviceIds)
        assertEquals(amount, Math.round(BookingApi.amount(server.state, booking) * 100))
        activity.screenshot("book-success-screen")
        val texts = activity.composeTexts()
        assertTrue(texts.toString(), texts.contains(activity.getString(StringIds2.book_transfer)))

        // The voucher opens in the browser (after what the app started before, such as a permission request).
        while (shadowOf(activity).nextStartedActivity != null) continue
        activity.tap(activity.getString(StringIds2.button_voucher))
        settle(activity, { shadowOf(activity).peekNextStartedActivity() != null })
        val voucher = shadowOf(activity).nextStartedActivity.let {
            if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else it
        }
        assertEquals(Intent.ACTION_VIEW, voucher.action)
        assertTrue(voucher.dataString, voucher.dataString!!.contains("vouchers/${booking.transaction}"))

        // Sharing hands the booking's number and route to the system's share sheet.
        activity.tap(activity.getString(R.string.bottom_sheet_book_share_trip))
        settle(activity, { shadowOf(activity).peekNextStartedActivity() != null })
        val share = shadowOf(activity).nextStartedActivity.let {
            if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else it
        }
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.extras.toString(), share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(booking.bookerNumber))

        // With the calendar allowed, the ride goes into the phone's first writable calendar, and the app says so.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        shadowOf(activity.contentResolver).setCursor(CalendarContract.Calendars.CONTENT_URI, RoboCursor().apply {
            setColumnNames(listOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.Calendars.OWNER_ACCOUNT,
                CalendarContract.Calendars.CALENDAR_COLOR, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL))
            setResults(arrayOf(arrayOf<Any>(1, "Phone", "me", "local", "me", 0, CalendarContract.Calendars.CAL_ACCESS_OWNER)))
        })
        activity.tap(activity.getString(R.string.bottom_sheet_book_add_to_calendar))
        settle(activity, { ShadowDialog.getLatestDialog()?.isShowing == true })
        val event = shadowOf(activity.contentResolver).insertStatements.first { it.uri == CalendarContract.Events.CONTENT_URI }
        assertTrue(event.contentValues.toString(), event.contentValues.getAsString(CalendarContract.Events.TITLE).contains(booking.bookerNumber))
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(StringIds2.trip_has_been_added_to_calendar)))
        ShadowDialog.getLatestDialog().dismiss()

        // Cancelling asks first, then cancels the ride at the back end and says so.
        activity.tap(activity.getString(StringIds2.button_cancel_ride))
        settle(activity, { ShadowDialog.getLatestDialog()?.isShowing == true })
        val ask = ShadowDialog.getLatestDialog()
        val askText = (ask.findViewById<View>(android.R.id.content) as ViewGroup).let { texts(it) }
        assertTrue(askText.toString(), askText.any { it.contains(activity.getString(StringIds2.yes_cancel_this_ride)) })
        clickText(ask.window!!.decorView, activity.getString(StringIds2.yes_cancel_this_ride))
        settle(activity, { booking.cancelled && ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(booking.cancelled)
        val done = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(done.toString(), done.any { it.contains(booking.start.toLocalTime().toString()) })

        // "To the rides" opens the main tabs.
        ShadowDialog.getLatestDialog().dismiss()
        activity.tap(activity.getString(StringIds2.to_transfers_list))
        // The tabs' loading animations keep the frames coming, so the looper runs task by task here.
        repeat(2000) { if (activity.current() !is MainFragment) shadowOf(Looper.getMainLooper()).runOneTask() }
        assertTrue(activity.current() is MainFragment)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun clickText(v: View, text: String) {
        fun find(v: View): TextView? = when (v) {
            is TextView -> v.takeIf { it.text.toString().contains(text) && it.isShown }
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(v)!!.performClick()
    }

    @Test
    fun detailsScreenShowsTheBookingAndFollowsItsStatus() {
        val (activity, booked) = startSignedInWithABooking()
        val orderId = booked.order["order_id"].asLong
        // The orders list stores the bookings it loads; the details screen reads the one it opens.
        component<OrderApi>("provideBookRepositoryProvider")
            .fetchBookingsPage(AppPreferences.accessors.bookToken, booked.userId, 1).blockingGet()
        // The shortest status interval Remote Config may set.
        AppPreferences.accessors.ordersDetailUpdateTimerSeconds = 5

        component<navigation.Router>("routerProvider").navigateTo(ScreenNavigator.byIdScreen(orderId))
        val title = { activity.findViewById<TextView>(R.id.titleBook)?.text?.toString().orEmpty() }
        settle(activity, { title().isNotEmpty() })
        assertTrue(activity.current() is BookChangeFragment)
        activity.screenshot("booking-details-screen")
        assertEquals(activity.getString(StringIds2.book_change_status_1), title())
        val shown = texts(activity.findViewById(R.id.contentScrollView))
        val booking = server.state.bookingByOrder(orderId)!!
        assertTrue(shown.toString(), shown.any { it.contains(booking.quote.from.title) })
        assertTrue(shown.toString(), shown.any { it.contains(booking.quote.to.title) })
        val at = { place: String -> shown.indexOfFirst { it.contains(place) } }
        assertTrue(shown.toString(), at(booking.quote.from.title) < at("Tverskaya Street 7") && at("Tverskaya Street 7") < at(booking.quote.to.title))
        val price = booked.order["price"].asDouble.toInt().toString()
        assertTrue(shown.toString(), shown.any { it.startsWith(activity.getString(StringIds2.booking_change_price)) && it.filter(Char::isDigit) == price })

        // A driver is assigned at the back end; the next status poll shows the confirmation.
        booking.driverId = server.state.drivers.first().id
        settle(activity, { title() == activity.getString(StringIds2.book_change_status_2) }, seconds = 20)
        assertEquals(activity.getString(StringIds2.book_change_status_2), title())
        // Cancelled at the back end, it reads as cancelled.
        booking.cancelled = true
        settle(activity, { title() != activity.getString(StringIds2.book_change_status_2) }, seconds = 20)
        activity.screenshot("booking-details-cancelled")
        assertEquals("Cancelled", title())
    }
}
