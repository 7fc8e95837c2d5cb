/*
 * Exposes the date helpers to Java callers through the DateUtils object, mostly as alias pairs:
 * two names for the date format, two for parsing into a DateTimeModel, and two for pattern-based
 * parsing into milliseconds. Only formatDate and formatLocalizedDate build their own output, a
 * day, month-name and time string in a chosen language.
 */
package app.photo.files

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The DateUtils.kt helpers under the object and member names their callers use.
 */
object DateUtils {
    @JvmStatic
    fun getDateFormat(): SimpleDateFormat = app.photo.files.getDateFormat()

    @JvmStatic
    fun dateFormat(): SimpleDateFormat = app.photo.files.getDateFormat()

    @JvmStatic
    fun getTimeFormat(): SimpleDateFormat = app.photo.files.getTimeFormat()

    @JvmStatic
    fun reformat(dateTime: String, fromPattern: String, toPattern: String): String? =
        convertDateFormat(dateTime, fromPattern, toPattern)

    @JvmStatic
    fun parse(date: String): DateTimeModel? = getCalendarForDate(date)

    @JvmStatic
    fun toDateTimeModel(date: String): DateTimeModel? = getCalendarForDate(date)

    @JvmStatic
    fun parseDateWithPattern(dateTime: String, pattern: String): Long? = parseToMillis(dateTime, pattern)

    @JvmStatic
    fun toMillis(dateTime: String, pattern: String): Long? = parseToMillis(dateTime, pattern)

    @JvmStatic
    fun parseDate(dateTime: String): Long? = parseDateTimeToMillis(dateTime)

    /**
     * Day, month name and time in the given language, for example "12 March, 14:30".
     */
    @JvmStatic
    fun formatDate(millis: Long, language: String): String =
        SimpleDateFormat("d MMMM, HH:mm", Locale(language)).format(Date(millis))

    /**
     * true selects the "ru" locale and false the "en" one, so only those two languages are
     * reachable from here.
     */
    @JvmStatic
    fun formatLocalizedDate(millis: Long, isRussian: Boolean): String =
        formatDate(millis, if (isRussian) "ru" else "en")
}

/**
 * Top-level twin of DateUtils.reformat for Kotlin code that imports the function directly.
 */
fun reformat(dateTime: String, fromPattern: String, toPattern: String): String? =
    convertDateFormat(dateTime, fromPattern, toPattern)
