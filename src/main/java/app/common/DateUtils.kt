package app.common

import java.text.SimpleDateFormat
import java.util.Calendar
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

        /** The end of the loyalty promo (1 January 2022, 00:00 UTC); no source for the date was found. */
        private const val PROMO_CUTOFF_MILLIS = 1_640_995_200_000L

        /** Whether now is before the end of the loyalty promo, while the promo texts show. */
        @JvmStatic
        val isBeforeCutoff: Boolean
            get() = System.currentTimeMillis() < PROMO_CUTOFF_MILLIS

        /** The day, month name and year of a time in milliseconds, e.g. "25 December 2026". */
        @JvmStatic
        fun formatDateLong(millis: Long): String =
            SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(Date(millis))

        /** Calendar days from today to the day of a time in milliseconds: 0 today, 1 tomorrow, negative before. */
        @JvmStatic
        fun daysBetween(millis: Long): Long {
            val today = Calendar.getInstance()
            val day = Calendar.getInstance().apply { timeInMillis = millis }
            for (calendar in listOf(today, day)) {
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
            }
            // Rounded, so a day shortened or lengthened by a clock change still counts as one.
            return Math.round((day.timeInMillis - today.timeInMillis) / 86_400_000.0)
        }
    }
}
