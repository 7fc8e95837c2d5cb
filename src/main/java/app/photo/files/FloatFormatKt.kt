package app.photo.files

/**
 * The price results carry Float amounts; they are formatted as the Double amounts are.
 */
fun Float.formatAmount(useRussianStyle: Boolean = false): String = toDouble().formatAmount(useRussianStyle)
