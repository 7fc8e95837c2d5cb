package ru.belrolia.iwayapp

import android.graphics.Rect
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feature.CostCenterFragment
import app.session.AdditionallyFragment
import app.session.ParkingInfoAdditionallyDialog
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyDataModel.AdditionallyModelIndicate
import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyDataModel.ReturnAdditionalIndicate
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment

/**
 * The additionally step of a partner's booking. Once the route has its prices, the step
 * switches an option on, takes a promo code that the stand-in accepts, and takes a cost centre
 * picked on the cost centre search. An airport pickup's greeting table offers the parking info and,
 * included in its flexible tariff, adds nothing to the promo code's amount. A return ride from the
 * airport asks for its own sign in its own field.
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

    @Test
    fun optionPromoCodeAndCostCentre() {
        val main = BookingFlow.openPartnerBookingSearch()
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
        // The app asks for ten a page: the rest come as the list reaches its end.
        val last = server.state.costCenters.last()["title"] as String
        waitUntil("the second page of cost centres") { centres.scrollToPosition(centres.adapter!!.itemCount - 1); row(last) != null }
        assertEquals(server.state.costCenters.size, centres.adapter!!.itemCount)
        waitUntil("the first page again") { centres.scrollToPosition(0); row("Sales") != null }
        row("Sales")!!.performClick()
        waitUntil("back on the booking search") { main.fragmentName() == BookFindFragment::class.java.name }
        waitUntil("the cost centre taken") {
            main.findViewById<EditText>(R.id.costCenterText)?.text?.toString() == "Sales"
        }
        assertEquals("WELCOME10", main.findViewById<EditText>(R.id.promoCodeText).text.toString())
    }

    @Test
    fun airportGreetingTableShowsTheParkingInfo() {
        val main = BookingFlow.openPartnerBookingSearch()
        BookingFlow.pickRoute(main, from = "Sheremetyevo")
        // The comfort class meets with a table; at an airport its price is the flexible tariff.
        main.findViewById<RecyclerView>(R.id.carRecycler).getChildAt(1).performClick()
        val parking = main.findViewById<TextView>(R.id.parkingCostInfoText)
        waitUntil("the parking info of the greeting table") { parking.isShown }
        assertTrue(main.findViewById<CompoundButton>(R.id.greetingSwitch).isChecked)

        // The tariff includes the table: the promo code's amount is the price less its discount.
        BookingFlow.pickDateAndTime(main)
        BookingFlow.addPassenger(main, "Anna Smith", "anna@example.com", "+79161234599")
        main.findViewById<EditText>(R.id.internalText).setText("PO-7")
        main.findViewById<EditText>(R.id.promoCodeText).setText("WELCOME10")
        main.findViewById<View>(R.id.promoCodeApply).performClick()
        val discount = main.findViewById<TextView>(R.id.promoCodeDiscountCost)
        waitUntil("the totals with the promo code") { discount.isShown && discount.text.isNotEmpty() }
        fun amount(id: Int) = main.findViewById<TextView>(id).text.filter { it.isDigit() || it == '.' }.toString().toDouble()
        RideFlow.screenshot(main.findViewById<View>(R.id.promoCodePriceCost).parent.parent.parent as View, "additionally-totals")
        assertEquals(amount(R.id.promoCodePriceCost) - amount(R.id.promoCodeDiscountCost), amount(R.id.promoCodeAmountText), 0.005)

        parking.performClick()
        val step = (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as BookFindFragment)
            .childFragmentManager.findFragmentByTag("ADDITIONALLY") as AdditionallyFragment
        waitUntil("the parking info sheet") {
            step.childFragmentManager.fragments.any { it is ParkingInfoAdditionallyDialog }
        }
    }

    @Test
    fun returnRideAsksForItsSignInItsOwnField() {
        val main = BookingFlow.openPartnerBookingSearch()
        // To the airport the comfort class meets without the flexible tariff; the return ride from
        // the airport has it, with its greeting table switched on.
        BookingFlow.pickRoute(main, to = "Sheremetyevo")
        main.findViewById<RecyclerView>(R.id.carRecycler).getChildAt(1).performClick()
        main.findViewById<View>(R.id.addReturnRideSwitch).performClick()
        fun returnTable() = main.findViewById<View>(R.id.returnRideGreetingTableLayout)
        waitUntil("the return ride's sign field") { returnTable()?.findViewById<View>(R.id.tabletText)?.isShown == true }
        val sign = returnTable().findViewById<EditText>(R.id.tabletText)
        sign.setText("")

        // The payment's check asks for the empty sign and marks its field; the typed sign passes it.
        val step = (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as BookFindFragment)
            .childFragmentManager.findFragmentByTag("ADDITIONALLY") as AdditionallyFragment
        val returnSign = ReturnAdditionalIndicate(AdditionallyModelIndicate.TabletText)
        main.findViewById<View>(R.id.buttonPayBill).performClick()
        waitUntil("the return sign asked for") { step.viewModel.mainIndicateFieldsLive.value?.contains(returnSign) == true }
        assertEquals(main.getColor(R.color.form_error_color), returnTable().findViewById<TextInputLayout>(R.id.tabletLayout).boxBackgroundColor)
        returnTable().requestRectangleOnScreen(Rect(0, 0, returnTable().width, returnTable().height), true)
        TabsFlow.screenshot(main, "book-additionally-return-sign")
        val asked = step.viewModel.mainIndicateFieldsLive.value
        sign.setText("Anna Smith")
        main.findViewById<View>(R.id.buttonPayBill).performClick()
        waitUntil("the check again") { step.viewModel.mainIndicateFieldsLive.value !== asked }
        assertFalse(step.viewModel.mainIndicateFieldsLive.value!!.contains(returnSign))
    }
}
