/*
 * Builds SimpleDateFormat instances for the default locale and parses or reformats date strings
 * with them. getCalendarForDate picks a time, date or date-time pattern from the input's length.
 * It parses the input and returns the chosen state together with a Calendar. parseDate,
 * convertDateFormat and the millis helpers return null instead of throwing on bad input. A new
 * formatter is created on every call, so no formatter instance is shared.
 */
package app.photo.files

import app.platform.CrashReporter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Day comes before month only when getDefaultMessageLanguage reports "ru": dd MMMM versus MMMM dd.
 */
fun getDayMonthPattern(): String {
    return if (String().getDefaultMessageLanguage() == "ru")
        "dd MMMM"
    else
        "MMMM dd"
}

fun getTimeFormat(): SimpleDateFormat {
    return SimpleDateFormat("HH:mm", Locale.getDefault())
}

fun getShortTimeFormat(): SimpleDateFormat {
    return SimpleDateFormat("HH:mm", Locale.getDefault())
}

fun getDateFormat(): SimpleDateFormat {
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
}

fun getLocaleDateFormat(): SimpleDateFormat =
    SimpleDateFormat(getDayMonthPattern(), Locale.getDefault())

fun getFullDateTimeFormat(): SimpleDateFormat =
    SimpleDateFormat("HH:mm, dd MMMM yyyy", Locale.getDefault())

fun getCalendarForDate(
    date: String,
    timePattern: String = "HH:mm",
    datePattern: String = "yyyy-MM-dd",
    dateTimePattern: String = "yyyy-MM-dd HH:mm",
): DateTimeModel? {
    if (date.isEmpty()) return null
    // The pattern is chosen by length alone. A 5-character HH:mm value falls in 1..6 and uses
    // timePattern. A 10-character yyyy-MM-dd value falls in 7..14 and uses datePattern. A
    // 16-character yyyy-MM-dd HH:mm value falls through to dateTimePattern.
    val state = when (date.length) {
        in 1..6 -> DateTimeState.TimeState(
            SimpleDateFormat(
                timePattern,
                Locale.getDefault()
            )
        )

        in 7..14 -> DateTimeState.DateState(
            SimpleDateFormat(
                datePattern,
                Locale.getDefault()
            )
        )

        else -> DateTimeState.DateTimeFormatState(SimpleDateFormat(dateTimePattern, Locale.getDefault()))
    }
    // A parse failure is logged with the input and yields null. On success, the Calendar's time is
    // set to the parsed Date and returned with the state whose format was used.
    return runCatching { state.format.parse(date) }
        .onFailure { CrashReporter.logMessage("Wrong date parse - getCalendarForDate($date)") }
        .getOrNull()?.let { foundDate ->
            Calendar.getInstance().apply {
                time = foundDate
            }.let { calendar ->
                return DateTimeModel(
                    dateTimeState = state,
                    calendar = calendar
                )
            }
        }
}

fun Calendar.formatCalendarDate(): String = getLocaleDateFormat().format(time)

fun Calendar.formatCalendarTime(): String = getShortTimeFormat().format(time)

/**
 * Returns null when the pattern is invalid or the start of the text cannot be parsed.
 * SimpleDateFormat.parse ignores any trailing text after a parsed prefix.
 */
fun parseDate(dateTime: String, pattern: String): Date? {
    return runCatching {
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())

        dateFormat.parse(dateTime)
    }.getOrNull()
}

fun convertDateFormat(
    dateTime: String,
    fromPattern: String,
    toPattern: String
): String? {
    return runCatching {
        // This return exits convertDateFormat directly with null, and the later return hands back
        // the reformatted text. runCatching only turns a thrown exception, such as one from an
        // invalid toPattern, into null.
        val date = parseDate(dateTime = dateTime, pattern = fromPattern) ?: return null

        return SimpleDateFormat(
            toPattern,
            Locale.getDefault()
        ).format(date)
    }.getOrNull()
}

/**
 * The pattern has no zone field, so the text is read in the default time zone.
 */
fun parseDateTimeToMillis(dateTime: String): Long? =
    parseToMillis(dateTime, "yyyy-MM-dd'T'HH:mm:ss")

fun parseToMillis(dateTime: String, pattern: String): Long? = parseDate(
    dateTime = dateTime,
    pattern = pattern
)?.time
