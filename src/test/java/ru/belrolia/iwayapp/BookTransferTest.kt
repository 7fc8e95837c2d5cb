package ru.belrolia.iwayapp

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.plugins.RxJavaPlugins
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.waitUntil

/**
 * Book a transfer on the booking search: the start and finish address picked from the
 * stand-in's suggestions, the car classes with their prices, a car picked, the date check of the
 * picked date and time, and the return ride. Paying with the date and time missing marks them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookTransferTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        RxJavaPlugins.reset()
    }

    @Test
    fun routeCarDateAndReturnRide() {
        val main = BookingFlow.openBookingSearch(server)
        BookingFlow.pickRoute(main)
        val cars = main.findViewById<RecyclerView>(R.id.carRecycler)
        val price = cars.getChildAt(0).findViewById<TextView>(R.id.carPriceTv).text.toString()
        assertTrue("a price: $price", price.any { it.isDigit() })
        fun selected() = (0 until cars.childCount).map { cars.getChildAt(it) }.filter { it.isSelected }
            .map { it.findViewById<TextView>(R.id.carNameTv).text.toString() }.toSet()
        assertEquals(setOf("Economy"), selected())
        cars.getChildAt(1).performClick()
        waitUntil("the second car selected") { selected() == setOf("Comfort") }

        // Paying before the date and time are picked marks both fields; picking them unmarks them.
        val fields = main.findViewById<View>(R.id.mainRideFields)
        fun marked(id: Int) = fields.findViewById<TextInputLayout>(id).boxBackgroundColor == main.getColor(R.color.form_error_color)
        main.findViewById<View>(R.id.buttonPayCard).performClick()
        waitUntil("the missing date and time marked") { marked(R.id.fromOtherDateLayout) && marked(R.id.fromOtherTimeLayout) }
        fields.requestRectangleOnScreen(Rect(0, 0, fields.width, fields.height), true)
        TabsFlow.screenshot(main, "book-transfer-missing-fields")

        // A pickup now is too soon for the stand-in, two days ahead is not.
        val now = Calendar.getInstance()
        BookingFlow.pickDateAndTime(main, 0, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
        val dateError = main.findViewById<TextView>(R.id.mainCheckTimeError)
        waitUntil("the date check's refusal") { dateError.isShown && dateError.text.isNotEmpty() }
        BookingFlow.pickDateAndTime(main)
        waitUntil("the date check's approval") { !dateError.isShown }
        assertTrue(!marked(R.id.fromOtherDateLayout) && !marked(R.id.fromOtherTimeLayout))

        main.findViewById<View>(R.id.addReturnRideSwitch).performClick()
        val returnFields = main.findViewById<View>(R.id.returnRideFields)
        waitUntil("the return ride's date fields") { returnFields.findViewById<View>(R.id.fromOtherDate).isShown }
    }

    @Test
    fun aStopIsAddedInTheRouteSheetAndRemoved() {
        val main = BookingFlow.openBookingSearch(server)
        BookingFlow.pickRoute(main)
        BookingFlow.addStop(main, "Leningradsky")
        val stops = main.findViewById<RecyclerView>(R.id.dopRecycler)
        assertEquals(1, stops.childCount)
        assertEquals("Leningradsky Railway Station", stops.getChildAt(0).findViewById<TextView>(R.id.addressEdit).text.toString())
        stops.getChildAt(0).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        waitUntil("the stop removed") { stops.childCount == 0 }
    }
}
