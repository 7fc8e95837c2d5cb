/*
 * Formats nullable dates for display, and a null date always gives an empty string. formatDateTime
 * writes a 24-hour HH:mm time followed by the context's long date format. Both top-level functions
 * simply delegate to formatDateTime.
 */
package app.photo.files

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date?.formatDateTime(context: Context): String =
    if (this != null) "${
        SimpleDateFormat("HH:mm").format(this)
    }, ${
        android.text.format.DateFormat.getLongDateFormat(context).format(this)
    }" else ""

fun formatDate(date: Date?, context: Context): String = date.formatDateTime(context)

fun formatDateLocalized(date: Date?, context: Context): String = date.formatDateTime(context)

/**
 * Upper-casing turns a lowercase AM/PM marker from a 12-hour format into capitals.
 */
fun Date?.formatTimeUpper(context: Context): String =
    if (this != null) android.text.format.DateFormat.getTimeFormat(context).format(this)
        .uppercase(Locale.getDefault()) else ""
