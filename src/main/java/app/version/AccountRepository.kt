package app.version

/**
 * Formats a price for display, with a leading sign when withSign is set (implemented by
 * PriceFormatter).
 */
interface AccountRepository {
    fun format(price: Double, withSign: Boolean = false): String
}
