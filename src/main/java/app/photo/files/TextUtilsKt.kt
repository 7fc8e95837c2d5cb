/*
 * Shared string helpers for capitalisation, timestamp parsing and formatting, locale-based
 * language choice, hex hashing, address splitting, snackbar text and email or phone checks.
 * Timestamps follow one convention throughout: a string containing ':' is parsed as "yyyy-MM-dd
 * HH:mm", and anything else is read as epoch milliseconds. Language helpers reduce every device
 * locale to "ru" or "en".
 */
package app.photo.files

import android.content.Context
import android.text.Editable
import android.util.Patterns
import androidx.core.content.ContextCompat
import ids.IdSeedProvider
import app.resources.ColorRes
import app.resources.StringIds2
import app.span.SpannableBuilder
import app.span.Spans
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.capitalizeFirst(locale: Locale = Locale.getDefault()): String {
    // Only a lowercase first character is changed, using titlecase for the locale, so "abc"
    // becomes "Abc". Empty strings are returned unchanged.
    return if (isNotEmpty()) this[0].let {
        if (it.isLowerCase()) it.titlecase(locale) else it.toString()
    } + substring(1) else this
}

fun formatTimestamp(format: String?, context: Context, toParsed: String): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm").run {
        // The ':' check chooses between pattern parsing and reading the string as epoch
        // milliseconds.
        if (toParsed.contains(":"))
            formatDate(parse(toParsed), context)
        else formatDate(Date(toParsed.toLong()), context)
    }
}

fun currentLanguage(): String {
    // Any device language other than Russian falls back to "en".
    return if (Locale.getDefault().language != "ru") "en"
    else "ru"
}

fun defaultLanguage(language: String?): String {
    // This follows the same rule as currentLanguage, based on the device default locale.
    return if (Locale.getDefault().language != "ru") "en"
    else "ru"
}

fun String.getDefaultMessageLanguage(): String = defaultLanguage(this)

val String.defaultLanguageId: String
    get() = defaultLanguage(this)

// Without an id, a new one is derived from a seed and the current time; either way the result is hashed.
fun hashOrRandomId(rideId: String? = null): String {
    return (rideId ?: "${IdSeedProvider.seed()}${System.currentTimeMillis()}").md5()
}

fun String.internetDisabledMessage(context: Context): CharSequence {
    // There are three resource parts, and only the middle one is coloured jade. The separator
    // before the third part is a comma for Russian and a space otherwise.
    return SpannableBuilder()
        .append(context.getString(StringIds2.snackbar_internet_disable_first) + " ")
        .appendSpans(
            context.getString(StringIds2.snackbar_internet_disable_second),
            Spans.foreground(ContextCompat.getColor(context, ColorRes.jade))
        )
        .append(if (isRussianLocale()) ", " else " ")
        .append(context.getString(StringIds2.snackbar_internet_disable_third))
}

fun versionOf(version: String?, dbVersion: String?): String {
    // The result is "v1" when dbVersion is null or empty, otherwise "v4".
    return if (dbVersion.isNullOrEmpty()) {
        "v1"
    } else "v4"
}

fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
fun String.isPhone(): Boolean = Patterns.PHONE.matcher(this).matches()

fun String.isRussianLocale(): Boolean {
    return defaultLanguage(this) == "ru"
}

fun isRussian(): Boolean = currentLanguage() == "ru"

fun parseToMillis(timestamp: String?): Long {
    return SimpleDateFormat("yyyy-MM-dd HH:mm").run {
        // A null timestamp, or a pattern that parse cannot match, yields 0.
        return if (timestamp?.contains(":") == true) parse(timestamp)?.time ?: 0
        else timestamp?.toLong() ?: 0
    }
}

fun String.md5(): String {
    return MessageDigest.getInstance("MD5").run {
        digest(toByteArray())
    }.run {
        // BigInteger(1, …) treats the digest as positive. toString(16) drops leading zeros, so
        // padStart restores the fixed 32-character hex length.
        BigInteger(1, this).toString(16).padStart(32, '0')
    }
}

fun String.sha256(): String {
    return MessageDigest.getInstance("SHA-256")
        .digest(this.toByteArray())
        .let {
            val buffer = StringBuffer()
            it.forEach { byte ->
                val s = Integer.toHexString((byte.toInt() and 0xff) or 0x100).substring(1, 3)
                buffer.append(s)
            }
            return buffer.toString()
        }
}

fun splitAtSeparator(model: String, separator: Char = ','): String {
    return runCatching {
        // Only the first separator is replaced by a newline, so "A, B, C" becomes "A\n B, C" with
        // the space kept. A missing separator, or one at the very end, returns the text unchanged.
        val middle = model.indexOfFirst { it == separator }
        if ((middle >= 0) && (middle != model.length - 1)) {
            val leftString = model.substring(0, middle)
            val rightString = model.substring(middle + 1, model.length)
            "$leftString\n$rightString"
        } else model
    }.getOrNull() ?: model
}

fun Context.formatBookChangeText(
    model: String,
    separator: Char = ','
): String {
    return runCatching {
        val middled = splitAtSeparator(model, separator)
        // Double quotes are stripped from the formatted resource text, and any failure falls back
        // to the raw model.
        val string = getString(StringIds2.book_change_or_similar2, middled)
        string.replace("\"", "")
    }.getOrNull() ?: model
}

fun formatTimestampLocalized(
    format: String?,
    context: Context,
    toParsed: String
): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm").run {
        if (toParsed.contains(":"))
            // This uses the same ':' dispatch as formatTimestamp but routes to
            // formatDateLocalized.
            formatDateLocalized(parse(toParsed), context)
        else formatDateLocalized(Date(toParsed.toLong()), context)
    }
}

/**
 * A null string produces an empty Editable.
 */
fun toEditable(s: String?): Editable = Editable.Factory.getInstance().newEditable(s ?: "")
