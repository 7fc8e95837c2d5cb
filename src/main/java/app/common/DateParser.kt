package app.common

import app.photo.files.parseDate
import java.util.Date
import ru.belrolia.iwayapp.domain.model.trip.Route

/**
 * Reads the dates the server sends: ISO 8601 with milliseconds and zone, or the plain
 * "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" and "yyyy-MM-dd" forms. Unreadable text gives null.
 */
object DateParser {
    private val patterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd HH:mm",
        "yyyy-MM-dd"
    )

    fun parse(text: String): Date? = patterns.firstNotNullOfOrNull { parseDate(text, it) }

    /** A route with no location has nothing to open on a tap. */
    fun isNotTappable(route: Route): Boolean = route.location == null
}
