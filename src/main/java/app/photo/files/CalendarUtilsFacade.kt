package app.photo.files

import android.content.Context
import ru.belrolia.iwayapp.domain.model.book.book.RideAddressDetailsModel

/**
 * The CalendarUtils.kt helpers under the object and parameter names their callers use.
 */
object CalendarUtils {
    @JvmStatic
    fun buildRideShareInfo(context: Context, item: RideAddressDetailsModel, bookedNumber: String): CalendarInfoModel =
        context.buildRideShareInfo(item, bookedNumber)

    @JvmStatic
    fun insertCalendarEvent(context: Context, startMillis: Long, title: String, description: String, location: String?): Long =
        context.insertCalendarEvent(startMillis, title, description, location)
}
