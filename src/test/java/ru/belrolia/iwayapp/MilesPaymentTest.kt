package ru.belrolia.iwayapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.booksuccess.BookSuccessFragment
import app.creator.PdfViewFragment
import android.os.Environment
import org.robolectric.shadows.ShadowEnvironment
import app.factory.BrisaNexFragment
import app.prefs.AppPreferences
import backend.BackendServer
import backend.State
import booking.passengers.PassengerFragment
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import payment2.FailureSelderexPayFragment
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.main.MainActivity

/**
 * The payment step's miles payment. A phone user with a loyalty card, in a Russian
 * locale, pays with miles: the app opens the loyalty pay page in its WebView, and the page's
 * result address decides the screen (success screen, or the order summary on a failure).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PdfRendererShadow::class, PlayServicesShadow::class], qualifiers = "ru")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MilesPaymentTest {
    private val server = BackendServer().start()
    private val phone = "+79161234567"

    @After
    fun stop() {
        server.stop()
        RxJavaPlugins.reset()
    }

    /** The phone user, holding [miles] on a loyalty card, pays for a ride with miles and reaches the pay page. */
    private fun payWithMiles(miles: Double): Pair<MainActivity, WebView> {
        val client = server.state.clientFor(phone)
        client.card = "1234567890"
        client.milesHistory.add(State.MilesEntry(null, miles, State.now()))
        // The card number as the code screen stores it at login.
        AppPreferences.accessors.setSelderexPersonCard(client.card!!)
        val main = BookingFlow.openBookingSearch(server)
        // The remote config's miles switch (selderex_bonus_payment), as a published config sets it at start;
        // the remote-config stand-in here answers every key with its default (false).
        AppPreferences.accessors.setSelderexBonusPayment(true)
        BookingFlow.pickRoute(main)
        main.findViewById<RecyclerView>(R.id.carRecycler).getChildAt(0).performClick()
        BookingFlow.pickDateAndTime(main)
        fillSelf(main, "Ivan Petrov", "ivan@example.com")
        val miles = main.findViewById<View>(R.id.payMilesContainer)
        waitUntil("the miles button") { miles.isShown && miles.alpha == 1f }
        miles.requestRectangleOnScreen(Rect(0, 0, miles.width, miles.height), true)
        main.screenshot("payment-step-miles")
        miles.performClick()
        waitUntil("the pay page") { main.fragmentName() == BrisaNexFragment::class.java.name }
        return main to main.findViewById(R.id.webView)
    }

    /** Taps the user's own passenger row, which asks for a name and email, and saves them in the dialog it opens. */
    private fun fillSelf(main: MainActivity, name: String, email: String) {
        val step = (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as BookFindFragment)
            .childFragmentManager.findFragmentByTag("PASSENGER") as PassengerFragment
        val passengers = main.findViewById<RecyclerView>(R.id.passengerRecycler)
        fun selfRow() = (0 until passengers.childCount).map { passengers.getChildAt(it) }
            .firstOrNull { it.findViewById<View>(R.id.emptyEmail) != null }
        waitUntil("the user's own row") { selfRow() != null }
        selfRow()!!.findViewById<View>(R.id.emptyName).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = (step.childFragmentManager.fragments.single() as DialogFragment).requireView()
        sheet.findViewById<EditText>(R.id.nameTV).setText(name)
        sheet.findViewById<EditText>(R.id.emailTV).setText(email)
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<View>(R.id.passengerSave).performClick()
    }

    /** Does what a browser does with the pay page: fills its form with the phone and follows the answer. */
    private fun submitPayPage(web: WebView) {
        val url = shadowOf(web).lastLoadedUrl
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val page = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val action = Regex("<form method=\"post\" action=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        val location = http.newCall(Request.Builder().url(action).post(FormBody.Builder().add("phone", phone).build()).build())
            .execute().use { it.header("Location")!! }
        // The WebView would start loading the address it is sent to.
        shadowOf(web).webViewClient.onPageStarted(web, location, null)
    }

    @Test
    fun enoughMilesPayTheBooking() {
        val (main, web) = payWithMiles(100_000.0)
        submitPayPage(web)
        waitUntil("the success screen") { main.fragmentName() == BookSuccessFragment::class.java.name }
        val booking = server.state.bookings.single()
        assertTrue(booking.approved)
        assertEquals(booking.priceRub, booking.paidWithMiles, 0.0)

        // A booking paid in miles has its act: the PDF opens in the app's viewer.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        BookingFlow.clickCompose(main.window.decorView, main.getString(R.string.button_receipt))
        waitUntil("the act") { main.fragmentName() == PdfViewFragment::class.java.name }
        main.screenshot("miles-act")
        main.findViewById<View>(R.id.buttonShare).performClick()
        val shared = shadowOf(main).nextStartedActivity
        assertEquals("application/pdf", shared.type)
        val act = main.contentResolver.openInputStream(shared.getParcelableExtra(android.content.Intent.EXTRA_STREAM)!!)!!
        assertTrue(act.readBytes().toString(Charsets.ISO_8859_1).contains("Act of services rendered"))
    }

    @Test
    fun tooFewMilesEndOnTheOrderSummary() {
        val (main, web) = payWithMiles(1.0)
        submitPayPage(web)
        // The order is still held, so the failure opens its summary (with a card payment offered).
        waitUntil("the order summary") { main.fragmentName() == FailureSelderexPayFragment::class.java.name }
        waitUntil("its buttons") { main.findViewById<View>(R.id.buttonPay)?.isShown == true }
        main.screenshot("miles-payment-failed")
        assertFalse(server.state.bookings.single().approved)
    }

    private fun MainActivity.screenshot(name: String) {
        BookingFlow.waitUntil("a frame") { true }
        val root = window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
