package app.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a time in milliseconds as date and time text ("yyyy-MM-dd HH:mm:ss", the form
 * DateParser reads back).
 */
class DateUtils private constructor() {
    fun formatDateTime(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))

    companion object {
        @JvmStatic
        val instance = DateUtils()
    }
}
