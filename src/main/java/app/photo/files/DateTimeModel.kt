/*
 * Pairs a Calendar with a DateTimeState and recomputes date and time strings from it on every
 * read.
 */
package app.photo.files

import java.util.Calendar

data class DateTimeModel(
    val dateTimeState: DateTimeState,
    val calendar: Calendar
) {
    val dateString: String
        get() = getLocaleDateFormat().format(calendar.time)

    val timeString: String
        get() = getShortTimeFormat().format(calendar.time)
}
