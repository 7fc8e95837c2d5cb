package ru.belrolia.iwayapp

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.book.login.BookLoginFragment
import app.feature.CostCenterFragment
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.plugins.RxJavaPlugins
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
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.login.LoginActivity
import ru.belrolia.iwayapp.ui.modules.main.MainActivity

/**
 * Job 14: the additionally step of a partner's booking. Once the route has its prices, the step
 * switches an option on, takes a promo code that the stand-in accepts, and takes a cost centre
 * picked on the cost centre search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookAdditionallyTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        RxJavaPlugins.reset()
    }

    /** Signs the partner in on the partner login screen; the corporate options come with its settings. */
    private fun openPartnerBookingSearch(): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val fragments = login.get().supportFragmentManager
        fragments.beginTransaction().replace(R.id.fragmentContainer, BookLoginFragment.newInstance("")).commitNow()
        login.get().findViewById<EditText>(R.id.emailTV).setText("partner@example.com")
        login.get().findViewById<EditText>(R.id.passwordTV).setText("partner123")
        shadowOf(Looper.getMainLooper()).idle()
        login.get().findViewById<View>(R.id.loginButton).performClick()
        waitUntil("the partner signed in") { fragments.findFragmentById(R.id.fragmentContainer) !is BookLoginFragment }
        // As on a device, the login screen pauses (and leaves the router) before the main screen starts.
        login.pause()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication()))
            .setup().get()
        waitUntil("the booking search") { main.fragmentName() == BookFindFragment::class.java.name }
        waitUntil("the address step") { main.findViewById<View>(R.id.fromAddressLayout)?.isShown == true }
        return main
    }

    @Test
    fun optionPromoCodeAndCostCentre() {
        val main = openPartnerBookingSearch()
        BookingFlow.pickRoute(main)
        val promo = main.findViewById<EditText>(R.id.promoCodeText)
        waitUntil("the additionally step") { promo.isShown }

        val observer = main.findViewById<CompoundButton>(R.id.observerSwitch)
        assertTrue(observer.isShown)
        observer.performClick()
        assertTrue(main.findViewById<View>(R.id.observerLayout).isShown)

        promo.requestFocus()
        promo.setText("WELCOME10")
        main.findViewById<View>(R.id.promoCodeApply).performClick()
        val promoLayout = main.findViewById<TextInputLayout>(R.id.promoCodeLayout)
        waitUntil("the promo code activated") {
            promoLayout.helperText?.toString() == main.getString(R.string.label_promo_code_activated)
        }

        main.findViewById<EditText>(R.id.costCenterText).requestFocus()
        waitUntil("the cost centre search") { main.fragmentName() == CostCenterFragment::class.java.name }
        val centres = main.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(title: String) = (0 until centres.childCount).map { centres.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }
        waitUntil("the cost centres") { row("Sales") != null }
        row("Sales")!!.performClick()
        waitUntil("back on the booking search") { main.fragmentName() == BookFindFragment::class.java.name }
        waitUntil("the cost centre taken") {
            main.findViewById<EditText>(R.id.costCenterText)?.text?.toString() == "Sales"
        }
        assertEquals("WELCOME10", main.findViewById<EditText>(R.id.promoCodeText).text.toString())
    }
}
