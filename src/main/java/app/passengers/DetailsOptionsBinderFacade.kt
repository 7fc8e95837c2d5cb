/*
 * Lets Java callers reach the booking-options helpers as static methods; each member only forwards
 * to the package-level function or extension of the same purpose, and the object keeps no state.
 */
package app.passengers

import android.widget.LinearLayout
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking

/**
 * The DetailsOptionsBinder.kt helpers under the object name their callers use.
 */
object DetailsOptionsBinder {
    /**
     * The model comes entirely from the MyBooking.fromBooking extension.
     */
    @JvmStatic
    fun fromBooking(booking: MyBooking): DetailsOptionsModel = booking.fromBooking()

    @JvmStatic
    fun addFeatureViews(container: LinearLayout) = app.passengers.addFeatureViews(container)

    @JvmStatic
    fun updateOptionViews(container: LinearLayout, model: DetailsOptionsModel) =
        app.passengers.updateOptionViews(container, model)
}
