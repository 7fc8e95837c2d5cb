package app.version

/**
 * Formats a price for display (implemented by PriceFormatter, which hands withSign to formatAmount
 * as its useRussianStyle).
 */
interface AccountRepository {
    fun format(price: Double, withSign: Boolean = false): String
}
