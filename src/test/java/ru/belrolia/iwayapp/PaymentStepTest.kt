package ru.belrolia.iwayapp

import android.os.Looper
import android.view.View
import backend.BackendServer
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
import ru.quasavia.sdk.ui.PaymentActivity

/**
 * Job 15: the booking's payment step. A card payment goes through the payment SDK (whose stand-in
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
    fun cardPaymentThatIsNotPaidLeavesTheOrderUnpaid() {
        // The business class costs more than the least amount that is paid by card (15).
        val main = BookingFlow.partnerAtThePaymentStep(server, car = 2)
        main.findViewById<View>(R.id.buttonPayCard).performClick()
        // The system runs the SDK's screen and hands its answer back to the app.
        fun sdkRequest() = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == PaymentActivity::class.java.name }
        var request: ShadowActivity.IntentForResult? = null
        waitUntil("the payment SDK's screen") { sdkRequest()?.also { request = it } != null }
        val sdkRequest = request!!
        val sdk = Robolectric.buildActivity(PaymentActivity::class.java, sdkRequest.intent).setup().get()
        shadowOf(main).receiveResult(sdkRequest.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        waitUntil("the pay buttons back") { main.findViewById<View>(R.id.buttonPayCard).isShown }
        assertEquals(BookFindFragment::class.java.name, main.fragmentName())
        assertFalse(server.state.bookings.single().approved)
        // Left alone, the app does not open the payment SDK again by itself.
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertNull(sdkRequest())
        assertTrue(main.findViewById<View>(R.id.buttonPayCard).isShown)
    }
}
