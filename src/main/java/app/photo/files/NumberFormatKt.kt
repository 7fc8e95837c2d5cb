/*
 * Formats to fixed decimals with a dot separator whatever the locale, so 3.14159 gives "3.14".
 */
package app.photo.files

fun Double.formatDecimal(decimals: Int = 2): String {
    return "%.${decimals}f".format(this).replace(",", ".")
}
