package app.photo.files

import java.text.SimpleDateFormat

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
}

fun reformat(dateTime: String, fromPattern: String, toPattern: String): String? =
    convertDateFormat(dateTime, fromPattern, toPattern)
