/*
 * Sealed hierarchy labelling a SimpleDateFormat as date, time or combined; each variant only
 * forwards it.
 */
package app.photo.files

import java.text.SimpleDateFormat

sealed class DateTimeState(val format: SimpleDateFormat) {
    class DateState(value: SimpleDateFormat) : DateTimeState(value)
    class TimeState(value: SimpleDateFormat) : DateTimeState(value)
    class DateTimeFormatState(value: SimpleDateFormat) : DateTimeState(value)
}
