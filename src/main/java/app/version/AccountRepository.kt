package app.version

import app.photo.files.formatAmount
import javax.inject.Inject

/**
 * Formats a price for display (formatAmount); the view models know the formatter under this name.
 */
class AccountRepository @Inject constructor() {
    fun format(price: Double): String = price.formatAmount()

    fun execute(price: Double): String = format(price)
}
